/*
 * Shows one switchable device's on/off and online state, lets the user toggle it, and opens its
 * countdown, timing, room, log and voice-command screens. initData reads the device and its list
 * position from the intent and paints the first state. After that the screen changes by two
 * routes: String events from EventBus, parsed as SocketBean (switch and online pushes), and
 * presenter responses delivered to onRequestSuccess. The device field is the shared state: pushes
 * and device-info responses rewrite its status, and the switch button reads it to choose the
 * command. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.DeviceControlVoiceOrderActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 二级界面 用户可控制开关、定时、倒计时
 */
public class HomeDeviceSecondLevelSocketActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.home_device_second_level_activity_ll_bg)
    RelativeLayout ll_bg;
    @BindView(R.id.home_device_second_level_activity_tv_status)
    TextView tv_status;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.switch_control_activity_switch)
    LinearLayout ll_switch;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;

    /**
     * Device passed in under DEVICE_CONTROL. Its status string ("0" for off, anything else for on)
     * drives both the display and which command the switch sends, and the object is forwarded
     * as-is to every child screen.
     */
    SmartHomeBean.Device device;
    /**
     * List position from the intent; it is only passed on to the voice-command screen.
     */
    int position;
    SmartHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_device_second_level);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // register call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * Sticky and on the main thread, so the last String posted before this screen opened is
     * delivered on registration, and the view updates run on the UI thread. Every String event is
     * parsed as SocketBean, and only messages whose mac matches this device's address are handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String s) {
        SocketBean bean = JsonUtil.parse(s, SocketBean.class);
        if (device.getMacAddress().equals(bean.getMac())) {
            // Type 1 is a switch push: data "1" marks the device on and any other value marks it
            // off. The status is saved back into device so the next toggle sends the opposite
            // command.
            if (bean.getType() == 1) {
                if (bean.getData().equals("1")) {//推送开关
                    device.setStatus("1");
                    ll_bg.setBackgroundResource(R.mipmap.countdown_blue_back);
                    tv_status.setText("已开启");
                } else {
                    device.setStatus("0");
                    ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
                    tv_status.setText("已关闭");
                }
            } else if (bean.getType() == 11) {//推送在线状态
                // The online value may arrive as decimal text, so it is parsed as a double and
                // truncated: "1.0" gives 1 (online), "0.0" gives 0 (offline), and any other value
                // changes nothing.
                int status = (int) (Double.parseDouble(bean.getData().toString()));
                if (device.getMacAddress().equals(bean.getMac())) {
                    // Coming online shows the switch again and repaints from the last stored
                    // status, not from this push.
                    if (status == 1) {
                        ll_switch.setVisibility(View.VISIBLE);
                        ll_tips.setVisibility(View.GONE);
                        if (!device.getStatus().equals("0")) {
                            ll_bg.setBackgroundResource(R.mipmap.countdown_blue_back);
                            tv_status.setText("已开启");
                        } else {
                            ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
                            tv_status.setText("已关闭");
                        }
                    } else if (status == 0) {
                        ll_switch.setVisibility(View.GONE);
                        ll_tips.setVisibility(View.VISIBLE);
                        ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Both extras must be supplied by the caller, because position is cast and unboxed
        // directly from the intent.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        position = (Integer) getIntent().getSerializableExtra("position");
        tv_title.setText(device.getName());
        tv_title.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        // The presenter reports back to this activity through the IBaseView callbacks below.
        presenter = new SmartHomePresenter(this);
        // The same paint rules as the online push in Evn apply here. Active shows the switch with
        // a blue/on or dark/off look depending on status; inactive shows only the tips and the
        // dark background.
        if (device.getActive()) {//判断在线离线
            ll_switch.setVisibility(View.VISIBLE);
            ll_tips.setVisibility(View.GONE);
            if (!device.getStatus().equals("0")) {
                ll_bg.setBackgroundResource(R.mipmap.countdown_blue_back);
                tv_status.setText("已开启");
            } else {
                ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
                tv_status.setText("已关闭");
            }
        } else {
            ll_switch.setVisibility(View.GONE);
            ll_tips.setVisibility(View.VISIBLE);
            ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img
            , R.id.home_device_second_level_activity_count_down
            , R.id.home_device_second_level_activity_timing
            , R.id.home_device_second_level_activity_switch
            , R.id.switch_control_activity_log
            , R.id.right_img
            , R.id.llRank_close
            , R.id.switch_control_activity_position
            , R.id.switch_control_activity_voice_order
    })
    public void onViewClicked(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.home_device_second_level_activity_count_down://倒计时
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivity(CountDownActivity.class, bundle);
                break;
            case R.id.home_device_second_level_activity_timing://定时
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivity(TimingActivity.class, bundle);
                break;
            case R.id.home_device_second_level_activity_switch://开关
                // With no home selected there is no master id to send, so the toggle stops with a
                // prompt.
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                } else if (!device.getStatus().equals("0")) {
                    Param param = new Param();
                    param.setCmd("0");
                    param.setPoint(device.getPoint().split(",")[0]);
                    param.setCtrl(CtrlCommands.switchs);
                    param.setDeviceId(device.getId());
                    param.setMac(device.getMacAddress());
                    param.setMasterId(MyApplication.deviceId);
                    String s = JsonUtil.toJsonString(param);
                    Log.i("首页设备控制", "param: " + s);
                    // The endpoint string also serves as the request code that onRequestSuccess
                    // switches on.
                    presenter.controlZb(s, "http://iot-server.example/action/control/zb", this);
                } else {
                    Param param = new Param();
                    param.setCmd("1");
                    param.setPoint(device.getPoint().split(",")[0]);
                    param.setCtrl(CtrlCommands.switchs);
                    param.setDeviceId(device.getId());
                    param.setMac(device.getMacAddress());
                    param.setMasterId(MyApplication.deviceId);
                    String s = JsonUtil.toJsonString(param);
                    Log.i("首页设备控制", "param: " + s);
                    presenter.controlZb(s, "http://iot-server.example/action/control/zb", this);
                }
                break;
            case R.id.right_img:
                // The menu panel slides in from the top. Its position, log and voice-order entries
                // hide it again when they open the next screen.
                Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation1);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_position://位置信息
                llRank.setVisibility(View.GONE);
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
            case R.id.switch_control_activity_log://日志
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(SensorJournalActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_voice_order://语音指令
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                bundle.putSerializable("position", position);
                openActivityForResult(DeviceControlVoiceOrderActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String requestCode, String result) {
        // Responses are told apart by the endpoint string that was passed when the request was
        // made.
        switch (requestCode) {
            case "http://iot-server.example/action/control/zb":
                Result baseResult = JsonUtil.parse(result, Result.class);
                // Code "1" means success and shows nothing, "2" reports the host offline, "0"
                // reports a server error, and any other code is ignored.
                if (!baseResult.getCode().equals("1")) {
                    if (baseResult.getCode().equals("2")) {
                        showToast("主机不在线");
                    } else if (baseResult.getCode().equals("0")) {
                        showToast("服务器出错请联系客服！");
                    }
                }
                break;
            case "http://iot-server.example/action/device/info":
                DeviceInfo deviceInfo = JsonUtil.parse(result, DeviceInfo.class);
                if (deviceInfo.getCode().equals("1")) {
                    // The returned status is turned into text and stored, then repainted with the
                    // same rule as elsewhere: only text equal to "0" counts as off.
                    device.setStatus(deviceInfo.getData().getStatus() + "");
                    if (!device.getStatus().equals("0")) {
                        ll_bg.setBackgroundResource(R.mipmap.countdown_blue_back);
                        tv_status.setText("已开启");
                    } else {
                        ll_bg.setBackgroundResource(R.mipmap.countdown_black_back);
                        tv_status.setText("已关闭");
                    }
                } else {
                    showToast("设备不存在！");
                }
                break;
        }


    }

    /**
     * Request failures are ignored, and the screen keeps its current state.
     */
    @Override
    public void onRequestError(String eMsg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in onCreate, so the destroyed activity stops receiving
        // pushes.
        EventBus.getDefault().unregister(this);
    }
}
