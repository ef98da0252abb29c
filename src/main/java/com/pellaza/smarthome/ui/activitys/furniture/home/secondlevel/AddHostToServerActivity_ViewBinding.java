/*
 * Binds the host-registration screen's views to the activity by id and casts each one. The room
 * label, the complete button and the back image get debounced click listeners, and each forwards
 * to onViewClicked. unbind undoes this by nulling the fields and removing the listeners, and a
 * second unbind throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddHostToServerActivity_ViewBinding implements Unbinder {
  private AddHostToServerActivity target;

  /**
   * The three clickable views are kept only so unbind can remove their listeners.
   */
  private View view5953;

  private View view5957;

  private View view5920;

  @UiThread
  public AddHostToServerActivity_ViewBinding(AddHostToServerActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHostToServerActivity_ViewBinding(final AddHostToServerActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The description string is what a failed required lookup reports, naming the field and the
    // method tied to this id.
    view = Utils.findRequiredView(source, R.id.add_device_to_serveractivity_room_name, "field 'tv_room_name' and method 'onViewClicked'");
    target.tv_room_name = Utils.castView(view, R.id.add_device_to_serveractivity_room_name, "field 'tv_room_name'", TextView.class);
    view5953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_complete, "field 'btn_complete' and method 'onViewClicked'");
    target.btn_complete = Utils.castView(view, R.id.add_scene_delayed_complete, "field 'btn_complete'", Button.class);
    view5957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_device_name = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name, "field 'edt_device_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view5920 = view;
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
    AddHostToServerActivity target = this.target;
    // target also serves as the bound flag: nulling it first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_room_name = null;
    target.btn_complete = null;
    target.edt_device_name = null;

    view5953.setOnClickListener(null);
    view5953 = null;
    view5957.setOnClickListener(null);
    view5957 = null;
    view5920.setOnClickListener(null);
    view5920 = null;
  }
}
