/*
 * Walks the user through pairing a new device with the home's gateway host and then registering
 * it. initData reads the chosen device model from the DEVICE_MODEL extra. A tap on the action
 * button sends a master-control command built for the model's protocol type through the presenter.
 * When the host accepts the command (result code "1"), a 60-second countdown starts and isNew
 * opens a window in which the first matching String socket message on EventBus triggers a host
 * check; getDeviceNew then routes that check's result to the next screen or a dialog. isNetwork
 * keeps a second command from being sent while one is in flight, and every end state sets it back
 * together with the yellow button.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.DeviceRegisterBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.MasterControlData;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.device.DeviceCheckBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.ZigBeeType;
import com.pellaza.smarthome.myview.ATProgressView;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddDeviceToServerActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SearchDeviceByBluetoothActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UpdateDeviceInfoActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设备注册/主机配网页面
 */

public class DeviceRegisterActivity extends BaseActivity implements IBaseView {

    /**
     * Countdown ring shown while a pairing command is pending; onRequestSuccess starts it, and
     * countdownFinish or its own finish listener hides it.
     */
    @BindView(R.id.cpb_countdown)
    ATProgressView mATProgressView;

    @BindView(R.id.device_connection_activity_room_img)
    ImageView iv_img;

    /**
     * The action button. Its label comes from the model's type2 in initData. Its background turns
     * gray while a command is in flight and back to yellow whenever another attempt is allowed.
     */
    @BindView(R.id.add_scene_delayed_complete)
    TextView tv_complete;

    @BindView(R.id.title_center)
    TextView tv_title;

    /**
     * subId and mac come from the registration message accepted in Evn and stay null until one
     * arrives. They are later copied into the model or into the registration bean.
     */
    String subId;
    String mac;
    /**
     * True when a new pairing command may be sent. Each sending branch clears it before sending,
     * so repeated taps send only once. The error, reset and success handlers set it back to true.
     */
    boolean isNetwork = true;
    /**
     * False until the host answers the master-control call with code "1". Evn ignores socket
     * messages while it is false and clears it after handling one, so a single command leads to at
     * most one host check.
     */
    boolean isNew = false;
    boolean isCountDown = true;

    EquipamentCategoryPresenter presenter;
    Timer new_timer;
    /**
     * The device model passed in under DEVICE_MODEL. initData and the click handlers dereference
     * it, so the launching screen must always supply it.
     */
    EquipmentCategoryRightBean.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_connection);
        // 绑定初始化ButterKnife视图控件注解
        ButterKnife.bind(this);
        //注册EventBus监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    /**
     * The raw socket JSON is parsed twice: first as SocketObjectBean to read its type, and then,
     * only for type 0 while isNew is set, as DeviceRegisterBean. Because of the short-circuit
     * order, nothing is parsed while the page is not waiting.
     */
    @Subscribe(priority = 10, sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        Log.i("设备注册EvenBus接收到的消息", "messageEvent: " + message);
        //判断数据来源以及内容
        if (isNew && JsonUtil.parse(message, SocketObjectBean.class).getType() == 0) {
            DeviceRegisterBean bean = JsonUtil.parse(message, DeviceRegisterBean.class);
            // An empty corpCode on the model means any reported device is accepted. Otherwise the
            // codes must match: for example, model "A" and reported "B" give the wrong-type toast
            // and close the page.
            if (TextUtils.isEmpty(data.getCorpCode())) {
                //请求主机信息,获取主机信息
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                subId = bean.getData().getSubId();
                mac = bean.getData().getMac();
                // The host-check response comes back through onRequestSuccess under the
                // device-check URL and ends in getDeviceNew, which also closes the loading dialog
                // opened just above.
                presenter.hostCheck(MyApplication.homeId, bean.getData().getMac(), this);
                isNew = false;
            } else {
                logE("设备类型——getCorpCode", bean.getData().getCorpCode());
                logE("设备类型——getCorpCode", data.getCorpCode());
                logE("设备类型——getCorpCode", "比对" + data.getCorpCode().equals(bean.getData().getCorpCode()));
                if (data.getCorpCode().equals(bean.getData().getCorpCode())) {
                    DialogUtils.getInstance().createLoadingDialog(this);
                    DialogUtils.getInstance().showDialog();
                    subId = bean.getData().getSubId();
                    mac = bean.getData().getMac();
                    presenter.hostCheck(MyApplication.homeId, bean.getData().getMac(), this);
                    isNew = false;
                } else {
                    showToast("设备类型选择错误！");
                    finish();
                }
            }
        }
    }

    @Override
    protected void initData() {


        presenter = new EquipamentCategoryPresenter(this);
        // Must run before any click or event handler uses data or presenter. The type2 value picks
        // the button label: "0401" gives add host, "0404" gives host Bluetooth pairing, and any
        // other value gives host pairing.
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        Log.i(TAG, "添加设备主机配网: " + JsonUtil.toJsonString(data));
        tv_title.setText(data.getName());
        if (data.getType2().equals("0401")) {
            tv_complete.setText("添加主机");
        } else if (data.getType2().equals("0404")) {
            tv_complete.setText("主机蓝牙配网");
        } else {
            tv_complete.setText("主机配网");
        }

        //加载图片，无图显示默认
        Glide.with(this)//下载图片
                .load(data.getGuide())
                .placeholder(R.mipmap.bbs_feel_icon)//图片未加载出来前的显示
                .diskCacheStrategy(DiskCacheStrategy.ALL)//保存图片到磁盘
                .into(iv_img);//显示到iv_img

    }

    /**
     * Ends the pending state: it cancels new_timer when one is set, marks isCountDown false and
     * hides the ring. It checks for null, so repeated calls (for example, from a response and then
     * from onDestroy) do nothing harmful.
     */
    private void countdownFinish() {
        if (new_timer != null) {
            new_timer.cancel();
        }

        isCountDown = false;
        mATProgressView.setVisibility(View.GONE);
    }

    //监听事件-------------
    @Override
    protected void setListener() {
        super.setListener();
    }

    /**
     * Routes on protocolType, which is stored as a string and compared with the constant turned
     * into a string. Camera models open the credential dialog. WiFi models open the Bluetooth
     * search only when type2 is "0401". BLE, 433 and ZigBee each send cmd "0", and the three
     * differ only in the type and data fields.
     */
    @OnClick({R.id.add_scene_delayed_complete, R.id.back_img})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_delayed_complete:
                //走摄像头接口
                if (data.getProtocolType().equals("" + ZigBeeType.IPCAM)) {
                    addCamear();
                }
                //走WiFi接口
                else if (data.getProtocolType().equals("" + ZigBeeType.DEVICE_TYPE_WIFI)) {
                    if (data.getType2().equals("0401")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_MODEL", data);
                        openActivity(SearchDeviceByBluetoothActivity.class, bundle);
                    }
                }//走蓝牙接口
                else if (data.getProtocolType().equals("" + ZigBeeType.DEVICE_TYPE_BLE)) {
                    Log.i(TAG, "isNetwork: " + isNetwork);
                    if (isNetwork) {
                        isNetwork = false;
                        tv_complete.setBackgroundResource(R.drawable.shape_solid_gray);
                        mATProgressView.setVisibility(View.VISIBLE);
                        // This local variable hides the field, so the model is reached through
                        // this.data for the product key and name.
                        MasterControlData data = new MasterControlData();
                        data.setCmd("0");
                        data.setType(ZigBeeType.DEVICE_TYPE_BLE);
                        //蓝牙组网的固定值
                        data.setData("JTX_BLE_LOCK");
                        data.setProductkey(this.data.getCorpCode());
                        data.setProductname(this.data.getCorpName());
                        presenter.masterControl(MyApplication.deviceId, JsonUtil.toJsonString(data), this);
                    }
                } //走433接口
                else if (data.getProtocolType().equals("" + ZigBeeType.DEVICE_TYPE_433)) {
                    Log.i(TAG, "isNetwork: " + isNetwork);
                    if (isNetwork) {
                        isNetwork = false;
                        tv_complete.setBackgroundResource(R.drawable.shape_solid_gray);
                        mATProgressView.setVisibility(View.VISIBLE);
                        MasterControlData data = new MasterControlData();
                        data.setCmd("0");
                        data.setType(ZigBeeType.DEVICE_TYPE_433);
                        // For 433 devices, the model's corpCode is sent both as data and as
                        // productkey.
                        data.setData(this.data.getCorpCode());
                        data.setProductkey(this.data.getCorpCode());
                        data.setProductname(this.data.getCorpName());
                        Log.e(TAG, "433设备主机配网: " + JsonUtil.toJsonString(data));
                        presenter.masterControl(MyApplication.deviceId, JsonUtil.toJsonString(data), this);
                    }
                } //走zigbee接口
                else if (data.getProtocolType().equals("" + ZigBeeType.DEVICE_TYPE_ZIGBEE)) {
                    if (isNetwork) {
                        isNetwork = false;
                        tv_complete.setBackgroundResource(R.drawable.shape_solid_gray);

                        mATProgressView.setVisibility(View.VISIBLE);
                        MasterControlData data = new MasterControlData();
                        data.setCmd("0");
                        data.setType(ZigBeeType.DEVICE_TYPE_ZIGBEE);

                        // For ZigBee, the data field carries the model's point value.
                        data.setData(this.data.getPoint());
                        data.setProductkey(this.data.getCorpCode());
                        data.setProductname(this.data.getCorpName());

                        // The string array is passed only to the logging call. The request itself
                        // is serialized with the plain toJsonString.
                        String[] aa = new String[]{"ipcam_count"};
                        Log.i(TAG, "添加设备主机配网: " + JsonUtil.toJsonString(aa, data));

                        presenter.masterControl(MyApplication.deviceId, JsonUtil.toJsonString(data), this);
                    }
                }
                break;
        }
    }


    /**
     * Responses are dispatched on the exact URL string the presenter reports, so any change to a
     * request URL has to be matched by its case here.
     */
    @Override
    public void onRequestSuccess(String url, String jsonData) {
        switch (url) {

            //配网
            case "http://iot-server.example/action/master/control":
                Result result = JsonUtil.parse(jsonData, Result.class);
                // Master-control codes: "0" (server error) and "2" (host offline) hide the
                // countdown and re-enable the button. "1" means the host is listening: isNew opens
                // the event window and the ring counts down from 60 seconds.
                if (result.getCode().equals("0")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("服务器错误！");
                } else if (result.getCode().equals("2")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("主机不在线！");
                } else if (result.getCode().equals("1")) {
                    isNew = true;
                    mATProgressView.setCountdownTime(60);
                    mATProgressView.startCountdown(new ATProgressView.OnCountDownFinishListener() {
                        // This runs when 60 seconds pass with no accepted device. It re-enables
                        // the button and hides the ring so the user can retry.
                        @Override
                        public void countDownFinished() {
                            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                            isNetwork = true;
                            mATProgressView.setVisibility(View.GONE);

                        }
                    });
                }
                break;
            case "http://iot-server.example/action/device/check":
                Log.i(TAG, "Url.NEW_DEVICE: " + jsonData);
                DeviceCheckBean deviceCheckBean = JsonUtil.parse(jsonData, DeviceCheckBean.class);
                // Closes the loading dialog that Evn opened before calling hostCheck.
                DialogUtils.getInstance().closeDialog();
                getDeviceNew(deviceCheckBean);
                break;
            case "http://iot-server.example/action/device/add":
                AddHomeResultBean resultBean = JsonUtil.parse(jsonData, AddHomeResultBean.class);
                // On code "1", models whose type2 is "0101" go through refresh, which queries the
                // model catalogue and then the home data, and the page closes in the home-data
                // case. All other types finish here. Codes "0" and "2" reset the button and stay
                // on the page.
                if (resultBean.getCode().equals("1")) {
                    if (data.getType2().equals("0101")) {
                        refresh();
                    } else {
                        countdownFinish();
                        tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                        isNetwork = true;
                        showToast("添加成功");
                        finish();
                    }
                } else if (resultBean.getCode().equals("0")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("服务器错误联系管理员");
                } else if (resultBean.getCode().equals("2")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("设备已注册！");
                }
                break;
            case "http://pc.vendor.example/action/device/info":

                DeviceInfo deviceInfo = JsonUtil.parse(jsonData, DeviceInfo.class);
                // A found device hands its info to UpdateDeviceInfoActivity and closes this page.
                // Any other code resets the button and shows that the device does not exist.
                if (deviceInfo.getCode().equals("1")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_MODEL", deviceInfo);
                    openActivity(UpdateDeviceInfoActivity.class, bundle);
                    finish();
                } else {
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("设备不存在！");
                }

                Log.i("获取设备信息", deviceInfo.toString());
                break;
            case "http://iot-server.example/action/device/model/query":
                Log.e("首页设备", "Query_Device_Modele: " + jsonData);
                EquipmentCategoryRightBean equipmentCategoryRightBean = JsonUtil.parse(jsonData, EquipmentCategoryRightBean.class);
                if (equipmentCategoryRightBean.getCode() == 1) {
                    // Replaces the shared catalogue list in Constants, then chains the home-data
                    // request that closes the flow.
                    Constants.dataRights.clear();
                    Constants.dataRights.addAll(equipmentCategoryRightBean.getData());
                    //更新首页
                    presenter.getHomeData(this);
                } else {
                    showToast("加载失败");
                }

                break;
            case "http://iot-server.example/action/home/data":
                SmartHomeBean hom = JsonUtil.parse(jsonData, SmartHomeBean.class);
                if (hom.getCode().equals("1")) {
                    countdownFinish();
                    tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("添加成功");
                    // finish() only schedules the close, so the four shared lists below are still
                    // cleared and refilled from the response.
                    finish();
                    //刷新首页所有数据
                    Constants.deviceList.clear();
                    Constants.sceneList.clear();
                    Constants.roomList.clear();
                    Constants.remoteList.clear();

                    Constants.deviceList.addAll(hom.getDevice());
                    Constants.sceneList.addAll(hom.getScene());
                    Constants.roomList.addAll(hom.getRoom());
                    Constants.remoteList.addAll(hom.getRemote());
                } else if (hom.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Any failed request closes the loading dialog, hides the countdown and re-enables the button,
     * whatever step was running.
     */
    @Override
    public void onRequestError(String msg) {
        DialogUtils.getInstance().closeDialog();
        countdownFinish();
        tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
        isNetwork = true;
    }

    /**
     * First step of the chain: the model-query response refills Constants.dataRights and then
     * requests home data.
     */
    public void refresh() {
        presenter.queryDeviceModel(this);
    }

    /**
     * 添加摄像头
     */
    public void addCamear() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DeviceRegisterActivity.this);
        View view = View.inflate(DeviceRegisterActivity.this, R.layout.add_camear_dialog, null);
        builder.setView(view);
        final Dialog dialog = builder.create();

        EditText edt_name = view.findViewById(R.id.alter_name_dialog_name);
        EditText edt_pwd = view.findViewById(R.id.alter_name_dialog_pwd);
        TextView tv_cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView tv_determine = view.findViewById(R.id.alter_name_dialog_determine);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty password always blocks the send. The toast names the user name if that
                // is also empty, otherwise the password. A filled password lets the request
                // through.
                if (TextUtils.isEmpty(edt_pwd.getText().toString())) {
                    if (TextUtils.isEmpty(edt_name.getText().toString())) {
                        showToast("用户名不能为空！");
                    } else {
                        showToast("密码不能为空！");
                    }
                } else {
                    dialog.dismiss();
                    if (isNetwork) {
                        isNetwork = false;
                        tv_complete.setBackgroundResource(R.drawable.shape_solid_gray);
                        mATProgressView.setVisibility(View.VISIBLE);
                        MasterControlData data = new MasterControlData();
                        data.setCmd("16");
                        data.setType(ZigBeeType.IPCAM);
                        data.setHttp_usrname(edt_name.getText().toString());
                        data.setHttp_passwd(edt_pwd.getText().toString());
                        // Counts the devices already in Constants.deviceList whose type2 is
                        // "0101". For example, two such entries plus one other device give
                        // ipcam_count 2.
                        int count = 0;
                        for (int i = 0; i < Constants.deviceList.size(); i++) {
                            if (Constants.deviceList.get(i).getType2().equals("0101")) {
                                count++;
                            }
                        }
                        data.setIpcam_count(count);
                        presenter.masterControl(MyApplication.deviceId, JsonUtil.toJsonString(data), DeviceRegisterActivity.this);
                    }
                }

            }
        });
        dialog.show();

    }


    /**
     * 监测设备主机地址
     */
    public void getDeviceNew(DeviceCheckBean data) {
        if (data.getCode() == 1) {//可以添加
            countdownFinish();
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            Bundle bundle = new Bundle();
            this.data.setMac(mac);
            this.data.setSubId(subId);
            bundle.putSerializable("DEVICE_MODEL", this.data);
            openActivity(AddDeviceToServerActivity.class, bundle);
            finish();
        } else if (data.getCode() == 2) {//弹出界面需要对设备信息进行完善并添加
            countdownFinish();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_MODEL", data);
            openActivity(UpdateDeviceInfoActivity.class, bundle);
            finish();
        } else if (data.getCode() == 3) {//该设备已经注册到其他家庭，跳出是否迁移设备
            countdownFinish();
            // Only the button handlers of this dialog go on from here. The positive button resets
            // the button state itself.
            transfer("当前设备已在您的其他家庭注册，是否迁移设备？");
        } else if (data.getCode() == 4) {//设备在其他用户名下
            countdownFinish();
            showToast("当前设备已在其他用户家庭注册!");
        } else if (data.getCode() == 5) {//参数错误 （停留在当前页面并给予提示）
            countdownFinish();
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            showToast("参数错误!");
        } else if (data.getCode() == 0) {//服务器错误
            countdownFinish();
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            showToast("服务器错误请联系管理员!");
        }
    }

    /**
     * Shows the custom message dialog for a device registered in another home of this user. The
     * negative button builds a registration bean with room "0" and version "1.0", calls
     * registerDevice and closes the page. The positive button continues to
     * AddDeviceToServerActivity with mac and subId set on the model.
     */
    public void transfer(String str) {
        final Dialog msgDialog = new Dialog(this, R.style.AlertDialogStyle);
        //获取布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_msg, null);
        //获取屏幕分辨率
        Display display = ((WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        Button btn_neg = (Button) view.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);
        //设置提示信息
        TextView item_msg = (TextView) view.findViewById(R.id.item_msg);
        item_msg.setText(str);
        btn_neg.setOnClickListener(v1 -> {
            AddDeviceParameterBean bbc = new AddDeviceParameterBean();
            bbc.setRoomId("0");
            bbc.setHomeId(MyApplication.homeId);
            bbc.setUid(MyApplication.uid);
            bbc.setMacAddress(mac);
            bbc.setSubId(subId);
            bbc.setModelId(data.getId());
            bbc.setName(data.getName());
            bbc.setVersion("1.0");
            presenter.registerDevice(bbc, this);
            msgDialog.dismiss();

            finish();
        });
        btn_pos.setOnClickListener(v -> {
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            Bundle bundle = new Bundle();
            data.setMac(mac);
            data.setSubId(subId);
            bundle.putSerializable("DEVICE_MODEL", data);
            openActivity(AddDeviceToServerActivity.class, bundle);
            finish();
            msgDialog.dismiss();
        });

        // Layout params are set on the root after setContentView, so the dialog takes the display
        // width times 0.8, truncated by the int cast. For example, 1080 px gives 864 px, and the
        // height wraps the content.
        msgDialog.setContentView(view);
        //设置Dialog布局的宽、高
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        // 显示对话框
        msgDialog.show();

    }

    /**
     * Same dialog layout as transfer. Both buttons end the pending state. The positive button also
     * opens UpdateDeviceInfoActivity with the given info, but this page is not finished.
     */
    public void toUpdate(String str, DeviceInfo deviceInfo) {
        final Dialog msgDialog = new Dialog(this, R.style.AlertDialogStyle);
        //获取布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_msg, null);
        //获取屏幕分辨率
        android.view.Display display = ((android.view.WindowManager) this.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        // 获取自定义Dialog布局中的控件
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        Button btn_neg = (Button) view.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);
        //设置提示信息
        TextView item_msg = (TextView) view.findViewById(R.id.item_msg);
        item_msg.setText(str);
        btn_neg.setOnClickListener(v1 -> {
            countdownFinish();
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            msgDialog.dismiss();
        });
        btn_pos.setOnClickListener(v -> {
            countdownFinish();
            tv_complete.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_MODEL", deviceInfo);
            openActivity(UpdateDeviceInfoActivity.class, bundle);
            msgDialog.dismiss();
        });

        msgDialog.setContentView(view);
        //设置Dialog布局的宽、高
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));

        // 显示对话框
        msgDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the countdown and unregisters so that later socket events are no longer delivered
        // to this destroyed page.
        countdownFinish();
        EventBus.getDefault().unregister(this);
    }
}
