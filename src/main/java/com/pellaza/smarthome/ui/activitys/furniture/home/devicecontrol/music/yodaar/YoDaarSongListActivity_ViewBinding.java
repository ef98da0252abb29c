/*
 * Looks up the song list screen's views under a root view, stores them in the activity's fields,
 * and routes clicks on three of them to the activity's single onViewClicked handler. The
 * constructor needs the layout to be inflated already, because every lookup is required and fails
 * if its id is absent. unbind reverses the work: it clears the fields and listeners so the views
 * stop referring back to the activity. After the first unbind, this binding cannot be used again.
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

public class YoDaarSongListActivity_ViewBinding implements Unbinder {
    private YoDaarSongListActivity target;

    /**
     * Only views that got a click listener are kept, so that unbind can detach those listeners
     * later.
     */
    private View songNameView;
    private View songPlayView;
    private View backView;

    @UiThread
    public YoDaarSongListActivity_ViewBinding(YoDaarSongListActivity target) {
        // Searches from the window's decor view, so this constructor only works after the activity
        // has set its content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YoDaarSongListActivity_ViewBinding(final YoDaarSongListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.cb_way1 = Utils.findRequiredViewAsType(source, R.id.chb_way1, "field 'cb_way1'", CheckBox.class);
        target.cb_way2 = Utils.findRequiredViewAsType(source, R.id.chb_way2, "field 'cb_way2'", CheckBox.class);
        target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_list_activity_song_rv, "field 'rv_song_list'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // Lookup and cast are split here because the same view fills a field and also receives a
        // listener.
        view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name' and method 'onViewClicked'");
        target.tv_song_name = Utils.castView(view, R.id.yodaar_passage_way_activity_song_name, "field 'tv_song_name'", MyTextView.class);
        songNameView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.iv_song_img = Utils.findRequiredViewAsType(source, R.id.yodaar_passage_way_activity_song_img, "field 'iv_song_img'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play' and method 'onViewClicked'");
        target.iv_play = Utils.castView(view, R.id.yodaar_passage_way_activity_song_play, "field 'iv_play'", ImageView.class);
        songPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.seek_volume_ll = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_volume_bottom_seek_ll, "field 'seek_volume_ll'", LinearLayout.class);
        target.seek_volume = Utils.findRequiredViewAsType(source, R.id.yo_daar_song_details_activity_volume_seek, "field 'seek_volume'", AppCompatSeekBar.class);
        // The back image fills no field; it is held only in backView so its listener can be
        // removed.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        YoDaarSongListActivity target = this.target;
        // A second call throws instead of doing nothing, because the first call set target to
        // null.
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

        // Each anonymous listener captures target, so removing the listeners lets the views stop
        // holding the activity.
        songNameView.setOnClickListener(null);
        songNameView = null;
        songPlayView.setOnClickListener(null);
        songPlayView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
