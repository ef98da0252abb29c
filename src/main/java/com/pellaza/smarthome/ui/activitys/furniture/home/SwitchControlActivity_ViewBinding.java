/*
 * Wires the views of the switch control screen into fields of SwitchControlActivity and sends
 * every click on seventeen of those views to the activity's single onViewClick method. The
 * constructor looks up each view by id, casts it into its field and attaches a debouncing
 * listener. It also keeps its own reference to each clickable view so that unbind can later detach
 * the listeners. The constructor must run once after the layout is set, and unbind may run only
 * once after it, because a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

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

/**
 * Holds the target activity and the clickable views between binding and unbinding. As an Unbinder,
 * the owner keeps this object and calls unbind when its views go away.
 */
public class SwitchControlActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null, so a null value means the
   * bindings are already cleared.
   */
  private SwitchControlActivity target;

  /**
   * Each view7f… field keeps one view that got a click listener. Some of those views are never
   * stored on the activity, so unbind can reach them only through these fields.
   */
  private View view7f0a0119;

  private View view7f0a037e;

  private View view7f0a04cc;

  private View view7f0a04c8;

  private View view7f0a04cd;

  private View view7f0a04c9;

  private View view7f0a04ce;

  private View view7f0a04ca;

  private View view7f0a04cf;

  private View view7f0a04cb;

  private View view7f0a04a5;

  private View view7f0a02d3;

  private View view7f0a04be;

  private View view7f0a04bb;

  private View view7f0a04d5;

  private View view7f0a04b0;

  private View view7f0a04b4;

  /**
   * Binds against the activity's whole window, so the layout must already be set, for example by
   * setContentView. Otherwise the required lookups fail.
   */
  @UiThread
  public SwitchControlActivity_ViewBinding(SwitchControlActivity target) {
    // The decor view is the root of the window's view tree, so searching from it finds every view
    // inflated into the activity.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills the activity's fields and listeners from views found under source. Any lookup that fails
   * throws at once, leaving the activity partly bound.
   */
  @UiThread
  public SwitchControlActivity_ViewBinding(final SwitchControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source, and
    // also when the view has another class. The quoted text, such as "field 'rl'", names the
    // failing binding in that message.
    target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout.class);
    // Views that serve both as a field and as a click target are found once as a plain View. The
    // same reference is then cast for the field, kept for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    // Kept separately from target.ivBack because unbind clears the activity's fields before it
    // detaches listeners through these references.
    view7f0a0119 = view;
    // DebouncingOnClickListener drops a click that comes before the listener is re-enabled after
    // an earlier click, so a fast double tap gives one onViewClick call. doClick passes on the
    // clicked view itself, so one handler serves all seventeen views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Same pattern as the back image: stored as a field and as a click target, with clicks going
    // to onViewClick.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Plain fields with no listener follow. They are only looked up and cast, and unbind only sets
    // them to null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // rlbg to rlbg4 are ImageViews despite their prefix. A layout change that made these ids
    // another widget type would fail the cast here.
    target.rlbg = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_background, "field 'rlbg'", ImageView.class);
    target.rlbg2 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_background2, "field 'rlbg2'", ImageView.class);
    target.rlbg3 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_background3, "field 'rlbg3'", ImageView.class);
    target.rlbg4 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_background4, "field 'rlbg4'", ImageView.class);
    target.imgLight1 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_light1, "field 'imgLight1'", ImageView.class);
    target.imgLight2 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_light2, "field 'imgLight2'", ImageView.class);
    target.imgLight3 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_light3, "field 'imgLight3'", ImageView.class);
    target.imgLight4 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_light4, "field 'imgLight4'", ImageView.class);
    // The four name labels and the four light images share the numbering 1 to 4 with the switch
    // rows below.
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_name2 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tv_name2, "field 'tv_name2'", TextView.class);
    target.tv_name3 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tv_name3, "field 'tv_name3'", TextView.class);
    target.tv_name4 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tv_name4, "field 'tv_name4'", TextView.class);
    // Each numbered row binds a background layout, a switch layout, and an on image and an off
    // image that both report clicks. Rows 1 to 4 repeat that pattern with their own ids.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
    target.ll_bg1 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_bg1, "field 'll_bg1'", LinearLayout.class);
    target.ll_switch_ll1 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch_ll1, "field 'll_switch_ll1'", LinearLayout.class);
    // Row 1 on image. A click calls onViewClick with this view, so the handler gets the very view
    // that was tapped.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_on1, "field 'iv_switchOn1' and method 'onViewClick'");
    target.iv_switchOn1 = Utils.castView(view, R.id.switch_control_activity_switch_on1, "field 'iv_switchOn1'", ImageView.class);
    view7f0a04cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Row 1 off image, bound the same way as its on image but to its own id and field.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_off1, "field 'iv_switchOff1' and method 'onViewClick'");
    target.iv_switchOff1 = Utils.castView(view, R.id.switch_control_activity_switch_off1, "field 'iv_switchOff1'", ImageView.class);
    view7f0a04c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_bg2 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_bg2, "field 'll_bg2'", LinearLayout.class);
    target.ll_switch_ll2 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch_ll2, "field 'll_switch_ll2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_on2, "field 'iv_switchOn2' and method 'onViewClick'");
    target.iv_switchOn2 = Utils.castView(view, R.id.switch_control_activity_switch_on2, "field 'iv_switchOn2'", ImageView.class);
    view7f0a04cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_off2, "field 'iv_switchOff2' and method 'onViewClick'");
    target.iv_switchOff2 = Utils.castView(view, R.id.switch_control_activity_switch_off2, "field 'iv_switchOff2'", ImageView.class);
    view7f0a04c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_bg3 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_bg3, "field 'll_bg3'", LinearLayout.class);
    target.ll_switch_ll3 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch_ll3, "field 'll_switch_ll3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_on3, "field 'iv_switchOn3' and method 'onViewClick'");
    target.iv_switchOn3 = Utils.castView(view, R.id.switch_control_activity_switch_on3, "field 'iv_switchOn3'", ImageView.class);
    view7f0a04ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_off3, "field 'iv_switchOff3' and method 'onViewClick'");
    target.iv_switchOff3 = Utils.castView(view, R.id.switch_control_activity_switch_off3, "field 'iv_switchOff3'", ImageView.class);
    view7f0a04ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.ll_bg4 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_bg4, "field 'll_bg4'", LinearLayout.class);
    target.ll_switch_ll4 = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch_ll4, "field 'll_switch_ll4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_on4, "field 'iv_switchOn4' and method 'onViewClick'");
    target.iv_switchOn4 = Utils.castView(view, R.id.switch_control_activity_switch_on4, "field 'iv_switchOn4'", ImageView.class);
    view7f0a04cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_switch_off4, "field 'iv_switchOff4' and method 'onViewClick'");
    target.iv_switchOff4 = Utils.castView(view, R.id.switch_control_activity_switch_off4, "field 'iv_switchOff4'", ImageView.class);
    view7f0a04cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // llRank is bound without a listener. Clicks inside it reach the activity only through
    // llRank_close, which is bound further down.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    // tvAlterName is a TextView that both holds a field and reports clicks, unlike the image
    // targets above.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "field 'tvAlterName' and method 'onViewClick'");
    target.tvAlterName = Utils.castView(view, R.id.switch_control_activity_alter_name, "field 'tvAlterName'", TextView.class);
    view7f0a04a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // From here on, views bind only a click listener and no activity field. Their messages
    // therefore name only the method, and the view7f… field is their only reference.
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClick'");
    view7f0a02d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The position, log, voice order and change image views each send clicks to the same
    // onViewClick.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClick'");
    view7f0a04be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_log, "method 'onViewClick'");
    view7f0a04bb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_voice_order, "method 'onViewClick'");
    view7f0a04d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_chang_img, "method 'onViewClick'");
    view7f0a04b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // Last binding. If this id is missing, every earlier field and listener is already set, yet
    // the constructor still throws.
    view = Utils.findRequiredView(source, R.id.switch_control_activity_delete_all_device, "method 'onViewClick'");
    view7f0a04b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * Undoes the constructor's bindings. It clears the activity's view fields, then removes each
   * click listener and drops the held views so none of them still points back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwitchControlActivity target = this.target;
    // Guards against a second call. After the first call this.target is null, so calling again
    // throws IllegalStateException instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that throws partway still counts as unbound. A
    // retry then gets the IllegalStateException rather than repeating the steps.
    this.target = null;

    // Sets to null each field the constructor assigned. Fields added to the constructor must also
    // be cleared here.
    target.rl = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.rlbg = null;
    target.rlbg2 = null;
    target.rlbg3 = null;
    target.rlbg4 = null;
    target.imgLight1 = null;
    target.imgLight2 = null;
    target.imgLight3 = null;
    target.imgLight4 = null;
    target.tv_name1 = null;
    target.tv_name2 = null;
    target.tv_name3 = null;
    target.tv_name4 = null;
    target.ll_tips = null;
    target.ll_bg1 = null;
    target.ll_switch_ll1 = null;
    target.iv_switchOn1 = null;
    target.iv_switchOff1 = null;
    target.ll_bg2 = null;
    target.ll_switch_ll2 = null;
    target.iv_switchOn2 = null;
    target.iv_switchOff2 = null;
    target.ll_bg3 = null;
    target.ll_switch_ll3 = null;
    target.iv_switchOn3 = null;
    target.iv_switchOff3 = null;
    target.ll_bg4 = null;
    target.ll_switch_ll4 = null;
    target.iv_switchOn4 = null;
    target.iv_switchOff4 = null;
    target.llRank = null;
    target.tvAlterName = null;

    // Passing null to setOnClickListener removes the anonymous listener, which holds the target
    // activity. The held reference is then dropped.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a04cc.setOnClickListener(null);
    view7f0a04cc = null;
    view7f0a04c8.setOnClickListener(null);
    view7f0a04c8 = null;
    view7f0a04cd.setOnClickListener(null);
    view7f0a04cd = null;
    view7f0a04c9.setOnClickListener(null);
    view7f0a04c9 = null;
    view7f0a04ce.setOnClickListener(null);
    view7f0a04ce = null;
    view7f0a04ca.setOnClickListener(null);
    view7f0a04ca = null;
    view7f0a04cf.setOnClickListener(null);
    view7f0a04cf = null;
    view7f0a04cb.setOnClickListener(null);
    view7f0a04cb = null;
    view7f0a04a5.setOnClickListener(null);
    view7f0a04a5 = null;
    view7f0a02d3.setOnClickListener(null);
    view7f0a02d3 = null;
    view7f0a04be.setOnClickListener(null);
    view7f0a04be = null;
    view7f0a04bb.setOnClickListener(null);
    view7f0a04bb = null;
    view7f0a04d5.setOnClickListener(null);
    view7f0a04d5 = null;
    view7f0a04b0.setOnClickListener(null);
    view7f0a04b0 = null;
    view7f0a04b4.setOnClickListener(null);
    // After this line, the binder keeps no views and no reference to the activity.
    view7f0a04b4 = null;
  }
}
