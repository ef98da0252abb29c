/*
 * Binds CustomRemoteActivity's title TextView and RecyclerView fields from its view tree. It
 * forwards back_img clicks through a debounced listener to onViewClicked. unbind clears those
 * fields and removes the listener, and it may run only once; a second call throws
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

public class CustomRemoteActivity_ViewBinding implements Unbinder {
  private CustomRemoteActivity target;

  private View backClick;

  @UiThread
  public CustomRemoteActivity_ViewBinding(CustomRemoteActivity target) {
    // Searches from the window's decor view, so the ids must exist in the activity's full view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRemoteActivity_ViewBinding(final CustomRemoteActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // Throws if rv_infrared is missing or is not a RecyclerView.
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
    CustomRemoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_infrared = null;

    // The listener captures the activity, so removing it keeps the back view from holding a
    // reference to it.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
