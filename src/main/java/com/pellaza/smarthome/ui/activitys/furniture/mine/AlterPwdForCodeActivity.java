/*
 * Resets a forgotten password with an SMS code and then signs the user in. Tapping the get-code
 * text checks the phone number, starts a 60-second countdown on that text and requests a code.
 * Submitting checks all four fields, shows the loading dialog and sends phone, code and new
 * password through findPwd. When the reset succeeds, onRequestSuccess calls checkLogin with the
 * same phone and password. A successful login stores the token, cookie and login result, then
 * opens IndexActivity. Every response path of the login ends by finishing this screen.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.RegisterUserBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.myview.TimeCount;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RegisterPresenter;
import com.pellaza.smarthome.ui.activitys.IndexActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SystemUtil;

public class AlterPwdForCodeActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.ed_code)
    EditText edt_code;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.register_activity_phone)
    EditText edtPhone;
    /**
     * Holds this activity; set in onCreate and used as the Context for toasts and the loading
     * dialog.
     */
    Context context;

    @BindView(R.id.register_activity_pwd1)
    EditText edtpwd1;
    @BindView(R.id.register_activity_pwd2)
    EditText edtpwd2;
    /**
     * Replaced by a new countdown on every valid code request.
     */
    private TimeCount mTimeCount;

    RegisterPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_pwd_for_code);
        context=this;

    }

    @Override
    protected void initData() {
        presenter=new RegisterPresenter(this);

    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @OnClick({R.id.btn_back_login,R.id.btn_login,R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_login:
                closeSelf();
                break;
            case R.id.tv_get_code:
                // Empty input and a bad format get different toasts; only a valid number starts
                // the countdown and sends the SMS request, and no loading dialog is shown for it.
                String phone = edtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    if (isChinaPhoneLegal(phone)) {
                        // The countdown runs 60 * 1000 ms in 1000 ms steps and is tied to
                        // tv_get_code; it starts before the request is sent, whatever the server
                        // then answers.
                        mTimeCount = new TimeCount(60 * 1000, 1000, tv_get_code);
                        mTimeCount.start();
                        presenter.getFindPwdCode(phone, this);

                    } else {
                        Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_login:
                String phone_no = edtPhone.getText().toString();
                String code = edt_code.getText().toString();
                String pwd1=edtpwd1.getText().toString();
                String pwd2=edtpwd2.getText().toString();
                // Checks run in the order phone, code, password, length and confirmation, and stop
                // at the first failure; the phone format is not checked again here.
                if(TextUtils.isEmpty(phone_no)){
                    Toast.makeText(context,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(code)){
                    Toast.makeText(context,"验证码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwd1)){
                    Toast.makeText(context,"密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                // length counts characters, so a five-character password such as abc12 is rejected
                // while abc123 passes.
                if(pwd1.length()<6){
                    Toast.makeText(context,"密码不能小于六位",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwd2)){
                    Toast.makeText(context,"确认密码不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }else if(!pwd1.equals(pwd2)){
                    Toast.makeText(context,"两次输入密码不能一致",Toast.LENGTH_SHORT).show();
                }else {
                    DialogUtils.getInstance().createLoadingDialog(context);
                    DialogUtils.getInstance().showDialog();
                    // The bean carries the phone, code and new password; findPwd gets this
                    // activity as its callback.
                    RegisterUserBean bean=new RegisterUserBean();
                    bean.setCode(code);
                    bean.setPhone(phone_no);
                    bean.setPwd(pwd1);
                    Log.i(TAG, "用户注册信息: "+bean.toString());
                    presenter.findPwd(bean,this);
                }

                break;

        }
    }

    @Override
    public void onRequestSuccess(final String url, final String result) {
        //	接口请求成功
        //	接收请求成功回调
        switch (url){
            case "http://api.smarthome.example/passport/sms/find":
                Log.i("用户注册",result);
                Result result1=JsonUtil.parse(result,Result.class);
                // Result codes are compared as strings; codes not listed here produce no toast.
                if(result1.getCode().equals("1")){// 1验证码发送成功
                    showToast("验证码发送成功!");

                }else if(result1.getCode().equals("0")){//	0服务器异常
                    showToast("服务器错误,请联系管理员!");
                }else if(result1.getCode().equals("2")){// 2 手机号不存在
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context,"手机号不存在",Toast.LENGTH_SHORT).show();
                }
                break;

            case "http://api.smarthome.example/passport/find":
                Log.i("忘记密码",result);
                Result result2=JsonUtil.parse(result,Result.class);
                // After a successful reset the login reads the phone and first password fields
                // again, so it uses whatever they hold when this response arrives.
                if(result2.getCode().equals("1")){// 1密码重置成功
                    //重新进行登录请求
                    String phone= edtPhone.getText().toString();
                    String pwd=edtpwd1.getText().toString();
                    presenter.checkLogin(phone,pwd,this);

                }else if(result2.getCode().equals("0")){//	0服务器异常
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context,"服务器错误，请联系管理员！",Toast.LENGTH_SHORT).show();
                }else if(result2.getCode().equals("2")){// 返回2,手机号不存在
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context,"手机号不存在",Toast.LENGTH_SHORT).show();

                }else if(result2.getCode().equals("3")){// 验证码码不正确
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context,"验证码不正确！",Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://api.smarthome.example/passport/login":
                // Only code 1 keeps the user signed in: it stores the raw response and the token,
                // sets uid, token and cookie in MyApplication, sets isMqttServiceRun, opens
                // IndexActivity and closes this screen; every other code shows a toast and closes
                // it as well.
                LoginBean loginBean=JsonUtil.parse(result,LoginBean.class);
                Log.i("登录checkLogin：",loginBean.getCode());
                if(loginBean.getCode().equals("1")){
                    SPUtils.getInstance().put("LOGIN_RESULT",result);
                    SPUtils.getInstance().put("LOGIN_RESULT_TOKEN",loginBean.getUser().getToken());
                    MyApplication.uid=loginBean.getUser().getId();
                    MyApplication.tooken=loginBean.getUser().getToken();
                    // Same cookie layout as after a password change, e.g.
                    // token=abc;app=2#1.0;mobile=Pixel#13.
                    String cooke="token=" +  loginBean.getUser().getToken() + ";app=2#" + SystemUtil.getAppVersionName(this) + ";mobile=" + SystemUtil.getSystemModel() + "#" + SystemUtil.getSystemVersion();
                    MyApplication.cookie=cooke;
                    //将sp中存上一次啊签名
                    SPUtils.getInstance().put("COOKIE",cooke);
                    MyApplication.isMqttServiceRun = true;
                    Intent intent = new Intent(this, IndexActivity.class);
                    startActivity(intent);
                    finish();
                }else  if(loginBean.getCode().equals("2")){
                    //	2 账户不存在
                    Toast.makeText(context,"账号不存在!",Toast.LENGTH_SHORT).show();
                    finish();
                }else  if(loginBean.getCode().equals("3")){
                    //	3 密码错误
                    Toast.makeText(context,"密码错误!",Toast.LENGTH_SHORT).show();
                    finish();
                }else {//	登陆失败
                    Toast.makeText(context,"登录失败",Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;

        }
    }

    private int getRecommendCount(){
        return (int)RecommendBean.count(RecommendBean.class);
    }

    /**
     * Any failed request closes the loading dialog and shows the raw error text.
     */
    @Override
    public void onRequestError(String error) {
        //	接收请求失败回调接口
        DialogUtils.getInstance().closeDialog();
        Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
    }


    /**
     * 验证一个字符串是否是手机号
     *
     * @param src 要验证的字符串
     * @return 是 true ，否 false
     */
    public static boolean isChinaPhoneLegal(String src) {
        // Both null and empty return false here, before the regex runs.
        if (TextUtils.isEmpty(src)) {
            return false;
        }
        // matches() tests the whole string: 11 digits, a leading 1 and a second digit from 3 to 9,
        // so 13812345678 passes, 12812345678 fails on its second digit and 1381234567 fails on
        // length.
        String regex = "[1][3-9]\\d{9}";
        return src.matches(regex);
    }


}
