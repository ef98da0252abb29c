/*
 * Wires the views of a scene-detail screen into fields of RecommendSceneDetailActivity and sends
 * clicks on nine of them to its single onViewClicked method. The constructor finds each view under
 * a root view, casts it to the field's declared type and assigns it, adding a
 * DebouncingOnClickListener wherever a click handler is wanted. Views that get a listener are also
 * kept in private fields here, so unbind can later detach those listeners. unbind may run only
 * once, and after it the activity's bound view fields are null.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.recommend;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

/**
 * Holds the activity until unbind clears it, and a null target marks the bindings as already
 * released.
 */
public class RecommendSceneDetailActivity_ViewBinding implements Unbinder {
  private RecommendSceneDetailActivity target;

  /**
   * Each of these nine fields keeps a view that was given a click listener, so unbind can remove
   * that listener and drop the reference.
   */
  private View view7f0a0119;

  private View view7f0a037e;

  private View view7f0a00ad;

  private View view7f0a00ac;

  private View view7f0a015b;

  private View view7f0a00af;

  private View view7f0a009e;

  private View view7f0a00a2;

  private View view7f0a00b0;

  @UiThread
  public RecommendSceneDetailActivity_ViewBinding(RecommendSceneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendSceneDetailActivity_ViewBinding(final RecommendSceneDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted text names the field in that error.
    target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout.class);
    // Clickable fields are first found untyped and then cast, so the same view object can be
    // stored in the target and also given a listener.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    view7f0a0119 = view;
    // DebouncingOnClickListener ignores further clicks until its debounce resets, so a quick
    // double tap does not run onViewClicked twice. p0 is the tapped view, so the shared handler
    // can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_scene_activity_tv_condition_type_add, "field 'tvConditionAdd' and method 'onViewClicked'");
    target.tvConditionAdd = Utils.castView(view, R.id.add_scene_activity_tv_condition_type_add, "field 'tvConditionAdd'", TextView.class);
    view7f0a00ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_tv_time, "field 'tv_time'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_scene_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_scene_activity_tv_condition_type, "field 'tvConditionType' and method 'onViewClicked'");
    target.tvConditionType = Utils.castView(view, R.id.add_scene_activity_tv_condition_type, "field 'tvConditionType'", TextView.class);
    view7f0a00ac = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvConditionHost = Utils.findRequiredViewAsType(source, R.id.condition_rv_host, "field 'rvConditionHost'", RecyclerView.class);
    target.llConditionRank = Utils.findRequiredViewAsType(source, R.id.condition_llRank, "field 'llConditionRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.condition_llRank_close, "field 'llConditionRank_close' and method 'onViewClicked'");
    target.llConditionRank_close = Utils.castView(view, R.id.condition_llRank_close, "field 'llConditionRank_close'", ImageView.class);
    view7f0a015b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_condition, "field 'rvCondition'", RecyclerView.class);
    target.rvThen = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_then, "field 'rvThen'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_scene_activity_tv_then_type, "field 'tvThenType' and method 'onViewClicked'");
    target.tvThenType = Utils.castView(view, R.id.add_scene_activity_tv_then_type, "field 'tvThenType'", TextView.class);
    view7f0a00af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvThenHost = Utils.findRequiredViewAsType(source, R.id.then_rv_host, "field 'rvThenHost'", RecyclerView.class);
    target.llThenRank = Utils.findRequiredViewAsType(source, R.id.then_llRank, "field 'llThenRank'", LinearLayout.class);
    // then_llRank_close is bound to a field but gets no listener, unlike condition_llRank_close,
    // so no extra reference is kept for it.
    target.ll_then_close = Utils.findRequiredViewAsType(source, R.id.then_llRank_close, "field 'll_then_close'", ImageView.class);
    // These last three views have no field in the activity; they are looked up only to attach the
    // click handler, which is why the message names just the method.
    view = Utils.findRequiredView(source, R.id.add_scene_activity_ll_bg, "method 'onViewClicked'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_activity_ll_time, "method 'onViewClicked'");
    view7f0a00a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_activity_tv_then_type_add, "method 'onViewClicked'");
    view7f0a00b0 = view;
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
    RecommendSceneDetailActivity target = this.target;
    // A second unbind call fails here instead of reaching the listener fields below, which the
    // first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means the guard above trips on every later call.
    this.target = null;

    // Setting the activity's view fields to null lets the views be freed even if the activity
    // object itself is still referenced.
    target.rl = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvConditionAdd = null;
    target.tv_time = null;
    target.edtName = null;
    target.tvConditionType = null;
    target.rvConditionHost = null;
    target.llConditionRank = null;
    target.llConditionRank_close = null;
    target.rvCondition = null;
    target.rvThen = null;
    target.tvThenType = null;
    target.rvThenHost = null;
    target.llThenRank = null;
    target.ll_then_close = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a00ad.setOnClickListener(null);
    view7f0a00ad = null;
    view7f0a00ac.setOnClickListener(null);
    view7f0a00ac = null;
    view7f0a015b.setOnClickListener(null);
    view7f0a015b = null;
    view7f0a00af.setOnClickListener(null);
    view7f0a00af = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
    view7f0a00a2.setOnClickListener(null);
    view7f0a00a2 = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
  }
}
