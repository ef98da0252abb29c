/*
 * Binds the channel-name settings screen. The activity constructor searches from the window decor
 * view. The second constructor stores the title and both channel-name labels in the activity and
 * routes clicks on the two labels and the back button to the activity's onViewClicked. unbind is
 * allowed once; it nulls those fields and removes the listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class YoDaarSettingActivity_ViewBinding implements Unbinder {
  private YoDaarSettingActivity target;

  private View viewWayName1;

  private View viewWayName2;

  private View viewBack;

  @UiThread
  public YoDaarSettingActivity_ViewBinding(YoDaarSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoDaarSettingActivity_ViewBinding(final YoDaarSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // Each label is found once and serves as both the stored field and the click source. A missing
    // id or a view that is not a TextView throws here with the quoted field text.
    view = Utils.findRequiredView(source, R.id.yo_daar_setting_activity_way_name1, "field 'tv_way_name1' and method 'onViewClicked'");
    target.tv_way_name1 = Utils.castView(view, R.id.yo_daar_setting_activity_way_name1, "field 'tv_way_name1'", TextView.class);
    viewWayName1 = view;
    // Debounced, so a rapid repeat tap before the first click is dispatched is collapsed into one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo_daar_setting_activity_way_name2, "field 'tv_way_name2' and method 'onViewClicked'");
    target.tv_way_name2 = Utils.castView(view, R.id.yo_daar_setting_activity_way_name2, "field 'tv_way_name2'", TextView.class);
    viewWayName2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBack = view;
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
    YoDaarSettingActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than touching the released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_way_name1 = null;
    target.tv_way_name2 = null;

    // Removing the listeners lets go of the anonymous classes that capture the activity.
    viewWayName1.setOnClickListener(null);
    viewWayName1 = null;
    viewWayName2.setOnClickListener(null);
    viewWayName2 = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
