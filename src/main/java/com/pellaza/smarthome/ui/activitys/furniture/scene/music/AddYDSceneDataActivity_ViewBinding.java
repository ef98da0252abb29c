/*
 * Connects the activity's layout to the activity's view fields and sends clicks from seven views
 * to the activity's single onViewClicked method. The two-argument constructor looks up each
 * required view by id and casts it to its declared type. It stores the view in the activity's
 * field and, for clickable views, also in a private field here, then attaches a debouncing click
 * listener. The back image is click-only, so it gets no activity field. unbind may run only once:
 * it nulls the activity fields, removes all seven listeners and drops its own view references.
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

public class AddYDSceneDataActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here is how unbind detects that bindings were
     * already cleared.
     */
    private AddYDSceneDataActivity target;

    /**
     * These private references exist only so unbind can reach each clickable view again and detach
     * its listener.
     */
    private View viewWayOpen;
    private View viewWayClose;
    private View viewLastSong;
    private View viewNextSong;
    private View viewPlay;
    private View viewPause;
    private View viewBackImg;

    @UiThread
    public AddYDSceneDataActivity_ViewBinding(AddYDSceneDataActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddYDSceneDataActivity_ViewBinding(final AddYDSceneDataActivity target, View source) {
        this.target = target;

        View view;
        // The title is bound as a field only, with no click listener, so it needs no private View
        // reference for unbind.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // The description string only labels the error that findRequiredView raises when this id
        // is missing from the layout.
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_way_open, "field 'tv_way_open' and method 'onViewClicked'");
        // castView fails here if the view with this id is not a TextView, so the layout and the
        // field type must agree.
        target.tv_way_open = Utils.castView(view, R.id.add_back_yd_scene_data_activity_way_open, "field 'tv_way_open'", TextView.class);
        viewWayOpen = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener forwards to the same method, so the activity must tell the views
                // apart by their ids.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_way_close, "field 'tv_way_close' and method 'onViewClicked'");
        target.tv_way_close = Utils.castView(view, R.id.add_back_yd_scene_data_activity_way_close, "field 'tv_way_close'", TextView.class);
        viewWayClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_last_song, "field 'tv_last_song' and method 'onViewClicked'");
        target.tv_last_song = Utils.castView(view, R.id.add_back_yd_scene_data_activity_last_song, "field 'tv_last_song'", TextView.class);
        viewLastSong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_next_song, "field 'tv_next_song' and method 'onViewClicked'");
        target.tv_next_song = Utils.castView(view, R.id.add_back_yd_scene_data_activity_next_song, "field 'tv_next_song'", TextView.class);
        viewNextSong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_play, "field 'tv_play' and method 'onViewClicked'");
        target.tv_play = Utils.castView(view, R.id.add_back_yd_scene_data_activity_play, "field 'tv_play'", TextView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_back_yd_scene_data_activity_pause, "field 'tv_pause' and method 'onViewClicked'");
        target.tv_pause = Utils.castView(view, R.id.add_back_yd_scene_data_activity_pause, "field 'tv_pause'", TextView.class);
        viewPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The back image is bound only for its click and is not assigned to any activity field.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        viewBackImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target into a local first, so its fields can still be cleared after
        // this.target is nulled.
        AddYDSceneDataActivity target = this.target;
        // A second call to unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_way_open = null;
        target.tv_way_close = null;
        target.tv_last_song = null;
        target.tv_next_song = null;
        target.tv_play = null;
        target.tv_pause = null;

        // Removing each listener drops the anonymous class that refers to the activity, so the
        // views no longer keep the activity reachable.
        viewWayOpen.setOnClickListener(null);
        viewWayOpen = null;
        viewWayClose.setOnClickListener(null);
        viewWayClose = null;
        viewLastSong.setOnClickListener(null);
        viewLastSong = null;
        viewNextSong.setOnClickListener(null);
        viewNextSong = null;
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewPause.setOnClickListener(null);
        viewPause = null;
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
    }
}
