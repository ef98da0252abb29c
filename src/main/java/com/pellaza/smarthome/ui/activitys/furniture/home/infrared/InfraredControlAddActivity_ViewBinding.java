/*
 * Binds InfraredControlAddActivity's title TextView and RecyclerView fields from its view tree. It
 * forwards back_img clicks through a debounced listener to onViewClicked. unbind clears both
 * fields and removes the listener, and it must be called only once; a repeat call throws
 * IllegalStateException.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class InfraredControlAddActivity_ViewBinding implements Unbinder {
  private InfraredControlAddActivity target;

  private View backClick;

  @UiThread
  public InfraredControlAddActivity_ViewBinding(InfraredControlAddActivity target) {
    // Uses the window's decor view as the search root for every required id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredControlAddActivity_ViewBinding(final InfraredControlAddActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // Throws if rv_infrared is absent or is not a RecyclerView.
    target.rv_infrared = Utils.findRequiredViewAsType(source, R.id.rv_infrared, "field 'rv_infrared'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backClick = view;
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
    InfraredControlAddActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_infrared = null;

    // Removing the listener drops its captured reference to the activity.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
