/*
 * Wires an EquipmentCategoryActivity to its layout. The constructor looks up each required view by
 * id and assigns it to the activity's fields. It also attaches debounced click listeners that all
 * forward to the activity's single onViewClicked(View). Five category text views and the back
 * image share that handler, so onViewClicked has to tell them apart by view id. The clickable
 * views are kept here so that unbind() can detach their listeners; unbind() may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.view.View;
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

public class EquipmentCategoryActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind(); a null value marks the bindings as already cleared.
     */
    private EquipmentCategoryActivity target;

    /**
     * Each clickable view is stored only so unbind() can remove its listener.
     */
    private View view7f0902ba;
    private View view7f0902b9;
    private View view7f0902ae;
    private View view7f0902b0;
    private View view7f0902bb;
    /**
     * The back image gets a listener but no activity field, so this is the only reference used to
     * detach it.
     */
    private View view7f080447;

    @UiThread
    public EquipmentCategoryActivity_ViewBinding(EquipmentCategoryActivity target) {
        // Binding against the window's decor view searches the whole activity content, so the
        // activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EquipmentCategoryActivity_ViewBinding(final EquipmentCategoryActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another type makes binding throw, with the description string
        // in the message, instead of leaving a null field.
        target.rl = Utils.findRequiredViewAsType(source, R.id.equipment_category_activity_ll, "field 'rl'", LinearLayout.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.equipment_category_activity_all, "field 'tv_all' and method 'onViewClicked'");
        target.tv_all = Utils.castView(view, R.id.equipment_category_activity_all, "field 'tv_all'", TextView.class);
        view7f0902ba = view;
        // Clicks that arrive before the main thread re-enables debounced listeners are ignored, so
        // a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equipment_category_activity_Security, "field 'tv_security' and method 'onViewClicked'");
        target.tv_security = Utils.castView(view, R.id.equipment_category_activity_Security, "field 'tv_security'", TextView.class);
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equipment_category_activity_facilitate, "field 'tv_facilitate' and method 'onViewClicked'");
        target.tv_facilitate = Utils.castView(view, R.id.equipment_category_activity_facilitate, "field 'tv_facilitate'", TextView.class);
        view7f0902ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equipment_category_activity_healthy, "field 'tv_healthy' and method 'onViewClicked'");
        target.tv_healthy = Utils.castView(view, R.id.equipment_category_activity_healthy, "field 'tv_healthy'", TextView.class);
        view7f0902b0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.equipment_category_activity_quality, "field 'tv_quality' and method 'onViewClicked'");
        target.tv_quality = Utils.castView(view, R.id.equipment_category_activity_quality, "field 'tv_quality'", TextView.class);
        view7f0902bb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views have no click handler, so they are assigned without being stored for
        // unbind().
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_classify, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_classify_left, "field 'rv_left'", RecyclerView.class);
        target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_classify_right, "field 'rv_right'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f080447 = view;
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
        EquipmentCategoryActivity target = this.target;
        // A second unbind() call is rejected with IllegalStateException rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields stops it from keeping the view hierarchy reachable
        // through them.
        target.rl = null;
        target.tv_title = null;
        target.tv_all = null;
        target.tv_security = null;
        target.tv_facilitate = null;
        target.tv_healthy = null;
        target.tv_quality = null;
        target.smartRefreshLayout = null;
        target.rv_left = null;
        target.rv_right = null;

        // The listeners reference the activity, so they are removed before the stored views are
        // dropped; otherwise a surviving view could still call onViewClicked on it.
        view7f0902ba.setOnClickListener(null);
        view7f0902ba = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f0902ae.setOnClickListener(null);
        view7f0902ae = null;
        view7f0902b0.setOnClickListener(null);
        view7f0902b0 = null;
        view7f0902bb.setOnClickListener(null);
        view7f0902bb = null;
        view7f080447.setOnClickListener(null);
        view7f080447 = null;
    }
}
