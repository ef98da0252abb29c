/*
 * Binds the temporary password screen's text fields, date and time pickers and its two collapsible
 * picker panels onto the activity's fields. It also attaches four click sources that all call the
 * activity's onViewClick, which branches on the view id. Every lookup is required, so a layout
 * lacking any of these ids fails binding with an error naming the field or method. The four click
 * views are kept here because unbind must detach their listeners; unbind clears the fields and may
 * run only once.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class DoorLockTemporaryPwdActivity_ViewBinding implements Unbinder {
    private DoorLockTemporaryPwdActivity target;
    private View backImgView;
    private View completeView;
    private View startLlView;
    private View endLlView;

    @UiThread
    public DoorLockTemporaryPwdActivity_ViewBinding(DoorLockTemporaryPwdActivity activity) {
        // Searching the decor view requires the activity's content view to be set already.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockTemporaryPwdActivity_ViewBinding(final DoorLockTemporaryPwdActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.edt_admin_pwd = Utils.findRequiredViewAsType(source, R.id.door_lock_temporary_pwd_activity_admin_pwd,
                "field 'edt_admin_pwd'", EditText.class);
        target.edt_temporary_pwd =
                Utils.findRequiredViewAsType(source, R.id.door_lock_temporary_pwd_activity_temporary_pwd,
                        "field 'edt_temporary_pwd'", EditText.class);
        target.edt_open_num = Utils.findRequiredViewAsType(source, R.id.door_lock_temporary_pwd_activity_open_num,
                "field 'edt_open_num'", EditText.class);
        target.edt_effective_time =
                Utils.findRequiredViewAsType(source, R.id.door_lock_temporary_pwd_activity_effective_time,
                        "field 'edt_effective_time'", EditText.class);
        // The pickers and their text views must be bound before the activity's setListener seeds
        // them and attaches its change listeners.
        target.mTimepicker_start = Utils.findRequiredViewAsType(source,R.id.timepicker_start, "field 'mTimepicker_start'", TimePicker.class);
        target.mDatePicker_start = Utils.findRequiredViewAsType(source,R.id.datepicker_start,"field 'mDatePicker_start'", DatePicker.class);
        target.mTimepicker_end = Utils.findRequiredViewAsType(source,R.id.timepicker_end, "field 'mTimepicker_end'", TimePicker.class);
        target.mDatePicker_end = Utils.findRequiredViewAsType(source,R.id.datepicker_end,"field 'mDatePicker_end'", DatePicker.class);
        target.tv_datepicker_starttime = Utils.findRequiredViewAsType(source,R.id.scene_cycle_activity_tv_datepicker_starttime,"field 'tv_datepicker_starttime'", TextView.class);
        target.tv_starttime = Utils.findRequiredViewAsType(source,R.id.scene_cycle_activity_tv_starttime,"field 'tv_starttime'", TextView.class);
        target.tv_datepicker_endtime = Utils.findRequiredViewAsType(source,R.id.scene_cycle_activity_tv_datepicker_endtime,"field 'tv_datepicker_endtime'", TextView.class);
        target.tv_endtime = Utils.findRequiredViewAsType(source,R.id.scene_cycle_activity_tv_endtime,"field 'tv_endtime'", TextView.class);
        target.ll_start = Utils.findRequiredViewAsType(source,R.id.start_ll,"field 'll_start'", LinearLayout.class);
        target.ll_end = Utils.findRequiredViewAsType(source,R.id.end_ll,"field 'll_end'", LinearLayout.class);

        View view;
        // One local is reused for each click source, while each is also saved to its own field for
        // unbind.
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The complete button shares onViewClick with the other click sources, and its debouncing
        // listener drops a second click posted before the first has been handled.
        view = Utils.findRequiredView(source, R.id.door_lock_temporary_pwd_activity_complete,
                "method 'onViewClick'");
        completeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The start and end rows are click targets only; the panels they toggle are the ll_start
        // and ll_end fields bound above.
        view = Utils.findRequiredView(source, R.id.scene_cycle_activity_ll_starttime, "method 'onViewClick'");
        startLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.scene_cycle_activity_ll_endtime, "method 'onViewClick'");
        endLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        DoorLockTemporaryPwdActivity target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.edt_admin_pwd = null;
        target.edt_temporary_pwd = null;
        target.edt_open_num = null;
        target.edt_effective_time = null;
        target.mTimepicker_start = null;
        target.mDatePicker_start = null;
        target.mTimepicker_end = null;
        target.mDatePicker_end = null;
        target.tv_datepicker_starttime = null;
        target.tv_starttime = null;
        target.tv_datepicker_endtime = null;
        target.tv_endtime = null;
        target.ll_start = null;
        target.ll_end = null;

        // Listeners are removed so the retained views stop holding the activity through the
        // handlers.
        backImgView.setOnClickListener(null);
        backImgView = null;
        completeView.setOnClickListener(null);
        completeView = null;
        startLlView.setOnClickListener(null);
        startLlView = null;
        endLlView.setOnClickListener(null);
        endLlView = null;
    }
}
