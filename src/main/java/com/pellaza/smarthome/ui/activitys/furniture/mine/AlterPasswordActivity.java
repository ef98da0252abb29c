/*
 * Lets a signed-in user change their password on a screen with three fields: current password, new
 * password and confirmation. A tap on OK checks the fields locally, shows a shared loading dialog
 * and asks RegisterPresenter to update the password. The result comes back through the IBaseView
 * callbacks, and these close the dialog. On success the server's new token is stored, a fresh
 * cookie string is built and the screen finishes. Other result codes only show a toast.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RegisterPresenter;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SystemUtil;

public class AlterPasswordActivity extends BaseActivity implements IBaseView {
    /**
     * Created in initData with this activity as its callback view; results come back through
     * onRequestSuccess and onRequestError.
     */
    RegisterPresenter presenter;
    @BindView(R.id.back_img)
    ImageView mBackImg;
    @BindView(R.id.title_center)
    TextView mTitleCenter;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.right_img)
    ImageView mRightImg;
    @BindView(R.id.tab_rl)
    RelativeLayout mTabRl;
    @BindView(R.id.et_old_pwd)
    EditText mEtOldPwd;
    @BindView(R.id.et_pwd)
    EditText mEtPwd;
    @BindView(R.id.et_pwd_to)
    EditText mEtPwdTo;
    @BindView(R.id.btn_ok)
    Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_password);
    }

    @Override
    protected void initData() {
        mTitleCenter.setText("修改密码");
        mTitleCenter.setTextColor(Color.WHITE);
        setTabBar(mTabRl);
        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @OnClick({R.id.back_img, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.btn_ok:
                // All three fields are read first, then the checks run in screen order and stop at
                // the first failure, so only one toast appears; an empty current password is
                // reported even when the new ones are also empty.
                String oldpwd = mEtOldPwd.getText().toString();
                String pwd = mEtPwd.getText().toString();
                String pwdto = mEtPwdTo.getText().toString();

                if(TextUtils.isEmpty(oldpwd)){
                    Toast.makeText(this,"请输入现在的密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwd)){
                    Toast.makeText(this,"请输入新的密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(pwdto)){
                    Toast.makeText(this,"请输入确认密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                // equals is exact, so case and trailing spaces count: "abc " and "abc" are
                // rejected as different.
                if(!pwd.equals(pwdto)){
                    Toast.makeText(this,"两次密码输入不一致",Toast.LENGTH_SHORT).show();
                    return;
                }

                // The dialog is shown before the request so that either callback can close it.
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                presenter.updateUserPassword(oldpwd,pwd,this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Dispatches on the request URL; only the password-update endpoint is handled, and a
        // response for any other URL is ignored.
        switch (url){
            case "http://api.smarthome.example/action/user/pwd/update":
                DialogUtils.getInstance().closeDialog();
                Result result1= JsonUtil.parse(result,Result.class);
                Log.i(TAG, "修改密码: "+result1.getCode());
                // Codes are compared as strings; a code other than 1, 2, 3 or 0 shows nothing and
                // leaves the screen open.
                if(result1.getCode().equals("1")){//	1 成功
                    //更新服务端返回的cooke
                    String cooke="token=" + result1.getToken() + ";app=2#" + SystemUtil.getAppVersionName(this) + ";mobile=" + SystemUtil.getSystemModel() + "#" + SystemUtil.getSystemVersion();
                    showToast("修改成功!");
                    // The new token and cookie overwrite the static copies in MyApplication, and
                    // the COOKIE preference is written next so the stored value matches them.
                    MyApplication.tooken=result1.getToken();
                    MyApplication.cookie=cooke;
                    //更新sp COOKE
                    SPUtils.getInstance().put("COOKIE",cooke);

                    finish();
                }else if(result1.getCode().equals("2")){//	 2	密码错误
                    showToast("原密码错误!");

                }else if(result1.getCode().equals("3")){//	3	参数为空
                    showToast("参数为空!");
                }else if(result1.getCode().equals("0")){//0异常
                    showToast("服务器异常请联系管理员!");
                }
                break;
        }

    }

    @Override
    public void onRequestError(String error) {
        // Closes the dialog opened in onViewClicked and shows the error text after a "sever
        // error:" prefix.
        DialogUtils.getInstance().closeDialog();
        Toast.makeText(this,"sever error:"+error,Toast.LENGTH_SHORT).show();
    }
}
