/*
 * Looks up the widgets of the old music-path screen in a given view tree and stores them in the
 * activity's fields. It also attaches debounced click listeners to nine views, and every one of
 * them forwards to the activity's single onViewClicked. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set. The clickable views are
 * kept here so that unbind can detach their listeners. unbind may run only once, because it nulls
 * target and a second call throws.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.pellaza.smarthome.R;

public class MusicPathHomeOldActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null value is what marks the bindings as
     * cleared.
     */
    private MusicPathHomeOldActivity target;

    /**
     * Kept only so unbind can remove this view's listener without looking it up again.
     */
    private View viewRightImg;

    private View viewLastSong;

    private View viewPlaySong;

    private View viewNextSong;

    private View viewVoiceMute;

    private View viewBackImg;

    /**
     * The back, previous-page, next-page and menu-back views have no activity field, so these
     * references are the only handle unbind has on them.
     */
    private View viewPreviousPage;

    private View viewNextPage;

    private View viewMenuBack;

    @UiThread
    public MusicPathHomeOldActivity_ViewBinding(MusicPathHomeOldActivity target) {
        // Binds against the whole window tree; calling this before setContentView would make every
        // required lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPathHomeOldActivity_ViewBinding(final MusicPathHomeOldActivity target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view between lookup, cast and listener
        // setup.
        View view;
        // Throws IllegalStateException if title_center is missing or is not a TextView; the quoted
        // text is the description used in that error.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // Lookup and cast are split because the same View is needed both as the typed field and as
        // the click source.
        view = Utils.findRequiredView(source, R.id.right_img, "field 'iv_right' and method 'onViewClicked'");
        target.iv_right = Utils.castView(view, R.id.right_img, "field 'iv_right'", ImageView.class);
        viewRightImg = view;
        // Each listener is a DebouncingOnClickListener, which drops further clicks on any
        // debounced view until it re-enables itself through a posted main-thread message.
        // onViewClicked must therefore tell the views apart by v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.nav_view = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'nav_view'", NavigationView.class);
        target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.music_path_home_old_activity_song_name, "field 'tv_song_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_last_song, "field 'iv_last_song' and method 'onViewClicked'");
        target.iv_last_song = Utils.castView(view, R.id.music_path_home_old_activity_last_song, "field 'iv_last_song'", ImageView.class);
        viewLastSong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_play_song, "field 'iv_play_song' and method 'onViewClicked'");
        target.iv_play_song = Utils.castView(view, R.id.music_path_home_old_activity_play_song, "field 'iv_play_song'", ImageView.class);
        viewPlaySong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_next_song, "field 'iv_next_song' and method 'onViewClicked'");
        target.iv_next_song = Utils.castView(view, R.id.music_path_home_old_activity_next_song, "field 'iv_next_song'", ImageView.class);
        viewNextSong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The volume seek bar gets no listener here, so any change handling has to be attached by
        // the activity itself.
        target.seek_volume = Utils.findRequiredViewAsType(source, R.id.music_path_home_old_activity_seek_volume, "field 'seek_volume'", AppCompatSeekBar.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.music_path_home_old_activity_tv_volume, "field 'tv_volume'", TextView.class);
        target.rv_menu = Utils.findRequiredViewAsType(source, R.id.music_path_home_old_menu, "field 'rv_menu'", RecyclerView.class);
        target.rv_song_menu = Utils.findRequiredViewAsType(source, R.id.music_path_home_song_menu, "field 'rv_song_menu'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_voice_mute, "field 'iv_voice' and method 'onViewClicked'");
        target.iv_voice = Utils.castView(view, R.id.music_path_home_old_activity_voice_mute, "field 'iv_voice'", ImageView.class);
        viewVoiceMute = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // back_img is bound only as a click source, which is why its description names just the
        // method.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_previous_page, "method 'onViewClicked'");
        viewPreviousPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_next_page, "method 'onViewClicked'");
        viewNextPage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_menu_back, "method 'onViewClicked'");
        viewMenuBack = view;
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
        // Reads into a local so the field can be cleared before the rest of the teardown runs.
        MusicPathHomeOldActivity target = this.target;
        // A second unbind on the same instance fails here instead of hitting the null view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the old view hierarchy be collected while the activity object
        // still exists.
        target.tv_title = null;
        target.iv_right = null;
        target.drawer = null;
        target.nav_view = null;
        target.tv_song_name = null;
        target.iv_last_song = null;
        target.iv_play_song = null;
        target.iv_next_song = null;
        target.seek_volume = null;
        target.tv_volume = null;
        target.rv_menu = null;
        target.rv_song_menu = null;
        target.iv_voice = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable.
        viewRightImg.setOnClickListener(null);
        viewRightImg = null;
        viewLastSong.setOnClickListener(null);
        viewLastSong = null;
        viewPlaySong.setOnClickListener(null);
        viewPlaySong = null;
        viewNextSong.setOnClickListener(null);
        viewNextSong = null;
        viewVoiceMute.setOnClickListener(null);
        viewVoiceMute = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewPreviousPage.setOnClickListener(null);
        viewPreviousPage = null;
        viewNextPage.setOnClickListener(null);
        viewNextPage = null;
        viewMenuBack.setOnClickListener(null);
        viewMenuBack = null;
    }
}
