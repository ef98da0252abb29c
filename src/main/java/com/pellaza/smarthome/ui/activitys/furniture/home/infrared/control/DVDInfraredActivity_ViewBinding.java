/*
 * Connects the DVD remote screen's views and click handlers to the activity. The constructor looks
 * up each required view under the given root, assigns the three view fields, and attaches
 * debounced listeners to three views that all forward to onViewClicked. It keeps the clickable
 * views so that unbind can detach their listeners and clear the activity's fields.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.pellaza.smarthome.R;

public class DVDInfraredActivity_ViewBinding implements Unbinder {
  private DVDInfraredActivity target;

  private View rightImgView;
  private View backImgView;
  private View numView;

  @UiThread
  public DVDInfraredActivity_ViewBinding(DVDInfraredActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DVDInfraredActivity_ViewBinding(final DVDInfraredActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the quoted description naming the field
    // or method that needed it.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dlRoundMenuView = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRoundMenuView'", DLRoundMenuView.class);
    // The back button has no field on the activity and gets only a click listener. The view is
    // still kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_control_activity_num, "method 'onViewClicked'");
    numView = view;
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
    DVDInfraredActivity target = this.target;
    // Unbinding a second time throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.dlRoundMenuView = null;

    // Removes the listeners so the views no longer call back into the unbound activity.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    numView.setOnClickListener(null);
    numView = null;
  }
}
