/*
 * Connects CommunityBillActivity's annotated fields to views found in the given view tree and
 * routes clicks on five views to onViewClicked. The two date labels are looked up once and serve
 * both as fields and as click targets. Each clickable view is kept in its own field so that unbind
 * can remove its listener after nulling the activity's view fields. unbind clears target first, so
 * a second call throws IllegalStateException.
 */
package com.pellaza.smarthome.ui.activitys.community.home.shop;

import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityBillActivity_ViewBinding implements Unbinder {
  private CommunityBillActivity target;

  private View startTimeClickView;
  private View endTimeClickView;
  private View backClickView;
  private View choiceTimeBackClickView;
  private View timeClickView;

  @UiThread
  public CommunityBillActivity_ViewBinding(CommunityBillActivity target) {
    // Searching from the decor view covers all the window content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommunityBillActivity_ViewBinding(final CommunityBillActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs both a lookup and a click listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.rv_bill = Utils.findRequiredViewAsType(source, R.id.community_bill_activity_rv, "field 'rv_bill'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    // findRequiredView fails with an error naming this description string when the id is absent. A
    // layout change that drops any of these ids therefore stops binding here instead of failing
    // later.
    view = Utils.findRequiredView(source, R.id.community_bill_activity_start_time, "field 'tv_start_time' and method 'onViewClicked'");
    target.tv_start_time = Utils.castView(view, R.id.community_bill_activity_start_time, "field 'tv_start_time'", TextView.class);
    startTimeClickView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely after one it has just
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_bill_activity_end_time, "field 'tv_end_time' and method 'onViewClicked'");
    target.tv_end_time = Utils.castView(view, R.id.community_bill_activity_end_time, "field 'tv_end_time'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The underlines are used only for their background colour, so they stay plain View.
    target.tv_start_time_line = Utils.findRequiredView(source, R.id.community_bill_activity_start_time_line, "field 'tv_start_time_line'");
    target.tv_end_time_line = Utils.findRequiredView(source, R.id.community_bill_activity_end_time_line, "field 'tv_end_time_line'");
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.community_bill_activity_date, "field 'datePicker'", DatePicker.class);
    // back_img has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_bill_activity_choice_time_back, "method 'onViewClicked'");
    choiceTimeBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.community_bill_activity_tv_time, "method 'onViewClicked'");
    timeClickView = view;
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
    CommunityBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rv_bill = null;
    target.smartRefreshLayout = null;
    target.llRank = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_start_time_line = null;
    target.tv_end_time_line = null;
    target.datePicker = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    choiceTimeBackClickView.setOnClickListener(null);
    choiceTimeBackClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
  }
}
