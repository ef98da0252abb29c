/*
 * Drives the login screen. On first run it shows a non-cancelable privacy dialog until the user
 * taps continue, which stores a flag. If a saved login JSON exists, it restores the session fields
 * on MyApplication and goes straight to HomePageActivity. Otherwise the typed phone and password
 * go to LoginPresenter, which is given this activity as its IBaseView, and the reply is handled in
 * onRequestSuccess or onRequestError. Phones that logged in are kept as LoginPhone records and
 * offered in a drop-down list. Back needs two presses within two seconds. The static methods build
 * an uppercase hex MD5 or HMAC-MD5 signature over sorted parameters.
 */
package com.pellaza.smarthome;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.voice.LoginPhoneAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.LoginBeans;
import com.pellaza.smarthome.bean.smarthome.sql.LoginPhone;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.LoginPresenter;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.RegisterActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.AlterPwdForCodeActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SystemUtil;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class LoginActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.ed_phone)
    EditText mEdPhone;
    @BindView(R.id.ed_code)
    EditText mEdCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.login_activity_register_see)
    ImageView ivSee;
    /**
     * Set to this activity in onCreate and used for toasts.
     */
    Context context;
    LoginPresenter presenter;
    @BindView(R.id.rv_more_phone)
    RecyclerView rv_phone;
    LoginPhoneAdapter phoneAdapter;
    /**
     * Backing list shared with phoneAdapter; showMorePhone refills it in place so the adapter
     * keeps the same list.
     */
    List<LoginPhone> phones;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;
        // Binds the @BindView fields, which needs setContentView to have inflated the layout
        // first.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The dialog shows while this flag is empty; its continue button writes "0", and any
        // non-empty value keeps it from showing again.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("Is_Firist_Show_privacy_agreement"))) showFamilyMemberBean();
        presenter = new LoginPresenter(this);
        // Prefills the phone field with the number saved by the last successful login.
        String phone = SPUtils.getInstance().getString("PHONE");
        mEdPhone.setText(phone);
        // A stored login reply means an earlier session; uid, token and cookie are restored from
        // it without a new request.
        String user_json_string =  SPUtils.getInstance().getString("LOGIN_RESULT");
        if (!TextUtils.isEmpty(user_json_string)) {
            LoginBean loginBean = JsonUtil.parse(user_json_string, LoginBean.class);
            MyApplication.uid = loginBean.getUser().getId();
            MyApplication.tooken = loginBean.getUser().getToken();
            MyApplication.cookie =  SPUtils.getInstance().getString("COOKIE");
            MyApplication.isMqttServiceRun = true;
            startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
            // finish() does not end this method, so the list and adapter setup below still runs.
            finish();
        }
        phones = new ArrayList<>();
        phoneAdapter = new LoginPhoneAdapter(R.layout.item_vocie_order,phones);
        rv_phone.setAdapter(phoneAdapter);
        // Rows have two tappable children: delete removes that saved phone, and info copies it
        // into the phone field.
        phoneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_vocie_order_delete:
                        // delete() reports success. On success the list reloads from storage, and
                        // showMorePhone hides it if none are left.
                        if(phones.get(position).delete()){
                            showMorePhone();
                        }else{
                            showToast("删除失败！");
                        }
                        break;
                    case R.id.item_vocie_order_info:
                        rv_phone.setVisibility(View.GONE);
                        mEdPhone.setText(phones.get(position).getPhone());
                        break;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @OnClick({R.id.btn_login, R.id.login_activity_register, R.id.login_activity_close,
            R.id.login_activity_more_phone, R.id.login_activity_alter_pwd, R.id.login_activity_register_see})
    public void onViewClicked(View view) {
        String phone, pwd;
        switch (view.getId()) {
            // Both fields must be non-empty before a request is sent. The loading dialog opened
            // here is closed in onRequestSuccess or onRequestError.
            case R.id.btn_login:
                phone = mEdPhone.getText().toString();
                pwd = mEdCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(context, "手机号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                presenter.checkLogin(phone, pwd, LoginActivity.this);
                break;
            case R.id.login_activity_register:
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_activity_more_phone:
                // Toggles the saved-phone list: it hides it if shown, otherwise reloads it, and an
                // empty store keeps it hidden.
                if(rv_phone.getVisibility() == View.VISIBLE) {
                    rv_phone.setVisibility(View.GONE);
                }else{
                    showMorePhone();
                }
                break;
            case R.id.login_activity_alter_pwd:
                startActivity(new Intent(LoginActivity.this, AlterPwdForCodeActivity.class));
                break;
            case R.id.login_activity_close:
                closeSelf();
                break;
            case R.id.login_activity_register_see:
                // Switches the password field to show its text; no branch here switches it back.
                mEdCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String request) {
        // Only the login URL is handled; replies for any other URL are ignored.
        switch (url) {
            case "http://api.smarthome.example/passport/login":
                DialogUtils.getInstance().closeDialog();
                LoginBeans loginBean = JsonUtil.parse(request, LoginBeans.class);
                Log.i("登录result：", loginBean.getCode());
                Log.i("登录result：", SystemUtil.getSystemVersion() + SystemUtil.getSystemModel() + SystemUtil.getDeviceBrand());
                // Codes "2", "3", "4" and "0" show account-not-found, wrong-password,
                // empty-parameter and server-error toasts; any other code does nothing.
                switch (loginBean.getCode()) {
                    case "1":

                        // Saves the phone as a new LoginPhone record each time a login succeeds.
                        LoginPhone loginPhone = new LoginPhone();
                        loginPhone.setPhone(mEdPhone.getText().toString());
                        loginPhone.save();

                        SPUtils.getInstance().put("LOGIN_RESULT", request);
                        MyApplication.uid = loginBean.getUser().getId();
                        MyApplication.tooken = loginBean.getUser().getToken();
                        // Builds "token=T;app=2#V;mobile=M#S" from the token T, app version name
                        // V, device model M and system version S. It is stored under COOKIE and
                        // read back in initData.
                        String cookie = "token=" + loginBean.getUser().getToken() + ";" +
                                "app=2" + "#" + SystemUtil.getAppVersionName(this) + ";mobile="
                                + SystemUtil.getSystemModel() + "#" + SystemUtil.getSystemVersion();
                        SPUtils.getInstance().put("USER_ID", loginBean.getUser().getId());
                        // Uses the first home in the user's list and needs at least one. If the
                        // user owns it, ROLE is "1" and MyApplication.deviceId takes that home's
                        // id; otherwise ROLE is "0".
                        if (loginBean.getUser().getId().equals(loginBean.getUser().
                                getHome().get(0).getOwner())) {
                            SPUtils.getInstance().put("ROLE", "1");
                            MyApplication.deviceId = loginBean.getUser().getHome().get(0).getId();
                        } else
                            SPUtils.getInstance().put("ROLE", "0");
                        MyApplication.cookie = cookie;
                        SPUtils.getInstance().put("PHONE", mEdPhone.getText().toString());
                        SPUtils.getInstance().put("PWD", mEdCode.getText().toString());
                        SPUtils.getInstance().put("LOGIN_RESULT_TOKEN", loginBean.getUser().getToken());
                        SPUtils.getInstance().put("COOKIE", cookie);
                        // Session globals are set before HomePageActivity starts, and finish()
                        // removes the login screen.
                        MyApplication.isMqttServiceRun = true;
                        startActivity(new Intent(LoginActivity.this, HomePageActivity.class));
                        finish();
                        break;
                    case "2":
                        showToast("账号不存在!");
                        break;
                    case "3":
                        showToast("密码错误!");
                        break;
                    case "4":
                        showToast("参数为空!");
                        break;
                    case "0":
                        showToast("服务器异常请联系管理员!");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    private int getRecommendCount(){
        // Counts stored RecommendBean records; the long count is narrowed to int.
        long count=RecommendBean.count(RecommendBean.class);
        return (int)count;
    }

    @Override
    public void onRequestError(String msg) {
        // Closes the loading dialog opened by the login click. An empty message gets a generic
        // failure toast instead.
        DialogUtils.getInstance().closeDialog();
        if(TextUtils.isEmpty(msg))
            Toast.makeText(context, "登录失败请稍等重", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

    }
    /**
     * 弹出登录提示对话框
     */
    public void showFamilyMemberBean() {
        //设置布局显示
        View dialog;
        TextView dialog_layout_login_trips_exit,dialog_layout_login_trips_go_on,dialog_layout_login_trips_privacy_agreement;
        WebView permissions_information;
        dialog = LayoutInflater.from(this).inflate(R.layout.dialog_layout_login_trips, null);
        // The dialog can't be dismissed by touch or back, so it only closes through its continue
        // or exit buttons.
        final Dialog dialogs = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialogs.setContentView(dialog);
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setCancelable(false);
        Window dialogWindow = dialogs.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Anchors the dialog at the bottom with 15 px side padding and a 20 px vertical offset.
        dialogWindow.getDecorView().setPadding(15,0,15,0);//设置边缘留白
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20; //设置Y轴偏移量
        dialogWindow.setAttributes(lp);

        dialog_layout_login_trips_privacy_agreement = dialog.findViewById(R.id.dialog_layout_login_trips_privacy_agreement);
        dialog_layout_login_trips_exit = dialog.findViewById(R.id.dialog_layout_login_trips_exit);
        dialog_layout_login_trips_go_on = dialog.findViewById(R.id.dialog_layout_login_trips_go_on);
        permissions_information = dialog.findViewById(R.id.permissions_information);
        // Shows a bundled HTML page from the app's assets; links in it go through MyWebViewClient.
        permissions_information.loadUrl("file:///android_asset/smarthtml/index.html");
        permissions_information.setWebViewClient(new MyWebViewClient());

        dialog_layout_login_trips_privacy_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(PrivacyAgreementActivity.class);
            }
        });
        dialog_layout_login_trips_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelf();
            }
        });
        dialog_layout_login_trips_go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag checked in initData, so the dialog stays hidden on later
                // launches.
                SPUtils.getInstance().put("Is_Firist_Show_privacy_agreement","0");
                dialogs.dismiss();
            }
        });

        dialogs.show();
        // The width is set to MATCH_PARENT after show(), on the same window attributes changed
        // above.
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; //宽高可设置具体大小
        dialogWindow.setAttributes(params);
    }
    /**
     * Keeps http and https links inside the WebView and hands other schemes to the system as
     * ACTION_VIEW intents.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Returning false lets the WebView load http and https pages itself.
            if(request.getUrl().toString().startsWith("http:") || request.getUrl().toString().startsWith("https:") ) {
                return false;
            }
            // Otherwise allow the OS to handle things like tel, mailto, etc.
            try {
                // If no app can handle the URI, the exception is logged and the link is still
                // consumed.
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "ERROR1 : " + e.toString());
            }
            // Returning true stops the WebView from loading the non-web URI itself.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if(url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }
            // Otherwise allow the OS to handle things like tel, mailto, etc.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
                Log.e(TAG, "ERROR2 : " + e.toString());
            }
            return true;
        }
    }
    public void showMorePhone(){
        // Reads every saved LoginPhone. A null or empty result hides the list instead of showing
        // it empty.
        List<LoginPhone>phoneList = LoginPhone.listAll(LoginPhone.class);
        if(phoneList != null && phoneList.size() > 0) {
            rv_phone.setVisibility(View.VISIBLE);
            phones.clear();
            phones.addAll(phoneList);
            phoneAdapter.setNewData(phones);
        }else{
            rv_phone.setVisibility(View.GONE);
        }
    }

    //定义一个变量，来标识是否退出
    private static int isExit = 0;
    /**
     * isExit counts back presses and each delayed message undoes one. Pressing at time 0 and again
     * at 1.5 s reaches 2 and exits. If the second press comes after 2 s, the first decrement has
     * already brought the count back to 0, so only the toast shows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };
    private void exit() {
        // Below 2 presses, it shows the hint and schedules the decrement 2000 ms later; at 2 it
        // falls through to the normal back behaviour.
        if(LoginActivity.isExit <2){
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(0, 2000);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit++;
            exit();
            // The back key never reaches the default handling here; exit() decides whether to
            // leave.
            return false;  //拦截事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Signs a parameter map. It sorts the keys, joins key and value pairs, and hashes them with
     * MD5 or HMAC-MD5 depending on signMethod, returning uppercase hex. For example, {b=2, a=1}
     * with secret s and "md5" hashes "sa1b2s". Keys must be Strings or the array copy fails, and a
     * null value throws on toString().
     */
    public static String signTopRequest(Map params,String secret,String signMethod) throws IOException{
        //第一步:把参数名排序
        String[] keys = (String[]) params.keySet().toArray(new String[0]);
        Arrays.sort(keys);
        //第二步:把所有参数名和参数值串在一起
        StringBuilder query = new StringBuilder();
        // Only "md5" puts the secret in front; every method except "hmac" also appends it after
        // the pairs. So any other name is hashed as pairs followed by the secret.
        if("md5".equals(signMethod)){
            query.append(secret);
        }
        for(String key:keys){
            String value = params.get(key).toString();
            query.append(key).append(value);
        }
        //第三步:使用HMAC或MD5加密
        byte[] bytes ;
        // For "hmac", the secret is the key instead of being part of the hashed text.
        if("hmac".equals(signMethod)){
            bytes = encryptHMAC(query.toString(), secret);
        } else {
            query.append(secret);
            bytes = encryptMD5(query.toString());
        }
        //第四步：把二进制转换为大写的十六进制
        return byte2hex(bytes);

    }

    public static byte[] encryptHMAC(String data, String secret) throws IOException {
        byte[] bytes = null;
        try {
            // The key and data are both encoded as UTF-8. Any GeneralSecurityException from
            // creating or initializing the Mac is rethrown as IOException.
            SecretKey secretKey =new SecretKeySpec(secret.getBytes("UTF-8"), "HmacMD5");
            Mac mac= Mac.getInstance(secretKey.getAlgorithm());
            mac.init(secretKey);
            bytes = mac.doFinal(data.getBytes("UTF-8"));
        } catch (GeneralSecurityException gse) {
            throw new IOException(gse.toString());
        }
        return bytes;
    }

    public static byte[] encryptMD5(String data) throws IOException {
        // Encodes the text as UTF-8 and returns the 16-byte MD5 digest.
        return encryptMD5(data.getBytes("UTF-8"));
    }

    private static byte[] encryptMD5(byte[] data) throws IOException {
        byte[] bytes = null;
        try{
            MessageDigest md = MessageDigest.getInstance("MD5");
            bytes = md.digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e.toString());
        }
        return bytes;
    }

    /**
     * Renders each byte as two uppercase hex digits, so n bytes give 2n characters.
     */
    public static String byte2hex(byte[] bytes){
        StringBuilder sign = new StringBuilder();
        for(int i=0;i<bytes.length;i++){
            // Masking with 0xFF stops sign extension: byte -1 becomes "ff", not "ffffffff".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            // Single digits get a leading zero; byte 10 gives "a", which becomes "0A".
            if(hex.length() == 1){
                sign.append("0");
            }
            sign.append(hex.toUpperCase());
        }
        return sign.toString();
    }
}
