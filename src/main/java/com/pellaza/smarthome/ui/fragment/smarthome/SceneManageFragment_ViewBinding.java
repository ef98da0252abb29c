/*
 * Assigns the fragment's refresh layout and scene list from the inflated view, failing if either
 * id is absent or of the wrong type; unbind later nulls both fields.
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

public class SceneManageFragment_ViewBinding implements Unbinder {
  private SceneManageFragment target;

  @UiThread
  public SceneManageFragment_ViewBinding(SceneManageFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneManageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind call throw instead of running again.
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvScene = null;
  }
}
