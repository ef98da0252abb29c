/*
 * Connects a scene fragment to its layout. The constructor looks up two RecyclerViews and a spacer
 * view in the source view and stores them in the target fragment's fields. It also sends clicks on
 * two add buttons to the fragment's single onViewClicked handler, which tells them apart by the
 * view it receives. unbind undoes this and may run only once, after the constructor.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SceneAutomaticAndManualFragment_ViewBinding implements Unbinder {
  private SceneAutomaticAndManualFragment target;

  /**
   * The first add button is kept so that unbind can remove its click listener.
   */
  private View view7f0a0443;

  /**
   * The second add button is kept for the same reason.
   */
  private View view7f0a03b2;

  @UiThread
  public SceneAutomaticAndManualFragment_ViewBinding(final SceneAutomaticAndManualFragment target,
      View source) {
    this.target = target;

    View view;
    target.rv_scene_manual = Utils.findRequiredViewAsType(source, R.id.rv_scene_manual, "field 'rv_scene_manual'", RecyclerView.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    target.v_seat = Utils.findRequiredView(source, R.id.smart_home_fragment_view_seat, "field 'v_seat'");
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_add, "method 'onViewClicked'");
    view7f0a0443 = view;
    // A debouncing listener ignores rapid repeat taps, so a double tap does not call onViewClicked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scene_automatic_and_manual_fragment_img_add_auto, "method 'onViewClicked'");
    view7f0a03b2 = view;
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
    SceneAutomaticAndManualFragment target = this.target;
    // A second unbind call fails here because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_scene_manual = null;
    target.rvScene = null;
    target.v_seat = null;

    // Removing the listeners drops the anonymous classes' references to the fragment.
    view7f0a0443.setOnClickListener(null);
    view7f0a0443 = null;
    view7f0a03b2.setOnClickListener(null);
    view7f0a03b2 = null;
  }
}
