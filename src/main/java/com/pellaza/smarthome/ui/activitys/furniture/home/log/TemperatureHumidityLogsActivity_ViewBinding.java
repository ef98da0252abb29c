/*
 * Connects a TemperatureHumidityLogsActivity to its layout by filling its title field and its
 * QuXianViewTem and QuXianView chart fields. It also routes back-image clicks to the activity's
 * onViewClick. Missing or mistyped views fail at construction, and unbind clears the fields and
 * the listener exactly once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.home.QuXianView;
import com.pellaza.smarthome.myview.home.QuXianViewTem;

public class TemperatureHumidityLogsActivity_ViewBinding implements Unbinder {
  private TemperatureHumidityLogsActivity target;

  /**
   * Held only so that unbind can remove the click listener from the back view.
   */
  private View view7f0a0119;

  @UiThread
  public TemperatureHumidityLogsActivity_ViewBinding(TemperatureHumidityLogsActivity target) {
    // Uses the window's decor view as the root for every lookup by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureHumidityLogsActivity_ViewBinding(final TemperatureHumidityLogsActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // The charts must match QuXianViewTem and QuXianView here; any other class in the layout
    // throws with this field name in the message.
    target.qv_tem = Utils.findRequiredViewAsType(source, R.id.line_graphic_tem, "field 'qv_tem'", QuXianViewTem.class);
    target.qv_hum = Utils.findRequiredViewAsType(source, R.id.line_graphic_hum, "field 'qv_hum'", QuXianView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0119 = view;
    // Repeated taps in quick succession are debounced, so onViewClick is not entered twice for one
    // burst.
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
    TemperatureHumidityLogsActivity target = this.target;
    // Clearing target first makes any later call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.qv_tem = null;
    target.qv_hum = null;

    // Detaching the listener drops its reference to the activity.
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
