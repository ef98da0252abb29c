/*
 * Shows and controls a multi-gang wall switch: the screen gets a device and a device list from its
 * Intent, keeps the entries that share the device's subId (up to four), and shows one on/off panel
 * per entry. A tap on a panel records the slot in num and sends an on or off command through
 * SmartHomePresenter, and the presenter's callback onRequestSuccess repaints that slot only when
 * the server answers code "1". Live status and online/offline pushes arrive as JSON strings over
 * EventBus into Evn, which repaints the first slot only. The same callback also handles renaming
 * through a dialog, a home-data refresh, and deleting every gang after confirmation.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.setup.DeviceControlVoiceOrderActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.switchdevice.SwitchDeviceChangeImgActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchControlActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.switch_control_activity_bg1)
    LinearLayout ll_bg1;
    @BindView(R.id.switch_control_activity_bg2)
    LinearLayout ll_bg2;
    @BindView(R.id.switch_control_activity_bg3)
    LinearLayout ll_bg3;
    @BindView(R.id.switch_control_activity_bg4)
    LinearLayout ll_bg4;
    @BindView(R.id.switch_control_activity_background)
    ImageView rlbg;
    @BindView(R.id.switch_control_activity_background2)
    ImageView rlbg2;
    @BindView(R.id.switch_control_activity_background3)
    ImageView rlbg3;
    @BindView(R.id.switch_control_activity_background4)
    ImageView rlbg4;
    @BindView(R.id.switch_control_activity_switch_on1)
    ImageView iv_switchOn1;
    @BindView(R.id.switch_control_activity_switch_on2)
    ImageView iv_switchOn2;
    @BindView(R.id.switch_control_activity_switch_on3)
    ImageView iv_switchOn3;
    @BindView(R.id.switch_control_activity_switch_on4)
    ImageView iv_switchOn4;
    @BindView(R.id.switch_control_activity_switch_off1)
    ImageView iv_switchOff1;
    @BindView(R.id.switch_control_activity_switch_off2)
    ImageView iv_switchOff2;
    @BindView(R.id.switch_control_activity_switch_off3)
    ImageView iv_switchOff3;
    @BindView(R.id.switch_control_activity_switch_off4)
    ImageView iv_switchOff4;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;
    @BindView(R.id.switch_control_activity_alter_name)
    TextView tvAlterName;
    @BindView(R.id.switch_control_activity_tv_name1)
    TextView tv_name1;
    @BindView(R.id.switch_control_activity_tv_name2)
    TextView tv_name2;
    @BindView(R.id.switch_control_activity_tv_name3)
    TextView tv_name3;
    @BindView(R.id.switch_control_activity_tv_name4)
    TextView tv_name4;
    @BindView(R.id.switch_control_activity_switch_ll1)
    LinearLayout ll_switch_ll1;
    @BindView(R.id.switch_control_activity_switch_ll2)
    LinearLayout ll_switch_ll2;
    @BindView(R.id.switch_control_activity_switch_ll3)
    LinearLayout ll_switch_ll3;
    @BindView(R.id.switch_control_activity_switch_ll4)
    LinearLayout ll_switch_ll4;
    @BindView(R.id.switch_control_activity_light1)
    ImageView imgLight1;
    @BindView(R.id.switch_control_activity_light2)
    ImageView imgLight2;
    @BindView(R.id.switch_control_activity_light3)
    ImageView imgLight3;
    @BindView(R.id.switch_control_activity_light4)
    ImageView imgLight4;

    /**
     * The activity itself, kept so that the rename dialog's builder and inflater have a Context.
     */
    Context context;
    /**
     * The rename dialog, kept as a field so onRequestSuccess can dismiss it once the rename
     * succeeds.
     */
    AlertDialog dialog;
    /**
     * Name input of the rename dialog; onRequestSuccess reads it again to get the new name, so it
     * must still point at the open dialog's field.
     */
    EditText edtName;

    /**
     * List position received from the caller; it is passed on to some child screens and handed
     * back through closeSelfForResult when leaving.
     */
    int position;

    /**
     * The device this screen was opened for; its subId picks the gangs, its MAC filters pushed
     * events, and its status and name are updated after successful requests.
     */
    SmartHomeBean.Device device;
    /**
     * Gangs of the same physical switch, in the order they appear in the Intent list; index 0..3
     * maps to on-screen slot 1..4.
     */
    List<SmartHomeBean.Device> devices;

    SmartHomePresenter presenter;

    /**
     * Slot (1..4) of the last switch tap, read back when the control response arrives; -1 until
     * the first tap, and changeStatusOn/Off ignore that value.
     */
    int num = -1;

    /**
     * Sticky, so after registering the screen at once gets the last string posted before it
     * opened; device must already be set, which is why registration is the last step of initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//声明该方法为Event bus的订阅方法，{ThreadMode.MAIN}即表示在主线程中执行
    public void Evn(String event){
        // Type 1 carries an on/off status and type 11 an online flag; any other type is ignored,
        // and so is a message whose MAC differs from device's.
        SocketObjectBean socketBean = JsonUtil.parse(event, SocketObjectBean.class);
        if (socketBean.getType()==1){
            // The payload may be numeric JSON such as 1.0, so it goes through double and int
            // before comparing: "1.0" becomes 1 and then "1"; any value other than 1, such as 0 or
            // 2, counts as off.
            String status = (int)Double.parseDouble(socketBean.getData().toString()) +"";
            Log.e("设备详情界面","设备EvenBus接收到的消息: " + event);
            // Only slot 1 is repainted here, and its background image is left unchanged.
            if (device.getMacAddress().equals(socketBean.getMac())) {
                if (status.equals("1")) {
                    device.setStatus("1");
                    iv_switchOn1.setVisibility(View.VISIBLE);
                    iv_switchOff1.setVisibility(View.GONE);
                } else {
                    device.setStatus("0");
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.VISIBLE);
                }
            }
        }else if (socketBean.getType()==11){
            // Same double-to-int step as above; 1 means online and 0 offline, and any other value
            // changes nothing.
            int active = (int)Double.parseDouble(socketBean.getData().toString()) ;
            if (device.getMacAddress().equals(socketBean.getMac())) {
                if (active==1) {
                    ll_tips.setVisibility(View.GONE);
                    // Back online, the slot shows whichever icon matches the last known status of
                    // device.
                    if (device.getStatus().equals("1")){
                        iv_switchOn1.setVisibility(View.VISIBLE);
                        iv_switchOff1.setVisibility(View.GONE);
                    }else {
                        iv_switchOn1.setVisibility(View.GONE);
                        iv_switchOff1.setVisibility(View.VISIBLE);
                    }

                } else if (active==0) {
                    // Offline: the tips banner is shown and both icons of slot 1 are hidden, so
                    // neither can be tapped.
                    ll_tips.setVisibility(View.VISIBLE);
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_control);
        context = this;
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    @Override
    protected void initData() {
        devices = new ArrayList<>();
        presenter = new SmartHomePresenter(this);
        // The caller must supply DEVICE_CONTROL, DEVICE_CONTROL_LIST and an Integer under
        // position; the cast unboxes position, so that extra has to be present.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        List<SmartHomeBean.Device> devicesList = (List<SmartHomeBean.Device>) getIntent().getSerializableExtra("DEVICE_CONTROL_LIST");
        // The device is marked active just before the check below, which picks between the live
        // panels and the offline layout.
        device.setActive(true);
        position = (Integer) getIntent().getSerializableExtra("position");
        tvTitle.setText(device.getName());
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);

        // Every list entry with the same subId is kept, including the opened device itself if the
        // list holds it; e.g. a three-gang switch with subId S yields three entries and slots 1-3.
        for (SmartHomeBean.Device device1 : devicesList) {
            if (device.getSubId().equals(device1.getSubId())) {
                devices.add(device1);
            }
        }

        // Lets a maintainer check how many gangs matched, since the branches below only handle one
        // to four.
        logE("deviceList", devices.size() + "");

        // For one to four gangs, each shown slot gets its name, a blue background and the on icon
        // for status "1", or a black background and the off icon for anything else; zero or more
        // than four matches shows no panel.
        if (device.getActive()) {
            ll_tips.setVisibility(View.GONE);
            if (devices.size() == 1) {
                ll_bg1.setVisibility(View.VISIBLE);
                tv_name1.setText(devices.get(0).getName());
                if (devices.get(0).getStatus().equals("1")) {
                    rlbg.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn1.setVisibility(View.VISIBLE);
                    iv_switchOff1.setVisibility(View.GONE);
                } else {
                    rlbg.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.VISIBLE);
                }
            } else if (devices.size() == 2) {
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
                tv_name1.setText(devices.get(0).getName());
                tv_name2.setText(devices.get(1).getName());
                if (devices.get(0).getStatus().equals("1")) {
                    rlbg.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn1.setVisibility(View.VISIBLE);
                    iv_switchOff1.setVisibility(View.GONE);
                } else {
                    rlbg.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.VISIBLE);
                }

                if (devices.get(1).getStatus().equals("1")) {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn2.setVisibility(View.VISIBLE);
                    iv_switchOff2.setVisibility(View.GONE);
                } else {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn2.setVisibility(View.GONE);
                    iv_switchOff2.setVisibility(View.VISIBLE);
                }

            } else if (devices.size() == 3) {
                tv_name1.setText(devices.get(0).getName());
                tv_name2.setText(devices.get(1).getName());
                tv_name3.setText(devices.get(2).getName());
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
                ll_bg3.setVisibility(View.VISIBLE);
                if (devices.get(0).getStatus().equals("1")) {
                    rlbg.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn1.setVisibility(View.VISIBLE);
                    iv_switchOff1.setVisibility(View.GONE);
                } else {
                    rlbg.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.VISIBLE);
                }

                if (devices.get(1).getStatus().equals("1")) {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn2.setVisibility(View.VISIBLE);
                    iv_switchOff2.setVisibility(View.GONE);
                } else {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn2.setVisibility(View.GONE);
                    iv_switchOff2.setVisibility(View.VISIBLE);
                }

                if (devices.get(2).getStatus().equals("1")) {
                    rlbg3.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn3.setVisibility(View.VISIBLE);
                    iv_switchOff3.setVisibility(View.GONE);
                } else {
                    rlbg3.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn3.setVisibility(View.GONE);
                    iv_switchOff3.setVisibility(View.VISIBLE);
                }
            } else if (devices.size() == 4) {
                tv_name1.setText(devices.get(0).getName());
                tv_name2.setText(devices.get(1).getName());
                tv_name3.setText(devices.get(2).getName());
                tv_name4.setText(devices.get(3).getName());
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
                ll_bg3.setVisibility(View.VISIBLE);
                ll_bg4.setVisibility(View.VISIBLE);
                if (devices.get(0).getStatus().equals("1")) {
                    rlbg.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn1.setVisibility(View.VISIBLE);
                    iv_switchOff1.setVisibility(View.GONE);
                } else {
                    rlbg.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn1.setVisibility(View.GONE);
                    iv_switchOff1.setVisibility(View.VISIBLE);
                }

                if (devices.get(1).getStatus().equals("1")) {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn2.setVisibility(View.VISIBLE);
                    iv_switchOff2.setVisibility(View.GONE);
                } else {
                    rlbg2.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn2.setVisibility(View.GONE);
                    iv_switchOff2.setVisibility(View.VISIBLE);
                }

                if (devices.get(2).getStatus().equals("1")) {
                    rlbg3.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn3.setVisibility(View.VISIBLE);
                    iv_switchOff3.setVisibility(View.GONE);
                } else {
                    rlbg3.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn3.setVisibility(View.GONE);
                    iv_switchOff3.setVisibility(View.VISIBLE);
                }

                if (devices.get(3).getStatus().equals("1")) {
                    rlbg4.setBackgroundResource(R.mipmap.countdown_blue_back);
                    iv_switchOn4.setVisibility(View.VISIBLE);
                    iv_switchOff4.setVisibility(View.GONE);
                } else {
                    rlbg4.setBackgroundResource(R.mipmap.countdown_black_back);
                    iv_switchOn4.setVisibility(View.GONE);
                    iv_switchOff4.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Offline layout: the tips banner and the slot frames are shown, but all four switch
            // rows are hidden so no command can be sent.
            ll_tips.setVisibility(View.VISIBLE);
            if (devices.size() == 1) {
                ll_bg1.setVisibility(View.VISIBLE);
            } else if (devices.size() == 2) {
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
            } else if (devices.size() == 3) {
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
                ll_bg3.setVisibility(View.VISIBLE);
            } else if (devices.size() == 4) {
                ll_bg1.setVisibility(View.VISIBLE);
                ll_bg2.setVisibility(View.VISIBLE);
                ll_bg3.setVisibility(View.VISIBLE);
                ll_bg4.setVisibility(View.VISIBLE);
            }

            ll_switch_ll1.setVisibility(View.GONE);
            ll_switch_ll2.setVisibility(View.GONE);
            ll_switch_ll3.setVisibility(View.GONE);
            ll_switch_ll4.setVisibility(View.GONE);
        }
        // The check keeps a second initData call from registering twice, which EventBus would
        // reject.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.llRank_close,
            R.id.switch_control_activity_chang_img, R.id.switch_control_activity_alter_name,
            R.id.switch_control_activity_position, R.id.switch_control_activity_delete_all_device,
            R.id.switch_control_activity_log, R.id.switch_control_activity_voice_order,
            R.id.switch_control_activity_switch_off1, R.id.switch_control_activity_switch_off2,
            R.id.switch_control_activity_switch_off3, R.id.switch_control_activity_switch_off4,
            R.id.switch_control_activity_switch_on1, R.id.switch_control_activity_switch_on2,
            R.id.switch_control_activity_switch_on3, R.id.switch_control_activity_switch_on4})
    public void onViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.back_img:
                // Finishes and returns the original list position to the caller.
                closeSelfForResult(position);
                break;
            case R.id.right_img:
                // Slides the menu panel in from the top before showing it.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_voice_order:
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                bundle.putSerializable("position", position);
                openActivityForResult(DeviceControlVoiceOrderActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_chang_img:
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                bundle.putSerializable("position", position);
                openActivityForResult(SwitchDeviceChangeImgActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_alter_name:
                llRank.setVisibility(View.GONE);
                alterName();
                break;
            case R.id.switch_control_activity_position:
                llRank.setVisibility(View.GONE);
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
            case R.id.switch_control_activity_delete_all_device:
                // The menu stays open here; the confirmation dialog appears on top of it.
                deleteAllDevice();
                break;
            case R.id.switch_control_activity_log:
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivityForResult(SensorJournalActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            // Tapping the visible "on" icon sends an off command, and tapping the "off" icon sends
            // on; the icons show the current state, not the action.
            case R.id.switch_control_activity_switch_on1:
                num = 1;
                turnOff(devices.get(0));
                break;
            case R.id.switch_control_activity_switch_on2:
                num = 2;
                turnOff(devices.get(1));
                break;
            case R.id.switch_control_activity_switch_on3:
                num = 3;
                turnOff(devices.get(2));
                break;
            case R.id.switch_control_activity_switch_on4:
                num = 4;
                turnOff(devices.get(3));
                break;
            case R.id.switch_control_activity_switch_off1:
                num = 1;
                turnOn(devices.get(0));
                break;
            case R.id.switch_control_activity_switch_off2:
                num = 2;
                turnOn(devices.get(1));
                break;
            case R.id.switch_control_activity_switch_off3:
                num = 3;
                turnOn(devices.get(2));
                break;
            case R.id.switch_control_activity_switch_off4:
                num = 4;
                turnOn(devices.get(3));
                break;
            default:
                break;
        }
    }

    /**
     * Sends an on command for one gang, choosing the request format by type2, and tags it
     * controlZbOn so onRequestSuccess repaints slot num.
     */
    public void turnOn(SmartHomeBean.Device device){
        // No request is made until a home is selected, since the second format needs its id as
        // masterId.
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        }
        // Type2 "0C02" uses the master-control call with ctl_cmd "1", cmd "15" and the subid;
        // every other type uses controlZb with ctrl, cmd, point, MAC, device id and the home id.
        if (device.getType2().equals("0C02")){
            Params params = new Params();
            params.setCtl_cmd("1");
            params.setCmd("15");
            params.setSubid(device.getSubId());
            String param = JsonUtil.toJsonString(params);
            Log.e(TAG, "onViewClick: " + param);
            presenter.actionMasterControl(param, "controlZbOn", this);
        }else {
            Params params = new Params();
            Gson gson = new Gson();
            params.setCtrl("0501");
            params.setCmd("1");
            params.setPoint(device.getPoint());
            params.setMasterId(MyApplication.deviceId);
            params.setMac(device.getMacAddress());
            params.setDeviceId(device.getId());
            String param = gson.toJson(params);
            Log.i(TAG, "controlZb: " + param);
            presenter.controlZb(param, "controlZbOn", this);

        }
    }

    /**
     * Mirror of turnOn: ctl_cmd "0" for type2 "0C02", otherwise cmd "0" with ctrl from
     * CtrlCommands.switchs, tagged controlZbOff.
     */
    public void turnOff(SmartHomeBean.Device device){
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        }
        if (device.getType2().equals("0C02")){
            Params params = new Params();
            params.setCtl_cmd("0");
            params.setCmd("15");
            params.setSubid(device.getSubId());
            String param = JsonUtil.toJsonString(params);
            Log.e(TAG, "onViewClick: " + param);
            presenter.actionMasterControl(param, "controlZbOff", this);
        }else {

            Params params = new Params();
            Gson gson = new Gson();
            params.setCmd("0");
            params.setPoint(device.getPoint());
            params.setCtrl(CtrlCommands.switchs);
            params.setMac(device.getMacAddress());
            params.setDeviceId(device.getId());
            params.setMasterId(MyApplication.deviceId);
            // Serialized with JsonUtil here, while turnOn uses Gson; both turn the same Params
            // object into a JSON string.
            String param = JsonUtil.toJsonString(params);
            Log.i("首页设备控制", "param: " + param);
            presenter.controlZb(param, "controlZbOff", this);
        }
    }

    /**
     * Opens a dialog prefilled with the current name; confirming sends the text as it is, and the
     * dialog stays open until a successful response closes it.
     */
    public void alterName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();

        edtName = (EditText) view.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(device.getName());
        TextView tvCancel = (TextView) view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tvDetermine = (TextView) view.findViewById(R.id.alter_name_dialog_determine);
        // Cancel only closes the dialog; nothing is sent and the name is unchanged.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDetermine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again in onRequestSuccess, so edits made while the request runs
                // end up in the title.
                presenter.alterName(edtName.getText().toString(), device, SwitchControlActivity.this);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestSuccess(String tag, String data) {
        switch (tag) {
            case "http://smarthome.example/UPDATE":
                analysisUpdateHomeData(data);
                break;
            case "http://pc.smarthome-cloud.example/action/device/rename":
                // The new name is taken from the dialog field, not from the response body; only
                // code "1" applies it to the title and the device.
                String name = edtName.getText().toString();
                Result result1 = JsonUtil.parse(data, Result.class);
                if (result1.getCode().equals("1")) {
                    tvTitle.setText(name);
                    device.setName(name);
                    dialog.dismiss();
                    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "controlZbOn":
                Log.i("点击房间", "response: " + data);
                Result result = JsonUtil.parse(data, Result.class);
                // Code "1" repaints slot num; "2" and "0" show messages; any other code changes
                // nothing, so the UI stays in its old state.
                if (result.getCode().equals("1")) {
                    changeStatusOn(num);
                    // The status stored is that of device, the opened device, whichever slot was
                    // tapped.
                    device.setStatus("1");
                } else if (result.getCode().equals("2")) {
                    showToast("主机不在线");
                }else if (result.getCode().equals("0")){
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlZbOff":
                Log.i("点击房间", "response: " + data);
                Result result2 = JsonUtil.parse(data, Result.class);
                if (result2.getCode().equals("1")) {
                    changeStatusOff(num);
                    device.setStatus("0");
                } else if (result2.getCode().equals("2")) {
                    showToast("主机不在线");
                }else if (result2.getCode().equals("0")){
                    showToast("服务器出错请联系客服！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows slot num as off with a black background; values outside 1..4, such as the initial -1,
     * leave the UI alone.
     */
    public void changeStatusOff(int num) {
        if (num == 1) {
            rlbg.setBackgroundResource(R.mipmap.countdown_black_back);
            iv_switchOn1.setVisibility(View.GONE);
            iv_switchOff1.setVisibility(View.VISIBLE);
        } else if (num == 2) {
            rlbg2.setBackgroundResource(R.mipmap.countdown_black_back);
            iv_switchOn2.setVisibility(View.GONE);
            iv_switchOff2.setVisibility(View.VISIBLE);
        } else if (num == 3) {
            rlbg3.setBackgroundResource(R.mipmap.countdown_black_back);
            iv_switchOn3.setVisibility(View.GONE);
            iv_switchOff3.setVisibility(View.VISIBLE);
        } else if (num == 4) {
            rlbg4.setBackgroundResource(R.mipmap.countdown_black_back);
            iv_switchOn4.setVisibility(View.GONE);
            iv_switchOff4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows slot num as on with a blue background; values outside 1..4 leave the UI alone.
     */
    public void changeStatusOn(int num) {
        if (num == 1) {
            rlbg.setBackgroundResource(R.mipmap.countdown_blue_back);
            iv_switchOn1.setVisibility(View.VISIBLE);
            iv_switchOff1.setVisibility(View.GONE);
        } else if (num == 2) {
            rlbg2.setBackgroundResource(R.mipmap.countdown_blue_back);
            iv_switchOn2.setVisibility(View.VISIBLE);
            iv_switchOff2.setVisibility(View.GONE);
        } else if (num == 3) {
            rlbg3.setBackgroundResource(R.mipmap.countdown_blue_back);
            iv_switchOn3.setVisibility(View.VISIBLE);
            iv_switchOff3.setVisibility(View.GONE);
        } else if (num == 4) {
            rlbg4.setBackgroundResource(R.mipmap.countdown_blue_back);
            iv_switchOn4.setVisibility(View.VISIBLE);
            iv_switchOff4.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the opened device by id in refreshed home data and marks it on in slot 1.
     */
    public void analysisUpdateHomeData(String result) {
        SmartHomeBean smartHomeBean = JsonUtil.parse(result, SmartHomeBean.class);
        List<SmartHomeBean.Device> deviceList = smartHomeBean.getDevice();
        if (deviceList != null && deviceList.size() > 0) {
            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i).getId().equals(device.getId())) {
                    // Any status but "0", including a missing one, counts as on; a "0" status
                    // leaves the current display as it is.
                    if (!"0".equals(deviceList.get(i).getStatus())) {
                        iv_switchOn1.setVisibility(View.VISIBLE);
                        iv_switchOff1.setVisibility(View.GONE);
                        device.setStatus("1");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestError(String tag) {
        if (tag.equals("500")) {
            showToast("连接服务器失败，请联系管理员！");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events reach this screen after it is
        // destroyed.
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * Asks for confirmation, then deletes every gang in devices.
     */
    public void deleteAllDevice() {
        new AlertDialog
                .Builder(this)
                .setTitle("系统提示")
                .setMessage("您确认删除该多端点设备吗？")
                .setIcon(R.mipmap.logo1).setPositiveButton(
                "确 定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                        // One request per gang, each by device id; e.g. three matched gangs send
                        // three separate delete calls, and no result is checked here.
                        for (int i = 0;i<devices.size();i++){
                            presenter.deleteDevice(devices.get(i).getId(), false,SwitchControlActivity.this);
                        }
                    }
                }).setNegativeButton(
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
