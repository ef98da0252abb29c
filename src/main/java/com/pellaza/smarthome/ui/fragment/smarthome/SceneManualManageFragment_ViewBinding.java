/*
 * Connects the fragment's refresh layout and scene list fields to views in the inflated layout,
 * then releases them. The constructor looks up each id and fails if a view is missing or of
 * another type; unbind nulls both fields.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneManualManageFragment_ViewBinding implements Unbinder {
  private SceneManualManageFragment target;

  @UiThread
  public SceneManualManageFragment_ViewBinding(SceneManualManageFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_scene_manual = Utils.findRequiredViewAsType(source, R.id.rv_scene_manual, "field 'rv_scene_manual'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneManualManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call throws instead of running
    // again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_scene_manual = null;
  }
}
