/*
 * Pairs a Wi-Fi curtain motor found by mDNS discovery with the user's home. It reads the address
 * and TXT record of the chosen service, then on confirm GETs the device's local config-read page
 * and sends master-control command "11" to the server. A sticky EventBus event of type 5 then has
 * the device's config-write endpoint receive an SPP server address. After that, command "0" with
 * the MAC starts a 60-second countdown, and a type 0 event triggers a host check whose result code
 * picks the add, update or transfer screen. The fields mac, subId and the boolean flags carry
 * state between these asynchronous steps.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.easylink;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.DeviceRegisterBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.MasterControlData;
import com.pellaza.smarthome.bean.smarthome.MasterControlDatas;
import com.pellaza.smarthome.bean.smarthome.device.DeviceCheckBean;
import com.pellaza.smarthome.constants.ZigBeeType;
import com.pellaza.smarthome.easylink31.MyActivityManager;
import javax.jmdns.ServiceInfo;
import com.pellaza.smarthome.easylink31.utils.EasyLinkTXTRecordUtil;
import com.pellaza.smarthome.easylink31.utils.EasyLinkUtils;
import com.pellaza.smarthome.myview.ATProgressView;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddDeviceToServerActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UpdateDeviceInfoActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class EasyLinkDeviceDetailActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.back_img)
    ImageView iv_Back;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.easy_link_device_detail_activity_img)
    ImageView img;
    @BindView(R.id.easy_link_device_detail_activity_com)
    Button btnCom;
    @BindView(R.id.cpb_countdown)
    ATProgressView mATProgressView;
    /**
     * Issues every server request; its replies come back through onRequestSuccess keyed by request
     * URL.
     */
    EquipamentCategoryPresenter presenter;
    /**
     * Device model selected on the previous screen; initData requires it, since its image, name,
     * corp code and id are read without a null check.
     */
    EquipmentCategoryRightBean.Data data;

    private String deviceName = "";//名称
    private String service = "";//服务
    private String IPAddress = "";//IP地址
    private String port = "";//端口
    private String hardware_Rev = "";//硬件版本
    private String manufacturer = "";//制作工厂
    private String mac = "";//MAC地址
    private String seed = "";
    private String model = "";//设备类型
    private String protocol = "";//协议
    private String mico_OS_Rev = "";
    private String firmware_Rev = "";
    private String deviceKey = "";
    /**
     * Discovered mDNS service for deviceKey; it stays null when no key or no map entry exists,
     * leaving every TXT-derived field as "".
     */
    private ServiceInfo curServiceInfo = null;
    private String configRequestPort = "8000";
    private String configRequestMethod = "/config-read";
    private String configRequestMethods = "/config-write";
    private String configString = "";
    /**
     * isCountDown lets the countdown-expiry callback reset the UI only while no server result has
     * arrived; countdownFinish clears it. isNetwork is set back to true wherever a flow ends.
     */
    boolean isNetwork = true, isNew = false, isCountDown = true;
    /**
     * Replaced by setNewDeviceTask and cancelled when the countdown expires; a cancelled Timer
     * cannot be rescheduled, hence the fresh instance there.
     */
    Timer new_timer = new Timer();
    /**
     * One-shot guard so that a redelivered sticky type 5 event does not write the device config
     * twice; both write methods clear it before sending.
     */
    boolean isWrite = true;
    /**
     * Sub-device id reported by the type 0 event; it is copied into the model or the registration
     * bean before either leaves this screen.
     */
    String subId = "";
    /**
     * Set only after the device accepts its config write; until then a master-control reply with
     * code "1" does not start the countdown.
     */
    boolean isStart = false;
    /**
     * Makes sure AddDeviceToServerActivity is opened at most once, even if a device-check result
     * with code 1 arrives more than once.
     */
    boolean isTurnNext = true;


    @Override
    protected void initData() {
        // Expects the serializable model under "DEVICE_MODEL" and the discovery key under
        // "device_key", which indexes EasyLinkSearchActivity.findDeviceMap.
        Intent intent = getIntent();
        data = (EquipmentCategoryRightBean.Data) intent.getSerializableExtra("DEVICE_MODEL");
        deviceKey = intent.getStringExtra("device_key");
        if (deviceKey != null && !"".equals(deviceKey)) {
            curServiceInfo = EasyLinkSearchActivity.findDeviceMap.get(deviceKey);
            if (curServiceInfo != null) {
                deviceName = curServiceInfo.getName();
                service = curServiceInfo.getType();
                // Keeps the service type up to "local", e.g. "_x._tcp.local." becomes "_x._tcp.";
                // a type without "local" makes indexOf return -1, and substring then throws.
                service = service.substring(0, service.indexOf("local"));
                // The InetAddress is turned into text by concatenation, and the util derives the
                // IP used in every local config URL.
                IPAddress = EasyLinkTXTRecordUtil.setDeviceIP(curServiceInfo.getAddress() + "");
                port = curServiceInfo.getPort() + "";
                // The raw TXT record is decoded with the platform default charset, and each util
                // call below pulls one field from that single string.
                String textString = new String(curServiceInfo.getTextBytes());
                hardware_Rev = EasyLinkTXTRecordUtil.setHardwareRev(textString);
                manufacturer = EasyLinkTXTRecordUtil.setManufacturer(textString);
                mac = EasyLinkTXTRecordUtil.setMac(textString);
                seed = EasyLinkTXTRecordUtil.setSeed(textString);
                model = EasyLinkTXTRecordUtil.setModel(textString);
                protocol = EasyLinkTXTRecordUtil.setProtocol(textString);
                mico_OS_Rev = EasyLinkTXTRecordUtil.setMICOOSRev(textString);
                firmware_Rev = EasyLinkTXTRecordUtil.setFirmwareRev(textString);
            }
        }

        Glide.with(this).load(data.getImg())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
        // Title is the model name followed by the manufacturer TXT value, which is "" when no
        // service was found.
        tvTitle.setText(data.getName() + manufacturer);
        Log.e("图片地址----url", "initData: " + data.getName() + manufacturer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with the activity manager and locked to portrait before the layout is set.
        MyActivityManager.getInstance().addActivity(this);
        EasyLinkUtils.setProtraitOrientationEnabled(this);
        setContentView(R.layout.activity_easy_link_device_detail);
        // EventBus throws when a subscriber registers twice, so the check avoids that; onDestroy
        // unregisters to balance it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        presenter = new EquipamentCategoryPresenter(this);
    }


    /**
     * Receives sticky String events on the main thread, so an event posted before registration is
     * still delivered when register runs. Type 5 supplies the SPP server address to write to the
     * device, and type 0 reports the device's registration data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String data) {
        logE("EasyLinkDeviceDetailActivity", data);
        try {
            JSONObject object = new JSONObject(data);
            // Read before the type check: an event without a "data" object throws JSONException,
            // and the outer catch then drops the event entirely.
            JSONObject dataSb = object.getJSONObject("data");
            if (object.getInt("type") == 5) {
                try {
                    if (isWrite) {
                        JSONObject jsonObjOne = new JSONObject();
                        jsonObjOne.put("SPP Server", dataSb.getString("localip"));
                        // localport_wifi_in arrives as a string and must be decimal, because the
                        // device receives the port as a JSON integer.
                        jsonObjOne.put("SPP Server Port", Integer.parseInt(dataSb.getString("localport_wifi_in")));
                        Log.e("jsonObjOne", "jsonObjOne: " + jsonObjOne.toString());
                        writeCongig(jsonObjOne.toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (object.getInt("type") == 0) {

                // The event is parsed again as a bean, so that subId, mac and corpCode come out
                // typed.
                DeviceRegisterBean s = JsonUtil.parse(data, DeviceRegisterBean.class);
                // A model without a corp code accepts any device; otherwise the reported corp code
                // must equal the model's, or the screen shows a wrong-type message and closes.
                if (TextUtils.isEmpty(this.data.getCorpCode())) {
                    DialogUtils.getInstance().createLoadingDialog(this);
                    DialogUtils.getInstance().showDialog();
                    // The MAC from the event replaces the one read from the TXT record, so the
                    // host check, the transfer registration and the next screen all use the
                    // server-reported value.
                    subId = s.getData().getSubId();
                    mac = s.getData().getMac();
                    // The loading dialog opened just before is closed in the device-check branch
                    // of onRequestSuccess.
                    presenter.hostCheck(MyApplication.homeId, s.getData().getMac(), this);
                    isNew = false;
                } else {
                    if (s.getData().getCorpCode().equals(this.data.getCorpCode())) {
                        DialogUtils.getInstance().createLoadingDialog(this);
                        DialogUtils.getInstance().showDialog();
                        subId = s.getData().getSubId();
                        mac = s.getData().getMac();
                        presenter.hostCheck(MyApplication.homeId, s.getData().getMac(), this);
                        isNew = false;
                    } else {
                        showToast("设备类型选择错误！");
                        finish();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onRequestSuccess(String url, String response) {
        // Routes each successful reply by its request URL string; a URL matching no case is
        // ignored, and failures reach onRequestError.
        switch (url) {
            case "http://iot-server.example/action/master/control":
                com.pellaza.smarthome.bean.Result bean = JsonUtil.parse(response, com.pellaza.smarthome.bean.Result.class);
                // Codes "0" and "2" end the countdown and restore the yellow button; only code "1"
                // can start the 60-second countdown.
                if (bean.getCode().equals("0")) {
                    countdownFinish();
                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                    showToast("服务器异常请联系管理员!");
                } else if (bean.getCode().equals("2")) {
                    countdownFinish();
                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                    showToast("主机不在线！");
                } else if (bean.getCode().equals("1")) {
                    // Replies to command "11" come while isStart is still false, so only the
                    // command "0" sent after a config write starts the countdown.
                    if (isStart) {
                        mATProgressView.setCountdownTime(60);
                        mATProgressView.startCountdown(new ATProgressView.OnCountDownFinishListener() {
                            @Override
                            public void countDownFinished() {
                                // When a result has already called countdownFinish, isCountDown is
                                // false and the expiry changes nothing; otherwise the polling
                                // timer is cancelled and the button and progress view are reset.
                                if (isCountDown) {
                                    if (new_timer != null) {
                                        new_timer.cancel();
                                    }
                                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                                    isNetwork = true;
                                    mATProgressView.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                }
                break;
            case "http://iot-server.example/action/device/check":
                Log.i(TAG, "Url.NEW_DEVICE: " + response);
                DeviceCheckBean bean2 = JsonUtil.parse(response, DeviceCheckBean.class);
                // Closes the loading dialog opened by the type 0 event handler before routing on
                // the check result.
                DialogUtils.getInstance().closeDialog();
                getDeviceNew(bean2);
                break;
            case "http://iot-server.example/action/device/add":
                AddHomeResultBean bean1 = JsonUtil.parse(response, AddHomeResultBean.class);
                // Code "1" finishes the screen after showing success; codes "0" and "2" keep it
                // open with an error message. Every branch ends the countdown first.
                if (bean1.getCode().equals("1")) {
                    countdownFinish();
                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("添加成功");
                    finish();
                } else if (bean1.getCode().equals("0")) {
                    countdownFinish();
                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("服务器错误联系管理员");
                } else if (bean1.getCode().equals("2")) {
                    countdownFinish();
                    btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
                    isNetwork = true;
                    showToast("设备已注册！");
                }
                break;
            case "http://smarthome.example/action/device/info":
                DeviceInfo infoBean = JsonUtil.parse(response, DeviceInfo.class);
                // Code "1" passes the DeviceInfo on to the update screen and closes this one;
                // codes "2" and "0" only show a message.
                if (infoBean.getCode().equals("1")) {
                    isNetwork = true;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_MODEL", infoBean);
                    openActivity(UpdateDeviceInfoActivity.class, bundle);
                    finish();
                } else if (infoBean.getCode().equals("2")) {
                    showToast("设备不存在！");
                } else if (infoBean.getCode().equals("0")) {
                    isNetwork = true;
                    showToast("服务器异常请联系管理员!");
                }
                Log.i("获取设备信息", infoBean.toString());
                break;

        }
    }

    @Override
    public void onRequestError(String msg) {


    }

    /**
     * Maps the device-check code to the next step: 1 opens the add screen with mac and subId
     * attached, 2 opens the update screen with the check bean, 3 asks about migrating, and 4, 5
     * and 0 show messages. Any other code does nothing.
     */
    public void getDeviceNew(DeviceCheckBean bean) {
        if (bean.getCode() == 1) {
            countdownFinish();
            isNetwork = true;
            if (isTurnNext) {
                isTurnNext = false;
                Bundle bundle = new Bundle();
                // The shared model is changed in place before serialization, so the add screen
                // gets the server-reported MAC and sub id.
                data.setMac(mac);
                data.setSubId(subId);
                bundle.putSerializable("DEVICE_MODEL", data);
                openActivity(AddDeviceToServerActivity.class, bundle);
                finish();
            }
        } else if (bean.getCode() == 2) {
            countdownFinish();
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_MODEL", bean);
            openActivity(UpdateDeviceInfoActivity.class, bundle);
            finish();
        } else if (bean.getCode() == 3) {//转移设备
            countdownFinish();
            transfer("当前设备已在您的其他家庭注册，是否迁移设备？");
        } else if (bean.getCode() == 4) {//在其他用户下
            countdownFinish();
            showToast("当前设备已在其他用户家庭注册!");
        } else if (bean.getCode() == 5) {//参数错误
            countdownFinish();
            isNetwork = true;
            showToast("参数错误!");
        } else if (bean.getCode() == 0) {//服务器错误
            countdownFinish();
            isNetwork = true;
            showToast("服务器错误请联系管理员!");
        }
    }

    /**
     * 结束动画显示
     */
    private void countdownFinish() {
        // Clearing isCountDown stops a countdown that is still running from resetting the UI when
        // it later expires.
        isCountDown = false;
        isNew = true;
        mATProgressView.setVisibility(View.GONE);
    }

    /**
     * Polls presenter.newDevice every 3000 ms after a 3000 ms delay on the Timer's own thread, not
     * the UI thread, until new_timer is cancelled.
     */
    private void setNewDeviceTask() {
        new_timer = new Timer();
        new_timer.schedule(new TimerTask() {
            @Override
            public void run() {
                presenter.newDevice(MyApplication.deviceId, data.getId(), EasyLinkDeviceDetailActivity.this);

            }
        }, 3000, 3000);
    }

    /**
     * Builds the two-button prompt shown for check code 3. The negative button registers the
     * device with room "0" and version "1.0", then closes the screen. The positive button opens
     * the add screen with mac and subId, as code 1 does.
     */
    public void transfer(String mess) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_msg, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        Button neg = (Button) view.findViewById(R.id.btn_neg);
        Button pos = (Button) view.findViewById(R.id.btn_pos);
        TextView message = (TextView) view.findViewById(R.id.item_msg);
        message.setText(mess);
        // Sends the registration bean and calls finish without waiting for the reply; the
        // device-add branch of onRequestSuccess handles that reply.
        neg.setOnClickListener((View v) -> {
            AddDeviceParameterBean addDeviceBean = new AddDeviceParameterBean();
            addDeviceBean.setRoomId("0");
            addDeviceBean.setHomeId(MyApplication.homeId);
            addDeviceBean.setUid(MyApplication.uid);
            addDeviceBean.setMacAddress(mac);
            addDeviceBean.setSubId(subId);
            addDeviceBean.setModelId(data.getId());
            addDeviceBean.setName(data.getName());
            addDeviceBean.setVersion("1.0");
            presenter.registerDevice(addDeviceBean, this);
            dialog.dismiss();
            finish();
        });

        pos.setOnClickListener((View v) -> {
            btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            Bundle bundle = new Bundle();
            data.setMac(mac);
            data.setSubId(subId);
            bundle.putSerializable("DEVICE_MODEL", data);
            openActivity(AddDeviceToServerActivity.class, bundle);
            finish();
            dialog.dismiss();
        });
        dialog.setContentView(view);
        // The dialog is sized to 80 percent of the display width, e.g. 1080 px gives 864 px, with
        // wrap-content height.
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @OnClick({R.id.back_img, R.id.easy_link_device_detail_activity_com})
    public void onViewClick(View view) {
        // The back icon closes the screen. The confirm button goes on only when the manufacturer
        // TXT value contains the literal "JTX_WIFI_CUR"; any other value shows a type error and
        // closes.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.easy_link_device_detail_activity_com:
                Log.e("设备类型----getCorpCode", "getCorpCode: " + data.getCorpCode());
                Log.e("设备类型----manufacturer", "manufacturer: " + manufacturer);
                Log.e("设备类型----manufacturer", "indexOf: " + data.getCorpCode().indexOf(manufacturer));
                if (manufacturer.indexOf("JTX_WIFI_CUR") != -1) {
                    executeGetOKGOs();
                } else {
                    showToast("类型选择错误！");
                    finish();
                }
                break;
        }
    }

    /**
     * Offers to open the update screen for a known device. Both buttons end the countdown and
     * restore the button, and unlike transfer neither one finishes this activity.
     */
    public void toUpdate(String mess, DeviceInfo bean) {
        final Dialog dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_msg, null);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        Button neg = (Button) view.findViewById(R.id.btn_neg);
        Button pos = (Button) view.findViewById(R.id.btn_pos);
        TextView message = (TextView) view.findViewById(R.id.item_msg);
        message.setText(mess);
        neg.setOnClickListener((View v) -> {
            countdownFinish();
            btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            dialog.dismiss();
        });

        pos.setOnClickListener((View v) -> {
            countdownFinish();
            btnCom.setBackgroundResource(R.drawable.shape_solid_yellow);
            isNetwork = true;
            Bundle bundle = new Bundle();
            bundle.putSerializable("DEVICE_MODEL", bean);
            openActivity(UpdateDeviceInfoActivity.class, bundle);
            dialog.dismiss();
        });
        dialog.setContentView(view);
        layout.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration done in onCreate so that no more events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a loading dialog and GETs the device's config-read URL. The tag lets OkGo requests be
     * cancelled by this activity. On success the body is only logged and command "11" goes to the
     * server, and the dialog stays open until a config write closes it. On error the dialog closes
     * with a failure message.
     */
    public void executeGetOKGOs() {
        DialogUtils.getInstance().createLoadingDialog(EasyLinkDeviceDetailActivity.this, "正在连接窗帘电机 ... ");
        DialogUtils.getInstance().showDialog();
        String urlString = "http://" + IPAddress + ":" + configRequestPort + configRequestMethod;
        OkGo.<String>get(urlString)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("executeHttpGetOKGO", "onSuccess: " + response.body());
                        getIntentData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.getInstance().closeDialog();
                        showToast("连接窗帘电机失败");
                    }
                });
    }

    /**
     * Serializes a MasterControlDatas with cmd "11" and sends it for MyApplication.deviceId; the
     * flow resumes only when a type 5 event arrives.
     */
    private void getIntentData() {
        MasterControlDatas bean1 = new MasterControlDatas();
        bean1.setCmd("11");
        String data1 = JsonUtil.toJsonString(bean1);
        Log.e("查询主机参数", "onViewClick: " + data1);
        presenter.masterControl(MyApplication.deviceId, data1, this);

    }

    /**
     * Form-parameter form of writeCongig using OkGo. Only a response body of exactly "OK" starts
     * the countdown step, and any other body just closes the dialog.
     */
    public void writeCongigs(String sppServer, int serverPort) {
        isWrite = false;
        String urlString = "http://" + IPAddress + ":" + configRequestPort + configRequestMethods;
        Log.e("writeCongigs", "onSuccess: " + urlString);
        OkGo.<String>post(urlString)
                .tag(this)
                .params("SPP Server", sppServer)
                .params("SPP Server Port", serverPort)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        DialogUtils.getInstance().closeDialog();
                        String body = response.body();
                        Log.e("writeCongigs", "onSuccess: " + body);
                        if (!TextUtils.isEmpty(response.body())) {
                            if (body.equals("OK")) {
                                mATProgressView.setVisibility(View.VISIBLE);
                                isStart = true;
                                MasterControlData bean1 = new MasterControlData();
                                bean1.setCmd("0");
                                bean1.setType(ZigBeeType.DEVICE_TYPE_WIFI);
                                bean1.setData(mac);
                                bean1.setProductkey(data.getCorpCode());
                                bean1.setProductname(data.getCorpName());
                                // From here on the local string shadows the field, so the two
                                // lines above still read the model's corp code and name.
                                String data = JsonUtil.toJsonString(bean1);
                                Log.e(TAG, "onViewClick: " + data);
                                presenter.masterControl(MyApplication.deviceId, data, EasyLinkDeviceDetailActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        DialogUtils.getInstance().closeDialog();
                        showToast("连接窗帘电机失败");
                    }
                });

    }


    /**
     * Sends the raw JSON config as the POST body to the device's config-write URL on an AsyncTask.
     * HTTP status 200 shows the progress view, sets isStart and sends master-control command "0"
     * with the MAC and the model's corp code and name.
     */
    public void writeCongig(String config) {
        isWrite = false;
        Log.e(TAG, "writeCongig: " + config);
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                // Stays 0 when any exception occurs, for example an unreachable device, so
                // onPostExecute takes the failure branch.
                int result = 0;
                try {
                    HttpClient httpClient = new DefaultHttpClient();
                    String urlString = "http://" + IPAddress + ":" + configRequestPort + configRequestMethods;
                    Log.e(TAG, "urlString: " + urlString);
                    HttpPost httpPost = new HttpPost(urlString);

                    StringEntity entity = new StringEntity(config);
                    httpPost.setEntity(entity);

                    HttpResponse httpResponse = httpClient.execute(httpPost);

                    // Only the status code is kept; the reason phrase is logged, and the response
                    // body is never read.
                    result = httpResponse.getStatusLine().getStatusCode();

                    String response = httpResponse.getStatusLine().getReasonPhrase();

                    Log.e(TAG, "response: " + response);


                } catch (Exception e) {
                    e.printStackTrace();
                }

                return result;
            }

            @Override
            protected void onPostExecute(Integer result) {
                // Runs on the UI thread and closes the loading dialog left open since
                // executeGetOKGOs.
                DialogUtils.getInstance().closeDialog();
                Log.e(TAG, "result: " + result);
                if (result == 200) {
                    mATProgressView.setVisibility(View.VISIBLE);
                    isStart = true;
                    MasterControlData bean1 = new MasterControlData();
                    bean1.setCmd("0");
                    bean1.setType(ZigBeeType.DEVICE_TYPE_WIFI);
                    bean1.setData(mac);
                    bean1.setProductkey(data.getCorpCode());
                    bean1.setProductname(data.getCorpName());
                    // The local string shadows the field here as well; the product key and name
                    // set above come from the model.
                    String data = JsonUtil.toJsonString(bean1);
                    Log.e(TAG, "writeCongig: " + data);
                    presenter.masterControl(MyApplication.deviceId, data, EasyLinkDeviceDetailActivity.this);
                } else {
                    showToast("连接窗帘电机失败");
                }
            }
        }.execute();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request code 1 resends command "0". This version carries the MAC
        // alone, with no product key or name, greys the button and shows the progress view without
        // setting isStart.
        if (resultCode == 2) {
            if (requestCode == 1) {
                btnCom.setBackgroundResource(R.drawable.shape_solid_gray);
                mATProgressView.setVisibility(View.VISIBLE);
                MasterControlData bean1 = new MasterControlData();
                bean1.setCmd("0");
                bean1.setType(ZigBeeType.DEVICE_TYPE_WIFI);
                bean1.setData(mac);
                String data2 = JsonUtil.toJsonString(bean1);
                Log.e(TAG, "onViewClick: " + data2);
                presenter.masterControl(MyApplication.deviceId, data2, this);
            }
        }
    }
}
