/*
 * Connects an IndexActivity to the views in its layout. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes taps on the home, mine, scene and
 * voice-order-delete views to the activity's onViewClicked. Views that carry a listener are also
 * kept here so that unbind can detach them. unbind reverses the constructor's work and may run
 * only once per instance.
 */
package com.pellaza.smarthome.ui.activitys;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class IndexActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private IndexActivity target;

  /**
   * Held only so unbind can clear its click listener; the same applies to the three view fields
   * below.
   */
  private View tvHomeView;

  private View tvMineView;

  private View tvSceneView;

  private View itemVocieOrderDeleteView;

  @UiThread
  public IndexActivity_ViewBinding(IndexActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndexActivity_ViewBinding(final IndexActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method this view serves and is used to report a
    // failed lookup.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'mTvHome' and method 'onViewClicked'");
    target.mTvHome = Utils.castView(view, R.id.tv_home, "field 'mTvHome'", TextView.class);
    tvHomeView = view;
    // Each listener captures the activity, so all four taps end in the same onViewClicked, which
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'mTvMine' and method 'onViewClicked'");
    target.mTvMine = Utils.castView(view, R.id.tv_mine, "field 'mTvMine'", TextView.class);
    tvMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene, "field 'mTvScene' and method 'onViewClicked'");
    target.mTvScene = Utils.castView(view, R.id.tv_scene, "field 'mTvScene'", TextView.class);
    tvSceneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mFl = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFl'", FrameLayout.class);
    // Looked up without a cast, since the field needs no more specific type than View.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.index_activity_ll, "field 'll'", LinearLayout.class);
    target.txtResult = Utils.findRequiredViewAsType(source, R.id.txtResult, "field 'txtResult'", TextView.class);
    target.txt_control_Result = Utils.findRequiredViewAsType(source, R.id.txt_control_Result, "field 'txt_control_Result'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv'", RecyclerView.class);
    target.rv_scenes_manual = Utils.findRequiredViewAsType(source, R.id.rv_scenes_manual, "field 'rv_scenes_manual'", RecyclerView.class);
    // This view has a click handler but no field on the activity, so its only reference is kept in
    // itemVocieOrderDeleteView.
    view = Utils.findRequiredView(source, R.id.item_vocie_order_delete, "method 'onViewClicked'");
    itemVocieOrderDeleteView = view;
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
    IndexActivity target = this.target;
    // A second unbind throws rather than repeating the work, because target was nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHome = null;
    target.mTvMine = null;
    target.mTvScene = null;
    target.mLlBottom = null;
    target.mFl = null;
    target.mLine = null;
    target.ll = null;
    target.txtResult = null;
    target.txt_control_Result = null;
    target.rv = null;
    target.rv_scenes_manual = null;

    // Each anonymous listener holds the activity, so removing them keeps a view that outlives the
    // activity from keeping it reachable.
    tvHomeView.setOnClickListener(null);
    tvHomeView = null;
    tvMineView.setOnClickListener(null);
    tvMineView = null;
    tvSceneView.setOnClickListener(null);
    tvSceneView = null;
    itemVocieOrderDeleteView.setOnClickListener(null);
    itemVocieOrderDeleteView = null;
  }
}
