/*
 * Connects DeviceControlVoiceOrderActivity to its layout by finding each annotated view by id
 * under the given root and storing it in the activity's fields. Clicks on the right and back
 * images are routed to onViewClick through debouncing listeners. unbind reverses this by nulling
 * the fields and detaching both listeners, and it may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class DeviceControlVoiceOrderActivity_ViewBinding implements Unbinder {
  private DeviceControlVoiceOrderActivity target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f0a037e;

  private View view7f0a0119;

  @UiThread
  public DeviceControlVoiceOrderActivity_ViewBinding(DeviceControlVoiceOrderActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceControlVoiceOrderActivity_ViewBinding(
      final DeviceControlVoiceOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    // Debouncing drops rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edt_order = Utils.findRequiredViewAsType(source, R.id.device_control_voice_order_activity_order_info, "field 'edt_order'", EditText.class);
    target.rg_action = Utils.findRequiredViewAsType(source, R.id.device_control_voice_order_activity_order_action, "field 'rg_action'", RadioGroup.class);
    target.rv_order = Utils.findRequiredViewAsType(source, R.id.rv_device_voice_order, "field 'rv_order'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceControlVoiceOrderActivity target = this.target;
    // Clearing target makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.edt_order = null;
    target.rg_action = null;
    target.rv_order = null;

    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
