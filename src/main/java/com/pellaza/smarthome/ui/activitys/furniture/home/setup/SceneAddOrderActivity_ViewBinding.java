/*
 * Butter Knife binding for SceneAddOrderActivity. The constructor finds each annotated view under
 * the given root and assigns it to the activity's field. It also connects the five clickable views
 * to onViewClick through debouncing listeners, and keeps those views in fields so unbind can
 * detach them later. unbind clears every field and listener and can succeed only once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SceneAddOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SceneAddOrderActivity target;

  /**
   * Only views that carry click listeners are kept, so unbind can remove those listeners; the
   * other bound views need no reference here.
   */
  private View view2131362073;

  private View view2131362686;

  private View view2131362732;

  private View view2131362735;

  private View view2131362729;

  @UiThread
  public SceneAddOrderActivity_ViewBinding(SceneAddOrderActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneAddOrderActivity_ViewBinding(final SceneAddOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view has another type, so a layout without any of these views fails during binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // The right icon is both a field and a click target, so it is looked up once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view2131362686 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread has
    // finished the first one, so a quick double tap on add or delete calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.edt_order = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_info, "field 'edt_order'", EditText.class);
    target.ll_one = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_one_ll, "field 'll_one'", LinearLayout.class);
    target.tv_one = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_one, "field 'tv_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_add_order_activity_order_one_img, "field 'img_one' and method 'onViewClick'");
    target.img_one = Utils.castView(view, R.id.scene_add_order_activity_order_one_img, "field 'img_one'", ImageView.class);
    view2131362729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_two = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_two_ll, "field 'll_two'", LinearLayout.class);
    target.tv_two = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_two, "field 'tv_two'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_add_order_activity_order_two_img, "field 'img_two' and method 'onViewClick'");
    target.img_two = Utils.castView(view, R.id.scene_add_order_activity_order_two_img, "field 'img_two'", ImageView.class);
    view2131362735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ll_three = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_three_ll, "field 'll_three'", LinearLayout.class);
    target.tv_three = Utils.findRequiredViewAsType(source, R.id.scene_add_order_activity_order_three, "field 'tv_three'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scene_add_order_activity_order_three_img, "field 'img_three' and method 'onViewClick'");
    target.img_three = Utils.castView(view, R.id.scene_add_order_activity_order_three_img, "field 'img_three'", ImageView.class);
    view2131362732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back icon has no field, only the click binding, so it is found but never cast.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    view2131362073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the activity's fields can still be cleared after this.target is set
    // to null.
    SceneAddOrderActivity target = this.target;
    if (target == null) {
      // A second call to unbind ends here with an exception.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.edt_order = null;
    target.ll_one = null;
    target.tv_one = null;
    target.img_one = null;
    target.ll_two = null;
    target.tv_two = null;
    target.img_two = null;
    target.ll_three = null;
    target.tv_three = null;
    target.img_three = null;

    // Removing each listener drops the reference from the view to the activity that the anonymous
    // listener holds.
    view2131362686.setOnClickListener(null);
    view2131362686 = null;
    view2131362729.setOnClickListener(null);
    view2131362729 = null;
    view2131362735.setOnClickListener(null);
    view2131362735 = null;
    view2131362732.setOnClickListener(null);
    view2131362732 = null;
    view2131362073.setOnClickListener(null);
    view2131362073 = null;
  }
}
