/*
 * Connects PersonalInfoActivity to its views. The constructor finds each view by id under the
 * given root, stores it in the activity's fields, and gives four views a debouncing click listener
 * that forwards to onViewClicked, which switches on the view id. The four clickable views are also
 * kept here so unbind can detach their listeners. unbind clears the activity's fields and these
 * references, and it may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.personalinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private PersonalInfoActivity target;

  private View view7f0a0119;

  private View view7f0a0354;

  private View view7f0a0356;

  private View view7f0a0355;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // findRequiredView throws if the id is absent, using the description string in its message;
    // this one view serves as both a field and a click target.
    view = Utils.findRequiredView(source, R.id.personal_info_activity_head_portrait, "field 'cir_head_portrait' and method 'onViewClicked'");
    target.cir_head_portrait = Utils.castView(view, R.id.personal_info_activity_head_portrait, "field 'cir_head_portrait'", CircleImageView.class);
    view7f0a0355 = view;
    // The debouncing listener suppresses quick repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_activity_name, "field 'tv_name' and method 'onViewClicked'");
    target.tv_name = Utils.castView(view, R.id.personal_info_activity_name, "field 'tv_name'", TextView.class);
    view7f0a0356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.personal_info_activity_phone, "field 'tv_phone'", TextView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.personal_info_activity_faily, "field 'tv_home'", TextView.class);
    target.tv_street = Utils.findRequiredViewAsType(source, R.id.personal_info_activity_street, "field 'tv_street'", TextView.class);
    // The back button gets only a listener, with no activity field, so it is remembered in
    // view7f0a0119 solely for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_activity_head_chang, "method 'onViewClicked'");
    view7f0a0354 = view;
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
    PersonalInfoActivity target = this.target;
    // A second call throws here instead of failing later on the nulled references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cir_head_portrait = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_home = null;
    target.tv_street = null;

    // Removing each listener lets the views stop holding this binding and, through it, the
    // activity.
    view7f0a0355.setOnClickListener(null);
    view7f0a0355 = null;
    view7f0a0356.setOnClickListener(null);
    view7f0a0356 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a0354.setOnClickListener(null);
    view7f0a0354 = null;
  }
}
