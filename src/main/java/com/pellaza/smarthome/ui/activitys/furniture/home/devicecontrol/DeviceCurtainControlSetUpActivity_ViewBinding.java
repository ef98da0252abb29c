/*
 * Binds the curtain set-up screen's views to fields on the activity and sends clicks on six views
 * to the activity's onViewClick, using ButterKnife's Utils lookups. The constructor does every
 * lookup against one root view and attaches the click listeners. unbind reverses this: it clears
 * the activity's fields, detaches the listeners and drops the stored view references. unbind must
 * follow construction and can succeed only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class DeviceCurtainControlSetUpActivity_ViewBinding implements Unbinder {
    /**
     * Also serves as the bound flag: it is non-null from construction until unbind sets it to
     * null.
     */
    private DeviceCurtainControlSetUpActivity target;

    /**
     * These six views are kept only so that unbind can remove the click listeners attached to
     * them.
     */
    private View backImgView;
    private View handPullEnableView;
    private View handPullProhibitView;
    private View handPullTripDeleteView;
    private View deviceOnView;
    private View deviceOffView;

    @UiThread
    public DeviceCurtainControlSetUpActivity_ViewBinding(DeviceCurtainControlSetUpActivity target) {
        // The activity form uses the window's decor view as the root, so ids anywhere in the
        // activity's content resolve; the content view must already be set for the required
        // lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceCurtainControlSetUpActivity_ViewBinding(final DeviceCurtainControlSetUpActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup casts to the given class, and the quoted text names the field in the error
        // raised when the id is missing or the view has a different type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tvTitle'", TextView.class);
        target.rg_way = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_way, "field 'rg_way'", RadioGroup.class);
        target.rg_double = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_way_double, "field 'rg_double'", RadioButton.class);
        target.rg_single = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_way_single, "field 'rg_single'", RadioButton.class);
        target.rg_direction = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_direction, "field 'rg_direction'", RadioGroup.class);
        target.rg_forward = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_forward, "field 'rg_forward'", RadioButton.class);
        target.rg_reverse = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_reverse, "field 'rg_reverse'", RadioButton.class);
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.device_curtain_control_set_up_device_tips, "field 'tv_tips'", TextView.class);
        // The lookups for click targets are described as "method 'onViewClick'", so a missing id
        // reports the handler that needed it rather than a field.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        backImgView = view;
        // A debouncing listener ignores further debounced clicks until the main thread runs its
        // reset, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners forward the clicked view itself, and the activity tells them
                // apart by its id.
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_curtain_control_set_up_hand_pull_enable, "method 'onViewClick'");
        handPullEnableView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_curtain_control_set_up_hand_pull_prohibit, "method 'onViewClick'");
        handPullProhibitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_curtain_control_set_up_hand_pull_trip_delete, "method 'onViewClick'");
        handPullTripDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_curtain_control_set_up_device_on, "method 'onViewClick'");
        deviceOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.device_curtain_control_set_up_device_off, "method 'onViewClick'");
        deviceOffView = view;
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
        DeviceCurtainControlSetUpActivity target = this.target;
        // A second unbind call throws here, because the first call left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the other steps marks the binding as spent even if a later step
        // fails.
        this.target = null;

        target.tvTitle = null;
        target.rg_way = null;
        target.rg_double = null;
        target.rg_single = null;
        target.rg_direction = null;
        target.rg_forward = null;
        target.rg_reverse = null;
        target.tv_tips = null;

        // Removing each listener drops the anonymous class that captured target, so the views no
        // longer reach the activity once unbound.
        backImgView.setOnClickListener(null);
        backImgView = null;
        handPullEnableView.setOnClickListener(null);
        handPullEnableView = null;
        handPullProhibitView.setOnClickListener(null);
        handPullProhibitView = null;
        handPullTripDeleteView.setOnClickListener(null);
        handPullTripDeleteView = null;
        deviceOnView.setOnClickListener(null);
        deviceOnView = null;
        deviceOffView.setOnClickListener(null);
        deviceOffView = null;
    }
}
