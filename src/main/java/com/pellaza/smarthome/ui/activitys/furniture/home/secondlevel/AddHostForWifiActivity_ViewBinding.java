/*
 * Connects AddHostForWifiActivity's layout to the activity through ButterKnife's Utils. The
 * constructor stores the title, Wi-Fi and password views in the activity's fields. It gives four
 * clickable views a debouncing listener that hands each click to the activity's onViewClicked. The
 * clickable views are also kept here so that unbind can detach their listeners and drop every
 * reference, and unbind may run only once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddHostForWifiActivity_ViewBinding implements Unbinder {
  private AddHostForWifiActivity target;

  private View addHostForWifiActivityWifiView;

  private View addSceneDelayedCompleteView;

  private View addHostForWifiActivityResetView;

  private View backImgView;

  @UiThread
  public AddHostForWifiActivity_ViewBinding(AddHostForWifiActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHostForWifiActivity_ViewBinding(final AddHostForWifiActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The Wi-Fi view is both a field and a click target, so it is looked up once as a plain View
    // and then cast to TextView. findRequiredView and castView throw if the id is absent or the
    // type differs.
    view = Utils.findRequiredView(source, R.id.add_host_for_wifi_activity_wifi, "field 'tv_wifi' and method 'onViewClicked'");
    target.tv_wifi = Utils.castView(view, R.id.add_host_for_wifi_activity_wifi, "field 'tv_wifi'", TextView.class);
    addHostForWifiActivityWifiView = view;
    // ButterKnife's debouncing is shared by all its listeners, so once one click is handled, any
    // other click in the same frame is ignored, even one on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.add_device_to_serveractivity_device_name, "field 'edt_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_scene_delayed_complete, "method 'onViewClicked'");
    addSceneDelayedCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_host_for_wifi_activity_reset, "method 'onViewClicked'");
    addHostForWifiActivityResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    AddHostForWifiActivity target = this.target;
    // A second unbind finds target already null and throws, instead of calling setOnClickListener
    // on fields that are now null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_wifi = null;
    target.edt_pwd = null;

    addHostForWifiActivityWifiView.setOnClickListener(null);
    addHostForWifiActivityWifiView = null;
    addSceneDelayedCompleteView.setOnClickListener(null);
    addSceneDelayedCompleteView = null;
    addHostForWifiActivityResetView.setOnClickListener(null);
    addHostForWifiActivityResetView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
