/*
 * Binds the door lock setup screen's views to the activity's fields, wires its two clickable
 * images to the activity's onViewClick, and undoes both in unbind. The constructor searches the
 * given root view by resource id. Each lookup is required, so a missing or mistyped view stops
 * binding with an error naming the field. The two clicked views are held here because the activity
 * keeps no field for the back image, and unbind needs both to detach their listeners. unbind may
 * run once per binding.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class DoorLockSetUpActivity_ViewBinding implements Unbinder {
    private DoorLockSetUpActivity target;
    private View rightImgView;
    private View backImgView;

    @UiThread
    public DoorLockSetUpActivity_ViewBinding(DoorLockSetUpActivity activity) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockSetUpActivity_ViewBinding(final DoorLockSetUpActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'tv_title'", TextView.class);
        // The right image is looked up once and used both as the ivRight field and as a click
        // source, so the cast and the listener act on the same view.
        View rightImg = Utils.findRequiredView(source, R.id.right_img, "field 'ivRight' and method 'onViewClick'");
        target.ivRight = Utils.castView(rightImg,R.id.right_img, "field 'ivRight'", ImageView.class);
        rightImgView = rightImg;
        // The debouncing listener drops a second click posted before the first has been handled.
        rightImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        target.edt_pwd = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_set_up_admin_pwd,
                "field 'edt_pwd'", EditText.class);
        target.sw_voice = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_set_up_voice,
                "field 'sw_voice'", Switch.class);
        target.sw_combination = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_set_up_combination_switch,
                "field 'sw_combination'", Switch.class);
        target.sw_normally = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_set_up_combination_normally_open_mode,
                "field 'sw_normally'", Switch.class);
        target.sw_alarm = Utils.findRequiredViewAsType(source, R.id.activity_door_lock_set_up_combination_alarm,
                "field 'sw_alarm'", Switch.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
        backImgView = view;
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
        DoorLockSetUpActivity target = this.target;
        // A null target marks a binding already cleared, so a second call fails instead of
        // touching released views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.ivRight = null;
        target.edt_pwd = null;
        target.sw_voice = null;
        target.sw_combination = null;
        target.sw_normally = null;
        target.sw_alarm = null;

        // Listeners are detached so the views no longer reference the activity through the
        // anonymous click handlers.
        rightImgView.setOnClickListener(null);
        rightImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
    }
}
