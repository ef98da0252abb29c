/*
 * Binds the views of a YoDaarHomeActivity by resource id and clears those bindings again. The
 * constructor looks up each required view under the source root and stores it in the activity's
 * fields. Clicks on four views are routed to the activity's single onViewClicked method. unbind
 * reverses all of this. It works only once, because it nulls the target first, and any later call
 * sees that null and throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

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

public class YoDaarHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while bindings are live. unbind sets it to null, and that null is how
   * a repeated unbind is detected.
   */
  private YoDaarHomeActivity target;

  /**
   * Each clickable view is kept so that unbind can detach its listener. The anonymous listener
   * holds a reference to target.
   */
  private View rightImgView;

  private View backView;

  private View llRankCloseView;

  private View switchControlView;

  @UiThread
  public YoDaarHomeActivity_ViewBinding(YoDaarHomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoDaarHomeActivity_ViewBinding(final YoDaarHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted description names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img is both stored in a field and made clickable, so it is found once and then cast,
    // rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
    rightImgView = view;
    // All four listeners call the same onViewClicked. That method must tell the views apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.back_ground_music_a61_sequence_activity_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rv_Music = Utils.findRequiredViewAsType(source, R.id.back_ground_music_a61_sequence_activity__rv, "field 'rv_Music'", RecyclerView.class);
    target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
    // back_img has no field. It is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
    llRankCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
    switchControlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoDaarHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a concurrent or repeated unbind fails fast
    // instead of clearing twice.
    this.target = null;

    target.tv_title = null;
    target.ivRight = null;
    target.smartRefreshLayout = null;
    target.rv_Music = null;
    target.llRank = null;

    // Removing each listener drops the listener's hold on the activity, so the views no longer
    // keep it reachable.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    backView.setOnClickListener(null);
    backView = null;
    llRankCloseView.setOnClickListener(null);
    llRankCloseView = null;
    switchControlView.setOnClickListener(null);
    switchControlView = null;
  }
}
