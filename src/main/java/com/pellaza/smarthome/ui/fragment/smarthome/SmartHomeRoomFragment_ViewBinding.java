/*
 * Binds a SmartHomeRoomFragment's room list and v_seat view, and attaches a click handler to the
 * add view that forwards to onViewClicked; unbind undoes both.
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

public class SmartHomeRoomFragment_ViewBinding implements Unbinder {
  private SmartHomeRoomFragment target;

  /**
   * Holds the add view only so unbind can remove its listener, since the fragment has no field for
   * it.
   */
  private View view7f0a0443;

  @UiThread
  public SmartHomeRoomFragment_ViewBinding(final SmartHomeRoomFragment target, View source) {
    this.target = target;

    View view;
    target.rvRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvRoom'", RecyclerView.class);
    target.v_seat = Utils.findRequiredView(source, R.id.smart_home_fragment_view_seat, "field 'v_seat'");
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_add, "method 'onViewClicked'");
    view7f0a0443 = view;
    // The debouncing listener merges rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeRoomFragment target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoom = null;
    target.v_seat = null;

    view7f0a0443.setOnClickListener(null);
    view7f0a0443 = null;
  }
}
