/*
 * Connects the views of a BackGroundMusicA61SequenceActivity to its fields and its click handler.
 * The constructor looks up each view by id under a root view. It stores five of them in the
 * activity's fields and gives four of them debounced click listeners, each of which calls the
 * activity's onViewClicked with the clicked view. unbind reverses this once: it clears the
 * activity fields and detaches and drops the four listener views, so it must run after the
 * constructor and only one time.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BackGroundMusicA61SequenceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to refuse a second call.
     */
    private BackGroundMusicA61SequenceActivity target;
    /**
     * Views that got click listeners, held only so that unbind can remove those listeners.
     */
    private View viewRightImg;
    private View viewBackImg;
    private View viewLlRankClose;
    private View viewSwitchPosition;

    @UiThread
    public BackGroundMusicA61SequenceActivity_ViewBinding(BackGroundMusicA61SequenceActivity target) {
        // Uses the activity window's decor view as the root, so each id is searched in the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackGroundMusicA61SequenceActivity_ViewBinding(final BackGroundMusicA61SequenceActivity target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // The right image is both a field and a click target, so it is looked up once, cast for
        // the field and reused for the listener.
        View view = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.right_img, "field 'ivRight'", ImageView.class);
        this.viewRightImg = view;
        // The debounced listener filters rapid repeat taps before it forwards the click to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.back_ground_music_a61_sequence_activity_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.rv_Music = Utils.findRequiredViewAsType(source, R.id.back_ground_music_a61_sequence_activity__rv, "field 'rv_Music'", RecyclerView.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
        // The back image has no field; it is looked up only to attach the click handler.
        View view2 = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
        this.viewBackImg = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClicked'");
        this.viewLlRankClose = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClicked'");
        this.viewSwitchPosition = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BackGroundMusicA61SequenceActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.ivRight = null;
        target.smartRefreshLayout = null;
        target.rv_Music = null;
        target.llRank = null;
        // Removing the listeners stops these views from holding the activity through them.
        this.viewRightImg.setOnClickListener(null);
        this.viewRightImg = null;
        this.viewBackImg.setOnClickListener(null);
        this.viewBackImg = null;
        this.viewLlRankClose.setOnClickListener(null);
        this.viewLlRankClose = null;
        this.viewSwitchPosition.setOnClickListener(null);
        this.viewSwitchPosition = null;
    }
}
