/*
 * Binds the activity's fields to views found under source and sends clicks from four views to
 * onViewClicked through debouncing listeners. unbind() clears the fields and listeners and may be
 * called only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
  private AddFamilyMemberActivity target;

  private View view2131362073;

  private View view2131362686;

  private View view2131361932;

  private View view2131363104;

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(final AddFamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error if the view is missing or has the wrong type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
    // Kept so unbind() can remove this view's listener.
    view2131363104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.add_family_member_activity_name, "field 'edt_name'", EditText.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.add_family_member_activity_phone, "field 'edt_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    view2131362686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edt_code'", EditText.class);
    target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.add_family_member_activity_pwd, "field 'edt_pwd'", EditText.class);
    target.edt_remarks = Utils.findRequiredViewAsType(source, R.id.add_family_member_activity_remarks, "field 'edt_remarks'", EditText.class);
    // back_img and the name image have no field; they are only click targets.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131361932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_family_member_activity_name_img, "method 'onViewClicked'");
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
    AddFamilyMemberActivity target = this.target;
    // A second unbind() finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the view references so the activity no longer points at its views.
    target.tv_title = null;
    target.img_add = null;
    target.edt_name = null;
    target.edt_phone = null;
    target.tv_get_code = null;
    target.edt_code = null;
    target.edt_pwd = null;
    target.edt_remarks = null;

    // Removing each listener also breaks the listener's reference to the activity.
    view2131363104.setOnClickListener(null);
    view2131363104 = null;
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131361932.setOnClickListener(null);
    view2131361932 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
