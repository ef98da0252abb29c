/*
 * Binds NotifyDetailsActivity's title, info text and device image fields by id, and routes back
 * button clicks to onViewClick through a debouncing listener. unbind clears these and may be
 * called only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.notifys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class NotifyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private NotifyDetailsActivity target;

  private View view7f0a0119;

  @UiThread
  public NotifyDetailsActivity_ViewBinding(NotifyDetailsActivity target) {
    // Uses the window's decor view as the search root, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyDetailsActivity_ViewBinding(final NotifyDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.notify_details_activity_info, "field 'tv_info'", TextView.class);
    target.img_device = Utils.findRequiredViewAsType(source, R.id.notify_details_activity_device_img, "field 'img_device'", ImageView.class);
    // The back view has no activity field; it is kept in view7f0a0119 only so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyDetailsActivity target = this.target;
    // A repeated unbind throws rather than touching cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tv_info = null;
    target.img_device = null;

    // Detaching the listener drops the click path from the view back to the activity.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
