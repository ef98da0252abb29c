/*
 * Ties the activity's annotated fields to views in its layout and sends clicks on textView1 and
 * back_img to onViewOnclick. The two-argument constructor looks each view up by id, failing if one
 * is missing, and keeps both clickable views so unbind can detach their listeners. unbind clears
 * the fields and may be called only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SerachDoorLockByBluetoothActivity_ViewBinding implements Unbinder {
  private SerachDoorLockByBluetoothActivity target;

  private View view2131363048;

  private View view2131362073;

  @UiThread
  public SerachDoorLockByBluetoothActivity_ViewBinding(
      SerachDoorLockByBluetoothActivity target) {
    // This form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SerachDoorLockByBluetoothActivity_ViewBinding(
      final SerachDoorLockByBluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // textView1 is both the tv_search field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.textView1, "field 'tv_search' and method 'onViewOnclick'");
    target.tv_search = Utils.castView(view, R.id.textView1, "field 'tv_search'", TextView.class);
    view2131363048 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'mList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewOnclick'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SerachDoorLockByBluetoothActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_search = null;
    target.mList = null;

    view2131363048.setOnClickListener(null);
    view2131363048 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
