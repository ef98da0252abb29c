/*
 * ButterKnife binding helper for InfraredControlManageActivity: it assigns the title, list and
 * refresh layout fields from the view tree and attaches debouncing click listeners to the back
 * image and the add button. Both listeners call the same onViewClicked, which tells them apart by
 * view id. The two clicked views are kept in fields so unbind can detach their listeners; unbind
 * clears everything once and throws on a second call.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfraredControlManageActivity_ViewBinding implements Unbinder {
    private InfraredControlManageActivity target;

    private View view7f0a0119;
    private View view7f0a029c;

    @UiThread
    public InfraredControlManageActivity_ViewBinding(InfraredControlManageActivity target) {
        // Uses the window's decor view as the search root, so the content view must be in place
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfraredControlManageActivity_ViewBinding(final InfraredControlManageActivity target,
                                                     View source) {
        this.target = target;

        View view;
        // Throws when an id is absent or the view has another type, naming the quoted field in the
        // message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.rv_infrared = Utils.findRequiredViewAsType(source, R.id.rv_infrared, "field 'rv_infrared'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The local view variable is reused for the second button; each clicked view is kept in
        // its own field so both listeners can be removed later.
        view = Utils.findRequiredView(source, R.id.infrared_control_manage2_activity_add, "method 'onViewClicked'");
        view7f0a029c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InfraredControlManageActivity target = this.target;
        // A null target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rv_infrared = null;
        target.smartRefreshLayout = null;

        // Removing both listeners drops the anonymous classes' references to the activity.
        view7f0a0119.setOnClickListener(null);
        view7f0a0119 = null;
        view7f0a029c.setOnClickListener(null);
        view7f0a029c = null;
    }
}
