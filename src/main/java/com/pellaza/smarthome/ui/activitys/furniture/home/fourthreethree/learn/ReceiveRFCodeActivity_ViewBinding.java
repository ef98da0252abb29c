/*
 * Connects a ReceiveRFCodeActivity to its layout by filling the title and tips text fields and
 * binding the cancel and save views as both fields and click targets. It also wires the back
 * button, and all three clicks go to onViewClicked. unbind clears the fields, detaches the three
 * listeners and nulls the target, so a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.fourthreethree.learn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class ReceiveRFCodeActivity_ViewBinding implements Unbinder {
  private ReceiveRFCodeActivity target;

  private View viewBackImg;

  private View viewCancel;

  private View viewSave;

  @UiThread
  public ReceiveRFCodeActivity_ViewBinding(ReceiveRFCodeActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveRFCodeActivity_ViewBinding(final ReceiveRFCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.infrared_learn_activity_tv_tips, "field 'tv_tips'", TextView.class);
    // The cancel and save views are looked up once and then cast to TextView. The same instance
    // serves as the activity's field and as the view whose listener unbind removes; a missing id
    // or wrong view type throws.
    view = Utils.findRequiredView(source, R.id.infrared_learn_activity_cancel, "field 'tv_cancel' and method 'onViewClicked'");
    target.tv_cancel = Utils.castView(view, R.id.infrared_learn_activity_cancel, "field 'tv_cancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // won't run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.infrared_learn_activity_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.infrared_learn_activity_save, "field 'tv_save'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBackImg = view;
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
    ReceiveRFCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_tips = null;
    target.tv_cancel = null;
    target.tv_save = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
