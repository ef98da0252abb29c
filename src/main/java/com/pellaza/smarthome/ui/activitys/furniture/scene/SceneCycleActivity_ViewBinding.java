/*
 * Binds the SceneCycleActivity views by id onto its fields and sends clicks to its onViewClicked.
 * The click views are the save image, the back image and the weekday, start-time and end-time
 * rows; unbind reverses all of this. Each required lookup throws when the id is absent or the view
 * has the wrong type, so the layout must carry all eight fields and all five click views. All five
 * click views are kept in fields here so unbind can reach them, and unbind may run once per
 * binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SceneCycleActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeat call is detected.
   */
  private SceneCycleActivity target;

  /**
   * Back image, held so unbind can remove its listener.
   */
  private View view7f0a0119;

  /**
   * Weekday row view. Like the start and end rows below, it is not stored on the activity, so this
   * field is how unbind reaches it.
   */
  private View view7f0a03b3;

  private View view7f0a03b5;

  private View view7f0a03b4;

  private View view7f0a037e;

  @UiThread
  public SceneCycleActivity_ViewBinding(SceneCycleActivity target) {
    // Searches the whole window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneCycleActivity_ViewBinding(final SceneCycleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.scene_cycle_activity_switch, "field 'mSwitch'", Switch.class);
    target.tv_cycle = Utils.findRequiredViewAsType(source, R.id.scene_cycle_activity_tv_cycle, "field 'tv_cycle'", TextView.class);
    // This one lookup fills the add field with the save image and also gives that view its click
    // listener.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.right_img, "field 'add'", ImageView.class);
    view7f0a037e = view;
    // Every debouncing listener forwards to the same onViewClicked, which tells the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimepicker_start = Utils.findRequiredViewAsType(source, R.id.timepicker_start, "field 'mTimepicker_start'", TimePicker.class);
    target.mTimepicker_end = Utils.findRequiredViewAsType(source, R.id.timepicker_end, "field 'mTimepicker_end'", TimePicker.class);
    target.tv_starttime = Utils.findRequiredViewAsType(source, R.id.scene_cycle_activity_tv_starttime, "field 'tv_starttime'", TextView.class);
    target.tv_endtime = Utils.findRequiredViewAsType(source, R.id.scene_cycle_activity_tv_endtime, "field 'tv_endtime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_cycle_activity_ll_cycle, "method 'onViewClicked'");
    view7f0a03b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_cycle_activity_ll_starttime, "method 'onViewClicked'");
    view7f0a03b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_cycle_activity_ll_endtime, "method 'onViewClicked'");
    view7f0a03b4 = view;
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
    SceneCycleActivity target = this.target;
    // A second call throws here rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.mSwitch = null;
    target.tv_cycle = null;
    target.add = null;
    target.mTimepicker_start = null;
    target.mTimepicker_end = null;
    target.tv_starttime = null;
    target.tv_endtime = null;

    // Removing the listeners drops the views' references, through the anonymous listeners, back to
    // the activity.
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a03b3.setOnClickListener(null);
    view7f0a03b3 = null;
    view7f0a03b5.setOnClickListener(null);
    view7f0a03b5 = null;
    view7f0a03b4.setOnClickListener(null);
    view7f0a03b4 = null;
  }
}
