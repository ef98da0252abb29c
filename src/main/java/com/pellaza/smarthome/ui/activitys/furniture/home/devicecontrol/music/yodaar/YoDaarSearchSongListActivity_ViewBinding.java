/*
 * Binds the YoDaarSearchSongListActivity's search box, result list, volume bar and its container
 * by resource id, and attaches a debounced click on back_img that calls onViewClicked. unbind
 * nulls those fields and detaches the click listener. It can run only once, because it clears
 * target first and throws if target is already null.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class YoDaarSearchSongListActivity_ViewBinding implements Unbinder {
  private YoDaarSearchSongListActivity target;

  private View backView;

  @UiThread
  public YoDaarSearchSongListActivity_ViewBinding(YoDaarSearchSongListActivity target) {
    // The decor view is the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoDaarSearchSongListActivity_ViewBinding(final YoDaarSearchSongListActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup here is required. A missing id or a wrong view type fails the whole binding,
    // and the quoted field name appears in the error.
    target.search_info = Utils.findRequiredViewAsType(source, R.id.yo_daar_search_song_list_serach_info, "field 'search_info'", SearchView.class);
    target.rv_cloud_music = Utils.findRequiredViewAsType(source, R.id.yo_daar_second_level_song_list_activity_song_rv, "field 'rv_cloud_music'", RecyclerView.class);
    target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
    target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backView = view;
    // The listener keeps the final target and forwards the clicked view, so onViewClicked switches
    // on its id.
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
    YoDaarSearchSongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind sees null and throws.
    this.target = null;

    target.search_info = null;
    target.rv_cloud_music = null;
    target.seek_volume_ll = null;
    target.seek_volume = null;

    // Detaching the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
