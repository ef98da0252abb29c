/*
 * Fills eight view fields on MusicPathHomeActivity: title, right icon, drawer, navigation view,
 * play button, cover, song name and singer name. Clicks from nine ids all go to the one
 * onViewClicked. right_img and content_main_song_play are both a field and a click source; the
 * other seven click targets are kept only here so unbind can remove their listeners. unbind runs
 * once, clearing the fields and then the listeners.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.pellaza.smarthome.R;

public class MusicPathHomeActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null between construction and unbind; unbind reads it first to detect a repeated
   * call.
   */
  private MusicPathHomeActivity target;

  private View rightImgView;

  private View contentMainSongPlayView;

  private View backImgView;

  private View contentMainCloundMusicView;

  private View contentMainMusicDetailsView;

  private View contentMainNewMusicView;

  private View contentMainCollectionSongView;

  private View contentMainSongListView;

  private View contentMainSingerListView;

  @UiThread
  public MusicPathHomeActivity_ViewBinding(MusicPathHomeActivity target) {
    // Searches the activity's decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicPathHomeActivity_ViewBinding(final MusicPathHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is absent or the view has another type, naming the
    // field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
    // right_img is looked up once and used both for iv_right and for its click listener, so both
    // refer to the same view.
    view = Utils.findRequiredView(source, R.id.right_img, "field 'iv_right' and method 'onViewClicked'");
    target.iv_right = Utils.castView(view, R.id.right_img, "field 'iv_right'", ImageView.class);
    rightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout's drawer_layout and nav_view must be these exact classes or subclasses of them,
    // or the typed lookup throws.
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
    target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
    // The play button is kept as a field and also sends its clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.content_main_song_play, "field 'iv_song_play' and method 'onViewClicked'");
    target.iv_song_play = Utils.castView(view, R.id.content_main_song_play, "field 'iv_song_play'", ImageView.class);
    contentMainSongPlayView = view;
    // Every listener calls the same onViewClicked, and the activity decides by the clicked view's
    // id. A new id added here therefore needs a matching branch there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_song_img = Utils.findRequiredViewAsType(source, R.id.content_main_song_image, "field 'iv_song_img'", ImageView.class);
    target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.content_main_song_name, "field 'tv_song_name'", TextView.class);
    target.tv_singer_name = Utils.findRequiredViewAsType(source, R.id.content_main_singer_name, "field 'tv_singer_name'", TextView.class);
    // back_img is not stored in the activity; the binding holds it only to drop its listener in
    // unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_clound_music, "method 'onViewClicked'");
    contentMainCloundMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_music_details, "method 'onViewClicked'");
    contentMainMusicDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_new_music, "method 'onViewClicked'");
    contentMainNewMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_collection_song, "method 'onViewClicked'");
    contentMainCollectionSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_song_list, "method 'onViewClicked'");
    contentMainSongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_main_singer_list, "method 'onViewClicked'");
    contentMainSingerListView = view;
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
    MusicPathHomeActivity target = this.target;
    // A second unbind throws here instead of failing on the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_right = null;
    target.drawer = null;
    target.nav_view = null;
    target.iv_song_play = null;
    target.iv_song_img = null;
    target.tv_song_name = null;
    target.tv_singer_name = null;

    // Removing the listeners stops these anonymous listeners, which capture the activity, from
    // keeping it reachable through the views.
    rightImgView.setOnClickListener(null);
    rightImgView = null;
    contentMainSongPlayView.setOnClickListener(null);
    contentMainSongPlayView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    contentMainCloundMusicView.setOnClickListener(null);
    contentMainCloundMusicView = null;
    contentMainMusicDetailsView.setOnClickListener(null);
    contentMainMusicDetailsView = null;
    contentMainNewMusicView.setOnClickListener(null);
    contentMainNewMusicView = null;
    contentMainCollectionSongView.setOnClickListener(null);
    contentMainCollectionSongView = null;
    contentMainSongListView.setOnClickListener(null);
    contentMainSongListView = null;
    contentMainSingerListView.setOnClickListener(null);
    contentMainSingerListView = null;
  }
}
