/*
 * Fills the fragment's RecyclerView and SmartRefreshLayout fields from its inflated layout, and
 * clears them on unbind.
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

public class NotificationMessageFragment_ViewBinding implements Unbinder {
  private NotificationMessageFragment target;

  @UiThread
  public NotificationMessageFragment_ViewBinding(NotificationMessageFragment target, View source) {
    this.target = target;

    // Each view is found by its id and cast to the field's type.
    target.rv_journal = Utils.findRequiredViewAsType(source, R.id.rv_journal, "field 'rv_journal'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationMessageFragment target = this.target;
    // The target reference is dropped before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_journal = null;
    target.smartRefreshLayout = null;
  }
}
