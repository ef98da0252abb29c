/*
 * Ties SmartHomeRoomViewPagerActivity to its layout the same way as the device-details binding,
 * but with a ViewPager, vp_main_viewPage, in place of the device list and no tab bar. The title,
 * right image, background image, rank panel, its close image and the pager go into fields. The
 * right image, rank close, back, rename and replace-background views forward clicks to
 * onViewClicked. unbind runs once, clearing the fields and then each stored listener view.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartHomeRoomViewPagerActivity_ViewBinding implements Unbinder {
  private SmartHomeRoomViewPagerActivity target;

  private View rightImgView;

  private View llRankCloseView;

  private View backImgView;

  private View switchControlActivityAlterNameView;

  private View switchControlActivityReplaceBgView;

  @UiThread
  public SmartHomeRoomViewPagerActivity_ViewBinding(SmartHomeRoomViewPagerActivity target) {
    // Delegates to the two-argument constructor with the window's decor view as root, so the
    // layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartHomeRoomViewPagerActivity_ViewBinding(final SmartHomeRoomViewPagerActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The description string names both the field and the method, so a missing right_img fails
    // with a message about both.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // DebouncingOnClickListener lets one click through until the main thread re-enables it, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Uses the same id, smart_home_room_device_details_activity_bg, as the device-details screen,
    // so this layout must define that id too.
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.smart_home_room_device_details_activity_bg, "field 'iv_bg'", ImageView.class);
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
    // Bound only as a field; no listener is attached to it.
    target.vp_main_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_main_viewPage, "field 'vp_main_viewPage'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Rename and replace-background are bound in the opposite order to the device-details binding,
    // which changes nothing in the result.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "method 'onViewClicked'");
    switchControlActivityAlterNameView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeRoomViewPagerActivity target = this.target;
    // target also serves as the already-unbound flag: it is null after the first call, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.iv_bg = null;
    target.llRank = null;
    target.llRank_close = null;
    target.vp_main_viewPage = null;

    // Removing each listener drops the last reference from the views back to the activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    switchControlActivityAlterNameView.setOnClickListener(null);
    switchControlActivityAlterNameView = null;
    switchControlActivityReplaceBgView.setOnClickListener(null);
    switchControlActivityReplaceBgView = null;
  }
}
