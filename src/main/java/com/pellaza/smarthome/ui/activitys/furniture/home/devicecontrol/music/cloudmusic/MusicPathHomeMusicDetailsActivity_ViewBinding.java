/*
 * Connects the music details activity to its layout. The constructor stores eight views in the
 * activity's fields and attaches click listeners to seven views. All seven call the same
 * onViewClicked, which has to tell them apart by view id. Three of the clickable views are also
 * stored as fields, while back, previous, next and the mute row are clickable only. unbind clears
 * the fields, detaches all seven listeners and throws if it is called a second time.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class MusicPathHomeMusicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private MusicPathHomeMusicDetailsActivity target;

    /**
     * One field per clickable view so unbind can remove each listener. The seven fields match the
     * seven setOnClickListener calls below.
     */
    private View view7f0a0177;
    private View view7f0a030c;
    private View view7f0a030b;
    private View view7f0a0119;
    private View view7f0a0310;
    private View view7f0a0311;
    private View view7f0a017a;

    @UiThread
    public MusicPathHomeMusicDetailsActivity_ViewBinding(MusicPathHomeMusicDetailsActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPathHomeMusicDetailsActivity_ViewBinding(final MusicPathHomeMusicDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Plain lookups: these five views get no listener here, so this class does not handle
        // changes to the volume seek bar.
        target.tv_song_name = Utils.findRequiredViewAsType(source, R.id.music_path_home_music_details_activity_song_name, "field 'tv_song_name'", TextView.class);
        target.tv_singer_name = Utils.findRequiredViewAsType(source, R.id.music_path_home_music_details_activity_singer_name, "field 'tv_singer_name'", TextView.class);
        target.tv_volume = Utils.findRequiredViewAsType(source, R.id.content_main_tv_volume, "field 'tv_volume'", TextView.class);
        target.seek_volume = Utils.findRequiredViewAsType(source, R.id.content_main_seek_volume, "field 'seek_volume'", AppCompatSeekBar.class);
        target.iv_mute = Utils.findRequiredViewAsType(source, R.id.content_main_voice_mute, "field 'iv_mute'", ImageView.class);
        // findRequiredView followed by castView stores the view both in iv_song_play and in a
        // field of this class. castView throws IllegalStateException if the view is not an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.content_main_song_play, "field 'iv_song_play' and method 'onViewClicked'");
        target.iv_song_play = Utils.castView(view, R.id.content_main_song_play, "field 'iv_song_play'", ImageView.class);
        view7f0a0177 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same two-step pattern for the loop image and, next, the collection image.
        view = Utils.findRequiredView(source, R.id.music_path_home_music_details_activity_loop_img, "field 'iv_loop_img' and method 'onViewClicked'");
        target.iv_loop_img = Utils.castView(view, R.id.music_path_home_music_details_activity_loop_img, "field 'iv_loop_img'", ImageView.class);
        view7f0a030c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_music_details_activity_collection, "field 'iv_collection' and method 'onViewClicked'");
        target.iv_collection = Utils.castView(view, R.id.music_path_home_music_details_activity_collection, "field 'iv_collection'", ImageView.class);
        view7f0a030b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here on the views are clickable only; no activity field holds them.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_last_song, "method 'onViewClicked'");
        view7f0a0310 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.music_path_home_old_activity_next_song, "method 'onViewClicked'");
        view7f0a0311 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The listener is on the mute row container, not on iv_mute, so a tap anywhere in the row
        // arrives with the row's id.
        view = Utils.findRequiredView(source, R.id.content_main_voice_mute_ll, "method 'onViewClicked'");
        view7f0a017a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MusicPathHomeMusicDetailsActivity target = this.target;
        // Fails on a second call, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_song_name = null;
        target.tv_singer_name = null;
        target.tv_volume = null;
        target.seek_volume = null;
        target.iv_mute = null;
        target.iv_song_play = null;
        target.iv_loop_img = null;
        target.iv_collection = null;

        // Each listener refers to the activity captured in the constructor, so all seven are
        // removed to stop clicks from reaching that activity after unbind.
        view7f0a0177.setOnClickListener(null);
        view7f0a0177 = null;
        view7f0a030c.setOnClickListener(null);
        view7f0a030c = null;
        view7f0a030b.setOnClickListener(null);
        view7f0a030b = null;
        view7f0a0119.setOnClickListener(null);
        view7f0a0119 = null;
        view7f0a0310.setOnClickListener(null);
        view7f0a0310 = null;
        view7f0a0311.setOnClickListener(null);
        view7f0a0311 = null;
        view7f0a017a.setOnClickListener(null);
        view7f0a017a = null;
    }
}
