/*
 * Wires HomePageActivity's views once its layout is set. Eleven fields are looked up by id. Three
 * views, tv_home, tv_mine and item_vocie_order_delete, get click listeners that all forward to the
 * one onViewClicked method, which can tell them apart by the view passed in. Those three views are
 * also kept in private fields so that unbind can later detach their listeners. unbind nulls every
 * bound field and may run only once; a second call throws IllegalStateException.
 */
package com.pellaza.smarthome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  /**
   * Held only so unbind can remove the click listener; the same view is also bound to mTvHome.
   */
  private View tvHomeView;

  private View tvMineView;

  /**
   * The delete view has no field on the target, so this reference is the only handle unbind has to
   * clear its listener.
   */
  private View deleteView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    target.sign_iv = Utils.findRequiredViewAsType(source, R.id.sign_iv, "field 'sign_iv'", ImageView.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFl'", FrameLayout.class);
    // Reused for each clickable view; each value is copied into its matching private field before
    // the next lookup overwrites it.
    View view;
    // The description names both the field and the method, so an error from a missing view points
    // at both uses.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    tvHomeView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mTvMine' and method 'onViewClicked'");
    target.mTvMine = Utils.castView(view, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.index_activity_ll, "field 'll'", LinearLayout.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
    target.txt_control_Result_pinyin = Utils.findRequiredViewAsType(source, R.id.txt_control_Result_pinyin, "field 'txt_control_Result_pinyin'", TextView.class);
    target.txt_control_Result = Utils.findRequiredViewAsType(source, R.id.txt_control_Result, "field 'txt_control_Result'", TextView.class);
    target.txt_warn_msg = Utils.findRequiredViewAsType(source, R.id.home_page_activity_warning_msg, "field 'txt_warn_msg'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv'", RecyclerView.class);
    target.rv_scenes_manual = Utils.findRequiredViewAsType(source, R.id.rv_scenes_manual, "field 'rv_scenes_manual'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_vocie_order_delete, "method 'onViewClicked'");
    deleteView = view;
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
    HomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_iv = null;
    target.mFl = null;
    target.mTvHome = null;
    target.mTvMine = null;
    target.ll = null;
    target.txtResult = null;
    target.txt_control_Result_pinyin = null;
    target.txt_control_Result = null;
    target.txt_warn_msg = null;
    target.rv = null;
    target.rv_scenes_manual = null;

    // Removing the listeners drops the anonymous classes that hold target, so these views stop
    // referencing the activity.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
