/*
 * Connects InfraredLearnActivity's five text views and its cancel, save and back views to a layout
 * under a given root view, and undoes that in unbind. The constructor looks up each id and fails
 * at once if a required view is missing or has the wrong class. It stores the views on the
 * activity and gives cancel, save and back a debouncing listener that forwards to the activity's
 * single onViewClicked. unbind may run only once; it clears the activity's fields and the
 * listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class InfraredLearnActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null value means the bindings were
   * already cleared.
   */
  private InfraredLearnActivity target;

  /**
   * Clicked views are held here, not only on the activity, so unbind can take their listeners off.
   */
  private View infraredLearnActivityCancelView;

  private View infraredLearnActivitySaveView;

  /**
   * back_img has no field on the activity, so this is the only reference kept to it.
   */
  private View backImgView;

  @UiThread
  public InfraredLearnActivity_ViewBinding(InfraredLearnActivity target) {
    // Without an explicit root the window's decor view is searched, so every id must be inside the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredLearnActivity_ViewBinding(final InfraredLearnActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.infrared_learn_activity_tv_tips, "field 'tv_tips'", TextView.class);
    target.tv_key_type = Utils.findRequiredViewAsType(source, R.id.infrared_learn_activity_key_type, "field 'tv_key_type'", TextView.class);
    target.tv_key_infrared_num = Utils.findRequiredViewAsType(source, R.id.infrared_learn_activity_tv_key_infrared_num, "field 'tv_key_infrared_num'", TextView.class);
    target.tv_infos = Utils.findRequiredViewAsType(source, R.id.infrared_learn_activity_infos, "field 'tv_infos'", TextView.class);
    // Fetched untyped first because the view is used twice: cast into tv_cancel, then given the
    // click listener. The description string appears only in the exception message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.infrared_learn_activity_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.infrared_learn_activity_cancel, "field 'tv_cancel'", TextView.class);
    infraredLearnActivityCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_learn_activity_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.infrared_learn_activity_save, "field 'tv_save'", TextView.class);
    infraredLearnActivitySaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img is bound for its click only, but a missing id is still an error.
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
    InfraredLearnActivity target = this.target;
    // A second call throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tips = null;
    target.tv_key_type = null;
    target.tv_key_infrared_num = null;
    target.tv_infos = null;
    target.tv_cancel = null;
    target.tv_save = null;

    infraredLearnActivityCancelView.setOnClickListener(null);
    infraredLearnActivityCancelView = null;
    infraredLearnActivitySaveView.setOnClickListener(null);
    infraredLearnActivitySaveView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
