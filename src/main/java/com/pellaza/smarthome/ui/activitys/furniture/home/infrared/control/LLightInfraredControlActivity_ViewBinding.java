/*
 * Connects LLightInfraredControlActivity's header views in the same way, with four click sources.
 * It stores the title in tv_title, the right image in ivRight and the more button, found under its
 * own id, in ib_more. The right image, the more button, the back image and a num view each get a
 * DebouncingOnClickListener that forwards to the activity's onViewClicked. The back and num views
 * have no fields, only listeners. The one-argument constructor binds against the window's decor
 * view, and unbind releases everything once, throwing IllegalStateException on a second call.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class LLightInfraredControlActivity_ViewBinding implements Unbinder {
    /**
     * Nulled first in unbind, which is how a repeat unbind is detected.
     */
    private LLightInfraredControlActivity target;

    private View view2131296629;

    private View view2131296807;

    private View view2131296917;

    private View view2131296918;

    @UiThread
    public LLightInfraredControlActivity_ViewBinding(LLightInfraredControlActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LLightInfraredControlActivity_ViewBinding(final LLightInfraredControlActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llight_infrared_control_activity_more, "field 'ib_more' and method 'onViewClicked'");
        target.ib_more = Utils.castView(view, R.id.llight_infrared_control_activity_more, "field 'ib_more'", ImageButton.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view2131296918 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The num view only triggers onViewClicked; its view is held solely so unbind can remove
        // the listener.
        view = Utils.findRequiredView(source, R.id.llight_infrared_control_activity_num, "method 'onViewClicked'");
        view2131296807 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LLightInfraredControlActivity target = this.target;
        // Rejects a second unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.ivRight = null;
        target.ib_more = null;

        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296918.setOnClickListener(null);
        view2131296918 = null;
        // Each of the four stored click views has its listener removed and its reference dropped,
        // including the num view, which has no field on the activity.
        view2131296807.setOnClickListener(null);
        view2131296807 = null;
    }
}
