/*
 * Butter Knife binding for UpdateDeviceInfoActivity. The constructor finds each annotated view in
 * the source view, casts it into the activity's fields, and sends clicks on the finish button, the
 * three room-name rows and the back image to onViewClicked through debouncing listeners. The
 * one-argument constructor binds against the window's decor view. unbind clears every field and
 * listener, and a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class UpdateDeviceInfoActivity_ViewBinding implements Unbinder {
  private UpdateDeviceInfoActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners; back_img has no field in
   * the activity, so this is its only reference.
   */
  private View tvRightView;

  private View roomName1View;

  private View backImgView;

  private View roomName2View;

  private View roomName3View;

  @UiThread
  public UpdateDeviceInfoActivity_ViewBinding(UpdateDeviceInfoActivity target) {
    // The layout must already be inflated, since the lookups below need the views under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateDeviceInfoActivity_ViewBinding(final UpdateDeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the description string goes
    // into that error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread resets it, which
    // limits duplicate submits from rapid taps on finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll1 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_ll1, "field 'll1'", LinearLayout.class);
    target.tv_device_name1 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name1, "field 'tv_device_name1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_device_to_serveractivity_room_name1, "field 'tv_room_name1' and method 'onViewClicked'");
    target.tv_room_name1 = Utils.castView(view, R.id.add_device_to_serveractivity_room_name1, "field 'tv_room_name1'", TextView.class);
    roomName1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_room_id1 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_room_name_rid1, "field 'tv_room_id1'", TextView.class);
    target.ll2 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_ll2, "field 'll2'", LinearLayout.class);
    target.tv_device_name2 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name2, "field 'tv_device_name2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_device_to_serveractivity_room_name2, "field 'tv_room_name2' and method 'onViewClicked'");
    target.tv_room_name2 = Utils.castView(view, R.id.add_device_to_serveractivity_room_name2, "field 'tv_room_name2'", TextView.class);
    roomName2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_room_id2 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_room_name_rid2, "field 'tv_room_id2'", TextView.class);
    target.ll3 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_ll3, "field 'll3'", LinearLayout.class);
    target.tv_device_name3 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name3, "field 'tv_device_name3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_device_to_serveractivity_room_name3, "field 'tv_room_name3' and method 'onViewClicked'");
    target.tv_room_name3 = Utils.castView(view, R.id.add_device_to_serveractivity_room_name3, "field 'tv_room_name3'", TextView.class);
    roomName3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_room_id3 = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_room_name_rid3, "field 'tv_room_id3'", TextView.class);
    // back_img is bound only for its click, with no field to assign.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    UpdateDeviceInfoActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right = null;
    target.ll1 = null;
    target.tv_device_name1 = null;
    target.tv_room_name1 = null;
    target.tv_room_id1 = null;
    target.ll2 = null;
    target.tv_device_name2 = null;
    target.tv_room_name2 = null;
    target.tv_room_id2 = null;
    target.ll3 = null;
    target.tv_device_name3 = null;
    target.tv_room_name3 = null;
    target.tv_room_id3 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    roomName1View.setOnClickListener(null);
    roomName1View = null;
    roomName2View.setOnClickListener(null);
    roomName2View = null;
    roomName3View.setOnClickListener(null);
    roomName3View = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
