/*
 * Connects a NewsActivity to its layout by filling its three tab TextView fields. Each tab is also
 * a click target, and so is the back image, and every click goes to the activity's onViewClicked.
 * One View field per clickable view keeps the listener reachable. unbind uses these fields to
 * detach every listener and clears the tab fields, and it may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  /**
   * Each of these four fields holds one clicked view so unbind can remove its listener.
   */
  private View view7f0a03c4;

  private View view7f0a03c3;

  private View view7f0a03c2;

  private View view7f0a0119;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Looks up every id from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    View view;
    // The view is found once and then cast. This lets the same instance serve both as the
    // tvRecommend field and as the click source, and the message names both uses.
    view = Utils.findRequiredView(source, R.id.scene_fragment_recommend, "field 'tvRecommend' and method 'onViewClicked'");
    target.tvRecommend = Utils.castView(view, R.id.scene_fragment_recommend, "field 'tvRecommend'", TextView.class);
    view7f0a03c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for tvMine: a missing view or a non-TextView throws with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.scene_fragment_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.scene_fragment_mine, "field 'tvMine'", TextView.class);
    view7f0a03c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for tvLog, with its click also going to onViewClicked.
    view = Utils.findRequiredView(source, R.id.scene_fragment_log, "field 'tvLog' and method 'onViewClicked'");
    target.tvLog = Utils.castView(view, R.id.scene_fragment_log, "field 'tvLog'", TextView.class);
    view7f0a03c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image gets only a listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
    // Debounced like the tabs, so a burst of taps calls onViewClicked once.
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
    NewsActivity target = this.target;
    // Only the first unbind proceeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecommend = null;
    target.tvMine = null;
    target.tvLog = null;

    // Detaches each of the four listeners so none still reaches the activity after unbinding.
    view7f0a03c4.setOnClickListener(null);
    view7f0a03c4 = null;
    view7f0a03c3.setOnClickListener(null);
    view7f0a03c3 = null;
    view7f0a03c2.setOnClickListener(null);
    view7f0a03c2 = null;
    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
