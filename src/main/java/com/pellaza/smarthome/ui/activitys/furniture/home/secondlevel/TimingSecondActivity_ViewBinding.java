/*
 * Binds the views of a TimingSecondActivity to its fields and sends clicks on four views to its
 * one onViewClicked handler. unbind undoes both. The constructor must run after the activity's
 * layout is set, because each lookup searches the given root view by id and fails if the id is
 * absent.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class TimingSecondActivity_ViewBinding implements Unbinder {
  private TimingSecondActivity target;

  /**
   * Kept only so unbind can detach the click listener set here.
   */
  private View viewRightImg;

  private View viewSecondTime;

  private View viewBackImg;

  private View viewExecutionCycle;

  @UiThread
  public TimingSecondActivity_ViewBinding(TimingSecondActivity target) {
    // Uses the window's decor view as the search root, so every id may sit anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingSecondActivity_ViewBinding(final TimingSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.tv_execution_cycle = Utils.findRequiredViewAsType(source, R.id.timing_activity_execution_cycle, "field 'tv_execution_cycle'", TextView.class);
    // Found once as a plain View, so one reference serves both the typed field and the listener.
    // The description string only shapes the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.timing_activity_secondtime, "field 'tv_secondtime' and method 'onViewClicked'");
    target.tv_secondtime = Utils.castView(view, R.id.timing_activity_secondtime, "field 'tv_secondtime'", TextView.class);
    viewSecondTime = view;
    // All four listeners forward the tapped view to the same handler, so onViewClicked must tell
    // them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'add' and method 'onViewClicked'");
    target.add = Utils.castView(view, R.id.right_img, "field 'add'", ImageView.class);
    viewRightImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button and the cycle row get a listener but no field on the activity.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.timing_activity_execution_ll_cycle, "method 'onViewClicked'");
    viewExecutionCycle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingSecondActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_execution_cycle = null;
    target.tv_secondtime = null;
    target.add = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, even if the views
    // outlive it.
    viewSecondTime.setOnClickListener(null);
    viewSecondTime = null;
    viewRightImg.setOnClickListener(null);
    viewRightImg = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewExecutionCycle.setOnClickListener(null);
    viewExecutionCycle = null;
  }
}
