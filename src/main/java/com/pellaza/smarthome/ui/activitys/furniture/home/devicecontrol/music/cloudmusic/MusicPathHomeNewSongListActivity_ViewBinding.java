/*
 * Binds the new-song activity's views for ButterKnife: the constructor looks up the title, both
 * lists and the refresh layout by id into the activity's fields, and wires the back button to
 * onViewClicked through a debouncing listener. unbind clears those fields and the click listener,
 * and may run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicPathHomeNewSongListActivity_ViewBinding implements Unbinder {
  private MusicPathHomeNewSongListActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view7f0a0119;

  @UiThread
  public MusicPathHomeNewSongListActivity_ViewBinding(MusicPathHomeNewSongListActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeNewSongListActivity_ViewBinding(final MusicPathHomeNewSongListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    target.rv_category = Utils.findRequiredViewAsType(source, R.id.music_path_home_singer_list_activity_category, "field 'rv_category'", RecyclerView.class);
    target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_new_music_song_list_activity_song_list, "field 'rv_song_list'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f0a0119 = view;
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
    MusicPathHomeNewSongListActivity target = this.target;
    // A second unbind throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_category = null;
    target.rv_song_list = null;
    target.smartRefreshLayout = null;

    view7f0a0119.setOnClickListener(null);
    view7f0a0119 = null;
  }
}
