/*
 * Connects SmartMineFragment to its inflated layout. The constructor finds each required id under
 * source, stores four views into fragment fields, and gives eight views a debounced click listener
 * that forwards to the fragment's onViewClicked. Two of the clickable views also fill fields; the
 * other six are held only by this binding so that unbind can detach their listeners. unbind nulls
 * the fields and listeners once and throws on a second call.
 */
package com.pellaza.smarthome.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartMineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SmartMineFragment target;

  /**
   * References kept only for unbind; tvPhoneClick and familyClick are the same objects written to
   * tv_phone and tv_Family.
   */
  private View tvPhoneClick;
  private View familyClick;
  private View infraRedClick;
  private View wsClick;
  private View settingClick;
  private View familyMemberClick;
  private View sceneLogClick;
  private View voiceControlClick;

  /**
   * A missing id or a wrong view type makes the Utils call throw with the quoted description, so
   * the root passed as source must contain every id used here.
   */
  @UiThread
  public SmartMineFragment_ViewBinding(final SmartMineFragment target, View source) {
    this.target = target;

    View view;
    // The phone label gets a listener as well, because the fragment's switch sends this id to
    // logout.
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tv_phone' and method 'onViewClicked'");
    target.tv_phone = Utils.castView(view, R.id.tv_user_phone, "field 'tv_phone'", TextView.class);
    tvPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_user_home, "field 'tv_home'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family, "field 'tv_Family' and method 'onViewClicked'");
    target.tv_Family = Utils.castView(view, R.id.smart_mine_fragment_family, "field 'tv_Family'", TextView.class);
    familyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only view: no field receives it, so it stays reachable only through its Click field.
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_Infra_red, "method 'onViewClicked'");
    infraRedClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_ws, "method 'onViewClicked'");
    wsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    settingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family_member, "method 'onViewClicked'");
    familyMemberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_scene_log, "method 'onViewClicked'");
    sceneLogClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_voice_control, "method 'onViewClicked'");
    voiceControlClick = view;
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
    // Copies target to a local and then nulls the field, so a second call sees null and throws.
    SmartMineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_name = null;
    target.tv_home = null;
    target.tv_Family = null;

    // Removing each listener releases the fragment reference that its anonymous listener captured.
    tvPhoneClick.setOnClickListener(null);
    tvPhoneClick = null;
    familyClick.setOnClickListener(null);
    familyClick = null;
    infraRedClick.setOnClickListener(null);
    infraRedClick = null;
    wsClick.setOnClickListener(null);
    wsClick = null;
    settingClick.setOnClickListener(null);
    settingClick = null;
    familyMemberClick.setOnClickListener(null);
    familyMemberClick = null;
    sceneLogClick.setOnClickListener(null);
    sceneLogClick = null;
    voiceControlClick.setOnClickListener(null);
    voiceControlClick = null;
  }
}
