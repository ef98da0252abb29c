/*
 * Binds the song details screen to its layout. The two-argument constructor stores sixteen views
 * in the activity's fields. It also sends every click on seven views to the activity's one
 * onViewClicked method: play mode, previous, play, next, volume, back and settings. That method
 * receives the clicked view so it can tell them apart. unbind may run only once; it nulls all
 * sixteen fields and detaches all seven listeners.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.CircleImageView;

public class YoDaarSongDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to refuse a second call.
   */
  private YoDaarSongDetailsActivity target;

  /**
   * The seven View fields keep the clickable views so unbind can detach their listeners, including
   * back and settings, which the activity does not hold.
   */
  private View viewPlayMode;

  private View viewFrontSong;

  private View viewSongPlay;

  private View viewNextSong;

  private View viewVolume;

  private View viewBack;

  private View viewSetting;

  @UiThread
  public YoDaarSongDetailsActivity_ViewBinding(YoDaarSongDetailsActivity target) {
    // The decor view spans the full window, so every id below is searched across the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoDaarSongDetailsActivity_ViewBinding(final YoDaarSongDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // These are plain fields: a missing id or a view of another class throws here, naming the
    // field, so layout and field types must stay in step.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.cb_way1 = Utils.findRequiredViewAsType(source, R.id.chb_way1, "field 'cb_way1'", CheckBox.class);
    target.cb_way2 = Utils.findRequiredViewAsType(source, R.id.chb_way2, "field 'cb_way2'", CheckBox.class);
    target.im_song_img = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_song_img, "field 'im_song_img'", CircleImageView.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_singer_name = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_singer_name, "field 'tv_singer_name'", TextView.class);
    target.seek_paly_time = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_current_time_seek, "field 'seek_paly_time'", AppCompatSeekBar.class);
    target.tv_current_time = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_current_time, "field 'tv_current_time'", TextView.class);
    target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_total_time, "field 'tv_total_time'", TextView.class);
    // For views that are both fields and click sources, one lookup feeds both the cast and the
    // listener. The stored field and the clicked view are therefore the same instance.
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_play_mode, "field 'img_play_mode' and method 'onViewClicked'");
    target.img_play_mode = Utils.castView(view, R.id.yo_daar_song_details_activity_play_mode, "field 'img_play_mode'", ImageView.class);
    viewPlayMode = view;
    // Debounced listener: a repeat tap before the earlier click is dispatched is dropped. The view
    // is passed on so its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_front_song, "field 'img_front_song' and method 'onViewClicked'");
    target.img_front_song = Utils.castView(view, R.id.yo_daar_song_details_activity_front_song, "field 'img_front_song'", ImageView.class);
    viewFrontSong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_song_play, "field 'img_song_play' and method 'onViewClicked'");
    target.img_song_play = Utils.castView(view, R.id.yo_daar_song_details_activity_song_play, "field 'img_song_play'", ImageView.class);
    viewSongPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_next_song, "field 'img_next_song' and method 'onViewClicked'");
    target.img_next_song = Utils.castView(view, R.id.yo_daar_song_details_activity_next_song, "field 'img_next_song'", ImageView.class);
    viewNextSong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_volume, "field 'img_volume' and method 'onViewClicked'");
    target.img_volume = Utils.castView(view, R.id.yo_daar_song_details_activity_volume, "field 'img_volume'", ImageView.class);
    viewVolume = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The volume container and seek bar are stored only; this binding attaches no listener to
    // them.
    target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The settings view is clickable only. No activity field refers to it, so viewSetting is the
    // binding's only reference.
    view = Utils.findRequiredView(source, R.id.yo_daar_song_details_activity_setting, "method 'onViewClicked'");
    viewSetting = view;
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
    YoDaarSongDetailsActivity target = this.target;
    // Because target is nulled before anything else, a repeated unbind stops here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every view field of the activity reads null, so activity code running later must
    // not use them.
    target.tv_title = null;
    target.cb_way1 = null;
    target.cb_way2 = null;
    target.im_song_img = null;
    target.tv_song_name = null;
    target.tv_singer_name = null;
    target.seek_paly_time = null;
    target.tv_current_time = null;
    target.tv_total_time = null;
    target.img_play_mode = null;
    target.img_front_song = null;
    target.img_song_play = null;
    target.img_next_song = null;
    target.img_volume = null;
    target.seek_volume_ll = null;
    target.seek_volume = null;

    // Each listener is removed before its field is cleared. The listeners capture the activity and
    // would otherwise keep it reachable from the views.
    viewPlayMode.setOnClickListener(null);
    viewPlayMode = null;
    viewFrontSong.setOnClickListener(null);
    viewFrontSong = null;
    viewSongPlay.setOnClickListener(null);
    viewSongPlay = null;
    viewNextSong.setOnClickListener(null);
    viewNextSong = null;
    viewVolume.setOnClickListener(null);
    viewVolume = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
