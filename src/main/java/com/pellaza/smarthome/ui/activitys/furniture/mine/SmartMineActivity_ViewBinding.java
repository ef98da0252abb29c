/*
 * Connects SmartMineActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts the ones the activity stores in fields, and
 * gives every clickable view a debouncing listener that forwards to onViewClicked. Each clickable
 * view is kept in its own field so that unbind can later detach its listener. unbind clears the
 * activity's fields and these listeners, and it can run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;

public class SmartMineActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the binding as already released.
   */
  private SmartMineActivity target;

  private View viewUserIcon;

  private View viewUserPhone;

  private View viewFamily;

  private View viewInfraRed;

  private View viewCurrency;

  private View viewFamilyMember;

  private View viewVoiceControl;

  private View viewSceneLog;

  private View viewMusic;

  private View viewWs;

  private View viewSetting;

  /**
   * This form binds against the window's decor view, so setContentView must already have run, as
   * it does in the activity's onCreate.
   */
  @UiThread
  public SmartMineActivity_ViewBinding(SmartMineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartMineActivity_ViewBinding(final SmartMineActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.img_user_icon, "field 'user_icon' and method 'onViewClicked'");
    // castView reports a readable error if the found view is not a CircleImageView, rather than
    // failing with a bare cast exception.
    target.user_icon = Utils.castView(view, R.id.img_user_icon, "field 'user_icon'", CircleImageView.class);
    viewUserIcon = view;
    // ButterKnife's DebouncingOnClickListener drops a repeat tap that arrives before the previous
    // click has been handled, so a quick double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_user_phone, "field 'tv_phone'", TextView.class);
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views take no clicks, so they are found and cast in one step and need no listener
    // field.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_user_home, "field 'tv_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family, "field 'tv_Family' and method 'onViewClicked'");
    target.tv_Family = Utils.castView(view, R.id.smart_mine_fragment_family, "field 'tv_Family'", TextView.class);
    viewFamily = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the views are click sources only; no activity field holds them, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_Infra_red, "method 'onViewClicked'");
    viewInfraRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_ws, "method 'onViewClicked'");
    viewWs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family_member, "method 'onViewClicked'");
    viewFamilyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_scene_log, "method 'onViewClicked'");
    viewSceneLog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_voice_control, "method 'onViewClicked'");
    viewVoiceControl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_currency, "method 'onViewClicked'");
    viewCurrency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_music, "method 'onViewClicked'");
    viewMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * A second call throws. Otherwise the activity's bound fields are nulled first and then every
   * listener is detached, since each anonymous listener captures target and would otherwise keep
   * the activity reachable from its view.
   */
  @Override
  @CallSuper
  public void unbind() {
    SmartMineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_home = null;
    target.tv_Family = null;

    viewUserIcon.setOnClickListener(null);
    viewUserIcon = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewFamily.setOnClickListener(null);
    viewFamily = null;
    viewInfraRed.setOnClickListener(null);
    viewInfraRed = null;
    viewCurrency.setOnClickListener(null);
    viewCurrency = null;
    viewFamilyMember.setOnClickListener(null);
    viewFamilyMember = null;
    viewVoiceControl.setOnClickListener(null);
    viewVoiceControl = null;
    viewSceneLog.setOnClickListener(null);
    viewSceneLog = null;
    viewMusic.setOnClickListener(null);
    viewMusic = null;
    viewWs.setOnClickListener(null);
    viewWs = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
