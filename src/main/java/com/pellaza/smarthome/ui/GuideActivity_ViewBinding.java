/*
 * Binds GuideActivity's CycleViewPager field from the cycle_view id and clears it again on unbind.
 * The one-argument constructor searches the activity's window decor view. unbind may run only
 * once, because a second call finds target null and throws.
 */
package com.pellaza.smarthome.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.guide.CycleViewPager;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Fails with an error naming mCycleViewPager if the id is absent or the view is not a
    // CycleViewPager.
    target.mCycleViewPager = Utils.findRequiredViewAsType(source, R.id.cycle_view, "field 'mCycleViewPager'", CycleViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCycleViewPager = null;
  }
}
