/*
 * Connects ProjectorInfraredActivity's annotated fields and click handler to the views under a
 * root view, and undoes that in unbind. The constructor looks up the title, right image, "more"
 * button, round menu and back image, and throws if a required view is missing. It routes the three
 * clickable views to onViewClicked through debouncing listeners and keeps those views in fields so
 * unbind can later remove the listeners. unbind clears the target's fields and works only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.pellaza.smarthome.R;

public class ProjectorInfraredActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private ProjectorInfraredActivity target;

  /**
   * These three views are held only so unbind can clear their click listeners.
   */
  private View view7f0a0119;

  private View view7f0a037e;

  private View view7f0a035e;

  @UiThread
  public ProjectorInfraredActivity_ViewBinding(ProjectorInfraredActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectorInfraredActivity_ViewBinding(final ProjectorInfraredActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.projector_infrared_activity_more, "field 'ib_more' and method 'onViewClicked'");
    target.ib_more = Utils.castView(view, R.id.projector_infrared_activity_more, "field 'ib_more'", ImageButton.class);
    view7f0a035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dlRoundMenuView = Utils.findRequiredViewAsType(source, R.id.dl_rmv, "field 'dlRoundMenuView'", DLRoundMenuView.class);
    // The back image is bound only for clicks; the activity has no field for it.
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
    ProjectorInfraredActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.ib_more = null;
    target.dlRoundMenuView = null;

    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a035e.setOnClickListener(null);
    view7f0a035e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
