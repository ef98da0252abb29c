/*
 * Connects the second-level song list screen to its layout. The one-argument constructor passes
 * the activity's window decor view as the search root to the two-argument one. That constructor
 * fills the activity's view fields and hooks three clickable views to the activity's single
 * onViewClicked handler. unbind reverses all of this in one pass and may be called only once,
 * after which the activity's view fields are null.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.myview.videoview.MyTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YoDaarSecondLevelSongListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; when it is null, a second unbind call is detected and refused.
   */
  private YoDaarSecondLevelSongListActivity target;

  /**
   * These three views are kept only so unbind can remove their click listeners; the back button is
   * held nowhere else.
   */
  private View viewSongName;

  private View viewPlay;

  private View viewBack;

  @UiThread
  public YoDaarSecondLevelSongListActivity_ViewBinding(YoDaarSecondLevelSongListActivity target) {
    // Searching from the decor view covers the whole window, so every id below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoDaarSecondLevelSongListActivity_ViewBinding(
      final YoDaarSecondLevelSongListActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class, with the quoted field text in the message. A layout change that drops one of these
    // ids therefore fails here, at creation.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.cb_way1 = Utils.findRequiredViewAsType(source, R.id.chb_way1, "field 'cb_way1'", CheckBox.class);
    target.cb_way2 = Utils.findRequiredViewAsType(source, R.id.chb_way2, "field 'cb_way2'", CheckBox.class);
    target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.yo_daar_second_level_song_list_activity_song_rv, "field 'rv_song_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // The song name view is both stored and clickable, so it is found once untyped and then cast,
    // and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name' and method 'onViewClicked'");
    target.tv_song_name = Utils.castView(view, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name'", MyTextView.class);
    viewSongName = view;
    // Debounced listener: a repeat tap that arrives before the previous click has been dispatched
    // is ignored. Each click forwards the tapped view so onViewClicked can tell the sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_song_img = Utils.findRequiredViewAsType(source, R.id.yodaar_passage_way_activity_song_img, "field 'iv_song_img'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = Utils.castView(view, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
    // The back button is clickable but not stored in the activity, so only this binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBack = view;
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
    YoDaarSecondLevelSongListActivity target = this.target;
    // target is cleared before any field, so a second call throws instead of running against a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.cb_way1 = null;
    target.cb_way2 = null;
    target.rv_song_list = null;
    target.smartRefreshLayout = null;
    target.tv_song_name = null;
    target.iv_song_img = null;
    target.iv_play = null;
    target.seek_volume_ll = null;
    target.seek_volume = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer keep it reachable.
    viewSongName.setOnClickListener(null);
    viewSongName = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
