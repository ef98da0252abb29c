/*
 * Binds fields of DeviceCurtainControlsActivity to views in its layout and sends clicks on seven
 * views to the activity's onViewClick. The constructor looks up each view by id under a source
 * view. It either stores the view into an activity field or, when only a listener is needed, keeps
 * it in a private field here, and then attaches a debouncing click listener. unbind undoes all of
 * this exactly once: it detaches every listener and clears every field, so the activity no longer
 * holds the views after it runs.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.myview.curtain.CurtainViewReversesDouble;
import com.pellaza.smarthome.myview.curtain.CurtainViews;
import com.pellaza.smarthome.myview.curtain.CurtainViewsDouble;
import com.pellaza.smarthome.myview.curtain.ValidateSeekBar;

public class DeviceCurtainControlsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private DeviceCurtainControlsActivity target;

    /**
     * Views that carry click listeners are kept here so unbind can detach them, including the ones
     * that have no matching field in the activity.
     */
    private View rightImgView;
    private View backImgView;
    private View setUpView;
    private View llRankCloseView;
    private View alterNameView;
    private View logView;
    private View positionView;

    @UiThread
    public DeviceCurtainControlsActivity_ViewBinding(DeviceCurtainControlsActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or every required lookup below fails.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCurtainControlsActivity_ViewBinding(DeviceCurtainControlsActivity target, View source) {
        this.target = target;

        // Each findRequired call throws if the id is absent from source, naming the quoted field
        // in the message. A layout missing any of these views therefore fails at bind time rather
        // than later with a null field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // right_img is needed both as a field and as a click source, so it is looked up once as a
        // plain View, cast for the field, and reused for the listener.
        View rightImg = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(rightImg, R.id.right_img, "field 'ivRight'", ImageView.class);
        rightImgView = rightImg;
        // ButterKnife's debouncing listener ignores further clicks on any debouncing listener
        // until the main loop has run again, so a fast double tap reaches onViewClick once.
        rightImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click source shares this one handler, and the activity tells them apart by
                // the clicked view's id.
                target.onViewClick(v);
            }
        });
        // All curtain containers, curtain widgets and seek bars are bound together, so the layout
        // must contain every one of them whichever variant is displayed.
        target.curtains_rl = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtains_rl, "field 'curtains_rl'", RelativeLayout.class);
        target.curtains_ll_double = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtains_ll_double, "field 'curtains_ll_double'", RelativeLayout.class);
        target.curtains_single = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtain_single, "field 'curtains_single'", CurtainViews.class);
        target.curtains_double = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtains_double, "field 'curtains_double'", CurtainViewsDouble.class);
        target.curtains_double_reverse = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtains_double_reverse, "field 'curtains_double_reverse'", CurtainViewReversesDouble.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtain_seeks, "field 'seekBar'", ValidateSeekBar.class);
        target.seeks_double = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtain_seeks_double, "field 'seeks_double'", ValidateSeekBar.class);
        target.seeks_doubles = Utils.findRequiredViewAsType(source, R.id.device_curtain_controls_activity_curtain_seeks_doubles, "field 'seeks_doubles'", ValidateSeekBar.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
        // Shared temporary for views that get a listener but no activity field. Each one is also
        // saved in its own private field so unbind can reach it.
        View view;
        backImgView = view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        setUpView = view = Utils.findRequiredView(source, R.id.switch_control_activity_set_up, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        llRankCloseView = view = Utils.findRequiredView(source, R.id.llRank_close, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        alterNameView = view = Utils.findRequiredView(source, R.id.switch_control_activity_alter_name, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        logView = view = Utils.findRequiredView(source, R.id.device_curtain_control_activity_log, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        positionView = view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads and clears target before any clean-up, so a repeated unbind throws instead of
        // clearing twice.
        DeviceCurtainControlsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields only drops the activity's references; the views themselves are left
        // as they are.
        target.tv_title = null;
        target.ivRight = null;
        target.curtains_rl = null;
        target.curtains_ll_double = null;
        target.curtains_single = null;
        target.curtains_double = null;
        target.curtains_double_reverse = null;
        target.seekBar = null;
        target.seeks_double = null;
        target.seeks_doubles = null;
        target.llRank = null;
        target.ll_tips = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the activity and would otherwise keep it reachable from the view tree.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        setUpView.setOnClickListener(null);
        setUpView = null;
        llRankCloseView.setOnClickListener(null);
        llRankCloseView = null;
        alterNameView.setOnClickListener(null);
        alterNameView = null;
        logView.setOnClickListener(null);
        logView = null;
        positionView.setOnClickListener(null);
        positionView = null;
    }
}
