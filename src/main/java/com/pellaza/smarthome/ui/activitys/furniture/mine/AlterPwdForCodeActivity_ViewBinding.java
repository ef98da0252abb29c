/*
 * Binds AlterPwdForCodeActivity's phone, code and password fields and its three clickable views
 * through ButterKnife's Unbinder contract. The constructor assigns the required views to the
 * activity's fields. It also attaches debounced listeners to the get-code text, the submit button
 * and the back button, and all three call the same onViewClicked. unbind reverses the setup once
 * and throws if it is called again.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class AlterPwdForCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses that null to detect a repeat call.
     */
    private AlterPwdForCodeActivity target;

    private View getCodeView;

    private View loginView;

    private View backLoginView;

    @UiThread
    public AlterPwdForCodeActivity_ViewBinding(AlterPwdForCodeActivity target) {
        // Searches from the window's decor view, so the content view has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlterPwdForCodeActivity_ViewBinding(final AlterPwdForCodeActivity target, View source) {
        this.target = target;

        View view;
        // tv_get_code is bound both as a field, which the countdown needs, and as a click source,
        // and it is kept in getCodeView so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onViewClicked'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four edit fields are bound as fields only; a missing id or a wrong type stops
        // construction and names the field in the message.
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.register_activity_phone, "field 'edtPhone'", EditText.class);
        target.edt_code = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edt_code'", EditText.class);
        target.edtpwd1 = Utils.findRequiredViewAsType(source, R.id.register_activity_pwd1, "field 'edtpwd1'", EditText.class);
        target.edtpwd2 = Utils.findRequiredViewAsType(source, R.id.register_activity_pwd2, "field 'edtpwd2'", EditText.class);
        // btn_login and btn_back_login get listeners but no fields, so onViewClicked tells all
        // three click sources apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back_login, "method 'onViewClicked'");
        backLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlterPwdForCodeActivity target = this.target;
        // A second unbind throws here rather than touching listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_get_code = null;
        target.edtPhone = null;
        target.edt_code = null;
        target.edtpwd1 = null;
        target.edtpwd2 = null;

        getCodeView.setOnClickListener(null);
        getCodeView = null;
        loginView.setOnClickListener(null);
        loginView = null;
        backLoginView.setOnClickListener(null);
        backLoginView = null;
    }
}
