/*
 * Sends login and account-cancellation requests through LoginModel and hands their results to a
 * view. Each method passes the stored Context and a new IBaseAction adapter that forwards success
 * as (url, result) and errors as a message to the given IBaseView.
 */
package com.pellaza.smarthome.request.presenter;

import android.content.Context;

import com.pellaza.smarthome.request.model.LoginModel;

/**
 * 登录
 */
public class LoginPresenter {

    private LoginModel mLoginRegisterModel = new LoginModel();
    private Context mContext;

    public LoginPresenter(Context context) {
        this.mContext = context;
    }


    /**
     * 登录
     *
     * @param account
     * @param password
     * @param iIndexView
     */
    public void checkLogin(String account, String password, final IBaseView iIndexView) {

        // account and password reach the model exactly as received; no trimming or empty check
        // happens here.
        mLoginRegisterModel.checkLogin(mContext, account, password, new IBaseAction() {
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
     * 注销用户
     *
     * @param iIndexView
     */
    public void cancelAccount(final IBaseView iIndexView) {

        // Takes no user id; only the Context and the adapter reach the model.
        mLoginRegisterModel.cancelAccount(mContext, new IBaseAction() {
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
