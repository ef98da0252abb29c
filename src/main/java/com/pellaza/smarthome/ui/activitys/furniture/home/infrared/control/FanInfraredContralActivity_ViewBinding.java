/*
 * Connects FanInfraredContralActivity's header views. The two-argument constructor finds the
 * title, right image and more button by id and stores them in the activity's fields. The right
 * image, the more button and the back image each get a ButterKnife DebouncingOnClickListener that
 * forwards to onViewClicked and suppresses rapid repeat clicks. The one-argument constructor binds
 * against the window's decor view, so the content view must be set first. unbind clears the fields
 * and listeners; it works only once, and a second call throws IllegalStateException.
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

public class FanInfraredContralActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind; a null value marks the bindings as already released.
     */
    private FanInfraredContralActivity target;

    private View view2131296629;

    private View view2131296917;

    private View view2131296918;

    @UiThread
    public FanInfraredContralActivity_ViewBinding(FanInfraredContralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FanInfraredContralActivity_ViewBinding(final FanInfraredContralActivity target, View source) {
        this.target = target;

        View view;
        target.tvCenter = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvCenter'", TextView.class);
        // The right image is both a field and a click source, so its view is kept here for unbind
        // to detach.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fan_infrared_contral_activity_moer, "field 'ib_more' and method 'onViewClicked'");
        target.ib_more = Utils.castView(view, R.id.fan_infrared_contral_activity_moer, "field 'ib_more'", ImageButton.class);
        view2131296629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back image gets only a click listener and no field, so unbind clears just its
        // listener.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view2131296918 = view;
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
        FanInfraredContralActivity target = this.target;
        // The target is cleared before the fields, so a failure later in unbind still blocks a
        // repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCenter = null;
        target.ivRight = null;
        target.ib_more = null;

        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131296629.setOnClickListener(null);
        view2131296629 = null;
        view2131296918.setOnClickListener(null);
        view2131296918 = null;
    }
}
