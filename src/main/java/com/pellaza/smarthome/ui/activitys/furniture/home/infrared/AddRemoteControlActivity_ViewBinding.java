/*
 * Connects AddRemoteControlActivity to its layout. The constructor looks up seven views by
 * resource id and stores them in the activity's fields. It then attaches debounced click listeners
 * to four views, and all four forward to the activity's single onViewClicked method, which must
 * tell the clicks apart by view id. Each view that gets a listener is also kept here so unbind can
 * detach it. unbind must run once, after binding and before the views are discarded; it clears the
 * activity's fields and listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddRemoteControlActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and a second unbind call detects that null.
   */
  private AddRemoteControlActivity target;

  /**
   * The click views are kept only so unbind can remove their listeners. Apart from ibtn, these
   * views have no matching field on the activity.
   */
  private View ibtnClick;

  private View backClick;

  private View controlNoClick;

  private View controlYesClick;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public AddRemoteControlActivity_ViewBinding(AddRemoteControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRemoteControlActivity_ViewBinding(final AddRemoteControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and the message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // This view is both stored in the ibtn field and wired to onViewClicked, so it is found once
    // and then cast separately.
    view = Utils.findRequiredView(source, R.id.add_remote_control_activity_ib, "field 'ibtn' and method 'onViewClicked'");
    target.ibtn = Utils.castView(view, R.id.add_remote_control_activity_ib, "field 'ibtn'", ImageButton.class);
    ibtnClick = view;
    // The debounced listener filters rapid repeated clicks before calling onViewClicked with the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_test_btn = Utils.findRequiredViewAsType(source, R.id.add_remote_control_activity_test_button, "field 'tv_test_btn'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.add_remote_control_activity_model, "field 'tv_model'", TextView.class);
    target.tv_btn_type = Utils.findRequiredViewAsType(source, R.id.add_remote_control_activity_btn_type, "field 'tv_btn_type'", TextView.class);
    target.ll_operation = Utils.findRequiredViewAsType(source, R.id.add_remote_control_activity_operation, "field 'll_operation'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remote_control_activity_control_no, "method 'onViewClicked'");
    controlNoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_remote_control_activity_control_yes, "method 'onViewClicked'");
    controlYesClick = view;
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
    AddRemoteControlActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ibtn = null;
    target.tv_test_btn = null;
    target.tv_model = null;
    target.tv_btn_type = null;
    target.ll_operation = null;
    target.smartRefreshLayout = null;

    // Each anonymous listener captures the activity, so removing the listeners stops these views
    // from keeping it reachable.
    ibtnClick.setOnClickListener(null);
    ibtnClick = null;
    backClick.setOnClickListener(null);
    backClick = null;
    controlNoClick.setOnClickListener(null);
    controlNoClick = null;
    controlYesClick.setOnClickListener(null);
    controlYesClick = null;
  }
}
