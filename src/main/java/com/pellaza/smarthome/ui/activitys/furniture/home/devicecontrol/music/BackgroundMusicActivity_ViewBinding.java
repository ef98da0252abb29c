/*
 * Wires BackgroundMusicActivity's views and clicks from a view tree. The constructor looks up each
 * required id and stores five views in the activity's fields. Clicks on four ids (right_img,
 * back_img, llRank_close, switch_control_activity_position) all go to the activity's single
 * onViewClicked, which must tell them apart by id. unbind undoes both the fields and the
 * listeners, and it may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BackgroundMusicActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind sees null and throws.
   */
  private BackgroundMusicActivity target;

  private View rightImgView;

  private View backImgView;

  private View llRankCloseView;

  private View switchControlActivityPositionView;

  @UiThread
  public BackgroundMusicActivity_ViewBinding(BackgroundMusicActivity target) {
    // With only the activity given, its window's decor view is the tree that gets searched, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackgroundMusicActivity_ViewBinding(final BackgroundMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView. A layout change therefore fails here at once rather than as a later null.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only stored, not clicked; the activity reads them through its fields.
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    target.rv_Music = Utils.findRequiredViewAsType(source, R.id.background_music_activity_rv, "field 'rv_Music'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // back_img is not a field; the binding keeps it only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    llRankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    switchControlActivityPositionView = view;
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
    BackgroundMusicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields and the views' listeners means neither side keeps the other
    // reachable after the screen goes away.
    target.ivRight = null;
    target.llRank = null;
    target.rv_Music = null;
    target.smartRefreshLayout = null;
    target.tv_title = null;

    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    switchControlActivityPositionView.setOnClickListener(null);
    switchControlActivityPositionView = null;
  }
}
