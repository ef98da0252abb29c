/*
 * Routes registration, password-recovery, password-change and login requests from a screen to
 * RegisterModel. Each method calls the shared mainModel once with the constructor's Context, its
 * own arguments, and a new IBaseAction that forwards success and error straight to the IBaseView
 * given to that call. The presenter holds no state between calls, so it does not itself enforce
 * any order, such as requesting a code before register or findPwd; the url passed to
 * onRequestSuccess is what separates replies when one view serves several of these calls.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.bean.smarthome.RegisterUserBean;
import com.pellaza.smarthome.request.model.RegisterModel;

public class RegisterPresenter {

    /**
     * Shared by all methods of this presenter.
     */
    private RegisterModel mainModel = new RegisterModel();
    private Context mContext;

    public RegisterPresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 获取找回密码已验证码
     *
     * @param phone
     * @param iIndexView
     */
    public void getFindPwdCode(String phone, final IBaseView iIndexView) {

        // Only the phone string is forwarded, unvalidated.
        mainModel.getFindPwdCode(mContext, phone, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);
            }
        });
    }

    /**
     * 找回密码
     *
     */
    public void findPwd(RegisterUserBean userBean, final IBaseView iIndexView) {

        // Takes RegisterUserBean, the same type register takes; the presenter reads none of its
        // fields.
        mainModel.findPwd(mContext, userBean, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);
            }
        });
    }

    /**
     * 获取注册验证码
     *
     * @param phone
     * @param iIndexView
     */
    public void getCode(String phone, final IBaseView iIndexView) {

        // Same shape as getFindPwdCode, phone only, but calls the model's getCode.
        mainModel.getCode(mContext, phone, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);
            }
        });
    }

    /**
     * 注册
     *
     * @param userBean
     * @param iIndexView
     */
    public void register(RegisterUserBean userBean, final IBaseView iIndexView) {

        // The bean is passed whole; no field is checked in this method before the model call.
        mainModel.register(mContext, userBean, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);

            }
        });
    }

    /**
     * 更改密码
     *
     * @param password_old
     * @param password
     * @param iIndexView
     */
    public void updateUserPassword(String password_old, String password, final IBaseView iIndexView) {

        // Old password comes first, then the new one; both are Strings, so swapping them at a call
        // site still compiles.
        mainModel.updateUserPassword(mContext, password_old, password, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);

            }
        });
    }

    /**
     * 登录
     *
     * @param account
     * @param password
     * @param iIndexView
     */
    public void checkLogin(String account, String password, final IBaseView iIndexView) {

        // Same signature as LoginPresenter.checkLogin, but it goes through RegisterModel instead
        // of LoginModel.
        mainModel.checkLogin(mContext, account, password, new IBaseAction() {
            @Override
            public void requestSuccess(String url, String result) {
                iIndexView.onRequestSuccess(url, result);
            }

            @Override
            public void requestError(String msg) {
                iIndexView.onRequestError(msg);
            }
        });
    }

}
