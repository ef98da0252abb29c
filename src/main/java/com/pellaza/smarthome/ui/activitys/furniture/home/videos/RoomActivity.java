/*
 * Shows the live video room for one camera and lets the user pan, zoom and manage that camera,
 * switch one linked device and run one linked scene. onCreate reads the camera from the intent,
 * fills the title and the two shortcut labels from saved mappings, builds the room (RoomOptions,
 * RoomStore, RoomClient, view models) and then asks for camera permission, whose grant triggers
 * the join. Camera buttons, the round menu and the drop-down menu entries all funnel into
 * controlVideo, which serializes a VideoParamBean and sends it through homePresenter. Device
 * switching, renaming and scene runs go through the other presenters, and their replies come back
 * to onRequestSuccess keyed by an action string. Socket messages arrive as JSON Strings on
 * EventBus and update the linked device's state, and an alarm message is posted on create and
 * again on finish.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welnorel.rep.dlroundmenuview.DLRoundMenuView;
import com.welnorel.rep.dlroundmenuview.Interface.OnMenuLongClickListener;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.videos.PeerAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.device.video.VideoParamBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.databinding.ActivityRoomBinding;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.videos.ClipboardCopy;
import com.pellaza.smarthome.vm.EdiasProps;
import com.pellaza.smarthome.vm.MeProps;
import com.pellaza.smarthome.vm.RoomProps;
import com.jtxiot.avlib.PeerConnectionUtils;
import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.RoomOptions;
import com.jtxiot.avlib.Utils;
import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.Me;
import com.jtxiot.avlib.model.Notify;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jtxiot.av.AvClient;
import org.jtxiot.av.Logger;

/**
 * Implements IBaseView so that all three presenters report their results back to onRequestSuccess
 * and onRequestError on this activity.
 */
public class RoomActivity extends AppCompatActivity implements IBaseView {
    private static final String TAG = RoomActivity.class.getSimpleName();
    /**
     * onActivityResult treats this code as a request to rebuild the room.
     * openActivityForResult(Class, Bundle) also starts screens with it, so the room is rebuilt
     * when such a screen returns as well.
     */
    private static final int REQUEST_CODE_SETTING = 1;
    private PeerAdapter mPeerAdapter;
    private RoomOptions mOptions;
    /**
     * The room identity handed to RoomClient. mRoomId is derived from the home and the camera.
     * mPeerId and mDisplayName persist in the default SharedPreferences, so later launches reuse
     * the same values.
     */
    private String mRoomId;
    private String mPeerId;
    private String mDisplayName;
    /**
     * Codec preferences read from SharedPreferences and passed unchanged into the RoomClient
     * constructor.
     */
    private boolean mForceH264;
    private boolean mForceVP9;
    /**
     * Created in initRoomClient, then closed and nulled in destroyRoom. The permission handler and
     * the view-model click lambdas read this field each time they run, so they act on whichever
     * client is current.
     */
    private RoomClient mRoomClient;
    /**
     * Holds the room's observable state, such as peers and notifications. RoomClient, the
     * view-model factory and PeerAdapter all receive this one instance, which is why createRoom
     * makes it before any of them.
     */
    private RoomStore mRoomStore;
    private ActivityRoomBinding mBinding;
    /**
     * The join happens only on grant. The null check skips the join if destroyRoom has already
     * cleared the client by the time the grant arrives.
     */
    private PermissionHandler permissionHandler = new PermissionHandler() {
        @Override
        public void onGranted() {
            Logger.d(TAG, "permission granted");

            if (mRoomClient != null) {
                mRoomClient.join();
            }
        }
    };
    /**
     * One timer shared by the delayed status queries scheduled in onRequestSuccess. Its tasks run
     * on the timer's own thread, not on the main thread.
     */
    Timer timer = new Timer();
    @BindView(R.id.dl_rmv)
    DLRoundMenuView dlRoundMenuView;
    @BindView(R.id.activity_room_narrow)
    ImageView img_narrow;
    @BindView(R.id.activity_room_enlarge)
    ImageView img_enlarge;
    @BindView(R.id.room_activity_device)
    TextView tv_device;
    @BindView(R.id.room_activity_scene)
    TextView tv_scene;
    /**
     * The same object as this, assigned in onCreate. alterName builds its dialog from it, so that
     * method must not run before onCreate.
     */
    Context context;
    /**
     * Kept in fields rather than locals because onRequestSuccess reads the typed name and
     * dismisses this dialog when the rename reply arrives.
     */
    AlertDialog dialog;
    EditText edtName;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView img_right;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    /**
     * Used only for camera commands from controlVideo. The presenter field below handles device
     * switching and renaming, and presenterScene runs scenes.
     */
    SmartHomePresenter homePresenter;
    /**
     * 转向
     */
    int direction = 130;
    /**
     * 缩放
     */
    int zoom = 7;
    /**
     * The camera this screen shows, read from the DEVICE_CONTROL extra. Its MAC is part of the
     * room id, the preference keys of both shortcuts and every camera command, so the extra must
     * be present.
     */
    SmartHomeBean.Device device;
    SmartHomePresenter presenter;
    ScenePresenter presenterScene;

    /**
     * Order matters here. The data-binding layout must exist before ButterKnife binds views.
     * device must be read before initView and createRoom dereference it. EventBus is registered
     * before sendAlarm posts, so this activity's own String subscriber also receives that post.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_room);
        // 注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 初始化ButterKnife
        ButterKnife.bind(this);
        //初始化透明状态栏
        setTranslucentStatus();

        this.context = this;
        presenter = new SmartHomePresenter(this);
        presenterScene = new ScenePresenter(this);
        // 获取传入的参数
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        homePresenter = new SmartHomePresenter(this);
        // 初始化View
        initView();
        // createRoom must run before checkPermission, because the grant callback joins through
        // mRoomClient and does nothing while it is null.
        createRoom();
        checkPermission();
        //添加点击事件
        setOnListener();
        // 发送报警
        sendAlarm(false);

    }

    /**
     * 发送报警
     * @param isFinish 是否结束报警发送
     */
    public void sendAlarm(boolean isFinish){
        // Builds a payload such as {"type":2281,"data":false} and posts it as a String. Evn here
        // subscribes to Strings and receives this post too, but ignores it because its type is not
        // 1.
        Map<String,Object> map = new HashMap<>();
        map.put("type", 2281);
        map.put("data", isFinish);
        Log.e("TAG", "sendData: "+buildRequestParams(map) );
        EventBus.getDefault().post(buildRequestParams(map));

    }

    /**
     * Plain Gson serialization. A HashMap gives no key order, so a receiver must not depend on the
     * order of the fields.
     */
    public static String buildRequestParams(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }


    /**
     * Runs on every start, so light status-bar text is applied again each time the activity
     * becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();

        // 设置标题栏字体颜色
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * 自定义名称的设备
     */
    SmartHomeBean.Device deviceCustom;
    /**
     * 自定义名称的场景
     */
    SmartHomeBean.Scene sceneCustom;

    /**
     * The value saved under MAC+"Device" is the MAC of the linked device, matched against
     * Constants.deviceList. The value under MAC+"Scene" is a scene id, matched against
     * Constants.sceneList. Neither loop breaks, so with duplicates the last match wins. With no
     * match the label keeps its default text and the field stays null, which makes its tap do
     * nothing.
     */
    public void initView() {
        // 右边图片
        img_right.setVisibility(View.VISIBLE);
        // 管理
        img_right.setImageResource(R.mipmap.az4);
        // 设置标题
        tv_title.setText(device.getName());
        // 设置字体颜色
        tv_title.setTextColor(Color.WHITE);
        // 根据设备的mac地址获取自定义设备名称的信息
        String deviceMac = SPUtils.getInstance().getString(device.getMacAddress() + "Device");
        // 根据设备的mac地址获取自定义场景名称的信息
        String sceneMac = SPUtils.getInstance().getString(device.getMacAddress() + "Scene");
        //根据MAC 匹配自定义设备
        if (TextUtils.isEmpty(deviceMac)) {
            tv_device.setText("设备");
        } else {
            for (int i = 0; i < Constants.deviceList.size(); i++) {
                if (Constants.deviceList.get(i).getMacAddress().equals(deviceMac)) {
                    deviceCustom = Constants.deviceList.get(i);
                }
            }
            //显示自定义设备名称
            if (deviceCustom != null) {
                // Status "1" selects the true background and any other value the false one. Evn,
                // onRequestSuccess and onActivityResult apply the same rule.
                tv_device.setText(deviceCustom.getName());
                //显示自定义设备状态
                if (deviceCustom.getStatus().equals("1"))
                    tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_true);
                else
                    tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_false);
                // 显示自定义设备json
                Log.e(TAG, "initView: " + JsonUtil.toJsonString(deviceCustom));
            } else {
                tv_device.setText("设备");
            }
        }

        //根据ID 匹配自定义场景
        if (TextUtils.isEmpty(sceneMac)) {
            tv_scene.setText("场景");
        } else {
            for (int i = 0; i < Constants.sceneList.size(); i++) {
                if (Constants.sceneList.get(i).getId().equals(sceneMac)) {
                    sceneCustom = Constants.sceneList.get(i);
                }
            }
            // 显示自定义场景名称
            if (sceneCustom != null) {
                tv_scene.setText(sceneCustom.getName());
            } else {
                tv_scene.setText("场景");
            }
        }
    }

    /***
     * 云台控制、缩放及自定义设备和场景的点击事件
     */
    protected void setOnListener() {
        // 摄像头控制方向
        dlRoundMenuView.setOnMenuLongClickListener(new OnMenuLongClickListener() {
            @Override
            public void OnMenuLongClick(int i) {
                // Maps the menu index to an axis and a value. 0 sends updown 1, 1 sends leftright
                // 2, 2 sends updown 2 and 3 sends leftright 1. Indices 4 to 7 send 0, on updown
                // for even indices and on leftright for odd ones. The move speed is taken from
                // direction, not from this call.
                switch (i) {
                    case 0:
                        controlVideo("cmd_ptz_direction", "updown", 1);
                        break;
                    case 1:
                        controlVideo("cmd_ptz_direction", "leftright", 2);
                        break;
                    case 2:
                        controlVideo("cmd_ptz_direction", "updown", 2);
                        break;
                    case 3:
                        controlVideo("cmd_ptz_direction", "leftright", 1);
                        break;
                    case 4:
                        controlVideo("cmd_ptz_direction", "updown", 0);
                        break;
                    case 5:
                        controlVideo("cmd_ptz_direction", "leftright", 0);
                        break;
                    case 6:
                        controlVideo("cmd_ptz_direction", "updown", 0);
                        break;
                    case 7:
                        controlVideo("cmd_ptz_direction", "leftright", 0);
                        break;
                }
            }
        });

        //摄像头缩小
        img_narrow.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press sends zoominout 1 and a release sends 0, both with the current zoom
                // speed. Returning false leaves the event to the view's own touch handling.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlVideo("cmd_ptz_zoom", "", 1);
                        break;
                    case MotionEvent.ACTION_UP:
                        controlVideo("cmd_ptz_zoom", "", 0);
                        break;
                }
                return false;
            }
        });

        //摄像头放大
        img_enlarge.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same press and release pattern as the narrow button, but the press sends value
                // 2.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        controlVideo("cmd_ptz_zoom", "", 2);
                        break;
                    case MotionEvent.ACTION_UP:
                        controlVideo("cmd_ptz_zoom", "", 0);
                        break;
                }
                return false;
            }
        });

        //自定义设备开关
        tv_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until a device is linked. Status "1" sends the off pair (action
                // controlWinOff with 0302) and any other status the on pair. The action string
                // comes back to onRequestSuccess, which changes the stored status only on success.
                if (deviceCustom != null) {
                    if (deviceCustom.getStatus().equals("1")) {
                        switchDevice("controlWinOff", "0302");
                    } else {
                        switchDevice("controlWinOn", "0301");
                    }
                }
            }
        });
        tv_scene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the linked scene on the master given by MyApplication.deviceId. The tap is
                // ignored while no scene is linked.
                if (sceneCustom != null) {
                    // 运行场景
                    presenterScene.runScene(sceneCustom.getId(), MyApplication.deviceId, RoomActivity.this);
                }
            }
        });
        tv_device.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Request code 5 routes the chosen device back to onActivityResult, which links it
                // and saves the mapping.
                openActivityForResult(CameraCustomDeviceActivity.class, 5);
                // Returning true consumes the long press, so on release the tap listener does
                // not switch the device.
                return true;
            }
        });
        tv_scene.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Request code 6 routes the chosen scene back to onActivityResult in the same way.
                openActivityForResult(CameraCustomSceneActivity.class, 6);
                // Same here: on release the tap listener does not run the scene.
                return true;
            }
        });
    }


    /**
     * 控件点击事件
     *
     * @param view View
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.video_cloud_platform, R.id.switch_control_activity_set, R.id.switch_control_activity_reset,
            R.id.switch_control_activity_adjust,
            R.id.switch_control_activity_alter_name, R.id.llRank_close,
            R.id.switch_control_activity_position,
            R.id.switch_control_activity_camera_refresh, R.id.switch_control_activity_camera_restart})
    public void onViewClicked(View view) {
        // Each drop-down entry hides llRank before acting. The guard, refresh and restart entries
        // all go through controlVideo, and their success toasts are shown later by
        // onRequestSuccess.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_img:
                //弹出下拉布局
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_control_activity_position:// 管理设备
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                // This overload starts the screen with REQUEST_CODE_SETTING, so when the
                // management screen closes, onActivityResult tears down and rebuilds the room.
                openActivityForResult(RoomManagementActivity.class, bundle);
                break;
            case R.id.switch_control_activity_adjust:// 调整速度
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                adjustSpeed();
                break;
            case R.id.switch_control_activity_alter_name:// 更改名字
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                alterName();
                break;
            case R.id.switch_control_activity_set:// 设置
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                // The name argument becomes guardcmd, so set and reset are the same command with a
                // different guardcmd.
                controlVideo("cmd_guard", "set", 0);
                break;
            case R.id.switch_control_activity_reset:// 重置
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                controlVideo("cmd_guard", "reset", 0);
                break;
            case R.id.video_cloud_platform:// 云台控制
                if (dlRoundMenuView.getVisibility() == View.VISIBLE)
                    dlRoundMenuView.setVisibility(View.GONE);
                else
                    dlRoundMenuView.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_control_activity_camera_refresh:// 刷新
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                controlVideo("cmd_ipcam_reload", "", 0);
                break;
            case R.id.switch_control_activity_camera_restart:// 重启
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                controlVideo("cmd_ipcam_boot", "", 0);
                break;
            case R.id.llRank_close://关闭下拉布局
                llRank.setVisibility(View.GONE);//选完条件后弹出popWindow消失
                break;

        }

    }

    // EventBus 接收消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String str) {
        // Sticky subscription: on registration it also receives the most recent String posted with
        // postSticky, if one exists. Messages whose type is not 1 are ignored.
        Log.e("RoomActivity", "Evn: " + str);
        SocketObjectBean bean = JsonUtil.parse(str, SocketObjectBean.class);
        if (bean.getType() == 1) {//返回自定义设备状态
            // The data may arrive as a decimal number such as 1.0. Parsing it as a double and
            // truncating turns 1.0 into "1", which matches the string statuses used everywhere
            // else.
            String status = "" + (int) Double.parseDouble(bean.getData().toString());
            if (deviceCustom != null) {
                // The update applies only when the MAC matches the linked device and the status
                // actually changed, so repeated messages do not redraw the background.
                if (deviceCustom.getMacAddress().equals(bean.getMac())) {
                    if (!deviceCustom.getStatus().equals(status)) {
                        deviceCustom.setStatus(status);

                        if (deviceCustom.getStatus().equals("1")) {
                            tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_true);
                        } else {
                            tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_false);
                        }
                    }
                }
            }
        }

    }

    /**
     * 开关设备
     *
     * @param ctrl 请求标识
     * @param ctrlName 控制命令
     */
    public void switchDevice(String ctrl, String ctrlName) {
        // Precondition: deviceCustom is non-null, which every caller checks first. type2 selects
        // both the payload and the presenter method. "0405" sends ctrlName. "0C02" sends cmd 15
        // and ctl_cmd 0 with the sub id, the same values for on and off. Any other type2 sends the
        // inverse of the current status.
        Params params = new Params();
        if (deviceCustom.getType2().equals("0405")) {
            params.setCtrl(ctrlName);
        } else if (deviceCustom.getType2().equals("0C02")) {
            params.setCmd("15");
            params.setCtl_cmd("0");
            params.setSubid(deviceCustom.getSubId());
        } else {
            // For example, stored status "1" gives cmd "0" and any other status gives cmd "1".
            if (deviceCustom.getStatus().equals("1")) {//已打开改为关闭
                params.setCmd("0");
            } else {//已关闭改为打开
                params.setCmd("1");
            }
            params.setPoint(deviceCustom.getPoint());
            params.setCtrl(CtrlCommands.switchs);
        }
        // In every branch ctrl travels as the action tag, so onRequestSuccess can tell an on reply
        // from an off reply. The "0C02" branch adds no MAC or master id.
        if (deviceCustom.getType2().equals("0405")) {
            params.setMac(deviceCustom.getMacAddress());
            params.setMasterId(MyApplication.deviceId);
            String param = JsonUtil.toJsonString(params);
            Log.e(TAG, "onViewClick: " + param);
            presenter.controlWin(param, ctrl, this);
        } else if (deviceCustom.getType2().equals("0C02")) {
            String param = JsonUtil.toJsonString(params);
            Log.e(TAG, "onViewClick: " + param);
            presenter.actionMasterControl(param, ctrl, this);
        } else {
            params.setMac(deviceCustom.getMacAddress());
            params.setDeviceId(deviceCustom.getId());
            params.setMasterId(MyApplication.deviceId);
            String param = JsonUtil.toJsonString(params);
            Log.i("首页设备控制", ctrl + " param: " + param);
            presenter.controlZb(param, ctrl, this);
        }

    }

    /**
     * The loading dialog stays up until the notify observer sees an error or the joined message.
     * loadRoomConfig fills mOptions and the ids that initRoomClient passes to RoomClient. The
     * RoomStore must exist before both the client and the view-model factory use it.
     */
    private void createRoom() {

        DialogUtils.getInstance().createLoadingDialog(this);
        DialogUtils.getInstance().showDialog();

        mOptions = new RoomOptions();

        loadRoomConfig();

        mRoomStore = new RoomStore();

        initRoomClient();

        // Clearing the store drops any RoomProps and MeProps left from an earlier createRoom.
        // ViewModelProviders then builds fresh instances through the factory bound to the new
        // RoomStore instead of returning the old ones.
        getViewModelStore().clear();

        initViewModel();
    }

    private void loadRoomConfig() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // 房间ID=（家庭ID-设备的mac地址）
        mRoomId = MyApplication.homeId + "-" + device.getMacAddress();
        mPeerId = preferences.getString("peerId", "");
        mDisplayName = preferences.getString("displayName", "");
        mForceH264 = preferences.getBoolean("forceH264", false);
        mForceVP9 = preferences.getBoolean("forceVP9", false);

        if (TextUtils.isEmpty(mRoomId)) {
            mRoomId = Utils.getRandomString(8);
            preferences.edit().putString("roomId", mRoomId).apply();
        }

        // An 8-character random id is generated only when none is saved. Saving it means later
        // launches reuse the same peer id, and the display name below is handled the same way.
        if (TextUtils.isEmpty(mPeerId)) {
            mPeerId = Utils.getRandomString(8);
            preferences.edit().putString("peerId", mPeerId).apply();
        }

        if (TextUtils.isEmpty(mDisplayName)) {
            mDisplayName = Utils.getRandomString(8);
            preferences.edit().putString("displayName", mDisplayName).apply();
        }

        // Defaults when nothing is saved: produce is off, consume is on and forceTcp is on.
        mOptions.setProduce(preferences.getBoolean("produce", false));
        mOptions.setConsume(preferences.getBoolean("consume", true));
        mOptions.setForceTcp(preferences.getBoolean("forceTcp", true));

        // Uses the front camera unless the settings have saved a different value.
        PeerConnectionUtils.setPreferCameraFace(preferences.getString("camera", "front"));

        // The layout must contain the version view, because its text is set without a null check.
        TextView versionTxt = findViewById(R.id.version);
        versionTxt.setText(String.valueOf(AvClient.version()));
    }

    private void initRoomClient() {

        // The argument order must match the RoomClient constructor, and mRoomStore must already be
        // non-null.
        mRoomClient = new RoomClient(this, // Context
            mRoomStore, // NonNull
            mRoomId, // RoomId
            mPeerId, // PeerId
            mDisplayName, // DisplayName
            mForceH264, // forceH264
            mForceVP9, // forceVP9
            mOptions); // Room Options
    }

    private void initViewModel() {

        // One factory serves both view models and gives each of them mRoomStore, the same store
        // the client was given.
        EdiasProps.Factory factory = new EdiasProps.Factory(getApplication(), mRoomStore);

        final RoomProps roomProps = ViewModelProviders.of(this, factory).get(RoomProps.class);
        roomProps.connect(this);

        // Copies the invitation link from RoomProps at tap time, so the copied value is the
        // current one.
        mBinding.invitationLink.setOnClickListener(v -> {
            String link = roomProps.getInvitationLink().get();
            ClipboardCopy.clipboardCopy(getApplication(), link, R.string.invite_link_copied);
        });

        mBinding.setRoomProps(roomProps);

        final MeProps meProps = ViewModelProviders.of(this, factory).get(MeProps.class);
        meProps.connect(this);
        mBinding.me.setProps(meProps, mRoomClient);

        // Toggles based on the current Me state. The tap is ignored until the store has produced a
        // Me.
        mBinding.hideVideos.setOnClickListener(v -> {
            Me me = meProps.getMe().get();
            if (me != null) {
                if (me.isAudioOnly()) {
                    mRoomClient.disableAudioOnly();
                } else {
                    mRoomClient.enableAudioOnly();
                }
            }
        });

        // Same pattern as audio-only: it reads the mute state at tap time and calls the opposite
        // RoomClient method.
        mBinding.muteAudio.setOnClickListener(v -> {
            Me me = meProps.getMe().get();
            if (me != null) {
                if (me.isAudioMuted()) {
                    mRoomClient.unmuteAudio();
                } else {
                    mRoomClient.muteAudio();
                }
            }
        });

        // The lambda reads mRoomClient when tapped, so after a rebuild it restarts ICE on the new
        // client.
        mBinding.restartIce.setOnClickListener(v -> mRoomClient.restartIce());

        mPeerAdapter = new PeerAdapter(mRoomStore, this, mRoomClient);
        mBinding.remotePeers.setLayoutManager(new LinearLayoutManager(this));
        mBinding.remotePeers.setAdapter(mPeerAdapter);

        // The count badge appears only with two or more peers, for example 3 peers show "3". The
        // adapter is always given just the first peer. An empty list skips the whole block, so the
        // adapter and visibility keep their last state.
        mRoomStore.getPeers().observe(this, peers -> {
            if (peers.getAllPeers().size() > 1) {
                mBinding.roomPeopleNum.setVisibility(View.VISIBLE);
                mBinding.roomPeopleNum.setText(peers.getAllPeers().size() + "");
            } else {
                mBinding.roomPeopleNum.setVisibility(View.GONE);
            }
            if (peers.getAllPeers().size() > 0) {
                // 只显示第一个成员
                List mOnlyPeers = new ArrayList<>();
                mOnlyPeers.add(peers.getAllPeers().get(0));
                if (mOnlyPeers.isEmpty()) {
                    mBinding.remotePeers.setVisibility(View.GONE);
                    mBinding.roomState.setVisibility(View.VISIBLE);
                }else {
                    mBinding.remotePeers.setVisibility(View.VISIBLE);
                    mBinding.roomState.setVisibility(View.GONE);
                }
                mPeerAdapter.replacePeers(mOnlyPeers);
            }
        });

        // Both an error and the joined message close the loading dialog. An error shows a red
        // toast that uses the notification's own timeout as its duration. The joined message is
        // matched by its exact text and sends cmd_play through controlVideo.
        Observer notifyObs = (Observer<Notify>) n -> {
            if (n == null) {
                return;
            }

            if ("error".equals(n.getType())) {
                DialogUtils.getInstance().closeDialog();
                Toast toast = Toast.makeText(this, n.getText(), n.getTimeout());
                TextView v = toast.getView().findViewById(android.R.id.message);
                v.setTextColor(Color.RED);
                toast.show();
            } else if ("You are in the room!".equals(n.getText())) {
                DialogUtils.getInstance().closeDialog();
               controlVideo("cmd_play","",0); //自动播放
            }
        };

        mRoomStore.getNotify().observe(this, notifyObs);
    }

    /**
     * 控制摄像头
     * @param ctrlCmd 命令
     * @param name  参数
     * @param value 参数值
     */
    public void controlVideo(String ctrlCmd, String name, int value) {
        // Every command carries the master id and the camera MAC. Each branch sets ctrl and only
        // the fields its command uses, then passes the names of the unused fields to JsonUtil
        // together with the bean. For example, a left move sets leftright and movespeed
        // (direction, default 130) and lists updown, zoominout and zoomspeed.
        VideoParamBean paramBean = new VideoParamBean();
        paramBean.setMasterId(MyApplication.deviceId);
        paramBean.setMac(device.getMacAddress());
        String param = "";
        // Play carries only ctrl, the master id and the MAC. All five movement and zoom field
        // names are listed.
        if (ctrlCmd.equals("cmd_play")) {
            paramBean.setCtrl(ctrlCmd);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed", "zoominout", "zoomspeed"}, paramBean);
        } else if (ctrlCmd.equals("cmd_ptz_direction")) {
            paramBean.setCtrl(ctrlCmd);
            // 转向
            paramBean.setMovespeed(direction);
            // A name other than leftright or updown leaves param empty, and the empty string is
            // still sent.
            if (name.equals("leftright")) {
                paramBean.setLeftright(value);
                //取消参数
                param = JsonUtil.toJsonString(new String[]{"updown", "zoominout", "zoomspeed"}, paramBean);
            } else if (name.equals("updown")) {
                paramBean.setUpdown(value);
                //取消参数
                param = JsonUtil.toJsonString(new String[]{"leftright", "zoominout", "zoomspeed"}, paramBean);
            }
        } else if (ctrlCmd.equals("cmd_ptz_zoom")) {
            paramBean.setCtrl(ctrlCmd);
            // 缩放
            paramBean.setZoominout(value);
            // The zoom speed comes from zoom (default 7), which adjustSpeed can change.
            paramBean.setZoomspeed(zoom);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed"}, paramBean);
        } else if (ctrlCmd.equals("cmd_guard")) {
            // 设置重置
            paramBean.setCtrl(ctrlCmd);
            paramBean.setGuardcmd(name);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed", "zoominout", "zoomspeed"}, paramBean);
        } else if (ctrlCmd.equals("cmd_sysguardall")) {
            //全局重置
            paramBean.setCtrl(ctrlCmd);
            paramBean.setGuardcmd(name);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed", "zoominout", "zoomspeed"}, paramBean);
        } else if (ctrlCmd.equals("cmd_ipcam_reload")) {
            // 刷新
            paramBean.setCtrl(ctrlCmd);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed", "zoominout", "zoomspeed"}, paramBean);
        } else if (ctrlCmd.equals("cmd_ipcam_boot")) {
            // 重启
            paramBean.setCtrl(ctrlCmd);
            //取消参数
            param = JsonUtil.toJsonString(new String[]{"leftright", "updown", "movespeed", "zoominout", "zoomspeed"}, paramBean);
        } else {
            // An unknown command still reaches controlViode, carrying an empty string.
            param = "";
        }
        Log.e("摄像头控制", "controlVideo: "+param );
        // 控制摄像头
        homePresenter.controlViode(param, this);
    }


    /**
     * 自定义操作返回
     *
     * @param action action
     * @param result result
     */
    @Override
    public void onRequestSuccess(String action, String result) {
        //请求回调
        switch (action) {
            //修改名称
            case "http://pc.smarthome-cloud.example/action/device/rename":
                // Reads the text box when the reply arrives, so edtName and dialog must already
                // have been set by alterName. On code "1" the title and device name update and the
                // dialog closes. On any other code the dialog stays open.
                String newName = edtName.getText().toString();
                Result resultParse = JsonUtil.parse(result, Result.class);
                if (resultParse.getCode().equals("1")) {
                    //处理相关逻辑
                    tv_title.setText(newName);
                    device.setName(newName);
                    dialog.dismiss();
                    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "controlWinOff"://关闭设备
                Log.e("关闭", "onRequestSuccess: "+result );
                // On code "1" the status is committed as "0" locally, without waiting for a socket
                // update. Codes other than 1, 2 and 0 show nothing.
                Result required = JsonUtil.parse(result, Result.class);
                if (required.getCode().equals("1")) {
                    deviceCustom.setStatus("0");
                    tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_false);
                    // *# 延时查询状态
                    if (!TextUtils.isEmpty(deviceCustom.getCorpName())) {
                        // Compares the last two characters of corpName, so for example "abc*#"
                        // qualifies for the delayed query.
                        if (deviceCustom.getCorpName().substring(deviceCustom.getCorpName().length() - 2, deviceCustom.getCorpName().length()).equals("*#")) {
                            // Runs once, 1000 ms later, on the timer thread. It reads deviceCustom
                            // at run time. Its action "SEARCH_STATUS" has no case here, so its
                            // reply falls to default.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Params params = new Params();
                                    params.setPoint(deviceCustom.getPoint());
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(deviceCustom.getMacAddress());
                                    params.setDeviceId(deviceCustom.getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param);
                                    presenter.controlZb(param, "SEARCH_STATUS", RoomActivity.this);
                                }
                            }, 1000);
                        }
                    }
                } else if (required.getCode().equals("2")) {//主机不在线
                    showToast("主机不在线");
                } else if (required.getCode().equals("0")) {//服务器出错
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlWinOn"://打开设备
                Log.e("打开", "onRequestSuccess: "+result );
                // Mirror of the off case: code "1" commits status "1" and schedules the same
                // delayed status query.
                Result required2 = JsonUtil.parse(result, Result.class);
                if (required2.getCode().equals("1")) {
                    deviceCustom.setStatus("1");
                    tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_true);
                    // *# 延时查询状态
                    if (!TextUtils.isEmpty(deviceCustom.getCorpName())) {
                        if (deviceCustom.getCorpName().substring(deviceCustom.getCorpName().length() - 2, deviceCustom.getCorpName().length()).equals("*#")) {
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    Params params = new Params();
                                    params.setPoint(deviceCustom.getPoint());
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(deviceCustom.getMacAddress());
                                    params.setDeviceId(deviceCustom.getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param);
                                    presenter.controlZb(param, "SEARCH_STATUS", RoomActivity.this);
                                }
                            }, 1000);
                        }
                    }
                } else if (required2.getCode().equals("2")) {//主机不在线
                    showToast("主机不在线");
                } else if (required2.getCode().equals("0")) {//服务器出错
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "http://pc.smarthome-cloud.example/action/control/video":
                // Camera command replies. Only guard, restart and refresh get a success toast,
                // while direction, zoom and play succeed without one. Codes other than 1, 2 and 0
                // show nothing.
                Result required3 = JsonUtil.parse(result, Result.class);
                if (required3.getCode().equals("1")) {
                    if (required3.getCtrl().equals("cmd_guard"))
                        showToast("设置成功!");
                    else if (required3.getCtrl().equals("cmd_ipcam_boot"))
                        showToast("重启成功!");
                    else if (required3.getCtrl().equals("cmd_ipcam_reload"))
                        showToast("刷新成功!");
                } else if (required3.getCode().equals("2")) {//主机不在线
                    showToast("主机不在线");
                } else if (required3.getCode().equals("0")) {//服务器出错
                    showToast("服务器出错请联系客服！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Requests the camera permission only. The handler joins the room on grant, so a denial leaves
     * the client created but never joined.
     */
    private void checkPermission() {
        Permissions.check(this, new String[]{Manifest.permission.CAMERA}, "Please provide permissions", new Permissions.Options()
            .setRationaleDialogTitle("Info")
            .setSettingsDialogTitle("Warning"), permissionHandler);
    }

    // clean up all resources
    private void destroyRoom() {
        // The client is closed before its reference is dropped. The next createRoom builds a new
        // client and a new store.
        if (mRoomClient != null) {
            mRoomClient.close();
            mRoomClient = null;
        }

        if (mRoomStore != null) {
            mRoomStore = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.room, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings result returns as REQUEST_CODE_SETTING, and onActivityResult rebuilds the
        // room from the new preferences.
        if (item.getItemId() == R.id.setting) {
            Intent i = new Intent(this /* from */, SettingsActivity.class /* to */);
            startActivityForResult(i, REQUEST_CODE_SETTING);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        // resultCode is never checked. REQUEST_CODE_SETTING always rebuilds: destroyRoom, then
        // createRoom re-reads the preferences, then checkPermission joins on grant.
        switch (requestCode) {
            case REQUEST_CODE_SETTING:
                Logger.d(TAG, "request config done");
                destroyRoom();
                createRoom();
                checkPermission();
                break;
            case 5://自定义设备返回
                if (data != null) {
                    // The extra is assigned before the null check. The mapping saved below stores
                    // the linked device's MAC under this camera's MAC + "Device", which is the key
                    // initView reads on the next launch.
                    deviceCustom = (SmartHomeBean.Device) data.getSerializableExtra("CustomDevice");//自定义设备名称
                    if (deviceCustom != null){
                        tv_device.setText(deviceCustom.getName());
                        SPUtils.getInstance().put(device.getMacAddress()+ "Device", deviceCustom.getMacAddress());
                        Log.e("设计自定义设备Mac", "initView: " + SPUtils.getInstance().getString(device.getMacAddress()+ "Device"));
                        if (deviceCustom.getStatus().equals("1"))
                            tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_true);
                        else
                            tv_device.setBackgroundResource(R.drawable.tv_bg_select_grey_select_false);
                    }
                }
                break;
            case 6://自定义场景返回
                if (data != null) {
                    // A returned scene replaces the link, and its id is saved under this camera's
                    // MAC + "Scene" for initView.
                    SmartHomeBean.Scene scene = (SmartHomeBean.Scene) data.getSerializableExtra("CustomScene");
                    if (scene != null){
                        sceneCustom = scene;
                        tv_scene.setText(sceneCustom.getName());
                        SPUtils.getInstance().put(device.getMacAddress()+ "Scene",sceneCustom.getId());
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 初始化透明状态栏
     */
    protected void setTranslucentStatus() {
        // On API 19 and above the layout extends under a translucent status bar. Earlier versions
        // keep the default bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            Log.d("CP_Common", "SDK 小于19不设置状态栏透明效果");
        }
    }

    /**
     * 跳转到新的Activity
     *
     * @param cls 新Activity的字节码
     */
    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    /**
     * 携带数据，跳转到新的Activity
     *
     * @param cls    新Activity的字节码
     * @param bundle Bundle对象
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        // Extras are copied only when a bundle is given. No result is expected from the started
        // screen.
        Intent i = new Intent(this, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivity(i);
    }

    /**
     * 调整速度
     */
    public void adjustSpeed() {
        // The seekbars write direction and zoom as they move. The new speeds therefore apply to
        // later controlVideo calls even if the dialog closes without the confirm button, which
        // only dismisses it. This dialog is a local, separate from the dialog field used by the
        // rename reply.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = View.inflate(this, R.layout.video_adjust_speed, null);
        builder.setView(inflate);
        Dialog dialog = builder.create();
        //转向
        TextView tv_direction = inflate.findViewById(R.id.video_adjust_speed_direction_info);
        //放大缩小
        TextView tv_zoom = inflate.findViewById(R.id.video_adjust_speed_zoom_info);
        // 设置默认值
        tv_direction.setText(direction + "");
        tv_zoom.setText(zoom + "");
        //转向seekBar
        AppCompatSeekBar seekBar_direction = inflate.findViewById(R.id.video_adjust_speed_direction_seek);
        // 设置默认值
        seekBar_direction.setProgress(direction);
        seekBar_direction.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                direction = i;
                tv_direction.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //放大缩小seekBar
        AppCompatSeekBar seekBar_zoom = inflate.findViewById(R.id.video_adjust_speed_zoom_seek);
        // 设置默认值
        seekBar_zoom.setProgress(zoom);
        seekBar_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
                zoom = i;
                tv_zoom.setText(i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        //确定
        TextView tv_determine = inflate.findViewById(R.id.video_adjust_speed_determine);
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 修改名字
     */
    public void alterName() {
        // The dialog and the text box are stored in fields before showing, because the rename
        // reply handler reads edtName and dismisses dialog. Only the confirm button sends a
        // request, and cancel just dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, R.layout.alter_name_dialog, null);
        builder.setView(inflate);
        dialog = builder.create();
        edtName = inflate.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(device.getName());
        //取消
        TextView tv_cancel = inflate.findViewById(R.id.alter_name_dialog_cancel);
        //确定
        TextView tv_determine = inflate.findViewById(R.id.alter_name_dialog_determine);
        //取消点击事件
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //确定点击事件
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 修改名字请求
                presenter.alterName(edtName.getText().toString(), device, RoomActivity.this);
            }
        });
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // destroyRoom closes the client. Unregistering stops Evn, and without it EventBus would
        // keep a reference to this destroyed activity.
        super.onDestroy();
        destroyRoom();
        EventBus.getDefault().unregister(this);
    }
    /**
     * 携带数据，带回调，跳转到新的Activity
     *
     * @param cls    新Activity的字节码
     * @param bundle Bundle对象
     */
    public void openActivityForResult(Class<?> cls, Bundle bundle) {
        // Starts with REQUEST_CODE_SETTING, so any screen opened this way triggers the room
        // rebuild in onActivityResult when it returns.
        Intent i = new Intent(this, cls);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        startActivityForResult(i, REQUEST_CODE_SETTING);
    }

    /**
     * 带回调，跳转到新的Activity
     *
     * @param cls 新Activity的字节码
     * @param requestCode 请求码
     */
    public void openActivityForResult(Class<?> cls, int requestCode) {
        // The caller chooses the request code. Besides REQUEST_CODE_SETTING, onActivityResult
        // handles only 5 and 6.
        Intent i = new Intent(this, cls);
        startActivityForResult(i, requestCode);
    }

    /**
     * finish当前Activity
     */
    @Override
    public void finish() {
        // Every path that calls finish(), including the back_img entry, posts the end-of-alarm
        // message. EventBus is still registered at this point, so Evn receives the post and
        // ignores it.
        super.finish();
        // 结束报警发送
        sendAlarm(true);
    }
}
