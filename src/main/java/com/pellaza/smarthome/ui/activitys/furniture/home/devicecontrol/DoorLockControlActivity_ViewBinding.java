/*
 * Binds fields of DoorLockControlActivity to views in its layout and sends clicks on eleven views
 * to the activity's single onViewClick handler. The constructor resolves every view by id under a
 * source view. It assigns typed views into the activity's fields, and keeps each clickable view in
 * a private field here so its listener can be removed later. unbind must run once after
 * construction. It clears the activity's fields and detaches all listeners, which leaves the
 * activity holding no view references.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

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

public class DoorLockControlActivity_ViewBinding implements Unbinder {
    /**
     * Activity being filled in. It is nulled by unbind and is used to reject a second unbind.
     */
    private DoorLockControlActivity target;

    /**
     * One private field per view with a click listener, so unbind can detach each listener without
     * looking the views up again.
     */
    private View rightImgView;
    private View remoteUnlockingView;
    private View temporaryPasswordView;
    private View alterPasswordView;
    private View synchronizationTimeView;
    private View combinationSwitchView;
    private View longRangeAppPwdView;
    private View backImgView;
    private View llRankCloseView;
    private View positionView;
    private View keyView;

    @UiThread
    public DoorLockControlActivity_ViewBinding(DoorLockControlActivity target) {
        // Looks views up from the window's decor view, so this form works only after the activity
        // has set its content view.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockControlActivity_ViewBinding(DoorLockControlActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds and casts. It throws, naming the quoted field, if the
        // id is missing or the view has a different type, so binding fails immediately rather than
        // leaving a null or wrong-typed field.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        target.tv_log_title = Utils.findRequiredViewAsType(source, R.id.door_lock_control_activity_log_title, "field 'tv_log_title'", TextView.class);
        // right_img serves as both a field and a click source. It is found once as a View, cast
        // for the field, and the same instance gets the listener.
        View rightImg = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(rightImg, R.id.right_img, "field 'ivRight'", ImageView.class);
        rightImgView = rightImg;
        // Clicks pass through ButterKnife's debouncing listener, which drops further clicks on any
        // debouncing listener until the main loop runs again, so a double tap on one view or two
        // views triggers one onViewClick.
        rightImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same method, and the activity distinguishes the
                // source by the clicked view's id.
                target.onViewClick(v);
            }
        });
        // Plain display views: they are bound as fields only and get no listener, so nothing needs
        // detaching for them in unbind.
        target.iv_lock = Utils.findRequiredViewAsType(source, R.id.door_lock_control_activity_status, "field 'iv_lock'", ImageView.class);
        target.llRank = Utils.findRequiredViewAsType(source, R.id.llRank, "field 'llRank'", LinearLayout.class);
        target.rv_log = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rv_log'", RecyclerView.class);
        // SmartRefreshLayout comes from the scwang library, so the layout must declare that exact
        // class at refresh_layout or the typed lookup throws.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        // The six action rows from remote unlocking to long-range password each need both a
        // LinearLayout field and a click listener. Each follows the same find, cast, store and
        // listen sequence.
        View remoteUnlocking = Utils.findRequiredView(source, R.id.door_lock_control_activity_remote_unlocking, "field 'll_remote_unlocking' and method 'onViewClick'");
        target.ll_remote_unlocking = Utils.castView(remoteUnlocking, R.id.door_lock_control_activity_remote_unlocking, "field 'll_remote_unlocking'", LinearLayout.class);
        remoteUnlockingView = remoteUnlocking;
        remoteUnlocking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View temporaryPassword = Utils.findRequiredView(source, R.id.door_lock_control_activity_temporary_password, "field 'll_temporary_password' and method 'onViewClick'");
        target.ll_temporary_password = Utils.castView(temporaryPassword, R.id.door_lock_control_activity_temporary_password, "field 'll_temporary_password'", LinearLayout.class);
        temporaryPasswordView = temporaryPassword;
        temporaryPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View alterPassword = Utils.findRequiredView(source, R.id.door_lock_control_activity_alter_password, "field 'll_alter_password' and method 'onViewClick'");
        target.ll_alter_password = Utils.castView(alterPassword, R.id.door_lock_control_activity_alter_password, "field 'll_alter_password'", LinearLayout.class);
        alterPasswordView = alterPassword;
        alterPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View synchronizationTime = Utils.findRequiredView(source, R.id.door_lock_control_activity_synchronization_time, "field 'll_synchronization_time' and method 'onViewClick'");
        target.ll_synchronization_time = Utils.castView(synchronizationTime, R.id.door_lock_control_activity_synchronization_time, "field 'll_synchronization_time'", LinearLayout.class);
        synchronizationTimeView = synchronizationTime;
        synchronizationTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        View combinationSwitch = Utils.findRequiredView(source, R.id.door_lock_control_activity_combination_switch, "field 'll_combination_switch' and method 'onViewClick'");
        target.ll_combination_switch = Utils.castView(combinationSwitch, R.id.door_lock_control_activity_combination_switch, "field 'll_combination_switch'", LinearLayout.class);
        combinationSwitchView = combinationSwitch;
        combinationSwitch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The activity field is ll_long_range_app_pwd while the id ends in long_range_add_pwd.
        // Both are used exactly as written, so renaming only one side breaks the lookup or the
        // assignment.
        View longRangeAddPwd = Utils.findRequiredView(source, R.id.door_lock_control_activity_long_range_add_pwd, "field 'll_long_range_app_pwd' and method 'onViewClick'");
        target.ll_long_range_app_pwd = Utils.castView(longRangeAddPwd, R.id.door_lock_control_activity_long_range_add_pwd, "field 'll_long_range_app_pwd'", LinearLayout.class);
        longRangeAppPwdView = longRangeAddPwd;
        longRangeAddPwd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // ll_switch and ll_tips are fields only, with no listener.
        target.ll_switch = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_switch, "field 'll_switch'", LinearLayout.class);
        target.ll_tips = Utils.findRequiredViewAsType(source, R.id.switch_control_activity_tips, "field 'll_tips'", LinearLayout.class);
        // Shared temporary for the four views that receive a click listener but have no field in
        // the activity. Each is also stored in its own private field for unbind.
        View view;
        backImgView = view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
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
        positionView = view = Utils.findRequiredView(source, R.id.switch_control_activity_position, "method 'onViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // switch_control_activity_key is the last click source. unbind relies on every one of
        // these private view fields being non-null, which holds only after the constructor has
        // finished.
        keyView = view = Utils.findRequiredView(source, R.id.switch_control_activity_key, "method 'onViewClick'");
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
        // Clears target before any other clean-up, so a second unbind call throws
        // IllegalStateException instead of repeating the work.
        DoorLockControlActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields releases its references to views; the view hierarchy
        // itself is not modified.
        target.tv_title = null;
        target.tv_log_title = null;
        target.ivRight = null;
        target.iv_lock = null;
        target.llRank = null;
        target.rv_log = null;
        target.smartRefreshLayout = null;
        target.ll_remote_unlocking = null;
        target.ll_temporary_password = null;
        target.ll_alter_password = null;
        target.ll_synchronization_time = null;
        target.ll_combination_switch = null;
        target.ll_long_range_app_pwd = null;
        target.ll_switch = null;
        target.ll_tips = null;

        // Detaches each listener before dropping the reference. The anonymous listeners capture
        // the activity, so leaving them on the views would keep the activity reachable.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        remoteUnlockingView.setOnClickListener(null);
        remoteUnlockingView = null;
        temporaryPasswordView.setOnClickListener(null);
        temporaryPasswordView = null;
        alterPasswordView.setOnClickListener(null);
        alterPasswordView = null;
        synchronizationTimeView.setOnClickListener(null);
        synchronizationTimeView = null;
        combinationSwitchView.setOnClickListener(null);
        combinationSwitchView = null;
        longRangeAppPwdView.setOnClickListener(null);
        longRangeAppPwdView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        llRankCloseView.setOnClickListener(null);
        llRankCloseView = null;
        positionView.setOnClickListener(null);
        positionView = null;
        keyView.setOnClickListener(null);
        keyView = null;
    }
}
