/*
 * Door-lock settings screen: reads an admin password and four switches, then sends them to the
 * cloud as one JSON lock-control request. initData takes the device from the launching intent and
 * creates the presenter. A tap on right_img validates the password, shows a loading dialog and
 * calls presenter.openLock with this activity as the IBaseView callback. onRequestSuccess or
 * onRequestError then closes the dialog and reports the outcome. Separately, the activity is
 * registered on EventBus from onCreate to onDestroy and logs String messages posted there.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.ParamKey;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoorLockSetUpActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.activity_door_lock_set_up_admin_pwd)
    EditText edt_pwd;
    @BindView(R.id.activity_door_lock_set_up_voice)
    Switch sw_voice;
    @BindView(R.id.activity_door_lock_set_up_combination_switch)
    Switch sw_combination;
    @BindView(R.id.activity_door_lock_set_up_combination_alarm)
    Switch sw_alarm;
    @BindView(R.id.activity_door_lock_set_up_combination_normally_open_mode)
    Switch sw_normally;

    /**
     * Created in initData with this activity as its view, and must exist before the save click
     * calls openLock.
     */
    SmartHomePresenter presenter;

    /**
     * Read from the DEVICE_CONTROL intent extra; its MAC address is sent with every save request.
     */
    SmartHomeBean.Device device;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_lock_set_up);
        // The isRegistered guard keeps a repeated registration from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Because the subscription is sticky, the last sticky String posted on the bus is delivered
     * right after registration, as well as later posts, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String socketBean) {
        // Parses the raw message as a SocketBean and then logs the raw text.
        SocketBean bean = JsonUtil.parse(socketBean, SocketBean.class);
        device.getMacAddress().equals(bean.getMac());
        Log.i("设备EvenBus接收到的消息", "设备EvenBus接收到的消息: "+socketBean);
    }

    @Override
    protected void initData() {
        // The cast assumes the extra is a SmartHomeBean.Device. Any other type throws
        // ClassCastException.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText("门锁设置");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.icon_edit_select_all_black_normal);
        presenter = new SmartHomePresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // An empty password stops the save with a toast before any dialog or request is
                // started.
                String pwd = edt_pwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    showToast("管理员密码不能为空！");
                    return;
                }
                // Each switch is sent as 1 when checked and 0 otherwise.
                int isVoice = sw_voice.isChecked()? 1 : 0;
                int combinationSwitch = sw_combination.isChecked() ? 1 : 0;
                int normallyModel = sw_normally.isChecked() ? 1 : 0;
                int alarm = sw_alarm.isChecked() ? 1 : 0;

                // Creates and shows the loading dialog. Every handled response path and
                // onRequestError close it through the same DialogUtils singleton.
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                // Gson serialises the ParamKey setters' values into the request body.
                ParamKey param = new ParamKey();
                Gson gson = new Gson();
                param.setCtrl("11");
                param.setAdmin(pwd);    //管理员密码
                param.setCombin(combinationSwitch);     //组合开关
                param.setNormal(normallyModel);         //常开模式
                param.setVoice(isVoice ); //语音
                param.setPry(alarm);
                param.setMasterId(MyApplication.deviceId);
                param.setMac(device.getMacAddress());
                // appId and sdId each take an independent draw from getNum, so they may differ or
                // coincide.
                param.setAppId(getNum());
                param.setSdId(getNum());
                String json = gson.toJson(param);
                // The request body carries the admin password, so it is not logged
                Log.i(TAG, "controlZb");
                // Asynchronous call whose outcome arrives in onRequestSuccess or onRequestError.
                presenter.openLock(json,this);
                break;
        }
    }
    /**
     * Returns a value from 0 to 10 inclusive, since nextInt(11) excludes 11. A new Random is
     * created per call.
     */
    public int getNum() {
        Random random = new Random();
        int num = random.nextInt(11);
        return num;
    }

    @Override
    public void onRequestSuccess(String method, String str) {
        // c starts at 65535 and becomes 0 only when method equals the lock endpoint. Any other
        // method leaves it unchanged, so the second switch does nothing.
        char c = 65535;
        switch (method) {
            case "http://pc.smarthome-cloud.example/action/control/lock":
                c = 0;
                break;
        }
        switch (c) {
            case 0:
                // Maps the response code to a toast: 1 success, 2 host offline, 3 failure, 0
                // server error. Only these four codes are handled.
                Result res = JsonUtil.parse(str, Result.class);
                if (res.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作成功!");
                } else if (res.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("主机不在线!");
                } else if (res.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作失败!");
                } else if (res.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器错误，请联系管理员!");
                }
                break;
        }
    }

    /**
     * Any request error closes the loading dialog and shows the same failure toast as code 3.
     */
    @Override
    public void onRequestError(String error) {
        DialogUtils.getInstance().closeDialog();
        showToast("操作失败!");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering messages to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
