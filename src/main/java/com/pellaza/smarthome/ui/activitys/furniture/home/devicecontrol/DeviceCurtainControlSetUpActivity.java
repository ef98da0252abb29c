/*
 * Shows curtain settings for one device passed in the intent and turns the user's choices into
 * control commands. Radio groups pick the installation way (single or double) and the motor
 * direction, and buttons open, close, enable or disable hand pull, or delete the trip. Each
 * command is built as a Params JSON string and sent through SmartHomePresenter with a tag, and
 * onRequestSuccess routes the reply by that tag to a toast or a follow-up step. Live device state
 * arrives as JSON strings over EventBus and updates the device object. A successful direction
 * change opens a trip calibration dialog that closes itself when a matching status report arrives.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceCurtainControlSetUpActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.device_curtain_control_set_up_device_tips)
    TextView tv_tips;
    @BindView(R.id.title_center)
    TextView tvTitle;
    /**
     * The device being configured, read from the intent in initData; its mac address filters
     * socket messages and addresses every command.
     */
    SmartHomeBean.Device device;
    @BindView(R.id.device_curtain_control_set_up_direction)
    RadioGroup rg_direction;
    @BindView(R.id.device_curtain_control_set_up_way)
    RadioGroup rg_way;
    @BindView(R.id.device_curtain_control_set_up_way_double)
    RadioButton rg_double;
    @BindView(R.id.device_curtain_control_set_up_way_single)
    RadioButton rg_single;
    @BindView(R.id.device_curtain_control_set_up_forward)
    RadioButton rg_forward;
    @BindView(R.id.device_curtain_control_set_up_reverse)
    RadioButton rg_reverse;
    SmartHomePresenter presenter;
    /**
     * Replaced each time calibrationTrips runs, so Evn dismisses whichever dialog was created
     * last.
     */
    Dialog dialog;
    /**
     * Last chosen direction and installation way values; status3 is read again when its update
     * succeeds, so the new value can be broadcast.
     */
    String status2 = "";
    String status3 = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_curtain_control_set_up);
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(DeviceCurtainControlSetUpActivity.this);
        }
    }

    /**
     * Receives every String posted on EventBus on the main thread, including the last sticky one
     * posted before registration. The message must be JSON for a SocketObjectBean whose mac
     * matches this device: type 8 updates status1 and type 6 updates status2, while other types
     * are only logged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String msg) {

        SocketObjectBean socketObjectBean = JsonUtil.parse(msg, SocketObjectBean.class);

        if (socketObjectBean.getType() == 8) {
            if (device.getMacAddress().equals(socketObjectBean.getMac())) {
                // The data is parsed as a double and truncated, so a payload of 1.0 is stored as
                // "1"; it must be numeric text.
                device.setStatus1(((int) Double.parseDouble(socketObjectBean.getData().toString())) + "");
            }
        } else if (socketObjectBean.getType() == 6) {
            if (device.getMacAddress().equals(socketObjectBean.getMac())) {
                int status2 = (int) Double.parseDouble(socketObjectBean.getData().toString());
                device.setStatus2(status2 + "");

                // A status2 of 100 or less closes the calibration dialog. For example, data 45.7
                // becomes 45, is stored as "45" and dismisses the dialog, while 150 leaves it
                // open.
                if (status2 <= 100) {

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }
        }
        Log.i("设备EvenBus接收到的消息", "设备EvenBus接收到的消息: " + msg);
    }

    @Override
    protected void initData() {
        // Gives dialog a value before calibrationTrips first replaces it.
        dialog = new Dialog(DeviceCurtainControlSetUpActivity.this, R.style.ActionSheetDialogStyles);
        presenter = new SmartHomePresenter(this);
        // The caller must put a SmartHomeBean.Device under DEVICE_CONTROL; the title and the radio
        // buttons read it right away.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");

        logE("窗帘设置界面", JsonUtil.toJsonString(device));
        tvTitle.setText(device.getName());
        // A status3 of "1" checks double and any other non-empty value checks single; an empty
        // status3 leaves the way group unchecked. status1 maps the same way to reverse or forward.
        if (!TextUtils.isEmpty(device.getStatus3())) {
            if (device.getStatus3().equals("1")) {
                rg_double.setChecked(true);
            } else {
                rg_single.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(device.getStatus1())) {
            if (device.getStatus1().equals("1")) {
                rg_reverse.setChecked(true);
            } else {
                rg_forward.setChecked(true);
            }
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        rg_way.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Selecting a way stores it in status3 before sending, because the success branch
                // for the status3 update broadcasts that field.
                switch (i) {
                    case R.id.device_curtain_control_set_up_way_single:

                        status3 = "0";
                        presenter.deviceAttr(device.getId(), "0", DeviceCurtainControlSetUpActivity.this);
                        break;
                    case R.id.device_curtain_control_set_up_way_double:
                        status3 = "1";
                        presenter.deviceAttr(device.getId(), "1", DeviceCurtainControlSetUpActivity.this);
                        break;
                }
            }
        });
        rg_direction.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Forward sends data "0" and reverse sends "1" through setDirection.
                switch (checkedId) {
                    case R.id.device_curtain_control_set_up_forward:
                        status2 = "0";
                        setDirection(status2);
                        break;
                    case R.id.device_curtain_control_set_up_reverse:
                        status2 = "1";
                        setDirection(status2);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.device_curtain_control_set_up_device_on,
            R.id.device_curtain_control_set_up_device_off, R.id.device_curtain_control_set_up_hand_pull_enable,
            R.id.device_curtain_control_set_up_hand_pull_prohibit,
            R.id.device_curtain_control_set_up_hand_pull_trip_delete
    })
    public void onViewClick(View view) {
        // Gson and Params are built on every click, but only the hand pull and trip cases use
        // them.
        Gson gson = new Gson();
        Params params = new Params();
        switch (view.getId()) {
            case R.id.device_curtain_control_set_up_device_on://开窗

                switchDevice("0301");

                break;
            case R.id.device_curtain_control_set_up_device_off://关窗
                switchDevice("0302");

                break;
            case R.id.back_img:
                closeSelf();
                break;
            // Hand pull enable and disable share control code 0204 and differ only in data: "0"
            // enables and "1" disables.
            case R.id.device_curtain_control_set_up_hand_pull_enable://手拉启用
                params.setCtrl("0204");
                // Without a selected family id no request is sent, and the toast asks the user to
                // pick one first. The same check guards every command in this class.
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                params.setData("0");
                String testEnable = gson.toJson(params);
                Log.i(TAG, "onViewClick: " + testEnable);
                presenter.controlWin(testEnable, "controlEnable", DeviceCurtainControlSetUpActivity.this);

                break;
            case R.id.device_curtain_control_set_up_hand_pull_prohibit://手拉禁用
                params.setCtrl("0204");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                params.setData("1");
                String testProhibit = gson.toJson(params);
                Log.i(TAG, "onViewClick: " + testProhibit);
                presenter.controlWin(testProhibit, "controlProhibit", DeviceCurtainControlSetUpActivity.this);
                break;
            case R.id.device_curtain_control_set_up_hand_pull_trip_delete://删除行程
                // Trip delete uses code 0205 and sends no data field.
                params.setCtrl("0205");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                String testTrip = gson.toJson(params);
                Log.i(TAG, "onViewClick: " + testTrip);
                presenter.controlWin(testTrip, "controlTripDelete", DeviceCurtainControlSetUpActivity.this);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, String result) {
        // The tag is the one passed to the presenter, so each case must match a request's tag
        // exactly. Where handled, result code "1" means success, "2" failure and "0" server error;
        // any other code shows nothing.
        switch (tag) {
            // The installation-way update is matched by its full URL. On success a type 88 message
            // carrying status3 is posted on EventBus, which Evn here also receives but ignores
            // because of its type.
            case "http://pc.smarthome-cloud.example/action/device/status3/update":
                Result result1 = JsonUtil.parse(result, Result.class);
                if (result1.getCode().equals("1")) {
                    EventBus.getDefault().post(sendDatas(88, status3));
                    showToast("安装方式设置成功！");
                } else if (result1.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            // Shared by every open and close command from switchDevice, so both report with the
            // same toasts.
            case "controlWinOff":
                Result result5 = JsonUtil.parse(result, Result.class);
                if (result5.getCode().equals("1")) {
                    showToast("命令发送成功!");
                } else if (result5.getCode().equals("2")) {
                    showToast("主机不在线!");
                } else if (result5.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }

                break;
            // setDirection sends both directions with this tag; success opens the calibration
            // dialog and fetches the device info from the server again.
            case "controlWinForward":
                Result result2 = JsonUtil.parse(result, Result.class);
                    if (result2.getCode().equals("1")) {
                        calibrationTrips();
                        presenter.getDeviceInfo(device.getId(),DeviceCurtainControlSetUpActivity.this);
                    } else if (result2.getCode().equals("2")) {
                        showToast("窗帘方向设置失败");
                    } else if (result2.getCode().equals("0")) {
                        showToast("服务器错误，请联系管理员！");
                    }
                break;
            case "controlReverse":
                Result result3 = JsonUtil.parse(result, Result.class);
                if (result3.getCode().equals("1")) {
                    calibrationTrips();
                } else if (result3.getCode().equals("2")) {
                    showToast("窗帘方向设置失败");
                } else if (result3.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlEnable":
                Result result4 = JsonUtil.parse(result, Result.class);
                if (result4.getCode().equals("1")) {
                    showToast("窗帘手拉启用成功！");
                } else if (result4.getCode().equals("2")) {
                    showToast("窗帘手拉启用失败");
                } else if (result4.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlProhibit":
                Result result6 = JsonUtil.parse(result, Result.class);
                if (result6.getCode().equals("1")) {
                    showToast("窗帘手拉禁用成功！");
                } else if (result6.getCode().equals("2")) {
                    showToast("窗帘手拉禁用失败");
                } else if (result6.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlTripDelete":
                Result result7 = JsonUtil.parse(result, Result.class);
                if (result7.getCode().equals("1")) {
                    showToast("窗帘行程删除成功！");
                } else if (result7.getCode().equals("2")) {
                    showToast("窗帘行程删除失败");
                } else if (result7.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    /**
     * Sends a curtain command with no data, such as 0301 to open or 0302 to close, addressed to
     * the selected family and this device's mac.
     */
    public void switchDevice(String ctrl){
        Params params = new Params();
        params.setCtrl(ctrl);
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        }
        params.setMasterId(MyApplication.deviceId);
        params.setMac(device.getMacAddress());
        String test3 = JsonUtil.toJsonString(params);
        Log.e(TAG, "onViewClick: " + test3);
        presenter.controlWin(test3, "controlWinOff", DeviceCurtainControlSetUpActivity.this);
    }

    /**
     * Sends direction control 0203 with s as data, "0" for forward or "1" for reverse; the reply
     * arrives under controlWinForward.
     */
    public void setDirection(String s) {
        Gson gson = new Gson();
        Params paramsForward = new Params();
        paramsForward.setCtrl("0203");
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        }
        paramsForward.setMasterId(MyApplication.deviceId);
        paramsForward.setMac(device.getMacAddress());
        paramsForward.setData(s);
        String testForward = gson.toJson(paramsForward);
        Log.i(TAG, "onViewClick: " + testForward);
        presenter.controlWin(testForward, "controlWinForward", DeviceCurtainControlSetUpActivity.this);
    }

    /**
     * 通知设备状态栏发生修改
     */
    private String sendDatas(int type, String data) {

        // Builds the same JSON shape as the socket messages (type, mac, data, time). For example,
        // type 88 with status3 "1" yields an object with type 88, this device's mac and data "1".
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("mac", device.getMacAddress());
        map.put("data", data);
        map.put("time", "2020-02-12 13:21:08");

        String s = buildRequestParams(map);

        Log.e("TAG", "sendData: " + s);

        return s;
    }

    /**
     * Serializes any object with a fresh Gson; a Map becomes a JSON object of its entries.
     */
    public static String buildRequestParams(Object object) {
        return new Gson().toJson(object);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity stops receiving
        // messages.
        EventBus.getDefault().unregister(DeviceCurtainControlSetUpActivity.this);
    }

    /**
     * Shows a dialog from trip_change_dialog and stores it in dialog, where Evn can close it once
     * a type 6 report with status2 of 100 or less arrives. Its off and on buttons send 0302 and
     * 0301 without closing it, so the user can drive the curtain several times. Only the close
     * icon or that report dismisses it.
     */
    public void calibrationTrips() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.trip_change_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        ImageView imageView = view.findViewById(R.id.trip_change_dialog_close);
        TextView textView2 = view.findViewById(R.id.trip_change_dialog_off);
        TextView textView3 = view.findViewById(R.id.trip_change_dialog_on);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice("0302");
            }
        });
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchDevice("0301");
            }
        });

        dialog.show();
    }

}
