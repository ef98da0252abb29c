/*
 * Connects views in a TvInfraredControlActivity layout to that activity's fields, and sends clicks
 * on five views to its single onViewClicked handler. The constructor looks up each view by id,
 * stores it on the activity, and keeps each clickable view in a field here so unbind can remove
 * its listener later. unbind is meant to be called once. It clears the activity's fields and the
 * listeners, and a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.pellaza.smarthome.R;

public class TvInfraredControlActivity_ViewBinding implements Unbinder {
  private TvInfraredControlActivity target;

  private View rightImgView;
  private View moreButtonView;
  private View backImgView;
  private View numbersView;
  private View positionView;

  @UiThread
  public TvInfraredControlActivity_ViewBinding(TvInfraredControlActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvInfraredControlActivity_ViewBinding(final TvInfraredControlActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // Butter Knife's debouncing listener drops a click that arrives while an earlier click is
    // still pending, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infrared_control_activity_btn_more, "field 'ib_more' and method 'onViewClicked'");
    target.ib_more = Utils.castView(view, R.id.tv_infrared_control_activity_btn_more, "field 'ib_more'", ImageButton.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.dlRoundMenuView = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRoundMenuView'", DLRoundMenuView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    // Back, numbers and position are bound for clicks only, so no activity field holds them. The
    // View fields here are the only references unbind can use.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_infrared_control_activity_ll_numbers, "method 'onViewClicked'");
    numbersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    positionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TvInfraredControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work is what makes the check above reject a repeated
    // unbind.
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.ib_more = null;
    target.dlRoundMenuView = null;
    target.llRank = null;

    // Removing each listener drops the anonymous classes that capture the activity, so the views
    // no longer keep it reachable.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    numbersView.setOnClickListener(null);
    numbersView = null;
    positionView.setOnClickListener(null);
    positionView = null;
  }
}
