/*
 * Connects PowerAmplifierInfraredActivity's title text, right image and round menu view from a
 * source view. It also attaches click listeners to the right image and the back image, and both
 * listeners forward to onViewClicked. unbind nulls those fields and removes the listeners, and it
 * throws if called a second time.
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

public class PowerAmplifierInfraredActivity_ViewBinding implements Unbinder {
  private PowerAmplifierInfraredActivity target;

  private View view7f0a037e;

  private View view7f0a0119;

  @UiThread
  public PowerAmplifierInfraredActivity_ViewBinding(PowerAmplifierInfraredActivity target) {
    // Uses the window's decor view as the source, so it works only after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerAmplifierInfraredActivity_ViewBinding(final PowerAmplifierInfraredActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    // Kept so that unbind can remove this listener later.
    view7f0a037e = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another click
    // from it is still being handled, which prevents double handling.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dlRoundMenuView = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRoundMenuView'", DLRoundMenuView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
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
    PowerAmplifierInfraredActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.dlRoundMenuView = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
