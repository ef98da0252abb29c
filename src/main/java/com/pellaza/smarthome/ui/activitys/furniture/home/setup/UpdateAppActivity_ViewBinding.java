/*
 * Connects UpdateAppActivity's annotated fields and back-button handler to views found under a
 * root view. Each lookup is the required kind and throws if the view is absent or of the wrong
 * type. unbind reverses the wiring by nulling the fields and detaching the listener.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class UpdateAppActivity_ViewBinding implements Unbinder {
  private UpdateAppActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view2131362073;

  @UiThread
  public UpdateAppActivity_ViewBinding(UpdateAppActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateAppActivity_ViewBinding(final UpdateAppActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.mSeekBar1 = Utils.findRequiredViewAsType(source, R.id.seek1, "field 'mSeekBar1'", AppCompatSeekBar.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.update_app_activity_ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.update_app_activity_tv_info, "field 'tv_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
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
    UpdateAppActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSeekBar1 = null;
    target.ll_info = null;
    target.tv_info = null;

    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
