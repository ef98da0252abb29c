/*
 * Binds the countdown screen's views to the activity: the title, time label and list are looked up
 * by id and cast. The time label, the back image and the add-time control get debounced click
 * listeners, and each forwards to onViewClicked. unbind nulls the fields and removes the
 * listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class CountDownActivity_ViewBinding implements Unbinder {
  private CountDownActivity target;

  /**
   * Kept only so unbind can remove the listeners; view5919 is the add-time control, which has no
   * field.
   */
  private View view5953;

  private View view5920;

  private View view5919;

  @UiThread
  public CountDownActivity_ViewBinding(CountDownActivity target) {
    // Uses the window's decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownActivity_ViewBinding(final CountDownActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.count_down_activity_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.count_down_activity_time, "field 'tv_time'", TextView.class);
    view5953 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the first has finished
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.count_down_activity_rv_time, "field 'rv_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view5920 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.count_down_activity_add_time, "method 'onViewClicked'");
    view5919 = view;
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
    CountDownActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_time = null;
    target.rv_time = null;

    view5953.setOnClickListener(null);
    view5953 = null;
    view5920.setOnClickListener(null);
    view5920 = null;
    view5919.setOnClickListener(null);
    view5919 = null;
  }
}
