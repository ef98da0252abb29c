/*
 * Fills the fragment's refresh layout and RecyclerView fields from the inflated layout, and clears
 * them again on unbind. Each view is found by its id and cast to the field's type. unbind drops
 * the target reference first, so a second call throws instead of clearing twice.
 */
package com.pellaza.smarthome.ui.fragment.news;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneJournalFragment_ViewBinding implements Unbinder {
  private SceneJournalFragment target;

  @UiThread
  public SceneJournalFragment_ViewBinding(SceneJournalFragment target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_jou = Utils.findRequiredViewAsType(source, R.id.my_recycler_view, "field 'rv_jou'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneJournalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rv_jou = null;
  }
}
