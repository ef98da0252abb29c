/*
 * Connects the device screen's layout to its fields and routes back-button taps to onViewClicked;
 * unbind reverses both. Views are looked up as required, so a missing id or a view of the wrong
 * type fails when binding rather than later.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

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

public class CameraCustomDeviceActivity_ViewBinding implements Unbinder {
  private CameraCustomDeviceActivity target;

  private View view7f0a0119;

  @UiThread
  public CameraCustomDeviceActivity_ViewBinding(CameraCustomDeviceActivity target) {
    // The window's decor view is the search root, so every id in the layout set by setContentView
    // is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraCustomDeviceActivity_ViewBinding(final CameraCustomDeviceActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.camera_custom_device_activity_device, "field 'rv_device'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // Kept so unbind can detach the listener from the same view.
    view7f0a0119 = view;
    // The debouncing listener ignores clicks that arrive in quick succession before calling
    // onViewClicked.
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
    CameraCustomDeviceActivity target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.rv_device = null;

    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
