/*
 * Sends the login and account-leave requests through OkGo and passes each raw response body to an
 * IBaseAction, keyed by endpoint URL on success. Login posts phone and pwd with no Cookie header.
 * cancelAccount sends only the Cookie header from MyApplication.cookie, so it acts on whichever
 * account that value belongs to at call time. Offline calls show a toast and fire no callback.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginModel {
    //登录的请求
    public void  checkLogin(Context context,String phone,String pwd,IBaseAction mIBaseAction){

        // No field checks happen here, so empty phone or pwd values are still posted. The
        // checkLogin in RegisterModel validates both before sending.
        if (NetUtils.isConnected(context)) {
            OkGo.<String>post("http://api.smarthome.example/passport/login")
                    .tag(this)
                    .params("phone",phone)
                    .params("pwd",pwd)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Exceptions from the success handler are printed and swallowed, so
                            // they never reach OkGo.
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/passport/login", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIBaseAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 注销
     */
    public void  cancelAccount(Context context,IBaseAction mIBaseAction){

        if (NetUtils.isConnected(context)) {
            // The request carries no form fields, so the account is identified only through the
            // Cookie header.
            OkGo.<String>post("http://api.smarthome.example/action/account/leave")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/action/account/leave", response.body());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            mIBaseAction.requestError(response.body());
                        }
                    });
        } else {
            Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();
        }

    }
}
