/*
 * Connects SmartMine2Fragment's @BindView fields and its onViewClicked handler to the inflated
 * layout, and disconnects them in unbind(). The constructor finds five views by id and assigns
 * them to the fragment's fields. It then attaches debouncing click listeners to three views, each
 * forwarding to onViewClicked. unbind() clears the target first, so only one call succeeds; it
 * then nulls the fields and removes the three listeners.
 */
package com.pellaza.smarthome.ui.fragment.community;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;

/**
 * SmartMine2Fragment 绑定
 */
public class SmartMine2Fragment_ViewBinding implements Unbinder {
  private SmartMine2Fragment target;

  private View familyView;

  private View currencyView;

  private View familyMemberView;

  @UiThread
  public SmartMine2Fragment_ViewBinding(final SmartMine2Fragment target, View source) {
    this.target = target;

    View view;
    target.user_icon = Utils.findRequiredViewAsType(source, R.id.img_user_icon, "field 'user_icon'", CircleImageView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_phone'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_name'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_user_home, "field 'tv_home'", TextView.class);
    // The family view is both a field and a click target, so it is found once, cast for tv_Family,
    // and kept in familyView for later listener removal.
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family, "field 'tv_Family' and method 'onViewClicked'");
    target.tv_Family = Utils.castView(view, R.id.smart_mine_fragment_family, "field 'tv_Family'", TextView.class);
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The currency and family-member views have no field on the fragment; only their listeners are
    // bound, and the private fields are their only references.
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_currency, "method 'onViewClicked'");
    currencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.smart_mine_fragment_family_member, "method 'onViewClicked'");
    familyMemberView = view;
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
    SmartMine2Fragment target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_icon = null;
    target.tv_phone = null;
    target.tv_name = null;
    target.tv_home = null;
    target.tv_Family = null;

    // Removing the listeners drops their captured reference to the fragment, so the views no
    // longer keep it reachable.
    familyView.setOnClickListener(null);
    familyView = null;
    currencyView.setOnClickListener(null);
    currencyView = null;
    familyMemberView.setOnClickListener(null);
    familyMemberView = null;
  }
}
