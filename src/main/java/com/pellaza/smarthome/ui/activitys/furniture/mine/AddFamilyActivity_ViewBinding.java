/*
 * Connects AddFamilyActivity's fields to the views found under a root view. Clicks on the
 * right_img, address, Wi-Fi and back_img views are routed to onViewClicked through debouncing
 * listeners. unbind reverses this: it clears the activity's view fields and detaches every
 * listener it set, and it may run only once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddFamilyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding has already been undone.
   */
  private AddFamilyActivity target;

  /**
   * These four fields keep the views that received click listeners so that unbind can detach them.
   * back_img has no field on the activity, so its field here is the only reference kept to it.
   */
  private View view2131362686;

  private View view2131361925;

  private View view2131361930;

  private View view2131362073;

  @UiThread
  public AddFamilyActivity_ViewBinding(AddFamilyActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyActivity_ViewBinding(final AddFamilyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // Throws an error naming the field and method when the id is absent, so a layout without this
    // view fails at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'img_add' and method 'onViewClicked'");
    target.img_add = Utils.castView(view, R.id.right_img, "field 'img_add'", ImageView.class);
    view2131362686 = view;
    // The listener passes the clicked view to onViewClicked, which chooses its action by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btn_finish = Utils.findRequiredViewAsType(source, R.id.add_family_activity_btn_save, "field 'btn_finish'", Button.class);
    view = Utils.findRequiredView(source, R.id.add_family_activity_tv_address, "field 'tv_address' and method 'onViewClicked'");
    target.tv_address = Utils.castView(view, R.id.add_family_activity_tv_address, "field 'tv_address'", TextView.class);
    view2131361925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_family_activity_wifi, "field 'tv_wifi' and method 'onViewClicked'");
    target.tv_wifi = Utils.castView(view, R.id.add_family_activity_wifi, "field 'tv_wifi'", TextView.class);
    view2131361930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.add_family_activity_ed_name, "field 'edt_name'", EditText.class);
    target.edt_address_detail = Utils.findRequiredViewAsType(source, R.id.add_family_activity_ed_address_detail, "field 'edt_address_detail'", EditText.class);
    target.edt_num = Utils.findRequiredViewAsType(source, R.id.add_family_activity_ed_house_number, "field 'edt_num'", EditText.class);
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
    AddFamilyActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.img_add = null;
    target.btn_finish = null;
    target.tv_address = null;
    target.tv_wifi = null;
    target.edt_name = null;
    target.edt_address_detail = null;
    target.edt_num = null;

    // Detaching the listeners stops later clicks from reaching an activity whose fields are now
    // null.
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131361925.setOnClickListener(null);
    view2131361925 = null;
    view2131361930.setOnClickListener(null);
    view2131361930 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
