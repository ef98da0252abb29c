/*
 * Connects the device registration screen's title, right-hand button, room label and name field to
 * the activity's fields, and sends taps on four views to its onViewClicked. The one-argument
 * constructor searches from the activity's decor view, and the two-argument one does the lookups.
 * Each clickable view is kept so unbind can remove its listener. After unbind the activity's bound
 * fields are null, and calling unbind again throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddDeviceToServerActivity_ViewBinding implements Unbinder {
  private AddDeviceToServerActivity target;

  private View tvRightView;

  private View tvRoomNameView;

  private View backImgView;

  private View completeView;

  @UiThread
  public AddDeviceToServerActivity_ViewBinding(AddDeviceToServerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceToServerActivity_ViewBinding(final AddDeviceToServerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The right-hand button and the room label are each both a field and a click source, so each
    // is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_to_serveractivity_room_name, "field 'tv_room_name' and method 'onViewClicked'");
    target.tv_room_name = Utils.castView(view, R.id.add_device_to_serveractivity_room_name, "field 'tv_room_name'", TextView.class);
    tvRoomNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name field is bound with no click handler, so it needs no stored view here.
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name, "field 'edt_device_name'", EditText.class);
    // The back image and the complete view only get handlers, so they stay plain Views with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is required too: binding throws if the layout lacks it, even though no field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_complete, "method 'onViewClicked'");
    completeView = view;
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
    AddDeviceToServerActivity target = this.target;
    // Guards against a second unbind, because the fields and stored views are already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.tv_room_name = null;
    target.edt_device_name = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through these listeners.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvRoomNameView.setOnClickListener(null);
    tvRoomNameView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
