/*
 * Binds AddYDSceneActivity's title, refresh layout and RecyclerView by ID and routes back_img
 * clicks to its onViewClicked. unbind clears those fields and the listener, and throws if it is
 * called a second time.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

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

public class AddYDSceneActivity_ViewBinding implements Unbinder {
  private AddYDSceneActivity target;

  /**
   * Only back_img gets a listener here, so it is the only view kept for unbind to detach.
   */
  private View backImgView;

  @UiThread
  public AddYDSceneActivity_ViewBinding(AddYDSceneActivity target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddYDSceneActivity_ViewBinding(final AddYDSceneActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The refresh layout and the list are required; a missing ID throws at bind time with an error
    // naming the field.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.add_back_audio_old_scene_activity_rv_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_Music = Utils.findRequiredViewAsType(source, R.id.add_back_audio_old_scene_activity_rv, "field 'rv_Music'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    AddYDSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.smartRefreshLayout = null;
    target.rv_Music = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
