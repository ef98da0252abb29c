/*
 * Connects TimingActivity's annotated fields to views found under a root view, and routes clicks
 * on the add and back views to onViewClicked. The constructor looks up each view by id, stores it
 * in the matching activity field and keeps the two clickable views so unbind can detach their
 * listeners. unbind clears the activity fields and the listeners, and it can succeed only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class TimingActivity_ViewBinding implements Unbinder {
  private TimingActivity target;

  private View view1ab9;

  private View view1584;

  @UiThread
  public TimingActivity_ViewBinding(TimingActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set for
    // the lookups to find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingActivity_ViewBinding(final TimingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_add, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.smart_home_fragment_add, "field 'add'", ImageView.class);
    view1ab9 = view;
    // Clicks go through a debouncing listener, so taps arriving in quick succession do not each
    // reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'ivRight'", ImageView.class);
    target.rv_time = Utils.findRequiredViewAsType(source, R.id.count_down_activity_rv_time, "field 'rv_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view1584 = view;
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
    TimingActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.add = null;
    target.ivRight = null;
    target.rv_time = null;

    // Removing the listeners drops their references to the activity, so these views no longer call
    // into it.
    view1ab9.setOnClickListener(null);
    view1ab9 = null;
    view1584.setOnClickListener(null);
    view1584 = null;
  }
}
