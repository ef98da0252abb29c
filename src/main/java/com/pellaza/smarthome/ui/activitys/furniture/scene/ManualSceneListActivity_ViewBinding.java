/*
 * Looks up the ManualSceneListActivity views by id, stores them in the activity's fields, and
 * sends clicks on the right and back images to its onViewClicked; unbind later undoes all of this.
 * Each lookup throws if the id is absent or the view has another type, so the layout must contain
 * all four fields and both click views. The two click views are kept here only so unbind can
 * detach their listeners. unbind may run once per binding, and a second call throws.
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

public class ManualSceneListActivity_ViewBinding implements Unbinder {
  private ManualSceneListActivity target;

  /**
   * Right image view, held so unbind can remove its click listener.
   */
  private View view7f0a037e;

  private View view7f0a0119;

  @UiThread
  public ManualSceneListActivity_ViewBinding(ManualSceneListActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualSceneListActivity_ViewBinding(final ManualSceneListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivRight field and the click wiring, so the field and the listener
    // always refer to the same view.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    view7f0a037e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_scene_manual = Utils.findRequiredViewAsType(source, R.id.rv_scene_manual, "field 'rv_scene_manual'", RecyclerView.class);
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
    ManualSceneListActivity target = this.target;
    // A null target means unbind already ran; nulling it next makes a repeat call fail here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.smartRefreshLayout = null;
    target.rv_scene_manual = null;

    // Detaching the listeners drops the views' references, through the anonymous listeners, back
    // to the activity.
    view7f0a037e.setOnClickListener(null);
    view7f0a037e = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
