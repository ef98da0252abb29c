/*
 * Connects SearchDeviceByBluetoothActivity to its layout by assigning its title and RecyclerView
 * fields from the view tree. It also routes back-button clicks to onViewClicked. unbind reverses
 * both and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SearchDeviceByBluetoothActivity_ViewBinding implements Unbinder {
  private SearchDeviceByBluetoothActivity target;

  private View view2131362073;

  @UiThread
  public SearchDeviceByBluetoothActivity_ViewBinding(SearchDeviceByBluetoothActivity target) {
    // Uses the activity window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDeviceByBluetoothActivity_ViewBinding(final SearchDeviceByBluetoothActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to onViewClicked.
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
    SearchDeviceByBluetoothActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
