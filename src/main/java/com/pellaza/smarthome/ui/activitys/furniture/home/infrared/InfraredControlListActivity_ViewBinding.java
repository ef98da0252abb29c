/*
 * ButterKnife binding helper for InfraredControlListActivity: the constructor finds the title
 * TextView, the letter side bar and the RecyclerView in the view tree and assigns them to the
 * activity's fields, then routes clicks on the back image through a debouncing listener to
 * onViewClicked. unbind undoes this once; a second call throws because target is already null.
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
import com.pellaza.smarthome.myview.home.WordNavView;

public class InfraredControlListActivity_ViewBinding implements Unbinder {
    private InfraredControlListActivity target;

    private View view7f0a0119;

    @UiThread
    public InfraredControlListActivity_ViewBinding(InfraredControlListActivity target) {
        // With no explicit source, views are searched from the window's decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InfraredControlListActivity_ViewBinding(final InfraredControlListActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // Throws when the id is absent or the view has another type, naming the quoted field in
        // the message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.wordNavView = Utils.findRequiredViewAsType(source, R.id.infrared_control_list_activity_wordnavview, "field 'wordNavView'", WordNavView.class);
        target.rv_infrared = Utils.findRequiredViewAsType(source, R.id.rv_infrared, "field 'rv_infrared'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0119 = view;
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
        InfraredControlListActivity target = this.target;
        // A null target marks bindings that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.wordNavView = null;
        target.rv_infrared = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        view7f0a0119.setOnClickListener(null);
        view7f0a0119 = null;
    }
}
