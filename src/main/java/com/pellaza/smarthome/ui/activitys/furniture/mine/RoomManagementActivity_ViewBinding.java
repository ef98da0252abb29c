/*
 * Fills RoomManagementActivity's view fields from its layout and routes clicks on five views to
 * its onViewClicked through debouncing listeners. The second constructor does the work, and the
 * first passes in the window's decor view as the root. unbind reverses every step, and the kept
 * view references let it detach the listeners later.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RoomManagementActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private RoomManagementActivity target;
    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View view7f0a0119;
    private View view7f0a037e;
    private View view7f0a0386;
    private View view7f0a0387;
    private View view7f0a0385;

    @UiThread
    public RoomManagementActivity_ViewBinding(RoomManagementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RoomManagementActivity_ViewBinding(final RoomManagementActivity target, View source) {
        this.target = target;

        View view;
        // right_img is both a bound field and a click target, so it is looked up once and used for
        // both.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
        target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
        view7f0a037e = view;
        // The debouncing listener drops rapid repeated clicks before forwarding the clicked view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Throws at bind time if the view is missing from the layout or has the wrong type.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvHome'", RecyclerView.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
        // back_img is only a click target, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_management_activity_fragment_delete, "method 'onViewClicked'");
        view7f0a0385 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_management_activity_fragment_update_name, "method 'onViewClicked'");
        view7f0a0387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.room_management_activity_fragment_finish, "method 'onViewClicked'");
        view7f0a0386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomManagementActivity target = this.target;
        // A second call fails instead of dereferencing the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the layout views.
        target.img_add = null;
        target.tv_title = null;
        target.smartRefreshLayout = null;
        target.rvHome = null;
        target.llRank = null;

        // Removing each listener stops the views from holding on to the activity.
        view7f0a037e.setOnClickListener(null);
        view7f0a037e = null;
        view7f0a0119.setOnClickListener(null);
        view7f0a0119 = null;
        view7f0a0385.setOnClickListener(null);
        view7f0a0385 = null;
        view7f0a0387.setOnClickListener(null);
        view7f0a0387 = null;
        view7f0a0386.setOnClickListener(null);
        view7f0a0386 = null;
    }
}
