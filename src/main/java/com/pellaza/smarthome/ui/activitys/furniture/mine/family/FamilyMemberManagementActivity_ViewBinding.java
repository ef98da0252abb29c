/*
 * Binds FamilyMemberManagementActivity's views by resource id into its fields and routes taps on
 * the back and add views to onViewClicked through debouncing click listeners. unbind reverses all
 * of this and can run only once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.family;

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

public class FamilyMemberManagementActivity_ViewBinding implements Unbinder {
  private FamilyMemberManagementActivity target;

  private View view2131362073;

  private View view2131362686;

  @UiThread
  public FamilyMemberManagementActivity_ViewBinding(FamilyMemberManagementActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyMemberManagementActivity_ViewBinding(final FamilyMemberManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // The add view is both a field and a click target, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
    // Kept so unbind can remove this view's click listener.
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rv_family_member = Utils.findRequiredViewAsType(source, R.id.rv_family_member, "field 'rv_family_member'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyMemberManagementActivity target = this.target;
    // target is nulled below, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_add = null;
    target.rv_family_member = null;
    target.smartRefreshLayout = null;

    // Removing the listeners drops their references to the activity along with the cleared fields.
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
