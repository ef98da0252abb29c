/*
 * Connects a TemperatureHumidityLogActivity to its layout by filling its title and two
 * LineGraphicView chart fields and routing back-image clicks to its onViewClick method. Each
 * lookup fails at once if the view is missing or has the wrong type. unbind undoes all of this and
 * may run only once.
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
import com.pellaza.smarthome.myview.charts.LineGraphicView;

public class TemperatureHumidityLogActivity_ViewBinding implements Unbinder {
  private TemperatureHumidityLogActivity target;

  /**
   * Keeps the back view so unbind can detach the listener set on it.
   */
  private View view7f0a0119;

  @UiThread
  public TemperatureHumidityLogActivity_ViewBinding(TemperatureHumidityLogActivity target) {
    // The window's decor view is the root from which every id below is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureHumidityLogActivity_ViewBinding(final TemperatureHumidityLogActivity target,
      View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception thrown when the id is absent or the view is
    // not of the given class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.tu_tem = Utils.findRequiredViewAsType(source, R.id.line_graphic_tem, "field 'tu_tem'", LineGraphicView.class);
    target.tu_hum = Utils.findRequiredViewAsType(source, R.id.line_graphic_hum, "field 'tu_hum'", LineGraphicView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view7f0a0119 = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClick.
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
    TemperatureHumidityLogActivity target = this.target;
    // A second unbind throws rather than failing on the already-cleared view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tu_tem = null;
    target.tu_hum = null;

    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
