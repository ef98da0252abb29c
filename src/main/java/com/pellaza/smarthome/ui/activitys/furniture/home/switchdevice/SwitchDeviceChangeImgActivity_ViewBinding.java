/*
 * Connects SwitchDeviceChangeImgActivity's annotated fields to views found under a root view and
 * routes clicks on the back and right icons to its onViewClicked. The constructor performs every
 * lookup and listener attachment at once, and unbind later clears them, so each binding is unbound
 * once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.switchdevice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/** 设备图标*/
public class SwitchDeviceChangeImgActivity_ViewBinding implements Unbinder {
  private SwitchDeviceChangeImgActivity target;

  private View view1f2;

  private View view2b2;

  @UiThread
  public SwitchDeviceChangeImgActivity_ViewBinding(SwitchDeviceChangeImgActivity target) {
    // The one-argument form searches the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDeviceChangeImgActivity_ViewBinding(final SwitchDeviceChangeImgActivity target,
      View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is absent or has the wrong type, naming the field in the
    // message, so a layout missing any of these views fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view1f2 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap on
    // the confirm icon runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.background_music_activity_rv, "field 'rv_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchDeviceChangeImgActivity target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.smartRefreshLayout = null;
    target.rv_img = null;

    // Removing the listeners stops the views from keeping references back to the activity.
    view1f2.setOnClickListener(null);
    view1f2 = null;
    view2b2.setOnClickListener(null);
    view2b2 = null;
  }
}
