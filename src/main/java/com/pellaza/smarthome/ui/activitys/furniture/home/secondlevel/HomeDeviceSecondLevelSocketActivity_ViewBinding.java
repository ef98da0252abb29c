/*
 * Connects the socket activity's fields to views in its layout and routes nine clickable views to
 * its single onViewClicked handler. The constructor looks up each view by id, failing if a view is
 * absent or of the wrong type. It keeps every click target in a field so unbind can detach the
 * listeners later. unbind clears the activity's view fields and the listeners, and may be called
 * only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class HomeDeviceSecondLevelSocketActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which marks the binding as
   * cleared.
   */
  private HomeDeviceSecondLevelSocketActivity target;

  /**
   * Click targets are held here so unbind can remove their listeners.
   */
  private View viewBackImg;

  private View viewRightImg;

  private View viewVoiceOrder;

  private View viewPosition;

  private View viewTiming;

  private View viewSwitch;

  private View viewRankClose;

  private View viewCountDown;

  private View viewLog;

  @UiThread
  public HomeDeviceSecondLevelSocketActivity_ViewBinding(
      HomeDeviceSecondLevelSocketActivity target) {
    // Uses the window's decor view as the root, so views are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeDeviceSecondLevelSocketActivity_ViewBinding(
      final HomeDeviceSecondLevelSocketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is not of the given class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.home_device_second_level_activity_ll_bg, "field 'll_bg'", RelativeLayout.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.home_device_second_level_activity_tv_status, "field 'tv_status'", TextView.class);
    // right_img is both a field and a click target: it is found once, cast to ImageView, and kept
    // in viewRightImg.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    viewRightImg = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a fast double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
    // Views bound only for clicks have no field on the activity, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_device_second_level_activity_count_down, "method 'onViewClicked'");
    viewCountDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_device_second_level_activity_timing, "method 'onViewClicked'");
    viewTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_device_second_level_activity_switch, "method 'onViewClicked'");
    viewSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    viewRankClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_log, "method 'onViewClicked'");
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_voice_order, "method 'onViewClicked'");
    viewVoiceOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDeviceSecondLevelSocketActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the activity from holding views after unbinding.
    target.tv_title = null;
    target.ll_bg = null;
    target.tv_status = null;
    target.ivRight = null;
    target.llRank = null;
    target.ll_switch = null;
    target.ll_tips = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewCountDown.setOnClickListener(null);
    viewCountDown = null;
    viewTiming.setOnClickListener(null);
    viewTiming = null;
    viewSwitch.setOnClickListener(null);
    viewSwitch = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
    viewRankClose.setOnClickListener(null);
    viewRankClose = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewVoiceOrder.setOnClickListener(null);
    viewVoiceOrder = null;
  }
}
