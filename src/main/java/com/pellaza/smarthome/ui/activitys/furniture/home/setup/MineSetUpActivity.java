/*
 * Loads five on/off preferences into switches, writes each change straight back, and routes the
 * back, password, update and cancel-account rows through one click handler. Cancelling the account
 * runs in order: the dialog, the loading spinner, the presenter request, then onRequestSuccess or
 * onRequestError, both of which close the spinner. Only a success code leads to leave(), which
 * wipes the stored session and the shared lists and returns to login. The activity is its
 * presenter's view, so the presenter reports back through those two callbacks.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pellaza.smarthome.LoginActivity;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.LoginPresenter;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.ui.HomePageActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.AlterPasswordActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

/**
 * 系统设置
 * The switches write the preferences the other screens read, as the strings "true"/"false":
 * VOICE / VIBRATION (key sound and vibration on device controls), SCENE_VOICE / SCENE_VIBRATION
 * (the same for running scenes) and automatic_family_switching (pick the home from the Wi-Fi the
 * phone is on). The rows below open 修改密码 and 检查更新, and 注销账号 deletes the account and
 * returns to the login screen.
 */
public class MineSetUpActivity extends BaseActivity implements IBaseView {

    /**
     * Looked up in initData rather than bound by annotation, so they are null until it runs.
     */
    TextView tvTitle;
    SwitchCompat sw_voice;
    SwitchCompat sw_vibration;
    SwitchCompat sw_scene_voice;
    SwitchCompat sw_scene_vibration;
    SwitchCompat sw_auto_home;

    /**
     * Created in initData with this activity as its view, and confirmCancelAccount relies on it
     * being set.
     */
    LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_set_up);
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        sw_voice = findViewById(R.id.mine_set_up_activity_voice);
        sw_vibration = findViewById(R.id.mine_set_up_activity_vibration);
        sw_scene_voice = findViewById(R.id.mine_set_up_activity_scene_voice);
        sw_scene_vibration = findViewById(R.id.mine_set_up_activity_scene_vibration);
        sw_auto_home = findViewById(R.id.mine_set_up_activity_auto_home);
        tvTitle.setText("系统设置");
        presenter = new LoginPresenter(this);
        // Only the exact string "true" counts as on, as the readers compare it.
        sw_voice.setChecked("true".equals(SPUtils.getInstance().getString("VOICE")));
        sw_vibration.setChecked("true".equals(SPUtils.getInstance().getString("VIBRATION")));
        sw_scene_voice.setChecked("true".equals(SPUtils.getInstance().getString("SCENE_VOICE")));
        sw_scene_vibration.setChecked("true".equals(SPUtils.getInstance().getString("SCENE_VIBRATION")));
        sw_auto_home.setChecked("true".equals(SPUtils.getInstance().getString(Constants.Automatic_Family_Switching)));
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Listeners are attached only here, so the setChecked calls in initData write nothing back
        // as long as initData runs first.
        bindSwitch(sw_voice, "VOICE");
        bindSwitch(sw_vibration, "VIBRATION");
        bindSwitch(sw_scene_voice, "SCENE_VOICE");
        bindSwitch(sw_scene_vibration, "SCENE_VIBRATION");
        bindSwitch(sw_auto_home, Constants.Automatic_Family_Switching);
        // One listener serves all four rows, and onViewClicked tells them apart by view id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        findViewById(R.id.back_img).setOnClickListener(click);
        findViewById(R.id.mine_set_up_activity_alter_password).setOnClickListener(click);
        findViewById(R.id.mine_set_up_activity_update).setOnClickListener(click);
        findViewById(R.id.mine_set_up_activity_cancel_account).setOnClickListener(click);
    }

    /**
     * Each toggle is saved at once, with no confirm step. An absent key reads as off in initData,
     * so a value is stored only after the user flips that switch.
     */
    private void bindSwitch(SwitchCompat sw, final String key) {
        sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SPUtils.getInstance().put(key, isChecked ? "true" : "false");
            }
        });
    }

    /**
     * Clicks from any view other than these four do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.mine_set_up_activity_alter_password:  // 修改密码
                openActivity(AlterPasswordActivity.class);
                break;
            case R.id.mine_set_up_activity_update:          // 检查更新
                openActivity(UpdateAppActivity.class);
                break;
            case R.id.mine_set_up_activity_cancel_account:  // 注销账号
                confirmCancelAccount();
                break;
        }
    }

    /**
     * Nothing is sent unless the positive button is pressed.
     */
    private void confirmCancelAccount() {
        new AlertDialog.Builder(this)
                .setTitle("系统提示")
                .setMessage("注销后账号及其数据将被删除且无法恢复，您确定注销当前账号吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The loading dialog is shown before the request goes out, and both
                        // onRequestSuccess and onRequestError close it, so every reply path must
                        // keep a closeDialog call.
                        DialogUtils.getInstance().createLoadingDialog(MineSetUpActivity.this, "正在注销...");
                        DialogUtils.getInstance().showDialog();
                        presenter.cancelAccount(MineSetUpActivity.this);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Only the account-deletion address is handled. Replies for any other URL are ignored and
        // leave the loading dialog as it is.
        switch (url) {
            case "http://api.smarthome.example/action/account/leave":
                DialogUtils.getInstance().closeDialog();
                // Code "1" runs leave(), and "0" reports a server error. A reply that parses to
                // null, or any other code such as "2", shows the generic failure toast.
                Result result1 = JsonUtil.parse(result, Result.class);
                if (result1 != null && "1".equals(result1.getCode())) {
                    showToast("账号已注销");
                    leave();
                } else if (result1 != null && "0".equals(result1.getCode())) {
                    showToast("服务器异常请联系管理员!");
                } else {
                    showToast("注销失败!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {
        // Any request error is reported as a failed cancellation, whatever msg says.
        DialogUtils.getInstance().closeDialog();
        showToast("注销失败!");
    }

    /**
     * Clears the session the way logout does, stops the push service, closes the home screen and
     * opens the login screen.
     */
    private void leave() {
        // Keys are overwritten with empty strings rather than removed, so readers must treat "" as
        // logged out.
        SPUtils.getInstance().put("LOGIN_RESULT", "");
        SPUtils.getInstance().put("HOME_NAME", "");
        SPUtils.getInstance().put("HOME_ID", "");
        SPUtils.getInstance().put("HOSTMAC", "");
        SPUtils.getInstance().put("HOSTID", "");
        SPUtils.getInstance().put("HOME_STREET", "");
        SPUtils.getInstance().put("PWD", "");
        Constants.deviceList.clear();
        Constants.roomList.clear();
        Constants.sceneList.clear();
        Constants.remoteList.clear();
        Constants.dataRights.clear();
        // The flag is cleared alongside stopping MqttService so that the two agree.
        MyApplication.isMqttServiceRun = false;
        stopService(new Intent(this, MqttService.class));
        // instance can be null when the home screen is not alive. Finishing it keeps it from
        // remaining under the login screen.
        if (HomePageActivity.instance != null) {
            HomePageActivity.instance.finish();
        }
        openActivityAndCloseThis(LoginActivity.class);
    }
}
