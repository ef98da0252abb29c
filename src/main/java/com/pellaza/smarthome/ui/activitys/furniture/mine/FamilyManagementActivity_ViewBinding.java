/*
 * Connects the activity's views to its fields and routes clicks to it. The constructor looks up
 * each view by id, casts it and assigns it; the back and add buttons get debounced listeners that
 * call onViewClicked. It keeps those two button references so unbind can remove their listeners.
 * unbind clears the fields and listeners, and a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FamilyManagementActivity_ViewBinding implements Unbinder {
  private FamilyManagementActivity target;

  private View view7f090070;

  private View view7f090298;

  @UiThread
  public FamilyManagementActivity_ViewBinding(FamilyManagementActivity target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagementActivity_ViewBinding(final FamilyManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field and method
    // that need it.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
    view7f090298 = view;
    // Debouncing drops a repeat click that comes too soon after another, so onViewClicked runs
    // once for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_scene, "field 'rvHome'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f090070 = view;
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
    FamilyManagementActivity target = this.target;
    // Setting target to null marks these bindings as released, so any later unbind call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_add = null;
    target.tv_title = null;
    target.rvHome = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the buttons no longer hold a reference to the activity.
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f090070.setOnClickListener(null);
    view7f090070 = null;
  }
}
