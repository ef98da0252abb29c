/*
 * Binds MusicPathHomeSearchSongActivity's search box and song list fields to views in its layout,
 * and routes back-button clicks to the activity's onViewClicked through a debouncing listener;
 * unbind reverses all of it, so each binding can be released only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class MusicPathHomeSearchSongActivity_ViewBinding implements Unbinder {
  private MusicPathHomeSearchSongActivity target;

  private View backImgView;

  @UiThread
  public MusicPathHomeSearchSongActivity_ViewBinding(MusicPathHomeSearchSongActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeSearchSongActivity_ViewBinding(final MusicPathHomeSearchSongActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.music_path_home_search_song_activity_search, "field 'mSearchView'", SearchView.class);
    target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_clound_music_song_list_activity_song_list, "field 'rv_song_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // Kept in a field only so unbind can detach the click listener later.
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
    MusicPathHomeSearchSongActivity target = this.target;
    // A second unbind call fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.rv_song_list = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
