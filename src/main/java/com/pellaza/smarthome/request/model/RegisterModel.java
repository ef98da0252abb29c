/*
 * Handles registration, password recovery, password change and a validated login. Each method
 * posts form fields through OkGo and forwards the response body to an IBaseAction. Registration
 * and recovery each use two requests. One asks for a code by phone (getCode, getFindPwdCode); the
 * other carries that code inside a RegisterUserBean (register, findPwd). This class does not
 * enforce the order between them. Only updateUserPassword attaches MyApplication.cookie. The login
 * method also drives the shared DialogUtils loading dialog around its request. Offline calls show
 * a toast and trigger no callback.
 */
package com.pellaza.smarthome.request.model;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.RegisterUserBean;
import com.pellaza.smarthome.request.presenter.IBaseAction;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.NetUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class RegisterModel {

    //注册 获取验证号
    public void  getCode(Context context,String phone,IBaseAction mIBaseAction){

        // When offline, only the toast appears. The presenter is never called, so any waiting
        // state it sets up must be cleared elsewhere.
        if (NetUtils.isConnected(context)) {
            // Only the phone is sent. Any application-level status must be read from the body by
            // the handler, since this callback forwards it without looking at it.
            OkGo.<String>post("http://api.smarthome.example/passport/sms/reg")
                    .tag(this)
                    .params("phone",phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/passport/sms/reg", response.body());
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

    //注册
    public void  register(Context context, RegisterUserBean registerUserBean, IBaseAction mIBaseAction){

        if (NetUtils.isConnected(context)) {
            // Each of the six bean getters becomes one form field. phone and mobile come from
            // separate getters, so both must be filled in the bean.
            OkGo.<String>post("http://api.smarthome.example/passport/reg")
                    .tag(this)
                    .params("appType",registerUserBean.getAppType())
                    .params("phone",registerUserBean.getPhone())
                    .params("pwd",registerUserBean.getPwd())
                    .params("appVersion",registerUserBean.getAppVersion())
                    .params("mobile",registerUserBean.getMobile())
                    .params("code",registerUserBean.getCode())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The same handler may also receive getCode's reply, so it must
                                // branch on this URL key.
                                mIBaseAction.requestSuccess("http://api.smarthome.example/passport/reg", response.body());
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

    //找回密码 获取验证码
    public void  getFindPwdCode(Context context, String phone,IBaseAction mIBaseAction){

        if (NetUtils.isConnected(context)) {
            // Has the same shape as getCode but a different endpoint. A shared handler tells the
            // two code requests apart only by the URL key.
            OkGo.<String>post("http://api.smarthome.example/passport/sms/find")
                    .tag(this)
                    .params("phone",phone)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/passport/sms/find", response.body());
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

    //找回密码 重置密码
    public void  findPwd(Context context,RegisterUserBean registerUserBean,IBaseAction mIBaseAction){

        if (NetUtils.isConnected(context)) {
            // Only phone, pwd and code are read from the bean; its other fields are ignored for
            // this request.
            OkGo.<String>post("http://api.smarthome.example/passport/find")
                    .tag(this)
                    .params("phone",registerUserBean.getPhone())
                    .params("pwd",registerUserBean.getPwd())
                    .params("code",registerUserBean.getCode())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/passport/find", response.body());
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

    //更新密码
    public void  updateUserPassword(Context context,String oldPwd,String newPwd,IBaseAction mIBaseAction){

        if (NetUtils.isConnected(context)) {
            // The only request in this class that sends the Cookie header. The change therefore
            // applies to the account that cookie identifies, with oldPwd and newPwd forwarded as
            // given.
            OkGo.<String>post("http://api.smarthome.example/action/user/pwd/update")
                    .tag(this)
                    .headers("Cookie",MyApplication.cookie)
                    .params("oldPwd",oldPwd)
                    .params("newPwd",newPwd)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                mIBaseAction.requestSuccess("http://api.smarthome.example/action/user/pwd/update", response.body());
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
     * 登录的请求
     */
    public void  checkLogin(Context context,String phone,String pwd,IBaseAction mIBaseAction){
        // The loading dialog is created before validation but shown only after both fields pass
        // and the network check succeeds.
        DialogUtils.getInstance().createLoadingDialog(context);
        // The phone is checked before pwd. With both empty, only the phone toast appears, and no
        // request or callback follows.
        if (TextUtils.isEmpty(phone)){
            Toast.makeText(context,"手机号不能为空",Toast.LENGTH_SHORT).show();
        }else {
            if (TextUtils.isEmpty(pwd)){
                Toast.makeText(context,"密码不能为空",Toast.LENGTH_SHORT).show();
            }else {
                if (NetUtils.isConnected(context)) {
                    // The dialog is shown only on the path that sends a request, so each display
                    // is paired with a closeDialog in one of the two callbacks.
                    DialogUtils.getInstance().showDialog();
                    OkGo.<String>post("http://api.smarthome.example/passport/login")
                            .tag(this)
                            .params("phone",phone)
                            .params("pwd",pwd)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        mIBaseAction.requestSuccess("http://api.smarthome.example/passport/login", response.body());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // closeDialog sits after the try/catch, so the dialog closes
                                    // even when requestSuccess throws.
                                    DialogUtils.getInstance().closeDialog();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    // The error is forwarded first, and the dialog closes only
                                    // after requestError returns.
                                    mIBaseAction.requestError(response.body());
                                    DialogUtils.getInstance().closeDialog();
                                }
                            });
                } else {
                    Toast.makeText(context,R.string.net_unconnected,Toast.LENGTH_SHORT).show();
                }
            }
        }

    }
}
