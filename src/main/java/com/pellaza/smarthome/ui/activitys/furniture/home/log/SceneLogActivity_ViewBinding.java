/*
 * Binds SceneLogActivity's title, refresh layout and list from a root view, and routes back_img
 * clicks through a debouncing listener to onViewClick. unbind is allowed only once; it clears
 * those fields and removes the listener.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneLogActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SceneLogActivity target;

  private View backImgView;

  @UiThread
  public SceneLogActivity_ViewBinding(SceneLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneLogActivity_ViewBinding(final SceneLogActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // SmartRefreshLayout and RecyclerView are checked as types, so another view class at these ids
    // fails here with IllegalStateException.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_jou = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'rv_jou'", RecyclerView.class);
    // The back view is kept only in backImgView, the one handle unbind has for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    backImgView = view;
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
    SceneLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.smartRefreshLayout = null;
    target.rv_jou = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
