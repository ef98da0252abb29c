/*
 * Connects LoginActivity's views to its fields and click handling. The constructor looks up each
 * view by id under a root view, assigns the typed fields, and attaches a debounced click listener
 * to six views, all of which call the single onViewClicked. The clickable views are also kept in
 * this binding's own fields so that unbind can detach their listeners. unbind may run only once:
 * it clears the activity's fields and the listeners, and a second call throws.
 */
package com.pellaza.smarthome;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pellaza.smarthome.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View loginActivityRegisterSeeView;

  private View loginActivityRegisterView;

  private View loginActivityCloseView;

  private View loginActivityMorePhoneView;

  private View loginActivityAlterPwdView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no root given, the activity's decor view is used, so every id is looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or has the wrong type; the quoted text names
    // the field for that error.
    target.mEdPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mEdPhone'", EditText.class);
    target.mEdCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'mEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onViewClicked'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    // Kept only so unbind can remove the listener later.
    btnLoginView = view;
    // The debouncing listener drops clicks that arrive too close together, and every bound view
    // goes through onViewClicked, which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_register_see, "field 'ivSee' and method 'onViewClicked'");
    target.ivSee = Utils.castView(view, R.id.login_activity_register_see, "field 'ivSee'", ImageView.class);
    loginActivityRegisterSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_phone is bound as a field only and gets no click listener.
    target.rv_phone = Utils.findRequiredViewAsType(source, R.id.rv_more_phone, "field 'rv_phone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.login_activity_register, "method 'onViewClicked'");
    loginActivityRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_close, "method 'onViewClicked'");
    loginActivityCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_more_phone, "method 'onViewClicked'");
    loginActivityMorePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_activity_alter_pwd, "method 'onViewClicked'");
    loginActivityAlterPwdView = view;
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
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the other steps, so the binding counts as unbound even if a later
    // step fails.
    this.target = null;

    target.mEdPhone = null;
    target.mEdCode = null;
    target.mBtnLogin = null;
    target.ivSee = null;
    target.rv_phone = null;

    // Removing each listener drops the anonymous classes' references to the activity.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    loginActivityRegisterSeeView.setOnClickListener(null);
    loginActivityRegisterSeeView = null;
    loginActivityRegisterView.setOnClickListener(null);
    loginActivityRegisterView = null;
    loginActivityCloseView.setOnClickListener(null);
    loginActivityCloseView = null;
    loginActivityMorePhoneView.setOnClickListener(null);
    loginActivityMorePhoneView = null;
    loginActivityAlterPwdView.setOnClickListener(null);
    loginActivityAlterPwdView = null;
  }
}
