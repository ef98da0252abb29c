/*
 * Looks up the recycler view and the refresh layout by id and assigns them to the JournalFragment
 * fields. A required view that is missing, or of another type, fails at bind time.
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

public class JournalFragment_ViewBinding implements Unbinder {
  private JournalFragment target;

  @UiThread
  public JournalFragment_ViewBinding(JournalFragment target, View source) {
    this.target = target;

    target.rv_journal = Utils.findRequiredViewAsType(source, R.id.rv_journal, "field 'rv_journal'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalFragment target = this.target;
    // A second unbind throws because target was cleared by the first; nulling the fields lets the
    // fragment drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_journal = null;
    target.smartRefreshLayout = null;
  }
}
