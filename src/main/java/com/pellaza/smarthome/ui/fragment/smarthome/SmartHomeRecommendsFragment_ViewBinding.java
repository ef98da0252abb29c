/*
 * Binds a SmartHomeRecommendsFragment's device list, scene list and v_seat view from its layout,
 * and clears those three fields on unbind; no click handlers are set, so unbind has nothing else
 * to release.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartHomeRecommendsFragment_ViewBinding implements Unbinder {
  private SmartHomeRecommendsFragment target;

  @UiThread
  public SmartHomeRecommendsFragment_ViewBinding(SmartHomeRecommendsFragment target, View source) {
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.rvScene = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvScene'", RecyclerView.class);
    // v_seat is looked up as a plain View with no type cast, so any view type in the layout fits.
    target.v_seat = Utils.findRequiredView(source, R.id.smart_home_fragment_view_seat, "field 'v_seat'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartHomeRecommendsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.rvScene = null;
    target.v_seat = null;
  }
}
