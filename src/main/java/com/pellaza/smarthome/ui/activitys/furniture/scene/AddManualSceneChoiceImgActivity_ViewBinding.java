/*
 * Connects AddManualSceneChoiceImgActivity's four view fields and its two click targets to a view
 * tree, routing both clicks to onViewClicked. The one-argument constructor searches the activity's
 * decor view. unbind, allowed only once, clears the fields and detaches both listeners so the
 * views no longer reference the activity.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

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

public class AddManualSceneChoiceImgActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call then throws.
   */
  private AddManualSceneChoiceImgActivity target;

  /**
   * The back view is kept only so its listener can be removed; the activity has no field for it.
   */
  private View view7f0a0119;

  private View view7f0a037e;

  @UiThread
  public AddManualSceneChoiceImgActivity_ViewBinding(AddManualSceneChoiceImgActivity target) {
    // Uses the decor view as the root, so all four ids must be in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddManualSceneChoiceImgActivity_ViewBinding(final AddManualSceneChoiceImgActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img both fills ivRight and gets a click listener, matching the two ids listed in the
    // activity's @OnClick.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws if refresh_layout is missing or is not a SmartRefreshLayout, so the layout must
    // supply that widget type.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.background_music_activity_rv, "field 'rv_img'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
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
    AddManualSceneChoiceImgActivity target = this.target;
    // Checking before clearing means a repeated unbind fails fast instead of dereferencing the
    // nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.smartRefreshLayout = null;
    target.rv_img = null;

    // Detaching the listeners releases their reference to target, the last link from these views
    // back to the activity.
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
