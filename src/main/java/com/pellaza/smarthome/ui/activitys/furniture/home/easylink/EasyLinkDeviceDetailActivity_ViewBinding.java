/*
 * Looks up views in the activity's layout, stores them in the activity's fields, and sends clicks
 * on the back image and the com button to the activity's onViewClick method. The one-argument
 * constructor uses the window's decor view as the place to search. Each required lookup fails if
 * its id is missing or has the wrong type. unbind clears the fields and both click listeners, and
 * it may run only once per instance.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.easylink;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.ATProgressView;

public class EasyLinkDeviceDetailActivity_ViewBinding implements Unbinder {
  private EasyLinkDeviceDetailActivity target;

  /**
   * The view is held here so unbind can remove its listener after the activity's fields are
   * nulled.
   */
  private View backImgView;

  private View comBtnView;

  @UiThread
  public EasyLinkDeviceDetailActivity_ViewBinding(EasyLinkDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EasyLinkDeviceDetailActivity_ViewBinding(final EasyLinkDeviceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // The view is found once and used twice: it is cast into a field and also given a click
    // handler.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'iv_Back' and method 'onViewClick'");
    target.iv_Back = Utils.castView(view, R.id.back_img, "field 'iv_Back'", ImageView.class);
    backImgView = view;
    // Each debounced listener passes the clicked view on, so onViewClick can use its id to tell
    // the back image from the com button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.easy_link_device_detail_activity_img, "field 'img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.easy_link_device_detail_activity_com, "field 'btnCom' and method 'onViewClick'");
    target.btnCom = Utils.castView(view, R.id.easy_link_device_detail_activity_com, "field 'btnCom'", Button.class);
    comBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mATProgressView = Utils.findRequiredViewAsType(source, R.id.cpb_countdown, "field 'mATProgressView'", ATProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EasyLinkDeviceDetailActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_Back = null;
    target.img = null;
    target.btnCom = null;
    target.mATProgressView = null;

    // Removing the listeners stops the views from calling back into the released activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    comBtnView.setOnClickListener(null);
    comBtnView = null;
  }
}
