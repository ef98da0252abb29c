/*
 * Binds SmartHomeRoomDeviceDetailsActivity to its layout. The background image, title, tab bar,
 * right image, rank panel, its close image and the device list go into the activity's fields. Five
 * views (right image, rank close, back, replace-background and rename) all send their clicks to
 * the single onViewClicked. The views that carry a listener are also kept here so unbind can
 * detach them. unbind then nulls every field and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartHomeRoomDeviceDetailsActivity_ViewBinding implements Unbinder {
  private SmartHomeRoomDeviceDetailsActivity target;

  private View rightImgView;

  private View llRankCloseView;

  private View backImgView;

  private View switchControlActivityReplaceBgView;

  private View switchControlActivityAlterNameView;

  @UiThread
  public SmartHomeRoomDeviceDetailsActivity_ViewBinding(SmartHomeRoomDeviceDetailsActivity target) {
    // Uses the decor view as the search root, so ids anywhere in the window are found; the layout
    // must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartHomeRoomDeviceDetailsActivity_ViewBinding(final SmartHomeRoomDeviceDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.smart_home_room_device_details_activity_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.tab_rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'tab_rl'", RelativeLayout.class);
    // The right image is both a field and a click source. It is fetched once, cast to ImageView
    // with castView and then given the listener.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // Each listener passes the clicked view on, and onViewClicked must tell the five sources apart
    // by view id. The debouncing listener lets only one click through until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llRank is only a field; clicks are handled by llRank_close.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRank_close, "field 'llRank_close' and method 'onViewClicked'");
    target.llRank_close = Utils.castView(view, R.id.llRank_close, "field 'llRank_close'", ImageView.class);
    llRankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    // back_img, replace_bg and alter_name are click-only. No activity field is set for them; only
    // the view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_replace_bg, "method 'onViewClicked'");
    switchControlActivityReplaceBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "method 'onViewClicked'");
    switchControlActivityAlterNameView = view;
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
    SmartHomeRoomDeviceDetailsActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first and listeners after, so once unbind ends neither side refers to the
    // other.
    target.iv_bg = null;
    target.tv_title = null;
    target.tab_rl = null;
    target.ivRight = null;
    target.llRank = null;
    target.llRank_close = null;
    target.rvDevice = null;

    rightImgView.setOnClickListener(null);
    rightImgView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    switchControlActivityReplaceBgView.setOnClickListener(null);
    switchControlActivityReplaceBgView = null;
    switchControlActivityAlterNameView.setOnClickListener(null);
    switchControlActivityAlterNameView = null;
  }
}
