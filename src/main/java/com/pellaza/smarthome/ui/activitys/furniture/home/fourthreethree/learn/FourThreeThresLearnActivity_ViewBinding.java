/*
 * Connects a FourThreeThresLearnActivity to its layout by finding the title text, the right-hand
 * image and two RecyclerViews by id and storing them in the activity's fields. It also wires the
 * back button and the add-remote and add-sensing buttons to the activity's onViewClicked. The
 * three clickable views are kept here so that unbind can detach their listeners and drop every
 * reference, after which the binding can't be used again.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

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

public class FourThreeThresLearnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a second unbind call is detected.
   */
  private FourThreeThresLearnActivity target;

  private View viewBackImg;

  private View viewAddRemote;

  private View viewAddSensing;

  @UiThread
  public FourThreeThresLearnActivity_ViewBinding(FourThreeThresLearnActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FourThreeThresLearnActivity_ViewBinding(final FourThreeThresLearnActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.right_img, "field 'ivRight'", ImageView.class);
    target.rv_remote = Utils.findRequiredViewAsType(source, R.id.rv_remote, "field 'rv_remote'", RecyclerView.class);
    target.rv_sensing = Utils.findRequiredViewAsType(source, R.id.rv_sensing, "field 'rv_sensing'", RecyclerView.class);
    // Each click view is found by id and throws if the layout lacks it. All three route to the
    // same onViewClicked, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_three_thres_learnActivity_add_remote, "method 'onViewClicked'");
    viewAddRemote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.four_three_thres_learnActivity_add_sensing, "method 'onViewClicked'");
    viewAddSensing = view;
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
    FourThreeThresLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.rv_remote = null;
    target.rv_sensing = null;

    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewAddRemote.setOnClickListener(null);
    viewAddRemote = null;
    viewAddSensing.setOnClickListener(null);
    viewAddSensing = null;
  }
}
