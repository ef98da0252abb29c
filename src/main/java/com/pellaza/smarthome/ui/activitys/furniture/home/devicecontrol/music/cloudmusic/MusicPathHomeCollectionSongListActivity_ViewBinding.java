/*
 * Connects the collection song list activity to its layout. Three views are looked up by id and
 * stored in the activity's fields, and clicks on the back button are routed to onViewClicked.
 * unbind undoes this and may be called only once.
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

public class MusicPathHomeCollectionSongListActivity_ViewBinding implements Unbinder {
    private MusicPathHomeCollectionSongListActivity target;

    /**
     * Kept so unbind can detach the click listener from the back button.
     */
    private View view7f0a0119;

    @UiThread
    public MusicPathHomeCollectionSongListActivity_ViewBinding(MusicPathHomeCollectionSongListActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MusicPathHomeCollectionSongListActivity_ViewBinding(final MusicPathHomeCollectionSongListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException if the id is missing from the layout, so a
        // successful constructor leaves none of these fields null.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.rv_song_list = Utils.findRequiredViewAsType(source, R.id.music_path_home_collection_list_activity_song_list, "field 'rv_song_list'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        view7f0a0119 = view;
        // DebouncingOnClickListener ignores a click that follows another before the next frame, so
        // fast repeated taps reach onViewClicked once.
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
        MusicPathHomeCollectionSongListActivity target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.rv_song_list = null;
        target.smartRefreshLayout = null;

        // The listener refers to the activity captured in the constructor, so it is removed here
        // to stop clicks from reaching that activity after unbind.
        view7f0a0119.setOnClickListener(null);
        view7f0a0119 = null;
    }
}
