/*
 * Connects the curtain control screen's layout to its DeviceCurtainControlActivity instance
 * through ButterKnife's Unbinder contract. The constructor looks up each required view under a
 * root view and stores typed references in the activity's fields. It also attaches a debouncing
 * click listener to ten views, all of which forward to the activity's single onViewClick handler.
 * The views that carry listeners are kept in this object's own fields, so unbind can detach every
 * listener and null every activity reference once the screen goes away. Construction must happen
 * after the activity's content view is set, and unbind may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already
 * released.
 */
public class DeviceCurtainControlActivity_ViewBinding implements Unbinder {
  private DeviceCurtainControlActivity target;

  /**
   * Each view* field keeps a clicked view so unbind can remove its listener; three of them (setup,
   * log and position) have no matching activity field.
   */
  private View viewBack;

  private View viewRight;

  private View viewRankClose;

  private View viewAlterName;

  private View viewCurtainsOn;

  private View viewCurtainsOff;

  private View viewCurtainsStop;

  private View viewSetUp;

  private View viewLog;

  private View viewPosition;

  @UiThread
  public DeviceCurtainControlActivity_ViewBinding(DeviceCurtainControlActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's whole window
    // can be found; the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceCurtainControlActivity_ViewBinding(final DeviceCurtainControlActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted description if the id is absent
    // or the view is not the given type. A layout change that drops or retypes this view therefore
    // fails at bind time instead of leaving a null field.
    target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout.class);
    // Views bound to both a field and a click use two steps: findRequiredView fetches the view
    // once, castView types it for the field, and the same untyped reference is kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops repeat taps that land before the main thread re-enables
    // clicks, so a double tap does not send two commands. onViewClick receives the tapped view and
    // must tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_window_curtains = Utils.findRequiredViewAsType(source, R.id.device_curtain_activity_control_window_curtains, "field 'iv_window_curtains'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRank_close, "field 'llRank_close' and method 'onViewClick'");
    target.llRank_close = Utils.castView(view, R.id.llRank_close, "field 'llRank_close'", ImageView.class);
    viewRankClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "field 'tvAlterName' and method 'onViewClick'");
    target.tvAlterName = Utils.castView(view, R.id.switch_control_activity_alter_name, "field 'tvAlterName'", TextView.class);
    viewAlterName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_curtains_on, "field 'tvON' and method 'onViewClick'");
    target.tvON = Utils.castView(view, R.id.switch_control_activity_curtains_on, "field 'tvON'", TextView.class);
    viewCurtainsOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_curtains_off, "field 'tvOff' and method 'onViewClick'");
    target.tvOff = Utils.castView(view, R.id.switch_control_activity_curtains_off, "field 'tvOff'", TextView.class);
    viewCurtainsOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_curtains_stop, "field 'tvFilp' and method 'onViewClick'");
    target.tvFilp = Utils.castView(view, R.id.switch_control_activity_curtains_stop, "field 'tvFilp'", TextView.class);
    viewCurtainsStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_seek1 = Utils.findRequiredViewAsType(source, R.id.seek1_tv, "field 'tv_seek1'", TextView.class);
    target.mSeekBar1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'mSeekBar1'", AppCompatSeekBar.class);
    target.mSeekBar3 = Utils.findRequiredViewAsType(source, R.id.seek3, "field 'mSeekBar3'", AppCompatSeekBar.class);
    target.ll_switch = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch, "field 'll_switch'", LinearLayout.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
    // Only a click handler is bound here; the activity gets no field for this view, and the
    // description string says so in any lookup error.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_set_up, "method 'onViewClick'");
    viewSetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.device_curtain_control_activity_log, "method 'onViewClick'");
    viewLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClick'");
    viewPosition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and clearing this.target first makes a second unbind throw instead
    // of clearing the fields twice.
    DeviceCurtainControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.rl = null;
    target.ivBack = null;
    target.iv_window_curtains = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.llRank = null;
    target.llRank_close = null;
    target.tvAlterName = null;
    target.tvON = null;
    target.tvOff = null;
    target.tvFilp = null;
    target.tv_seek1 = null;
    target.mSeekBar1 = null;
    target.mSeekBar3 = null;
    target.ll_switch = null;
    target.ll_tips = null;

    // Removing the listeners breaks the link from each view back to the activity, which the
    // anonymous listeners still capture.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewRankClose.setOnClickListener(null);
    viewRankClose = null;
    viewAlterName.setOnClickListener(null);
    viewAlterName = null;
    viewCurtainsOn.setOnClickListener(null);
    viewCurtainsOn = null;
    viewCurtainsOff.setOnClickListener(null);
    viewCurtainsOff = null;
    viewCurtainsStop.setOnClickListener(null);
    viewCurtainsStop = null;
    viewSetUp.setOnClickListener(null);
    viewSetUp = null;
    viewLog.setOnClickListener(null);
    viewLog = null;
    viewPosition.setOnClickListener(null);
    viewPosition = null;
  }
}
