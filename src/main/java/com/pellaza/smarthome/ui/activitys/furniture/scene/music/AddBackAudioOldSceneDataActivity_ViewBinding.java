/*
 * Connects an AddBackAudioOldSceneDataActivity to its layout through ButterKnife. The constructor
 * looks up the title and six control TextViews by resource ID and stores them in the activity's
 * fields. It routes clicks on those six controls and on back_img to the activity's onViewClicked.
 * The click-carrying views are also kept here, so unbind can detach their listeners and null every
 * reference it set. Construction happens on the UI thread against an inflated layout, and unbind
 * may run only once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene.music;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AddBackAudioOldSceneDataActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private AddBackAudioOldSceneDataActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners; backImgView
   * is the only one with no matching activity field.
   */
  private View wayOpenView;
  private View wayCloseView;
  private View lastSongView;
  private View nextSongView;
  private View playView;
  private View pauseView;
  private View backImgView;

  @UiThread
  public AddBackAudioOldSceneDataActivity_ViewBinding(AddBackAudioOldSceneDataActivity target) {
    // Uses the window's decor view as the search root, so every ID is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBackAudioOldSceneDataActivity_ViewBinding(final AddBackAudioOldSceneDataActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field if the ID is missing
    // from source, so a layout without title_center fails here rather than later.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // Each control is looked up once as a plain View, cast to TextView for the activity field and
    // reused for the click listener, so the field and the listener always refer to the same view.
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_way_open, "field 'tv_way_open' and method 'onViewClicked'");
    target.tv_way_open = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_way_open, "field 'tv_way_open'", TextView.class);
    wayOpenView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // re-enable posted to the main thread has run, so a rapid double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_way_close, "field 'tv_way_close' and method 'onViewClicked'");
    target.tv_way_close = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_way_close, "field 'tv_way_close'", TextView.class);
    wayCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_last_song, "field 'tv_last_song' and method 'onViewClicked'");
    target.tv_last_song = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_last_song, "field 'tv_last_song'", TextView.class);
    lastSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_next_song, "field 'tv_next_song' and method 'onViewClicked'");
    target.tv_next_song = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_next_song, "field 'tv_next_song'", TextView.class);
    nextSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_play, "field 'tv_play' and method 'onViewClicked'");
    target.tv_play = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_play, "field 'tv_play'", TextView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_back_audio_old_scene_data_activity_pause, "field 'tv_pause' and method 'onViewClicked'");
    target.tv_pause = Utils.castView(view, R.id.add_back_audio_old_scene_data_activity_pause, "field 'tv_pause'", TextView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no activity field, only a click handler, so the description used in the error
    // message names just the method.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    AddBackAudioOldSceneDataActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind throw instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_way_open = null;
    target.tv_way_close = null;
    target.tv_last_song = null;
    target.tv_next_song = null;
    target.tv_play = null;
    target.tv_pause = null;

    // Listeners are removed before the references are dropped; each listener captures the
    // activity, so leaving it on a view that outlives the activity would keep the activity
    // reachable.
    wayOpenView.setOnClickListener(null);
    wayOpenView = null;
    wayCloseView.setOnClickListener(null);
    wayCloseView = null;
    lastSongView.setOnClickListener(null);
    lastSongView = null;
    nextSongView.setOnClickListener(null);
    nextSongView = null;
    playView.setOnClickListener(null);
    playView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
