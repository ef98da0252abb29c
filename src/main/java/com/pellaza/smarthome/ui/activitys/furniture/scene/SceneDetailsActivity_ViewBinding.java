/*
 * Looks up the views of a SceneDetailsActivity layout, stores each one in the matching activity
 * field, and sends clicks on the back, right and rank-close images to the activity's onViewClick.
 * The constructor must run on the UI thread before any of those fields are used. unbind() undoes
 * the binding once: it clears the fields and detaches the three click listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class SceneDetailsActivity_ViewBinding implements Unbinder {
  private SceneDetailsActivity target;

  /**
   * Holds the clickable view so unbind() can still remove its listener after the activity field
   * has been set to null.
   */
  private View viewBack;

  private View viewRight;

  private View viewLlRankClose;


  /**
   * Binds against the window's decor view, so the activity's content view must already be set, or
   * the required lookups below fail.
   */
  @UiThread
  public SceneDetailsActivity_ViewBinding(SceneDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailsActivity_ViewBinding(final SceneDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.rl = Utils.findRequiredViewAsType(source, R.id.tab_rl, "field 'rl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.back_img, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
    target.tvIf = Utils.findRequiredViewAsType(source, R.id.scene_details_activity_if, "field 'tvIf'", TextView.class);
    target.tvThen = Utils.findRequiredViewAsType(source, R.id.scene_details_activity_tv_then, "field 'tvThen'", TextView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llRank_close, "field 'llRank_close' and method 'onViewClick'");
    target.llRank_close = Utils.castView(view, R.id.llRank_close, "field 'llRank_close'", ImageView.class);
    viewLlRankClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.reCon = Utils.findRequiredViewAsType(source, R.id.scene_details_activity_con, "field 'reCon'", RecyclerView.class);
    target.reThen = Utils.findRequiredViewAsType(source, R.id.scene_details_activity_then, "field 'reThen'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneDetailsActivity target = this.target;
    // A second unbind() throws rather than passing silently, because the first call has already
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl = null;
    target.ivBack = null;
    target.ivRight = null;
    target.tvTitle = null;
    target.tvIf = null;
    target.tvThen = null;
    target.llRank = null;
    target.llRank_close = null;
    target.reCon = null;
    target.reThen = null;

    // Removing each listener drops the anonymous class, and with it that class's reference to the
    // activity, from the still-living view.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewLlRankClose.setOnClickListener(null);
    viewLlRankClose = null;
  }
}
