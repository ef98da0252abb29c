/*
 * Assigns the fragment's recycler view and refresh layout from the inflated view, failing if
 * either id is missing. unbind clears both fields and refuses a second call.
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

public class WarningFragment_ViewBinding implements Unbinder {
  private WarningFragment target;

  @UiThread
  public WarningFragment_ViewBinding(WarningFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type; the string names the
    // field in that error.
    target.rv_journal = Utils.findRequiredViewAsType(source, R.id.rv_journal, "field 'rv_journal'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WarningFragment target = this.target;
    // Clearing target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_journal = null;
    target.smartRefreshLayout = null;
  }
}
