/*
 * Connects HomeSelectSensorActivity to its layout. It assigns the title text, the right icon and
 * the two sensor RecyclerViews to the activity. Clicks on the right icon and the back image go
 * through debounced listeners to onViewClick. unbind() reverses this by clearing the fields and
 * detaching both listeners, and it throws if called twice.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class HomeSelectSensorActivity_ViewBinding implements Unbinder {
    private HomeSelectSensorActivity target;

    private View view7f0902bd;
    private View view7f080447;

    @UiThread
    public HomeSelectSensorActivity_ViewBinding(HomeSelectSensorActivity target) {
        // Uses the decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeSelectSensorActivity_ViewBinding(final HomeSelectSensorActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        // The right icon is both a field and a click target, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        view7f0902bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rv_temperature = Utils.findRequiredViewAsType(source, R.id.rv_sensor_temperature, "field 'rv_temperature'", RecyclerView.class);
        target.rv_humidity = Utils.findRequiredViewAsType(source, R.id.rv_sensor_humidity, "field 'rv_humidity'", RecyclerView.class);
        // The back image is only a click target; its stored reference exists for unbind().
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        view7f080447 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeSelectSensorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivRight = null;
        target.rv_temperature = null;
        target.rv_humidity = null;

        // Removing the listeners stops the views from calling onViewClick on the released
        // activity.
        view7f0902bd.setOnClickListener(null);
        view7f0902bd = null;
        view7f080447.setOnClickListener(null);
        view7f080447 = null;
    }
}
