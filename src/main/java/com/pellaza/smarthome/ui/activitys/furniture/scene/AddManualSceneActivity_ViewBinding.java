/*
 * Connects AddManualSceneActivity's view fields and click handling to a view tree, and later
 * undoes that connection. The one-argument constructor passes the activity's decor view to the
 * two-argument one. That constructor looks up each required view, stores it in the activity's
 * field where one exists, and routes clicks on eight views to the single onViewClicked method.
 * Those eight views are also kept in this object's own fields, so unbind can detach their
 * listeners and clear every reference; unbind may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddManualSceneActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; unbind sets it to null, which is what makes a second
   * unbind call throw.
   */
  private AddManualSceneActivity target;

  /**
   * The click-target views are held here only so unbind can remove their listeners; nothing else
   * in this class reads them.
   */
  private View view7f0a037e;

  private View view7f0a00a6;

  private View view7f0a0092;

  private View view7f0a00b0;

  private View view7f0a0119;

  private View view7f0a009e;

  private View view7f0a00a7;

  private View view7f0a0048;

  @UiThread
  public AddManualSceneActivity_ViewBinding(AddManualSceneActivity target) {
    // The search starts at the window's decor view, so every bound id must exist somewhere in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManualSceneActivity_ViewBinding(final AddManualSceneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text only names the field and method
    // in that error message.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView and fails with a similar message
    // if it is not.
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    // Every listener calls the same onViewClicked, which has to tell the views apart by the
    // clicked view's id; DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_scene_activity_scene_img, "field 'img_scene' and method 'onViewClicked'");
    target.img_scene = Utils.castView(view, R.id.add_scene_activity_scene_img, "field 'img_scene'", ImageView.class);
    view7f0a00a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_scene_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_manual_scene_activity_reverse, "field 'btn_reverse' and method 'onViewClicked'");
    target.btn_reverse = Utils.castView(view, R.id.add_manual_scene_activity_reverse, "field 'btn_reverse'", Button.class);
    view7f0a0092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_activity_tv_then_type_add, "field 'tv_then_type_add' and method 'onViewClicked'");
    target.tv_then_type_add = Utils.castView(view, R.id.add_scene_activity_tv_then_type_add, "field 'tv_then_type_add'", TextView.class);
    view7f0a00b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvThen = Utils.findRequiredViewAsType(source, R.id.add_scene_activity_then, "field 'rvThen'", RecyclerView.class);
    // The back button and the next three views are click targets only: the activity gets no field
    // for them, just the click routing.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_activity_ll_bg, "method 'onViewClicked'");
    view7f0a009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_scene_activity_scene_img_right, "method 'onViewClicked'");
    view7f0a00a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_add_manual_scene_ntsl, "method 'onViewClicked'");
    view7f0a0048 = view;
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
    // Target is read and set to null before anything else, so a repeated unbind hits the exception
    // before it touches any view.
    AddManualSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's fields to null lets these views be released even if the activity
    // object is still referenced elsewhere.
    target.ivRight = null;
    target.tvTitle = null;
    target.img_scene = null;
    target.edtName = null;
    target.btn_reverse = null;
    target.tv_then_type_add = null;
    target.rvThen = null;

    // Removing each listener drops the anonymous class's reference to target, so the views no
    // longer keep the activity reachable.
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a00a6.setOnClickListener(null);
    view7f0a00a6 = null;
    view7f0a0092.setOnClickListener(null);
    view7f0a0092 = null;
    view7f0a00b0.setOnClickListener(null);
    view7f0a00b0 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
    view7f0a009e.setOnClickListener(null);
    view7f0a009e = null;
    view7f0a00a7.setOnClickListener(null);
    view7f0a00a7 = null;
    view7f0a0048.setOnClickListener(null);
    view7f0a0048 = null;
  }
}
