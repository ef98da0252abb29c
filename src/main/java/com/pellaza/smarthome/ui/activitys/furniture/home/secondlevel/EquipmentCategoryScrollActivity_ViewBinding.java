/*
 * Connects the activity's bound fields and its click handler to views. The constructor looks up
 * each view by id and assigns it to the matching field. It also gives the five tab views and the
 * back button a click listener that forwards to onViewClicked. unbind reverses this by clearing
 * the fields and removing those six listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class EquipmentCategoryScrollActivity_ViewBinding implements Unbinder {
  private EquipmentCategoryScrollActivity target;

  /**
   * Each of these view fields keeps a view that received a click listener, so unbind can remove
   * that listener.
   */
  private View view2131362346;

  private View view2131362345;

  private View view2131362347;

  private View view2131362348;

  private View view2131362350;

  private View view2131362073;

  /**
   * Binds against the window's decor view, so it needs setContentView to have run first, as
   * onCreate does before calling ButterKnife.bind.
   */
  @UiThread
  public EquipmentCategoryScrollActivity_ViewBinding(EquipmentCategoryScrollActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView and findRequiredViewAsType throw when an id is missing from source or has the
   * wrong type. The quoted text names the field or method for the error message.
   */
  @UiThread
  public EquipmentCategoryScrollActivity_ViewBinding(final EquipmentCategoryScrollActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_titles = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_titles'", TextView.class);
    view = Utils.findRequiredView(source, R.id.equipment_category_activity_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.equipment_category_activity_all, "field 'tv_all'", TextView.class);
    view2131362346 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so rapid taps
    // across these views call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_category_activity_Security, "field 'tv_security' and method 'onViewClicked'");
    target.tv_security = Utils.castView(view, R.id.equipment_category_activity_Security, "field 'tv_security'", TextView.class);
    view2131362345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_category_activity_facilitate, "field 'tv_facilitate' and method 'onViewClicked'");
    target.tv_facilitate = Utils.castView(view, R.id.equipment_category_activity_facilitate, "field 'tv_facilitate'", TextView.class);
    view2131362347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_category_activity_healthy, "field 'tv_healthy' and method 'onViewClicked'");
    target.tv_healthy = Utils.castView(view, R.id.equipment_category_activity_healthy, "field 'tv_healthy'", TextView.class);
    view2131362348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.equipment_category_activity_quality, "field 'tv_quality' and method 'onViewClicked'");
    target.tv_quality = Utils.castView(view, R.id.equipment_category_activity_quality, "field 'tv_quality'", TextView.class);
    view2131362350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vp_main_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_main_viewPage, "field 'vp_main_viewPage'", ViewPager.class);
    // back_img has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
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
    EquipmentCategoryScrollActivity target = this.target;
    // target is nulled straight after this check, so a second unbind throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_titles = null;
    target.tv_all = null;
    target.tv_security = null;
    target.tv_facilitate = null;
    target.tv_healthy = null;
    target.tv_quality = null;
    target.vp_main_viewPage = null;

    // Removing the listeners stops these views from keeping the activity reachable through target.
    view2131362346.setOnClickListener(null);
    view2131362346 = null;
    view2131362345.setOnClickListener(null);
    view2131362345 = null;
    view2131362347.setOnClickListener(null);
    view2131362347 = null;
    view2131362348.setOnClickListener(null);
    view2131362348 = null;
    view2131362350.setOnClickListener(null);
    view2131362350 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
