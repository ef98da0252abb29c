/*
 * Wires a NoticeActivity to its layout. The constructor finds each bound view by id and writes it
 * into the activity's fields. A debounced click handler on the back image forwards to
 * onViewClicked. unbind clears those fields and detaches the handler, and it throws if it has
 * already been run.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Holds the back-image view only so that unbind can remove its click listener.
   */
  private View view7f0a0119;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // Binding from the decor view means the lookups search the whole window of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view is not the given type; the quoted
    // field name appears in that exception.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'ivRight'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.device_img = Utils.findRequiredViewAsType(source, R.id.sensor_journal_activity_device_img, "field 'device_img'", ImageView.class);
    target.nsv_bg = Utils.findRequiredViewAsType(source, R.id.myMainScrollView, "field 'nsv_bg'", NestedScrollView.class);
    target.ctlb = Utils.findRequiredViewAsType(source, R.id.collapsing_tool_bar_test_ctl, "field 'ctlb'", CollapsingToolbarLayout.class);
    target.abl = Utils.findRequiredViewAsType(source, R.id.id_appbarlayout, "field 'abl'", AppBarLayout.class);
    target.cl_bg = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'cl_bg'", CoordinatorLayout.class);
    target.rv_jou = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'rv_jou'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    // The debouncing listener drops a click that comes right after one it has just handled, so
    // closeSelf is not reached twice by a fast double tap.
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
    NoticeActivity target = this.target;
    // Because target is set to null just below, a repeated unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.device_img = null;
    target.nsv_bg = null;
    target.ctlb = null;
    target.abl = null;
    target.cl_bg = null;
    target.rv_jou = null;

    // Detaching the listener releases the anonymous handler's reference to the activity.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
