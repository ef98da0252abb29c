/*
 * Binds the title view, the list view and the back-button click of AddFHHDeviceActivity, and
 * clears them again. The one-argument constructor searches the activity's decor view. The
 * two-argument one looks up both views by id, failing if either is missing or of another type, and
 * wires the back image to onViewClicked through a debouncing listener. unbind releases everything
 * and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddFHHDeviceActivity_ViewBinding implements Unbinder {

    private AddFHHDeviceActivity target;
    private View view2131362073;

    @UiThread
    public AddFHHDeviceActivity_ViewBinding(AddFHHDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddFHHDeviceActivity_ViewBinding(final AddFHHDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.rv_infrared = Utils.findRequiredViewAsType(source, R.id.rv_infrared, "field 'rv_infrared'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        // The back view is kept so that unbind can remove its click listener.
        view2131362073 = view;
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
        AddFHHDeviceActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rv_infrared = null;

        view2131362073.setOnClickListener(null);
        view2131362073 = null;
    }
}
