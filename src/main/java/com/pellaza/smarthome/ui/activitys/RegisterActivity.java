/*
 * Runs sign-up and the automatic login that follows it. Taps on the register button are checked
 * locally and passed to RegisterPresenter as a RegisterUserBean, and replies come back through
 * onRequestSuccess, keyed by request URL, or through onRequestError. A successful registration
 * reply triggers presenter.checkLogin with the phone and first password read again from the
 * fields. A successful login reply stores the session in MyApplication and SPUtils and moves on to
 * HomePageActivity. The code button starts a countdown and asks the presenter for an SMS code.
 */
package com.pellaza.smarthome.ui.activitys;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.PrivacyAgreementActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.LoginBeans;
import com.pellaza.smarthome.bean.smarthome.RegisterUserBean;
import com.pellaza.smarthome.bean.smarthome.sql.LoginPhone;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.myview.TimeCount;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RegisterPresenter;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SystemUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class RegisterActivity extends BaseActivity implements IBaseView {
    /**
     * Set to this activity in onCreate and used as the Context for toasts and the loading dialog.
     */
    Context context;
    RegisterPresenter presenter;

    /**
     * 手机号码
     */
    @BindView(R.id.register_activity_phone)
    EditText edtPhone;
    /**
     * 验证码
     */
    @BindView(R.id.ed_code)
    EditText edt_code;
    /**
     * 密码1
     */
    @BindView(R.id.register_activity_pwd1)
    EditText edtpwd1;
    /**
     * 密码2
     */
    @BindView(R.id.register_activity_pwd2)
    EditText edtpwd2;

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;

    @BindView(R.id.register_activity_privacy_agreement_checkbox)
    CheckBox cb_agreement_checkbox;

    /**
     * Assigned a new instance each time a code request passes validation.
     */
    private TimeCount mTimeCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        this.context = this;
        // Binding must follow setContentView, because the views it looks up come from that layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Every request in onViewClicked and onRequestSuccess goes through this presenter, so it
        // must exist before any button is tapped.
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onRequestSuccess(String method, String messageInfo) {
        // The method argument is the request URL, so each case handles one endpoint: the SMS code
        // request, registration, or login.
        switch (method) {
            case "http://api.smarthome.example/passport/sms/reg":
                Log.i("用户注册", messageInfo);
                Result result = JsonUtil.parse(messageInfo, Result.class);
                // Code "1" means the SMS was sent and "0" a server error; any other code shows
                // nothing. No loading dialog is opened for code requests, so none is closed here.
                if (result.getCode().equals("1")) {
                    showToast("验证码发送成功!");
                } else if (result.getCode().equals("0")) {
                    showToast("服务器错误,请联系管理员!");
                }
                break;

            case "http://api.smarthome.example/passport/reg":
                Log.i("用户注册", messageInfo);
                Result result1 = JsonUtil.parse(messageInfo, Result.class);

                // Every outcome closes the loading dialog opened by the register tap. Codes "2",
                // "3" and "4" mean the phone is taken, the parameters are wrong, or the SMS code
                // is wrong; anything else is a generic failure.
                if (result1.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    String phone = edtPhone.getText().toString();
                    String pwd1 = edtpwd1.getText().toString();
                    // Login reuses the values still in the fields, so they must not change between
                    // the register tap and this reply.
                    presenter.checkLogin(phone, pwd1, this);//注册成功就自行登录
                } else if (result1.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context, "手机号已存在", Toast.LENGTH_SHORT).show();

                } else if (result1.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context, "参数不正确！", Toast.LENGTH_SHORT).show();

                } else if (result1.getCode().equals("4")) {
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context, "验证码不正确！", Toast.LENGTH_SHORT).show();

                } else {
                    DialogUtils.getInstance().closeDialog();
                    Toast.makeText(context, "注册失败", Toast.LENGTH_SHORT).show();
                }

                break;


            case "http://api.smarthome.example/passport/login":
                DialogUtils.getInstance().closeDialog();
                // Login codes are listed in the block comment below; only "1" changes any state,
                // the others just show a message, and an unlisted code shows nothing.
                LoginBeans loginBeans = JsonUtil.parse(messageInfo, LoginBeans.class);
                Log.i("登录result：", loginBeans.getCode());

            /*
            code：1为成功，2为账号不存在，3为密码错误，4为参数为空，0为服务器异常
             */
                if (loginBeans.getCode().equals("1")) {


                    // The logged-in phone number is saved as a LoginPhone record before the
                    // session values are stored.
                    LoginPhone loginPhone = new LoginPhone();
                    loginPhone.setPhone(edtPhone.getText().toString());
                    loginPhone.save();

                    // The full login reply is kept as text under LOGIN_RESULT, alongside the uid
                    // and token copied into MyApplication.
                    SPUtils.getInstance().put("LOGIN_RESULT", messageInfo);
                    MyApplication.uid = loginBeans.getUser().getId(); //保存uid
                    MyApplication.tooken = loginBeans.getUser().getToken();
                    // Joins the token, an app marker and device data. For example, token "abc",
                    // app version "1.2", model "M5" and system version "10" give
                    // token=abc;app=2#1.2;mobile=M5#10.
                    String cookie = "token=" + loginBeans.getUser().getToken() + ";app=" + "2#" + SystemUtil.getAppVersionName(this) + ";mobile=" + SystemUtil.getSystemModel() + "#" + SystemUtil.getSystemVersion();
                    SPUtils.getInstance().put("USER_ID", loginBeans.getUser().getId());
                    String user_id = loginBeans.getUser().getId();
                    // Only the first home in the reply is read, so a successful login reply must
                    // list at least one home.
                    String home_owner = ((LoginBeans.User.Home) loginBeans.getUser().getHome().get(0)).getOwner();
                    // ROLE is "1" when this user owns the first home, and only then is deviceId
                    // set from that home's id; otherwise ROLE is "0" and deviceId keeps its
                    // earlier value.
                    if (!user_id.equals(home_owner)) {
                        SPUtils.getInstance().put("ROLE", "0");
                    } else {
                        SPUtils.getInstance().put("ROLE", "1");
                        MyApplication.deviceId = ((LoginBeans.User.Home) loginBeans.getUser().getHome().get(0)).getId();
                    }

                    MyApplication.cookie = cookie;
                    //保存登录账号密码
                    SPUtils.getInstance().put("PHONE", edtPhone.getText().toString());
                    SPUtils.getInstance().put("PWD", edtpwd1.getText().toString());
                    SPUtils.getInstance().put("LOGIN_RESULT_TOKEN", loginBeans.getUser().getToken());
                    // COOKIE is the preference that initOkGo reads for the Authorization header.
                    SPUtils.getInstance().put("COOKIE", cookie);
                    MyApplication.isMqttServiceRun = true;
                    startActivity(new Intent(this, HomePageActivity.class));
                    // finish removes the register screen, so going back from HomePageActivity does
                    // not return to it.
                    finish();
                } else if (loginBeans.getCode().equals("2")) {
                    showToast("账号不存在!");
                } else if (loginBeans.getCode().equals("3")) {
                    showToast("密码错误!");
                } else if (loginBeans.getCode().equals("4")) {
                    showToast("参数为空!");
                } else if (loginBeans.getCode().equals("0")) {
                    showToast("服务器异常请联系管理员!");
                }

                break;

        }
    }

    /**
     * Configures OkGo globally with one OkHttp client: basic logging, read, write and connect
     * timeouts of 60000 ms (60 s), cookies kept in a database store, no cache and up to three
     * retries.
     */
    public static void initOkGo(Application application) {
        HttpHeaders headers = new HttpHeaders();
        // The header takes the COOKIE preference as it stands when this method runs, so a cookie
        // saved by a later login is not picked up until it runs again.
        headers.put("Authorization", SPUtils.getInstance().getString("COOKIE"));
        Log.i("OKGO的cookie信息", "initOkGo");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        //log相关
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");        //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BASIC);        //log颜色级别，决定了log在控制台显示的颜色
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);        //全局的读取超时时间
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);        //全局的写入超时时间
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);        //全局的连接超时时间
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);        //使用数据库保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(application)));
        OkGo.getInstance().init(application)                           //必须调用初始化
                .setOkHttpClient(builder.build())               //建议设置OkHttpClient，不设置会使用默认的
                .setCacheMode(CacheMode.NO_CACHE)               //全局统一缓存模式，默认不使用缓存，可以不传
                .setCacheTime(-1)            //全局统一缓存时间，默认永不过期，可以不传
                .addCommonHeaders(headers)                      //设置全局公共头
                .setRetryCount(3);                               //全局超时重试次数

    }

    private int getRecommendCount() {
        return (int) RecommendBean.count(RecommendBean.class);
    }

    @Override
    public void onRequestError(String message) {
        DialogUtils.getInstance().closeDialog();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * All four ids share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_back_login, R.id.btn_login, R.id.register_activity_privacy_agreement, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back_login:
                closeSelf();
                break;
            case R.id.btn_login:
                // Checks run in a fixed order and stop at the first failure: agreement, phone,
                // code, password, password length, confirmation, match.
                if ((cb_agreement_checkbox.isChecked() != true)) {
                    showMsgDialog("请阅读并同意隐私协议!");
                    return;
                }
                String phone, ccode, pwd1, pwd2;
                phone = edtPhone.getText().toString();
                ccode = edt_code.getText().toString();
                pwd1 = edtpwd1.getText().toString();
                pwd2 = edtpwd2.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(ccode)) {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(pwd1)) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Length is counted in chars, so "12345" is rejected and "123456" passes.
                if (pwd1.length() < 6) {
                    Toast.makeText(context, "密码不能小于六位", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(pwd2)) {
                    Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!pwd1.equals(pwd2)) {
                    Toast.makeText(context, "两次输入密码不能一致", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog opened here stays up until a registration reply or an error closes
                // it.
                DialogUtils.getInstance().createLoadingDialog(context);
                DialogUtils.getInstance().showDialog();
                RegisterUserBean body = new RegisterUserBean();
                body.setAppType("1");
                body.setCode(ccode);
                body.setPhone(phone);
                body.setPwd(pwd1);
                body.setAppVersion(SystemUtil.getAppVersionName(this));
                // System version, model and brand are joined with no separator.
                body.setMobile(SystemUtil.getSystemVersion() + SystemUtil.getSystemModel() + SystemUtil.getDeviceBrand());
                Log.i(TAG, "用户注册信息: " + phone);
                presenter.register(body, this);

                break;
            case R.id.register_activity_privacy_agreement:
                openActivity(PrivacyAgreementActivity.class);
                break;
            case R.id.tv_get_code:
                String mobil = edtPhone.getText().toString();
                // An empty number gets its own message here, although isChinaPhoneLegal would also
                // reject it.
                if (TextUtils.isEmpty(mobil)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!isChinaPhoneLegal(mobil)) {
                    Toast.makeText(this, "手机号不合法", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The countdown is created with 60000, 1000 and the code button, and it starts
                // before the request is sent, whatever the reply.
                mTimeCount = new TimeCount(60000, 1000, tv_get_code);
                mTimeCount.start();
                presenter.getCode(mobil, this);
                break;
        }
    }

    /**
     * Accepts exactly eleven digits that start with 1 followed by 3 to 9; null or empty input
     * returns false before the regex runs.
     */
    public static boolean isChinaPhoneLegal(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // matches needs the whole string to fit, so "15012345678" passes, while "12012345678"
        // (second digit 2) and "1501234567" (ten digits) fail.
        String regExp = "[1][3-9]\\d{9}";
        return str.matches(regExp);

    }

}
