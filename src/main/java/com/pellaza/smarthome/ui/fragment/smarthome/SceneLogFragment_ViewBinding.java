/*
 * Fills SceneLogFragment's refresh layout and RecyclerView fields from the inflated view. unbind
 * sets both fields back to null and may run only once.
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

public class SceneLogFragment_ViewBinding implements Unbinder {
  private SceneLogFragment target;

  @UiThread
  public SceneLogFragment_ViewBinding(SceneLogFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.Rv = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'Rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneLogFragment target = this.target;
    // A repeated unbind call is rejected because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.Rv = null;
  }
}
