/*
 * Binds AddSceneDelayedActivity's layout through ButterKnife's Utils. The constructor copies four
 * labels and three container layouts into the activity's fields. It attaches a debouncing listener
 * to seven clickable views, all of which call the activity's single onViewClicked. Those seven
 * views are kept here so that unbind can detach them, and unbind also nulls the activity's fields
 * and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddSceneDelayedActivity_ViewBinding implements Unbinder {
  private AddSceneDelayedActivity target;

  private View addSceneDelayedTimeView;

  private View addSceneDelayedCycleTimeView;

  private View addSceneDelayedCycleWeekView;

  private View backImgView;

  private View addSceneDelayedCompleteView;

  private View addSceneDelayedSunriseView;

  private View addSceneDelayedSunsetView;

  @UiThread
  public AddSceneDelayedActivity_ViewBinding(AddSceneDelayedActivity target) {
    // The search root is the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSceneDelayedActivity_ViewBinding(final AddSceneDelayedActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // Three labels are both fields and click targets. Each is found once as a View, cast to
    // TextView for the field, and the same instance is kept for listener removal.
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.add_scene_delayed_time, "field 'tvTime'", TextView.class);
    addSceneDelayedTimeView = view;
    // Debounced like the other listeners here, so a click in the same frame as one already handled
    // on any of them is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_cycle_time, "field 'tv_cycle_time' and method 'onViewClicked'");
    target.tv_cycle_time = Utils.castView(view, R.id.add_scene_delayed_cycle_time, "field 'tv_cycle_time'", TextView.class);
    addSceneDelayedCycleTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_cycle_week, "field 'tv_cycle_time_week' and method 'onViewClicked'");
    target.tv_cycle_time_week = Utils.castView(view, R.id.add_scene_delayed_cycle_week, "field 'tv_cycle_time_week'", TextView.class);
    addSceneDelayedCycleWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three layouts are fields only and get no listener. ll_sunrise is found under
    // add_scene_delayed_ll_sunrise, not add_scene_delayed_sunrise, which is a separate click
    // target below.
    target.ll_delayed = Utils.findRequiredViewAsType(source, R.id.add_scene_delayed_delayed, "field 'll_delayed'", LinearLayout.class);
    target.ll_cycle = Utils.findRequiredViewAsType(source, R.id.add_scene_delayed_cycle, "field 'll_cycle'", LinearLayout.class);
    target.ll_sunrise = Utils.findRequiredViewAsType(source, R.id.add_scene_delayed_ll_sunrise, "field 'll_sunrise'", LinearLayout.class);
    // The remaining four targets have no field, so onViewClicked can identify them only from the
    // view passed to it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_complete, "method 'onViewClicked'");
    addSceneDelayedCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_sunrise, "method 'onViewClicked'");
    addSceneDelayedSunriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_sunset, "method 'onViewClicked'");
    addSceneDelayedSunsetView = view;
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
    AddSceneDelayedActivity target = this.target;
    // Throws on a second call because the listener fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's bound fields are null, so activity code that runs after unbind
    // must not use them.
    target.tvTitle = null;
    target.tvTime = null;
    target.tv_cycle_time = null;
    target.tv_cycle_time_week = null;
    target.ll_delayed = null;
    target.ll_cycle = null;
    target.ll_sunrise = null;

    // Removing each listener drops the anonymous class that holds the target, ending the views'
    // hold on the activity.
    addSceneDelayedTimeView.setOnClickListener(null);
    addSceneDelayedTimeView = null;
    addSceneDelayedCycleTimeView.setOnClickListener(null);
    addSceneDelayedCycleTimeView = null;
    addSceneDelayedCycleWeekView.setOnClickListener(null);
    addSceneDelayedCycleWeekView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    addSceneDelayedCompleteView.setOnClickListener(null);
    addSceneDelayedCompleteView = null;
    addSceneDelayedSunriseView.setOnClickListener(null);
    addSceneDelayedSunriseView = null;
    addSceneDelayedSunsetView.setOnClickListener(null);
    addSceneDelayedSunsetView = null;
  }
}
