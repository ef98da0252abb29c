/*
 * Binds the cloud music list activity's widgets to its fields and routes clicks on three views to
 * the activity. The constructor finds each view by id, casts it to the field's type, and sets a
 * debouncing listener on the song name, play button and back image. Every listener calls the same
 * target.onViewClicked, so the activity must tell the three apart by view id. unbind() reverses
 * all of this once; the activity must not touch the bound fields after it.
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

public class YodaarCloudMusicListActivity_ViewBinding implements Unbinder {
  private YodaarCloudMusicListActivity target;

  /**
   * Kept only so unbind() can remove the listener later; the same holds for playClickView and
   * backClickView.
   */
  private View songNameClickView;

  private View playClickView;

  private View backClickView;

  @UiThread
  public YodaarCloudMusicListActivity_ViewBinding(YodaarCloudMusicListActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YodaarCloudMusicListActivity_ViewBinding(final YodaarCloudMusicListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another type, and the
    // quoted description names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.rv_cloud_music = Utils.findRequiredViewAsType(source, R.id.yo_daar_cloud_music_activity_rv, "field 'rv_cloud_music'", RecyclerView.class);
    target.cb_way1 = Utils.findRequiredViewAsType(source, R.id.chb_way1, "field 'cb_way1'", CheckBox.class);
    target.cb_way2 = Utils.findRequiredViewAsType(source, R.id.chb_way2, "field 'cb_way2'", CheckBox.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Fetched as a plain View first because it is needed both for the field cast and as the
    // listener owner.
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name' and method 'onViewClicked'");
    target.tv_song_name = Utils.castView(view, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name'", MyTextView.class);
    songNameClickView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier bound click is still
    // pending, so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.iv_song_img = Utils.findRequiredViewAsType(source, R.id.yodaar_passage_way_activity_song_img, "field 'iv_song_img'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play' and method 'onViewClicked'");
    target.iv_play = Utils.castView(view, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play'", ImageView.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
    // The back image gets a listener but no field, which is why only the view is stored.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backClickView = view;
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
    YodaarCloudMusicListActivity target = this.target;
    // A second call finds target already null and fails instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the check above.
    this.target = null;

    target.tv_title = null;
    target.rv_cloud_music = null;
    target.cb_way1 = null;
    target.cb_way2 = null;
    target.smartRefreshLayout = null;
    target.tv_song_name = null;
    target.iv_song_img = null;
    target.iv_play = null;
    target.seek_volume_ll = null;
    target.seek_volume = null;

    // Removing the listeners drops the anonymous classes' hold on the activity, so the views no
    // longer keep it reachable.
    songNameClickView.setOnClickListener(null);
    songNameClickView = null;
    playClickView.setOnClickListener(null);
    playClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
