/*
 * Finds the register screen's views inside a root view, stores them in the activity's fields, and
 * sends taps on two of them to the activity's onViewClicked through debouncing listeners. unbind
 * clears those fields and listeners, and it can run only once: a second call finds the target
 * already null and throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.ATProgressView;

public class DeviceRegisterActivity_ViewBinding implements Unbinder {
  private DeviceRegisterActivity target;

  private View view7fc;

  private View view7f7;

  @UiThread
  public DeviceRegisterActivity_ViewBinding(DeviceRegisterActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceRegisterActivity_ViewBinding(final DeviceRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_complete, "field 'tv_complete' and method 'onViewClicked'");
    target.tv_complete = Utils.castView(view, R.id.add_scene_delayed_complete, "field 'tv_complete'", TextView.class);
    // The view is kept so unbind can remove its listener later.
    view7fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.device_connection_activity_room_img, "field 'iv_img'", ImageView.class);
    target.mATProgressView = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'mATProgressView'", ATProgressView.class);
    // back_img only gets a click handler and fills no field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f7 = view;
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
    DeviceRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_complete = null;
    target.iv_img = null;
    target.mATProgressView = null;

    view7fc.setOnClickListener(null);
    view7fc = null;
    view7f7.setOnClickListener(null);
    view7f7 = null;
  }
}
