/*
 * Shows and drives one curtain device: it reads the device from the launching intent, picks a
 * single or double curtain seek bar from status3, and turns bar positions into percent commands
 * sent through SmartHomePresenter.controlWin. Replies come back into onRequestSuccess, keyed by
 * the tag or URL string each call passed, and the device-info reply replaces device and reruns
 * initDeviceInfo. Socket messages arriving as EventBus strings update direction, status3 and the
 * active state for the matching MAC. Both frame animations share startNum, the index of the frame
 * now drawn, so each play runs from the last drawn frame to the new one.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Paramss;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.animationutils.AnimationsContainer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description :设备控制-窗帘控制界面
 */

public class DeviceCurtainControlActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.device_curtain_activity_control_window_curtains)
    ImageView iv_window_curtains;
    @BindView(R.id.switch_control_activity_alter_name)
    TextView tvAlterName;
    /**
     * Single-curtain bar, shown only when the device is active and status3 is "0"; its value is
     * the drawn open position, which is the inverse of the device percent when direction is "1".
     */
    @BindView(R.id.seek1)
    AppCompatSeekBar mSeekBar1;
    /**
     * Double-curtain bar, shown only when the device is active and status3 is "1"; it follows the
     * same direction rule as mSeekBar1 but updates no text label.
     */
    @BindView(R.id.seek3)
    AppCompatSeekBar mSeekBar3;
    @BindView(R.id.seek1_tv)
    TextView tv_seek1;
    @BindView(R.id.switch_control_activity_curtains_stop)
    TextView tvFilp;
    @BindView(R.id.switch_control_activity_curtains_on)
    TextView tvON;
    @BindView(R.id.switch_control_activity_curtains_off)
    TextView tvOff;
    /**
     * Settings menu panel opened by the right icon; every menu action hides it again.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.llRank_close)
    ImageView llRank_close;
    @BindView(R.id.switch_control_activity_switch)
    LinearLayout ll_switch;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;

    /**
     * Created in initData and used by onResume, the seek bar listeners, clicks and the rename
     * dialog, so all of these expect initData to have run first.
     */
    SmartHomePresenter presenter;

    /**
     * Set to "on", "off" or "flip" by whichever command was sent last.
     */
    String type = "";
    /**
     * Taken from the intent, then replaced wholesale whenever a device-info reply succeeds.
     */
    SmartHomeBean.Device device;
    Context context;
    /**
     * Created with dialog by alterName; the rename reply reads the text typed here.
     */
    EditText edtName;
    AlertDialog dialog;
    /**
     * initDeviceInfo inverts the stored percent for display when this is "1"; the listeners send
     * the bar value unchanged only when it is "0" and send 100 minus it otherwise.
     */
    String direction = "0";
    /**
     * "1" selects the double curtain and "0" the single one; any other value leaves both bars
     * hidden even on an active device.
     */
    String status3 = "0";
    /**
     * Index into curtains or curtains_doubles of the frame currently drawn; it starts at 0 and
     * both animation methods read and overwrite it.
     */
    int startNum = 0;
    /**
     * Row index received from the caller; it is passed back on close and forwarded to the setup
     * screen.
     */
    int position;
    /**
     * Twenty-one single-curtain frames, where index k is the 5k percent step, so index 8 is the 40
     * percent frame.
     */
    int[] curtains = new int[]{
            R.mipmap.curtains_0,
            R.mipmap.curtains_5,
            R.mipmap.curtains_10,
            R.mipmap.curtains_15,
            R.mipmap.curtains_20,
            R.mipmap.curtains_25,
            R.mipmap.curtains_30,
            R.mipmap.curtains_35,
            R.mipmap.curtains_40,
            R.mipmap.curtains_45,
            R.mipmap.curtains_50,
            R.mipmap.curtains_55,
            R.mipmap.curtains_60,
            R.mipmap.curtains_65,
            R.mipmap.curtains_70,
            R.mipmap.curtains_75,
            R.mipmap.curtains_80,
            R.mipmap.curtains_85,
            R.mipmap.curtains_90,
            R.mipmap.curtains_95,
            R.mipmap.curtains_100};
    /**
     * Same 5 percent steps as curtains, but for the double-curtain image, indexed the same way by
     * startNum.
     */
    int[] curtains_doubles = new int[]{
            R.mipmap.curtains_double_0,
            R.mipmap.curtains_double_5,
            R.mipmap.curtains_double_10,
            R.mipmap.curtains_double_15,
            R.mipmap.curtains_double_20,
            R.mipmap.curtains_double_25,
            R.mipmap.curtains_double_30,
            R.mipmap.curtains_double_35,
            R.mipmap.curtains_double_40,
            R.mipmap.curtains_double_45,
            R.mipmap.curtains_double_50,
            R.mipmap.curtains_double_55,
            R.mipmap.curtains_double_60,
            R.mipmap.curtains_double_65,
            R.mipmap.curtains_double_70,
            R.mipmap.curtains_double_75,
            R.mipmap.curtains_double_80,
            R.mipmap.curtains_double_85,
            R.mipmap.curtains_double_90,
            R.mipmap.curtains_double_95,
            R.mipmap.curtains_double_100};
    /**
     * Kept apart from device because the device-info reply builds a new Device object that needs
     * this value put back.
     */
    String type2 = "";

    /**
     * Set true when an animation moves to a higher frame index and false otherwise, including when
     * the index does not change.
     */
    boolean isForward = false; //false  为逆向，true 为顺序


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for building the rename dialog inside alterName.
        context = this;
        setContentView(R.layout.activity_device_curtain_control);
        // The guard avoids registering twice; being sticky, Evn may also receive the last posted
        // String as soon as registration happens.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        //初始化设备信息
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        type2 = device.getType2();
        logE("窗帘控制",JsonUtil.toJsonString(device));
        initDeviceInfo();
        // Unboxing the extra means a missing "position" throws a NullPointerException here.
        position = (Integer) getIntent().getSerializableExtra("position");
        tvTitle.setText(device.getName());
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        //初始化窗帘位置
        Params params = new Params();
        params.setCtrl("0102");
        params.setMasterId(MyApplication.deviceId);
        params.setMac(device.getMacAddress());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.i(TAG, "onViewClick: " + json);
        presenter.controlWin(json, "controlWinOff", this);
    }

    /**
     * Applies device's status fields to the screen: it sets the bar for the curtain kind, plays
     * the matching animation to that position, then chooses which controls are visible from
     * getActive().
     */
    public void initDeviceInfo() {
        //窗帘方向
        direction = device.getStatus1();
        //窗帘是否为双层
        if (!TextUtils.isEmpty(device.getStatus3())) {
            status3 = device.getStatus3();
            if (status3.equals("1")) {
                //双窗帘
                if (!TextUtils.isEmpty(device.getStatus2())) {
                    // With direction "1" the stored percent is inverted for display, e.g. status2
                    // "30" puts the bar and the animation at 70; a non-numeric status2 makes
                    // parseInt throw.
                    if (direction.equals("1")) {
                        mSeekBar3.setProgress(100 - Integer.parseInt(device.getStatus2()));
                        palyAnimationDpuble(100 - Integer.parseInt(device.getStatus2()));
                    } else {
                        mSeekBar3.setProgress(Integer.parseInt(device.getStatus2()));
                        palyAnimationDpuble(Integer.parseInt(device.getStatus2()));
                    }

                }

            } else if (status3.equals("0")) {
                //单窗帘
                if (!TextUtils.isEmpty(device.getStatus2())) {
                    // Same inversion as the double branch: status2 "30" with direction "1" shows
                    // 70, with any other direction shows 30.
                    if (direction.equals("1")) {
                        mSeekBar1.setProgress(100 - Integer.parseInt(device.getStatus2()));
                        palyAnimation(100 - Integer.parseInt(device.getStatus2()));
                    } else {
                        mSeekBar1.setProgress(Integer.parseInt(device.getStatus2()));
                        palyAnimation(Integer.parseInt(device.getStatus2()));
                    }

                }

            }
        }
        // An active device shows only the bar for its curtain kind; an inactive one hides both
        // bars and shows the tips layout instead.
        if (device.getActive()) {
            if (status3.equals("1")) {
                mSeekBar3.setVisibility(View.VISIBLE);
                mSeekBar1.setVisibility(View.GONE);
            } else if (status3.equals("0")) {
                mSeekBar1.setVisibility(View.VISIBLE);
                mSeekBar3.setVisibility(View.GONE);
            }
            ll_switch.setVisibility(View.GONE);
            ll_tips.setVisibility(View.GONE);
        } else {
            mSeekBar1.setVisibility(View.GONE);
            mSeekBar3.setVisibility(View.GONE);
            ll_switch.setVisibility(View.GONE);
            ll_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //请求获取设备信息
        presenter.getDeviceInfo(device.getId(), this);
        Params params = new Params();
        // Control code "0103" is sent on every resume with the same master id and MAC fields as
        // the load request in initData.
        params.setCtrl("0103");
        params.setMasterId(MyApplication.deviceId);
        params.setMac(device.getMacAddress());
        Gson gson = new Gson();
        String json = gson.toJson(params);
        Log.i(TAG, "onViewClick: " + json);
        presenter.controlWin(json, "controlWinOff", this);
    }


    @Override
    protected void setListener() {
        super.setListener();
        // One Gson instance is captured by both listeners below.
        Gson gson = new Gson();
        mSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Both branches show the raw bar value, so the label is the drawn position
                // regardless of direction.
                if (direction.equals("0")) {
                    tv_seek1.setText(seekBar.getProgress() + "%");
                } else {
                    tv_seek1.setText(seekBar.getProgress() + "%");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The command goes out only when the finger lifts, so one drag sends a single percent
            // rather than one per progress step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止滑动更改状态
                type = "off";
                Paramss params = new Paramss();
                params.setCtrl("0304");
                // Without a selected home the method returns before animating or sending, leaving
                // the bar where the user dropped it.
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                // Example: bar released at 70 sends percent 70 when direction is "0" and 30
                // otherwise, matching the inversion initDeviceInfo applies on load.
                if (direction.equals("0")) {
                    params.setPercent(seekBar.getProgress());
                } else {

                    params.setPercent(100 - seekBar.getProgress());
                }
                // The animation uses the bar value, not the sent percent, so the picture matches
                // the bar whatever the direction.
                palyAnimation(seekBar.getProgress());
                String json = gson.toJson(params);
                Log.i(TAG, "onViewClick: " + json);
                Log.i(TAG, "direction: " + direction);
                presenter.controlWin(json, "controlWinOff", DeviceCurtainControlActivity.this);

            }
        });

        // The double bar has no label, so its progress callback is left empty.
        mSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //停止滑动更改状态
                type = "off";
                Paramss params = new Paramss();
                params.setCtrl("0304");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                // As on the single bar, direction "0" sends the progress unchanged and any other
                // value sends 100 minus it.
                if (direction.equals("0")) {
                    params.setPercent(seekBar.getProgress());
                } else {
                    params.setPercent(100 - seekBar.getProgress());
                }

                // Uses the double frame table but the same startNum as the single animation.
                palyAnimationDpuble(seekBar.getProgress());

                String json = gson.toJson(params);
                Log.i(TAG, "onViewClick: " + json);
                Log.i(TAG, "direction: " + direction);
                presenter.controlWin(json, "controlWinOff", DeviceCurtainControlActivity.this);
            }
        });

    }

    /**
     * Dispatches every bound view; the three curtain commands each check for a selected home
     * before building their request.
     */
    @OnClick({R.id.back_img, R.id.switch_control_activity_alter_name, R.id.device_curtain_control_activity_log, R.id.switch_control_activity_position, R.id.switch_control_activity_curtains_on, R.id.switch_control_activity_curtains_stop, R.id.switch_control_activity_curtains_off, R.id.llRank_close, R.id.right_img, R.id.switch_control_activity_set_up})
    public void onViewClick(View v) {
        Gson gson = new Gson();
        switch (v.getId()) {
            case R.id.back_img:
                // Returns the position received in initData to the caller while closing.
                closeSelfForResult(position);
                break;
            case R.id.switch_control_activity_alter_name:
                //修改名称
                llRank.setVisibility(View.GONE);
                alterName();
                break;
            case R.id.device_curtain_control_activity_log:
                //日志
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivity(SensorJournalActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_position:
                //位置
                llRank.setVisibility(View.GONE);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("DEVICE_CONTROL", device);
                // Opened for a result, unlike the log and setup screens, which use plain
                // openActivity.
                openActivityForResult(RoomManagementActivity.class, mBundle);
                break;
            case R.id.switch_control_activity_curtains_on:
                //打开
                type = "on";
                Params paramOn = new Params();
                // Control code "0301" is sent with the "controlWinOn" tag, whose reply branch does
                // nothing.
                paramOn.setCtrl("0301");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                paramOn.setMasterId(MyApplication.deviceId);
                paramOn.setMac(device.getMacAddress());
                String impon = gson.toJson(paramOn);
                Log.i(TAG, "onViewClick: " + impon);
                presenter.controlWin(impon, "controlWinOn", this);
                break;
            case R.id.switch_control_activity_curtains_stop:
                //停止
                type = "off";
                Params paramOff = new Params();
                // Control code "0303" is tagged "controlWinOff", the same tag used by the seek
                // bars and the load requests.
                paramOff.setCtrl("0303");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                paramOff.setMasterId(MyApplication.deviceId);
                paramOff.setMac(device.getMacAddress());
                String impoff = gson.toJson(paramOff);
                Log.e(TAG, "onViewClick: " + impoff);
                presenter.controlWin(impoff, "controlWinOff", this);
                break;
            case R.id.switch_control_activity_curtains_off:
                //翻转
                type = "flip";
                Params paramFlip = new Params();
                // Control code "0302" is tagged "controlWinFlip", the only command whose reply is
                // checked and toasts on failure.
                paramFlip.setCtrl("0302");
                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                    showToast("请先选择家庭");
                    return;
                }
                paramFlip.setMasterId(MyApplication.deviceId);
                paramFlip.setMac(device.getMacAddress());
                String impFlip = gson.toJson(paramFlip);
                presenter.controlWin(impFlip, "controlWinFlip", this);
                break;
            case R.id.right_img:
                //基础设置
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                //基础设置关闭
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_set_up:
                // The setup screen gets both the device and the position, the same keys this
                // activity reads in initData.
                Bundle mBundle2 = new Bundle();
                mBundle2.putSerializable("DEVICE_CONTROL", device);
                mBundle2.putSerializable("position", position);
                openActivity(DeviceCurtainControlSetUpActivity.class, mBundle2);
                llRank.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Runs on the main thread for every posted String; only messages whose MAC equals this
     * device's are applied, and type 8, 88 and 11 are the only types handled.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketBean socketBean = JsonUtil.parse(message, SocketBean.class);
        // Updating direction here changes how later drags are sent but does not move the bar or
        // animation now.
        if (device.getMacAddress().equals(socketBean.getMac()) && socketBean.getType() == 8) {
            //窗帘方向
            direction = socketBean.getData();
        }
        // A new status3 takes effect the next time visibility is applied, e.g. by a type 11
        // message or initDeviceInfo.
        if (device.getMacAddress().equals(socketBean.getMac()) && socketBean.getType() == 88) {
            //窗帘是否为双层
            status3 = socketBean.getData();
        }
        if (device.getMacAddress().equals(socketBean.getMac()) && socketBean.getType() == 11) {
            // Parsing through double accepts data such as "1.0" as 1; values other than 1 or 0
            // leave every view untouched.
            int active = (int) Double.parseDouble(socketBean.getData().toString());
            if (device.getMacAddress().equals(socketBean.getMac())) {
                if (active == 1) {
                    if (status3.equals("1")) {
                        mSeekBar3.setVisibility(View.VISIBLE);
                        mSeekBar1.setVisibility(View.GONE);
                    } else if (status3.equals("0")) {
                        mSeekBar1.setVisibility(View.VISIBLE);
                        mSeekBar3.setVisibility(View.GONE);
                    }
                    ll_switch.setVisibility(View.GONE);
                    ll_tips.setVisibility(View.GONE);
                } else if (active == 0) {
                    mSeekBar1.setVisibility(View.GONE);
                    mSeekBar3.setVisibility(View.GONE);
                    ll_switch.setVisibility(View.GONE);
                    ll_tips.setVisibility(View.VISIBLE);
                }
            }


        }

        // Every message is logged, including ones for other devices.
        Log.e("窗帘控制界面", "窗帘控制界面EvenBus接收到的消息: " + message);

    }

    @Override
    public void onRequestSuccess(String url, String response) {
        // Any URL or tag not listed keeps code at -1, which matches no branch, so the reply is
        // ignored.
        int code = -1;
        switch (url) {
            case "http://api.example/UPDATE":
                code = 0;
                break;
            case "http://pc.smarthome-cloud.example/action/device/rename":
                code = 1;
                break;
            case "controlWinOn":
                code = 2;
                break;
            case "controlWinFlip":
                code = 3;
                break;
            case "controlWinOff":
                code = 4;
                break;
            case "http://pc.smarthome-cloud.example/action/device/info":
                code = 5;
                break;
        }

        Result result;
        switch (code) {
            case 0:
                analysisUpdateHomeData(response);
                break;
            case 1:
                //修改名称
                String name = this.edtName.getText().toString();
                result = JsonUtil.parse(response, Result.class);
                // Only code "1" updates the title and the local device name; on failure the dialog
                // stays open so the user can retry.
                if (result.getCode().equals("1")) {
                    //2、如果成功了就更新本地内容
                    tvTitle.setText(name);
                    device.setName(name);
                    dialog.dismiss();
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:

                break;
            case 3:
                // A success code for a flip needs no screen change; only failure is reported.
                result = JsonUtil.parse(response, Result.class);
                if (result.getCode().equals("1")) {

                } else {

                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:

                break;
            case 5:
                logE("获取的设备信息", response);
                try {
                    // A reply that is not JSON, or lacks "code" or "data", throws JSONException
                    // and is only printed, so the screen keeps its previous state.
                    JSONObject jsonObject = new JSONObject(response);
                    int jsonCode = jsonObject.getInt("code");
                    if (jsonCode == 1) {
                        // The fresh Device replaces the old one, so type2 is copied back and
                        // initDeviceInfo redraws bars, animation and visibility from it.
                        device = JsonUtil.parse(jsonObject.getJSONObject("data").toString(), SmartHomeBean.Device.class);
                        device.setType2(type2);
                        initDeviceInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }

    }

    //弹出改名框
    public void alterName() {
        // Builds a new dialog each time it is called and stores it and its edit box in the fields
        // read by the rename reply.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View mView = View.inflate(context, R.layout.alter_name_dialog, null);
        builder.setView(mView);
        dialog = builder.create();
        edtName = (EditText) mView.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(device.getName());
        TextView tvCancel = (TextView) mView.findViewById(R.id.alter_name_dialog_cancel);
        TextView tvDetermine = (TextView) mView.findViewById(R.id.alter_name_dialog_determine);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed name is sent unvalidated; the title and device name change only when
                // the reply in case 1 succeeds.
                presenter.alterName(edtName.getText().toString(), device, DeviceCurtainControlActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * 分析加载设备数据的数据
     */
    public void analysisUpdateHomeData(String response) {
        // Finds this device by id in the reply's list and marks it status "1" if its listed status
        // is anything but "0"; it never sets status back to "0", and an empty or null list leaves
        // device unchanged.
        List<SmartHomeBean.Device> macList = new ArrayList<>();
        SmartHomeBean smartHomeBean = JsonUtil.parse(response, SmartHomeBean.class);
        List<SmartHomeBean.Device> devices = smartHomeBean.getDevice();
        //请求成功后把设备放在一个集合中
        if (devices != null && devices.size() > 0) {
            macList.addAll(devices);
            for (int i = 0; i < macList.size(); i++) {
                //如果该集合中包含自己，并且status不为0  本身正常的状态
                if (macList.get(i).getId().equals(device.getId()) && !macList.get(i).getStatus().equals("0")) {
                    device.setStatus("1");
                }
            }
        }
    }

    @Override
    public void onRequestError(String s) {
        // Every failed request, whatever its tag, shows the same message.
        showToast("连接服务器失败，请联系管理员！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so no messages arrive after the screen is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 播放单层动画
     */
    public void palyAnimation(int cur) {
        //目标帧索引
        int endNum = 0;
        // Maps a percent to a frame index by rounding up to the next 5 percent step, e.g. 37 gives
        // 8 and 40 also gives 8; values outside 0 to 100 fall back to index 0.
        if (cur == 0) endNum = 0;
        else if (cur > 0 && cur <= 5) endNum = 1;
        else if (cur > 5 && cur <= 10) endNum = 2;
        else if (cur > 10 && cur <= 15) endNum = 3;
        else if (cur > 15 && cur <= 20) endNum = 4;
        else if (cur > 20 && cur <= 25) endNum = 5;
        else if (cur > 25 && cur <= 30) endNum = 6;
        else if (cur > 30 && cur <= 35) endNum = 7;
        else if (cur > 35 && cur <= 40) endNum = 8;
        else if (cur > 40 && cur <= 45) endNum = 9;
        else if (cur > 45 && cur <= 50) endNum = 10;
        else if (cur > 50 && cur <= 55) endNum = 11;
        else if (cur > 55 && cur <= 60) endNum = 12;
        else if (cur > 60 && cur <= 65) endNum = 13;
        else if (cur > 65 && cur <= 70) endNum = 14;
        else if (cur > 70 && cur <= 75) endNum = 15;
        else if (cur > 75 && cur <= 80) endNum = 16;
        else if (cur > 80 && cur <= 85) endNum = 17;
        else if (cur > 85 && cur <= 90) endNum = 18;
        else if (cur > 90 && cur <= 95) endNum = 19;
        else if (cur > 95 && cur <= 100) endNum = 20;

        AnimationsContainer.FramesSequenceAnimation anim;
        int[] curRanks;
        // Moving up copies frames startNum through endNum in order, e.g. 2 to 8 gives the seven
        // frames at indices 2 to 8.
        if (startNum < endNum) {
            isForward = true;
            curRanks = subINTS(curtains, startNum, endNum - startNum + 1);
            startNum = endNum;
        } else {
            isForward = false;
            // Moving down copies endNum through startNum and reverses them, e.g. 8 to 3 plays
            // indices 8 down to 3; equal indices give a single frame.
            curRanks = reverse(subINTS(curtains, endNum, startNum - endNum + 1));
            startNum = endNum;
        }
        anim = AnimationsContainer.getInstance()
                .createProgressDialogAnim(iv_window_curtains, curRanks);
        // Only the end callback acts, cancelling the sequence once it has played through.
        anim.setOnAnimStopListener(new AnimationsContainer.OnAnimationListener() {
            @Override
            public void onAnimationStart(AnimationsContainer.FramesSequenceAnimation animation) {

            }

            @Override
            public void onAnimationEnd(AnimationsContainer.FramesSequenceAnimation animation) {
                anim.cancel();
            }

            @Override
            public void onAnimationStopOrCancel(AnimationsContainer.FramesSequenceAnimation
                                                        animation) {
            }
        });
        anim.setGoBack(false);
        // Each single-curtain frame is held 100 ms, so a full 0 to 100 sweep of 21 frames takes
        // about 2.1 seconds.
        anim.setDelayMillis(100);
        anim.start();
    }

    /**
     * 播放双层动画
     */
    public void palyAnimationDpuble(int cur) {
        //目标帧索引
        int endNum = 0;
        if (cur == 0) endNum = 0;
        else if (cur > 0 && cur <= 5) endNum = 1;
        else if (cur > 5 && cur <= 10) endNum = 2;
        else if (cur > 10 && cur <= 15) endNum = 3;
        else if (cur > 15 && cur <= 20) endNum = 4;
        else if (cur > 20 && cur <= 25) endNum = 5;
        else if (cur > 25 && cur <= 30) endNum = 6;
        else if (cur > 30 && cur <= 35) endNum = 7;
        else if (cur > 35 && cur <= 40) endNum = 8;
        else if (cur > 40 && cur <= 45) endNum = 9;
        else if (cur > 45 && cur <= 50) endNum = 10;
        else if (cur > 50 && cur <= 55) endNum = 11;
        else if (cur > 55 && cur <= 60) endNum = 12;
        else if (cur > 60 && cur <= 65) endNum = 13;
        else if (cur > 65 && cur <= 70) endNum = 14;
        else if (cur > 70 && cur <= 75) endNum = 15;
        else if (cur > 75 && cur <= 80) endNum = 16;
        else if (cur > 80 && cur <= 85) endNum = 17;
        else if (cur > 85 && cur <= 90) endNum = 18;
        else if (cur > 90 && cur <= 95) endNum = 19;
        else if (cur > 95 && cur <= 100) endNum = 20;

        // Logs the target frame index for the double curtain before the sequence is built.
        logE("窗帘当前位置", "endNUm：" + endNum);

        AnimationsContainer.FramesSequenceAnimation anim;
        int[] curRanks;
        if (startNum < endNum) {
            isForward = true;
            curRanks = subINTS(curtains_doubles, startNum, endNum - startNum + 1);
            startNum = endNum;
        } else {
            isForward = false;
            curRanks = reverse(subINTS(curtains_doubles, endNum, startNum - endNum + 1));
            startNum = endNum;
        }
        anim = AnimationsContainer.getInstance()
                .createProgressDialogAnim(iv_window_curtains, curRanks);
        anim.setOnAnimStopListener(new AnimationsContainer.OnAnimationListener() {
            @Override
            public void onAnimationStart(AnimationsContainer.FramesSequenceAnimation animation) {

            }

            @Override
            public void onAnimationEnd(AnimationsContainer.FramesSequenceAnimation animation) {
            }

            @Override
            public void onAnimationStopOrCancel(AnimationsContainer.FramesSequenceAnimation
                                                        animation) {
            }
        });
        anim.setGoBack(false);
        // Double-curtain frames are held 200 ms each, twice the single-curtain rate.
        anim.setDelayMillis(200);
        anim.start();
    }

    /**
     * 选择性复制数组
     */
    public static int[] subINTS(int[] ints, int skip, int count) {
        // Returns a new array of count entries starting at index skip; callers keep skip and skip
        // plus count within the 21-frame tables, and out-of-range values would make arraycopy
        // throw.
        int[] datas = new int[count];
        System.arraycopy(ints, skip, datas, 0, count);
        return datas;
    }


    /**
     * 倒叙数组
     *
     * @param arr 源数组
     */
    public static int[] reverse(int arr[]) {
        //数组遍历一半，前后位置交换，
        for (int i = 0; i < arr.length / 2; i++) {
            int temp = arr[arr.length - i - 1];
            arr[arr.length - i - 1] = arr[i];
            arr[i] = temp;
        }
        return arr;
    }


}
