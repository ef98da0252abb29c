/*
 * Binds the views of a SmartHomeDeviceFragment layout to the fragment's fields and sends clicks on
 * two views to its onViewClicked method. The constructor looks up each view in the source
 * hierarchy and throws if one is missing. unbind later clears those fields and detaches both click
 * listeners. The two clicked views are kept in fields so unbind can still reach them after the
 * target reference is cleared.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SmartHomeDeviceFragment_ViewBinding implements Unbinder {
  private SmartHomeDeviceFragment target;

  private View view7f0a0443;

  private View view7f0a044c;

  @UiThread
  public SmartHomeDeviceFragment_ViewBinding(final SmartHomeDeviceFragment target, View source) {
    this.target = target;

    View view;
    target.tvMyDevice = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_my_device, "field 'tvMyDevice'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.v_seat = Utils.findRequiredView(source, R.id.smart_home_fragment_view_seat, "field 'v_seat'");
    target.rv_device_category = Utils.findRequiredViewAsType(source, R.id.rv_device_category, "field 'rv_device_category'", RecyclerView.class);
    // One lookup feeds both the iv_add field and the click handler, and the description string
    // names both uses for the error message raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_add, "field 'iv_add' and method 'onViewClicked'");
    target.iv_add = Utils.castView(view, R.id.smart_home_fragment_add, "field 'iv_add'", ImageView.class);
    view7f0a0443 = view;
    // Both listeners call the same onViewClicked, so the fragment has to tell the clicked views
    // apart through v, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_device = Utils.findRequiredViewAsType(source, R.id.smart_home_fragment_ll_device_1, "field 'll_device'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.smart_home_fragment_ll_device, "method 'onViewClicked'");
    view7f0a044c = view;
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
    SmartHomeDeviceFragment target = this.target;
    // Because target is nulled before the fields are reset, a second unbind call fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyDevice = null;
    target.rvDevice = null;
    target.v_seat = null;
    target.rv_device_category = null;
    target.iv_add = null;
    target.ll_device = null;

    view7f0a0443.setOnClickListener(null);
    view7f0a0443 = null;
    view7f0a044c.setOnClickListener(null);
    view7f0a044c = null;
  }
}
