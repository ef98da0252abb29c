/*
 * Hosts the home screen: a bottom bar switches between three fragments in one frame, and a long
 * press on the scene tab opens a voice overlay that turns a spoken phrase into a device or scene
 * command. Recognised text flows through intelligentControl, then analysisScene or analysisDevice,
 * then one of the control methods, which call the presenters with a tag string. The presenters
 * answer through onRequestSuccess keyed by that tag, and scene results arrive later as EventBus
 * strings in Evn. The fields deviceControl, scene_order and cmd carry the current command between
 * these steps. A background thread keeps the MQTT service running until onDestroy interrupts it.
 */
package com.pellaza.smarthome.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.aip.asrwakeup3.core.util.MyLogger;
import com.baidu.aip.asrwakeup3.uiasr.params.CommonRecogParams;
import com.baidu.aip.asrwakeup3.uiasr.params.OfflineRecogParams;
import com.baidu.aip.asrwakeup3.uiasr.params.OnlineRecogParams;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.voice.VoiceDeviceAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.voice.VoiceSceneAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Paramss;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.SocketSceneBean;
import com.pellaza.smarthome.bean.smarthome.sql.DeviceSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneManualSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.service.MqttService;
import com.pellaza.smarthome.sqlite.App;
import com.pellaza.smarthome.ui.fragment.NewsFragment;
import com.pellaza.smarthome.ui.fragment.SmartHomeFragment;
import com.pellaza.smarthome.ui.fragment.SmartMineFragment;
import com.pellaza.smarthome.utils.FragmentUtils;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 项目模块：首页
 */
public class IndexActivity extends BaseActivity implements IBaseView {

    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of them can be used before that
     * call.
     */
    @BindView(R.id.frame_layout)
    FrameLayout mFl;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_home)
    TextView mTvHome;
    @BindView(R.id.tv_scene)
    TextView mTvScene;
    @BindView(R.id.tv_mine)
    TextView mTvMine;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * The home fragment is created in initData and always exists after it. The other two are
     * created on their first tab click, so hideAll must null-check them.
     */
    private SmartHomeFragment smartHomeFragment;
    private NewsFragment newsFragment;
    private SmartMineFragment smartMineFragment;
    private static final String TAG = "IndexActivity";
    @BindView(R.id.txtResult)
    TextView txtResult;

    /**
     * Request code for the location and camera permission requests. The main permission batch uses
     * 123 instead, and only 123 is handled in onRequestPermissionsResult.
     */
    private static final int LOCATION_PERMISSION = 1010;
    SmartHomePresenter presenter;
    @BindView(R.id.index_activity_ll)
    LinearLayout ll;
    @BindView(R.id.rv_device)
    RecyclerView rv;
    @BindView(R.id.txt_control_Result)
    TextView txt_control_Result;
    /**
     * Shows the candidate devices when a spoken phrase matches several; backed by devices_voice.
     */
    VoiceDeviceAdapter adapter;
    /**
     * Shows the candidate scenes when a spoken phrase matches several; backed by scenes.
     */
    VoiceSceneAdapter sceneAdapter;
    /**
     * Backing list for adapter; it is cleared and refilled before every setNewData so the adapter
     * keeps the same list instance.
     */
    List<SmartHomeBean.Device> devices_voice = new ArrayList<>();
    /**
     * Filled by analysisScene and cleared at the start of every intelligentControl call, so it
     * holds the scene matches for the latest phrase only.
     */
    List<SmartHomeBean.Scene> scenes = new ArrayList<>();
    List<DeviceSort> allDeviceSorts = new ArrayList<>();
    @BindView(R.id.rv_scenes_manual)
    RecyclerView rv_scenes_manual;
    ScenePresenter scenePresenter;       //场景控制 presenter
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind, because binding looks up ids in the inflated
        // view tree.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Writes into the same default SharedPreferences that fetchParams later hands to the
        // recognition parameters, so the flag is in place before any recognition starts.
        SharedPreferences.Editor preference = PreferenceManager.getDefaultSharedPreferences(this).edit();
        preference.putBoolean("_tips_sound", true);
        preference.commit();
        ButterKnife.bind(this);
        // VOICE and VIBRATION get "true" only when empty, so a value the user already chose is
        // kept across launches.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("VOICE"))) {
            SPUtils.getInstance().put("VOICE", "true");
        }
        if (TextUtils.isEmpty(SPUtils.getInstance().getString("VIBRATION"))) {
            SPUtils.getInstance().put("VIBRATION", "true");
        }

        // The guard avoids registering twice if the activity is created again while still
        // registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * The scene waiting for an execution result. Evn compares incoming results against it, and it
     * is set before every runScene call so the result can be matched.
     */
    SmartHomeBean.Scene scene_order;

    /**
     * Sticky subscription on the main thread, so the last posted string is delivered right after
     * registration and the UI can be touched directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        // Every message is parsed first to read its type. Only type 7 is parsed again as a scene
        // result.
        SocketObjectBean socketObjectBean = JsonUtil.parse(message, SocketObjectBean.class);
        // With no scene pending, every message is ignored, including scene results for scenes
        // started elsewhere.
        if (scene_order == null) return;
        if (socketObjectBean.getType() == 7) {
            SocketSceneBean socketSceneBean = JsonUtil.parse(message, SocketSceneBean.class);
            // Only the result whose sid equals the pending scene's id closes the overlay. Code "0"
            // means success and clears scene_order, so later results for the same scene are
            // ignored.
            if (scene_order.getId().equals(socketSceneBean.getData().getSid())) {
                if (socketSceneBean.getData().getCode().equals("0")) {
                    ll.setVisibility(View.GONE);
                    scene_order = null;
                    showToast("执行成功！");
                } else {
                    ll.setVisibility(View.GONE);
                    showToast("执行失败！");
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Starts the service watchdog before the UI is built; onDestroy stops it.
        workedThread = new isWorkedThread();
        // Stored in a field so onDestroy can interrupt it.
        workedThread.start();
        // The presenter calls back into this activity through IBaseView, so onRequestSuccess
        // receives its results.
        presenter = new SmartHomePresenter(this);
        initPermission();
        smartHomeFragment = new SmartHomeFragment();
        FragmentUtils.add(getSupportFragmentManager(), smartHomeFragment, R.id.frame_layout);
        mTvHome.setSelected(true);
        // Online parameters are used. fetchParams builds them from the default SharedPreferences
        // each time start() runs.
        apiParams = new OnlineRecogParams();
        // Receives recognizer status messages from the listener and MyLogger and only logs them.
        // msg.obj must be non-null, because toString is called on it.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                String data = "";
                data += msg.obj.toString();
                Log.e("handleMessage", "onEvent_results: "+data );
            }

        };
        MyLogger.setHandler(handler);
        // The chain listener fans recognizer events out to every listener added to it. The same
        // instance is passed to the dialog input in start().
        chainRecogListener = new ChainRecogListener();
        // DigitalDialogInput 输入 ，MessageStatusRecogListener可替换为用户自己的事件监听器
        chainRecogListener.addListener(new MessageStatusRecogListener(handler));
        myRecognizer = new MyRecognizer(this, chainRecogListener);
        // enableOffline is false by default, so the offline engine is loaded only when that field
        // is changed.
        if (enableOffline) {
            Map<String, Object> params = OfflineRecogParams.fetchOfflineParams();
            myRecognizer.loadOfflineEngine(params);
        }

        scenePresenter = new ScenePresenter(this);     // 场景模式下执行

        adapter = new VoiceDeviceAdapter(R.layout.voice_device_item, devices_voice);
        // Uses the field cmd set by the latest voice phrase. If no phrase has set it, cmd is still
        // 2, and both control methods then send nothing.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Type "0405" devices go to the curtain command, which needs only the MAC address.
                // Every other type goes to the switch command with its point.
                if(devices_voice.get(position).getType2().equals("0405")) { // 窗帘
                    controlDeviceCurtain(devices_voice.get(position),cmd);
                }else {
                    controlDevice(devices_voice.get(position),cmd);     // 其他设备
                }
            }
        });
        sceneAdapter = new VoiceSceneAdapter(R.layout.voice_device_item, scenes);
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                logE(TAG, "点击了第 " + position + "设备"); // 场景模式下执行
                // scene_order is set before runScene, so Evn can match the asynchronous result to
                // this scene.
                scene_order = scenes.get(position);
                scenePresenter.runScene(scenes.get(position).getId(), MyApplication.deviceId, IndexActivity.this);
            }
        });
    }

    private void initPermission() {
        // Collects the permissions this screen needs at start-up. Only the ones not yet granted
        // are requested, under request code 123.
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.INTERNET, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.BROADCAST_STICKY,Manifest.permission.BLUETOOTH,
                Manifest.permission.BLUETOOTH_ADMIN
        };

        ArrayList<String> toApplyList = new ArrayList<String>();

        // Runtime permissions exist only from API 23 onward. Below that, everything in the
        // manifest is granted at install, so nothing is requested.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String perm : permissions) {
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(perm)) {
                    toApplyList.add(perm);
                    //进入到这里代表没有权限.
                }
            }
            String tmpList[] = new String[toApplyList.size()];
            // requestPermissions is skipped when every permission is already granted, so no empty
            // request is made.
            if (!toApplyList.isEmpty()) {
                requestPermissions(toApplyList.toArray(tmpList), 123);
            }

        }
    }

    /**
     * 动态权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the start-up batch (code 123) is handled. The branch is chosen by the first
        // permission in the result, and grantResults[0] is its outcome.
        if (requestCode == 123) {
            Log.i("IndexActivity","首页获取权限: "+permissions[0]);
            switch (permissions[0]) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    if(grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                        // Copies the bundled setup and city-code databases once storage write
                        // access is granted; on denial the city list has no data.
                        App.CopySetupDB(this,R.raw.setup,R.raw.citycode);
                    }else {
                        showToast("获取读写权限失败，城市列表将无法使用！");
                    }
                    break;
                case Manifest.permission.RECORD_AUDIO:
                    if (grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED){

                    }else {
                        showToast("获取录音权限失败，语音助手将无法使用！");
                    }
                    break;
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A long press on the scene tab opens the voice overlay. Returning true consumes the
        // press, so the ordinary click on the same tab does not also switch fragments.
        mTvScene.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ll.setVisibility(View.VISIBLE);
                txtResult.setText("");
                txt_control_Result.setVisibility(View.GONE);
                rv_scenes_manual.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                // Both pending targets are cleared before recognition starts. intelligentControl
                // relies on deviceControl being null to tell a new device match from no match.
                scene_order = null;
                deviceControl = null;
                start();
                return true;
            }
        });
    }

    @Override
    public void onRequestError(String data) {
    }

    /**
     * The three tabs switch fragments. The delete icon only hides the voice overlay and leaves any
     * pending command state as it is.
     */
    @OnClick({R.id.tv_home, R.id.tv_scene, R.id.tv_mine,R.id.item_vocie_order_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home:  //首页
                clickHome();
                break;
            case R.id.tv_scene: //场景
                clickScene();
                break;
            case R.id.tv_mine:  //我的
                clickMine();
                break;
            case R.id.item_vocie_order_delete:
                ll.setVisibility(View.GONE);
                break;
        }

    }
    @Override
    public void onRequestSuccess(String type,String data) {
        switch (type){
            // Answer to the delayed status query sent one second after switching a "*#" device. It
            // only closes the overlay or reports the host state.
            case "SEARCH_STATUS":
                Result parse = JsonUtil.parse(data, Result.class);
                if(parse.getCode().equals("1")){
                    ll.setVisibility(View.GONE);
                }else if(parse.getCode().equals("2")){   // 主机不在线
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线");
                }else if(parse.getCode().equals("0")){   // 异常
                    ll.setVisibility(View.GONE);
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlZbOn":   // 开
                Result parse1 = JsonUtil.parse(data, Result.class);
                Log.e(TAG, "onRequestSuccess: "+"开"+parse1.getCode().equals("1") );
                if(parse1.getCode().equals("1")){
                    if(deviceControl!=null) {
                        // Device names ending in "*#" trigger a status query one second after a
                        // successful switch. The timer task queries the device switched, kept when
                        // it was scheduled, and calls the presenter from the Timer thread.
                        // Other devices close the overlay at once.
                        if (!TextUtils.isEmpty(deviceControl.getCorpName())) {
                            // 名称以 *# 结尾的设备延时查询状态
                            if (deviceControl.getCorpName().substring(deviceControl.getCorpName().length() - 2, deviceControl.getCorpName().length()).equals("*#")) {
                                // Captured in a final local so the delayed task queries the device
                                // switched now, even if deviceControl changes within the second.
                                final SmartHomeBean.Device device = deviceControl;
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Params params5 = new Params();
                                        params5.setPoint(device.getPoint());
                                        params5.setCtrl(CtrlCommands.SERACH_STATUS);
                                        params5.setMac(device.getMacAddress());
                                        params5.setDeviceId(device.getId());
                                        params5.setMasterId(MyApplication.deviceId);
                                        String param5 = JsonUtil.toJsonString(params5);
                                        Log.i("首页设备控制", "param: " + param5);
                                        presenter.controlZb(param5, "SEARCH_STATUS",IndexActivity.this);
                                    }
                                },1000);
                            } else {
                                ll.setVisibility(View.GONE);
                            }
                        }else {
                            ll.setVisibility(View.GONE);
                        }
                    }else {
                        ll.setVisibility(View.GONE);
                    }
                }else if(parse1.getCode().equals("2")){   // 主机不在线
                    showToast("主机不在线");
                    ll.setVisibility(View.GONE);
                }else if(parse1.getCode().equals("0")){   // 异常
                    ll.setVisibility(View.GONE);
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlZbOff":   // 关
                Log.e(TAG, "onRequestSuccess: "+"关"+data );
                // Same flow as the on branch: a success on a "*#" device schedules the same
                // one-second status query, and any other success closes the overlay.
                Result parse2 = JsonUtil.parse(data, Result.class);
                if(parse2.getCode().equals("1")){
                    if(deviceControl!=null) {
                        if (!TextUtils.isEmpty(deviceControl.getCorpName())) {
                            // 名称以 *# 结尾的设备延时查询状态
                            if (deviceControl.getCorpName().substring(deviceControl.getCorpName().length() - 2, deviceControl.getCorpName().length()).equals("*#")) {
                                // Same capture as in the on branch, for the same reason.
                                final SmartHomeBean.Device device = deviceControl;
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        Params params5 = new Params();
                                        params5.setPoint(device.getPoint());
                                        params5.setCtrl(CtrlCommands.SERACH_STATUS);
                                        params5.setMac(device.getMacAddress());
                                        params5.setDeviceId(device.getId());
                                        params5.setMasterId(MyApplication.deviceId);
                                        String param5 = JsonUtil.toJsonString(params5);
                                        Log.i("首页设备控制", "param: " + param5);
                                        presenter.controlZb(param5, "SEARCH_STATUS",IndexActivity.this);
                                    }
                                },1000);
                            } else {
                                ll.setVisibility(View.GONE);
                            }
                        }else {
                            ll.setVisibility(View.GONE);
                        }
                    }else {
                        ll.setVisibility(View.GONE);
                    }
                }else if(parse2.getCode().equals("2")){   // 主机不在线
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线");
                }else if(parse2.getCode().equals("0")){   // 异常
                    ll.setVisibility(View.GONE);
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "http://pc.vendor.example/action/scene/run":
                // Scene run started. On success the overlay stays open, because the real outcome
                // arrives later in Evn as a type 7 message and closes it there.
                Result result3 = JsonUtil.parse(data, Result.class);
                if(result3.getCode().equals("1")){
                    showToast("开始执行！");
                }else if(result3.getCode().equals("2")){
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线！");
                }else if (result3.getCode().equals("0")){
                    ll.setVisibility(View.GONE);
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlWinOn":   // 开
                Result result1 = JsonUtil.parse(data, Result.class);
                if(result1.getCode().equals("1")){
                    showToast("已打开");
                    ll.setVisibility(View.GONE);
                }else if(result1.getCode().equals("2")){
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线！");
                }else if (result1.getCode().equals("0")){
                    ll.setVisibility(View.GONE);
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlPercentage":   // 百分比
                // Answer to a curtain percentage command. Success closes the overlay like a full
                // open.
                Result result7 = JsonUtil.parse(data, Result.class);
                if(result7.getCode().equals("1")){
                    showToast("已打开");
                    ll.setVisibility(View.GONE);
                }else if(result7.getCode().equals("2")){
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线！");
                }else if (result7.getCode().equals("0")){
                    ll.setVisibility(View.GONE);
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlWinFlip":   // 翻转
                // Success closes the overlay without a toast.
                Result result2 = JsonUtil.parse(data, Result.class);
                if(result2.getCode().equals("1")){
                    ll.setVisibility(View.GONE);
                }else if(result2.getCode().equals("2")){
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线！");
                }else if (result2.getCode().equals("0")){
                    ll.setVisibility(View.GONE);
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            case "controlWinOff":   // 关
                Result result = JsonUtil.parse(data, Result.class);
                if(result.getCode().equals("1")){
                    showToast("已关闭");
                    ll.setVisibility(View.GONE);
                }else if(result.getCode().equals("2")){
                    ll.setVisibility(View.GONE);
                    showToast("主机不在线！");
                }else if (result.getCode().equals("0")){
                    ll.setVisibility(View.GONE);
                    showToast("服务器错误，请联系管理员！");
                }
                break;
        }
    }

    /**
     * The home fragment is only shown, never added again, because initData already added it to the
     * frame.
     */
    private void clickHome() {
        hideAll();
        FragmentUtils.show(smartHomeFragment);
        mTvHome.setSelected(true);
    }

    /**
     * The fragment is created and added on the first click and only shown on later clicks, so its
     * state survives tab switches.
     */
    public void clickScene() {
        hideAll();
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            FragmentUtils.add(getSupportFragmentManager(), newsFragment, R.id.frame_layout);
        } else {
            FragmentUtils.show(newsFragment);
        }
        mTvScene.setSelected(true);

    }

    /**
     * Created lazily in the same way as the scene tab.
     */
    public void clickMine() {
        hideAll();
        if (smartMineFragment == null) {
            smartMineFragment = new SmartMineFragment();
            FragmentUtils.add(getSupportFragmentManager(), smartMineFragment, R.id.frame_layout);
        } else {
            FragmentUtils.show(smartMineFragment);
        }
        mTvMine.setSelected(true);
    }

    /**
     * Hides every fragment that exists and clears all three tab selections, so each click* method
     * then shows one fragment and selects one tab.
     */
    private void hideAll() {
        FragmentUtils.hide(smartHomeFragment);
        if (smartMineFragment != null) {
            FragmentUtils.hide(smartMineFragment);
        }
        if (newsFragment != null) {
            FragmentUtils.hide(newsFragment);
        }

        if (smartMineFragment != null) {
            FragmentUtils.hide(smartMineFragment);
        }
        mTvHome.setSelected(false);
        mTvScene.setSelected(false);
        mTvMine.setSelected(false);
    }
    // 每 30 秒检查一次 MqttService，未运行则启动
    private isWorkedThread workedThread;
    /**
     * Loops until interrupted. Each pass starts MqttService if it is not found among the running
     * services, then sleeps 30000 ms.
     */
    class isWorkedThread extends Thread{
        @Override
        public void run() {
            super.run();
            while (true){
                if (!isWorkeds()) {
                    // From Android O on, a service started in the background must be started as a
                    // foreground service, so startForegroundService is used there.
                    if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                        startForegroundService(new Intent(IndexActivity.this,MqttService.class));
                    } else {
                        startService(new Intent(IndexActivity.this,MqttService.class));
                    }
                }
                try {
                    sleep(30000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
            }

        }
    }
    private boolean isWorked() {
        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals("SocketService")) {
                return true;
            }
        }
        return false;
    }
    /**
     * Returns true when MqttService is among the running services reported by ActivityManager.
     * Only the first 30 entries are scanned, because that is the limit passed to
     * getRunningServices.
     */
    private boolean isWorkeds() {
        ActivityManager myManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(30);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(MqttService.class.getName())) {
                return true;
            }
        }
        return false;
    }
    Dialog dialog_add;
    /**
     * Shows a centred alert dialog for the device. Its release button sends switch command "0" to
     * the device's first point.
     */
    public void showAddScene(SmartHomeBean.Device device){
        Log.e(TAG, "showAddScene: "+device.toString() );
        View view = LayoutInflater.from(this).inflate(R.layout.waring_indexactivity_scene, null);
        dialog_add=new Dialog(this,R.style.ActionSheetDialogStyles);
        dialog_add=new Dialog(this,R.style.ActionSheetDialogStyles);
        dialog_add.setContentView(view);
        dialog_add.setCancelable(true);
        dialog_add.setCanceledOnTouchOutside(true);

        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it instead
        // of being held by the dialog.
        int flag = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        Window window = dialog_add.getWindow();
        window.setFlags(flag, flag);
        window.setGravity(Gravity.CENTER);
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams attributes_add = window.getAttributes();
        // Dialog width is 80% of the screen width, truncated. For example, 1080 px gives 864 px.
        attributes_add.width = (int) (screenWidth * 0.8);
        window.setAttributes(attributes_add);
        TextView waring_indexactivity_scene_close = view.findViewById(R.id.waring_indexactivity_scene_close);
        waring_indexactivity_scene_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_add.dismiss();
            }
        });
        TextView waring_indexactivity_scene_release_alarm = view.findViewById(R.id.waring_indexactivity_scene_release_alarm);
        waring_indexactivity_scene_release_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Params params = new Params();
                params.setCmd("0");
                // The point may be a comma-separated list. Only its first entry is targeted, so
                // "3,4" sends point "3".
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.switchs);
                params.setDeviceId(device.getId());
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                String param = JsonUtil.toJsonString(params);
                Log.i("首页设备控制", "param: " + param);
                // Sent with the "controlZbOn" tag, so the reply goes through the on branch of
                // onRequestSuccess and uses deviceControl as it stands.
                presenter.controlZb(param, "controlZbOn",IndexActivity.this);
                dialog_add.dismiss();
            }
        });
        dialog_add.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        logE(TAG, "onDestroy");
        workedThread.interrupt();
        // 如果之前调用过myRecognizer.loadOfflineEngine()， release()里会自动调用释放离线资源
        if (!running) {
            myRecognizer.release();
        }
        // Pairs with the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created in initData with the chain listener. Shared with the dialog through
     * DigitalDialogInput in start().
     */
    protected MyRecognizer myRecognizer;
    protected Handler handler;
    /**
     * True from start() until onActivityResult, meaning the recognition dialog is open.
     */
    protected boolean running = false; // 识别控制器
    private ChainRecogListener chainRecogListener;
    protected boolean enableOffline = false; // 测试离线命令词，需要改成true
    private CommonRecogParams apiParams;
    /**
     * Rebuilt on every start() from fresh parameters.
     */
    private DigitalDialogInput input;

    /**
     * Launches the speech-recognition dialog activity. The static setInput call must come before
     * startActivityForResult, because the dialog reads its input from there. Request code 2 is
     * matched in onActivityResult.
     */
    protected void start() {
        Map<String, Object> params = fetchParams();
        input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);

        BaiduASRDigitalDialog.setInput(input);
        Intent intent = new Intent(this, BaiduASRDigitalDialog.class);
        // 修改对话框样式
        intent.putExtra("BaiduASRDigitalDialog_theme", 33554436);
        running = true;
        startActivityForResult(intent, 2);
    }

    /**
     * Reads the recognition settings from the default SharedPreferences each time, so preference
     * changes apply on the next start().
     */
    protected Map<String, Object> fetchParams() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return apiParams.fetch(sp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        String message = "";
        // Cleared before the request code check, so any returning result marks recognition as
        // finished.
        running = false;
        Log.i(TAG, "requestCode" + requestCode);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<String> results = data.getStringArrayListExtra("results");
                // With an OK result but no candidates, message stays "", and intelligentControl
                // still runs on the empty string.
                if (results != null && results.size() > 0) {
                    message += results.get(0);
                }
                txtResult.setText(message);
                intelligentControl(message);
            } else {
                message += "" + "没有结果";

                txtResult.setText("");
                ll.setVisibility(View.GONE);
            }
            Log.i(TAG, "onActivityResult: " + message);
            MyLogger.info(message);
        }
    }
    /**
     * The device targeted by the latest command. onRequestSuccess reads it to decide whether to
     * send a delayed status query.
     */
    SmartHomeBean.Device deviceControl;
    /**
     * 1 means open, 0 means close and 2 means no switch operation. It starts at 2, so a list click
     * before any phrase sends nothing.
     */
    int cmd = 2;
    /**
     * 停止识别
     */
    protected void stop() {
        myRecognizer.stop();
    }

    /**
     * 取消识别
     */
    protected void cancel() {
        myRecognizer.cancel();
    }



    /**
     * Resolves a recognised phrase in order: exact device voice words first, then exact scene
     * words, then keyword analysis for "启动" (scenes) or open/close words (devices). If nothing
     * applies, it shows a not-found message.
     */
    public void intelligentControl(String str){
        // 先按设备的语音指令词匹配
        scenes.clear();
        for (SmartHomeBean.Device device : Constants.deviceList) {
            // A device word is "phrase#flag" entries joined by "&". For "开灯#1&关灯#0" and the phrase
            // "关灯", the second entry matches and its flag "0" sets cmd to 0.
            String[] split = device.getWord().split("&");
            for (String str1 : split) {
                String[] split1 = str1.split("#");
                if (str.equals(split1[0])) {
                    deviceControl = device;
                    if(split1[1].equals("1")){
                        cmd = 1;
                    }else {
                        cmd = 0;
                    }
                    // The break only leaves the inner loop, so matching continues over later
                    // devices, and the last device with a matching word is the one kept.
                    break;
                }
            }
        }
        // 此处为 单个设备控制
        if (deviceControl != null) {
            if(deviceControl.getType2().equals("0405")) { // 窗帘
                controlDeviceCurtain(deviceControl,cmd);
            }else {
                controlDevice(deviceControl,cmd);     // 其他设备
            }
        } else {   // 这里走场景控制
            for (int j = 0; j < Constants.sceneList.size(); j++) {
                if (!TextUtils.isEmpty(Constants.sceneList.get(j).getWord())) {
                    String[] split3 = Constants.sceneList.get(j).getWord().split("&");
                    for (String str3 : split3) {
                        // Scene words are compared whole, so "回家" matches only the exact phrase
                        // "回家". The last matching scene in the list is kept.
                        if (str3.equals(str)) {
                            scene_order = Constants.sceneList.get(j);
                            logE("IndexActiivity", "sceneList: " + Constants.sceneList.get(j).getWord());
                        }
                    }
                }
            }
            if (scene_order != null) {
                txt_control_Result.setVisibility(View.GONE);
                rv_scenes_manual.setVisibility(View.GONE);
                scenePresenter.runScene(scene_order.getId(), MyApplication.deviceId, this);
            } else {
                // "启动" routes to fuzzy scene matching. Otherwise any of the open/close characters
                // routes to device analysis, for example "打开客厅灯".
                if (str.indexOf("启动") != -1) {
                    analysisScene(str);
                } else if (str.indexOf("打开") != -1 || str.indexOf("开") != -1 || str.indexOf("关") != -1 || str.indexOf("关闭") != -1) {
                    analysisDevice(str);
                } else {
                    txt_control_Result.setVisibility(View.VISIBLE);
                    rv_scenes_manual.setVisibility(View.GONE);
                    rv.setVisibility(View.GONE);
                    txt_control_Result.setText("未找到设备或场景");
                }
            }
        }
    }

    /**
     * 场景模式
     *
     * @param str 识别结果
     */
    public void analysisScene(String str) {
        // 手动场景中名称与识别词互相包含的即为匹配
        for (SmartHomeBean.Scene device : Constants.sceneList) {
            // Only scenes whose frequency is 0 are considered.
            if (device.getFrequency() != 0) continue;
            Log.e("场景名称","比对结果"+device.getName().indexOf(str));
            Log.e("场景名称","比对结果"+str.indexOf(device.getName()));
            // Matches when either string contains the other. For example, the scene "回家" matches
            // "启动回家", because the phrase contains the name.
            if (device.getName().indexOf(str) != -1||str.indexOf(device.getName()) != -1) {
                scenes.add(device);
            }
        }
        // 根据场景集合长度判断
        // 只有一个场景直接执行
        if (scenes.size() == 1) {
            txt_control_Result.setVisibility(View.GONE);
            rv_scenes_manual.setVisibility(View.GONE);

            scene_order = scenes.get(0);
            scenePresenter.runScene(scenes.get(0).getId(), MyApplication.deviceId, this);
        } else {
            if (scenes.size() == 0) {
                txt_control_Result.setVisibility(View.VISIBLE);
                rv_scenes_manual.setVisibility(View.GONE);
                rv.setVisibility(View.GONE);
                txt_control_Result.setText("未找到场景");
                cancel();
            }else if (scenes.size()>1){
                rv.setVisibility(View.GONE);
                rv_scenes_manual.setVisibility(View.VISIBLE);
                txt_control_Result.setVisibility(View.GONE);
                rv_scenes_manual.setAdapter(sceneAdapter);
                sceneAdapter.setNewData(scenes);
            }
        }
    }
    /**
     * Devices whose room name appears in the phrase.
     */
    List<SmartHomeBean.Device> devices_room = new ArrayList<>();
    /**
     * Devices from the current candidate set whose own name appears in the phrase.
     */
    List<SmartHomeBean.Device> devices = new ArrayList<>();

    /**
     * Sets cmd from open/close words, then matches devices by room name and device name and either
     * runs a single match or lists the candidates. For "打开客厅灯" with room "客厅" and device name "灯",
     * cmd becomes 1 and that device is switched on.
     */
    public void analysisDevice(String str) {
        devices_room.clear();
        devices.clear();
        // The open check runs first, and "打开" already contains "开", so a phrase with both "开" and
        // "关" counts as open. Without either word, cmd keeps its previous value.
        if (str.indexOf("打开") != -1 || str.indexOf("开") != -1) {
            cmd = 1;
        } else if (str.indexOf("关闭") != -1 || str.indexOf("关") != -1) {
            cmd = 0;
        }

        // 第一步 找出房间名称出现在识别结果中的设备
        for (int i = 0; i < Constants.deviceList.size(); i++) {
            // 如果有分组，包含房间名称
            if (!TextUtils.isEmpty(Constants.deviceList.get(i).getRoomName())&&Constants.deviceList.get(i).getScenes().indexOf("0200")!=-1) {
                if (str.indexOf(Constants.deviceList.get(i).getRoomName()) != -1) {
                    devices_room.add(Constants.deviceList.get(i));
                }
            }else if (!Constants.deviceList.get(i).getModelId().equals("0")&&!TextUtils.isEmpty(Constants.deviceList.get(i).getRoomName())&&Constants.deviceList.get(i).getScenes().indexOf("0400")!=-1&&str.indexOf(Constants.deviceList.get(i).getRoomName()) != -1) {
                devices_room.add(Constants.deviceList.get(i));
            }
        }
        // 第二步 在匹配的设备中按设备名称筛选
        Log.e(TAG, "devices_room："+devices_room.size() );
        // With room matches, the device name narrows the set. Without them, the whole device list
        // is searched by name alone.
        if (devices_room.size() > 0) {

            for (int i = 0; i < devices_room.size(); i++) {
                if(str.indexOf(devices_room.get(i).getName()) != -1){
                    devices.add(devices_room.get(i));
                }
            }
            // 这里筛选 打开语音的 窗帘 全控 和设备
            if (devices.size() == 1) {
                if(devices.get(0).getType2().equals("0405")){
                    // Curtains accept a position as well as open/close. Digits are tried first,
                    // then "一半" (50), then a Chinese fraction, and only then a plain open or
                    // close.
                    if(isContainsNum(str)){  // 包含数字（百分比）
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(str);
                        // Only the first run of digits is used. For "窗帘开到30", the match is "30"
                        // and the curtain goes to 30 percent.
                        m.find();
                        logE("IndexActivity","提取的百分比："+m.group());
                        controlDeviceCurtainLocation(devices.get(0),Integer.parseInt(m.group()));
                    }else if(str.indexOf("一半")!=-1){         // 有一半
                        controlDeviceCurtainLocation(devices.get(0),50);
                    }else if(str.indexOf("分之") != -1){  // 分数
                        logE("IndexActivity","提取的分数："+str.substring(0,str.indexOf("分之")));
                        // The character just before "分之" is the denominator and the one just after
                        // is the numerator. For "三分之一", that gives 3 and 1, and division returns
                        // 33.0, so the curtain goes to 33.
                        String s = str.substring(str.indexOf("分之") - 1, str.indexOf("分之"));
                        int denominator =  -1;  // 分母
                        int s1 = -1;
                        switch (s){
                            case "二":
                                s1 = 2;
                                break;
                            case "三":
                                s1 = 3;
                                break;
                            case "四":
                                s1 = 4;
                                break;
                            case "五":
                                s1 = 5;
                                break;
                            case "六":
                                s1 = 6;
                                break;
                            case "七":
                                s1 = 7;
                                break;
                            case "八":
                                s1 = 8;
                                break;
                            case "九":
                                s1 = 9;
                                break;
                            case "十":
                                s1 = 10;
                                break;
                        }
                        denominator = s1;
                        // When nothing follows "分之", s2 is empty, the numerator stays -1 and no
                        // command is sent.
                        String s2 = str.length() >= str.indexOf("分之") + 3 ? str.substring(str.indexOf("分之") + 2, str.indexOf("分之") + 3) : "";
                        int numerator =  -1;  // 分子
                        s1 = -1;
                        switch (s2){
                            case "一":
                                s1 = 1;
                                break;
                            case "二":
                                s1 = 2;
                                break;
                            case "三":
                                s1 = 3;
                                break;
                            case "四":
                                s1 = 4;
                                break;
                            case "五":
                                s1 = 5;
                                break;
                            case "六":
                                s1 = 6;
                                break;
                            case "七":
                                s1 = 7;
                                break;
                            case "八":
                                s1 = 8;
                                break;
                            case "九":
                                s1 = 9;
                                break;
                            case "十":
                                s1 = 10;
                                break;
                        }
                        numerator = s1;
                        // A command is sent only when both characters map to a number from one to
                        // ten.
                        if(denominator!=-1&&numerator!=-1) {
                            logE("IndexActivity", "提取的百分比分母：" + denominator);
                            logE("IndexActivity", "提取的百分比分子：" + numerator);
                            logE("IndexActivity", "提取的百分比换成：" + (int)Math.round(division(numerator,denominator)));
                            controlDeviceCurtainLocation(devices.get(0), (int) Math.round(division(numerator,denominator)));
                        }
                    }else {
                        controlDeviceCurtain(devices.get(0),cmd);
                    }
                }else if(devices.get(0).getType2().equals("0405")){  // 窗帘操作
                    controlDeviceCurtain(devices.get(0),cmd);
                }else {                                                                         // 其他设备
                    controlDevice(devices.get(0),cmd);
                }
            } else if (devices.size() > 1) {
                rv.setVisibility(View.VISIBLE);
                txt_control_Result.setVisibility(View.GONE);
                rv.setAdapter(adapter);
                devices_voice.clear();
                devices_voice.addAll(devices);
                adapter.setNewData(devices_voice);
            } else if (devices.size() == 0) {
                rv.setVisibility(View.VISIBLE);
                txt_control_Result.setVisibility(View.GONE);
                rv.setAdapter(adapter);
                devices_voice.clear();
                devices_voice.addAll(devices_room);
                adapter.setNewData(devices_voice);
            } else {
                rv.setVisibility(View.GONE);
                txt_control_Result.setVisibility(View.VISIBLE);
                txt_control_Result.setText("未找到设备");
            }
        } else {
            for (int i = 0; i < Constants.deviceList.size(); i++) {
                // Without a room match, a device qualifies by name when its modelId is not "0" and
                // its scenes contain "0200" or "0400".
                if(!Constants.deviceList.get(i).getModelId().equals("0") &&str.indexOf(Constants.deviceList.get(i).getName()) != -1&&Constants.deviceList.get(i).getScenes().indexOf("0200")!=-1){
                    devices.add(Constants.deviceList.get(i));
                }else
                if (!Constants.deviceList.get(i).getModelId().equals("0") && str.indexOf(Constants.deviceList.get(i).getName()) != -1
                        && Constants.deviceList.get(i).getScenes().indexOf("0400") != -1) {
                    devices.add(Constants.deviceList.get(i));
                }
            }
            // 这里筛选 打开语音的 窗帘 全控 和设备
            if (devices.size() == 1) {
                if(devices.get(0).getType2().equals("0405")){
                    if(isContainsNum(str)){  // 包含数字（百分比）
                        Pattern p = Pattern.compile("\\d+");
                        Matcher m = p.matcher(str);
                        m.find();
                        logE("IndexActivity","提取的百分比："+m.group());
                        controlDeviceCurtainLocation(devices.get(0),Integer.parseInt(m.group()));
                    }else if(str.indexOf("一半")!=-1){         // 有一半
                        controlDeviceCurtainLocation(devices.get(0),50);
                    }else if(str.indexOf("分之") != -1){  // 分数
                        logE("IndexActivity","提取的分母："+str.substring(str.indexOf("分之")-1,str.indexOf("分之")));
                        String s = str.substring(str.indexOf("分之") - 1, str.indexOf("分之"));
                        int denominator =  -1;  // 分母
                        int s1 = -1;
                        switch (s){
                            case "二":
                                s1 = 2;
                                break;
                            case "三":
                                s1 = 3;
                                break;
                            case "四":
                                s1 = 4;
                                break;
                            case "五":
                                s1 = 5;
                                break;
                            case "六":
                                s1 = 6;
                                break;
                            case "七":
                                s1 = 7;
                                break;
                            case "八":
                                s1 = 8;
                                break;
                            case "九":
                                s1 = 9;
                                break;
                            case "十":
                                s1 = 10;
                                break;
                        }
                        denominator = s1;
                        String s2 = str.length() >= str.indexOf("分之") + 3 ? str.substring(str.indexOf("分之") + 2, str.indexOf("分之") + 3) : "";
                        logE("IndexActivity","提取的分子："+s2);
                        int numerator =  -1;  // 分子
                        s1 = -1;
                        switch (s2){
                            case "一":
                                s1 = 1;
                                break;
                            case "二":
                                s1 = 2;
                                break;
                            case "三":
                                s1 = 3;
                                break;
                            case "四":
                                s1 = 4;
                                break;
                            case "五":
                                s1 = 5;
                                break;
                            case "六":
                                s1 = 6;
                                break;
                            case "七":
                                s1 = 7;
                                break;
                            case "八":
                                s1 = 8;
                                break;
                            case "九":
                                s1 = 9;
                                break;
                            case "十":
                                s1 = 10;
                                break;
                        }
                        numerator = s1;
                        if(denominator!=-1&&numerator!=-1) {
                            logE("IndexActivity", "提取的百分比分母：" + denominator);
                            logE("IndexActivity", "提取的百分比分子：" + numerator);
                            logE("IndexActivity", "提取的百分比换成：" + (int)Math.round(division(numerator,denominator)));
                            controlDeviceCurtainLocation(devices.get(0), (int) Math.round(division(numerator,denominator)));
                        }
                    }else {
                        controlDeviceCurtain(devices.get(0),cmd);
                    }
                }else {                                                                         // 其他设备
                    controlDevice(devices.get(0),cmd);
                }
            } else if (devices.size() > 1) {
                rv.setVisibility(View.VISIBLE);
                txt_control_Result.setVisibility(View.GONE);
                rv.setAdapter(adapter);
                devices_voice.clear();
                devices_voice.addAll(devices);
                adapter.setNewData(devices_voice);
            } else {
                rv.setVisibility(View.GONE);
                txt_control_Result.setVisibility(View.VISIBLE);
                txt_control_Result.setText("未找到设备");
            }
        }
    }
    /**
     * 控制设备
     *
     * @param deviceData 设备
     * @param cmd        命令
     */
    public void controlDevice(SmartHomeBean.Device deviceData,int cmd) {
        // Recorded before the request so onRequestSuccess can check this device's name for the
        // "*#" status-query rule.
        deviceControl = deviceData;
        Log.i("首页设备控制", "cmd: " + cmd);
        if (cmd != 2) {     // 有开关操作
            Params params = new Params();
            params.setCmd(cmd + "");
            params.setPoint(deviceData.getPoint());
            params.setCtrl(CtrlCommands.switchs);
            params.setMac(deviceData.getMacAddress());
            params.setDeviceId(deviceData.getId());
            params.setMasterId(MyApplication.deviceId);
            String param = JsonUtil.toJsonString(params);
            Log.i("首页设备控制", "param: " + param);
            if (cmd == 1) {    // 打开
                presenter.controlZb(param, "controlZbOn",IndexActivity.this);
            } else if (cmd == 0) {  // 关闭
                presenter.controlZb(param, "controlZbOff",IndexActivity.this);
            }
        }
    }

    /**
     * 窗帘控制
     *
     * @param deviceData 设备
     * @param cmd        命令
     */
    public void controlDeviceCurtain(SmartHomeBean.Device deviceData, int cmd) {
        if (cmd != 2) {
            // 控制
            Params params = new Params();
            params.setCtrl("0303");
            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                showToast("请先选择家庭");
                return;
            } else {
                params.setMasterId(MyApplication.deviceId);
            }
            params.setMac(deviceData.getMacAddress());
            String param = JsonUtil.toJsonString(params);
            Log.i(TAG, "onViewClick: " + param);
            if (cmd == 1) {
                presenter.controlWin(param, "controlWinOn",IndexActivity.this);
            } else if (cmd == 0) {
                presenter.controlWin(param, "controlWinOff",IndexActivity.this);
            }
        }
    }
    /**
     * 窗帘百分比控制
     *
     * @param deviceData 设备
     * @param cmd        百分比
     */
    public void controlDeviceCurtainLocation(SmartHomeBean.Device deviceData, int cmd) {
        Paramss params = new Paramss();
        params.setCtrl("0304");
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        } else {
            params.setMasterId(MyApplication.deviceId);
        }
        params.setMac(deviceData.getMacAddress());
        params.setPercent(cmd);
        // Paramss is serialized with fastjson directly, so its percent field is included in the
        // JSON sent.
        String param = JSON.toJSONString(params);
        Log.i(TAG, "onViewClick: " + param);

        presenter.controlWin(param, "controlPercentage",IndexActivity.this);
    }
    /**
     * Returns i/j as a percentage rounded to two decimal places of the ratio. For example, 1/3
     * gives 0.333…, formatted as "0.33", which gives 33.0, and 3/4 gives 75.0.
     */
    public static float division(int i, int j) {
        float percentNum = 0.0f;
        float v = (float)i / (float)j;
        DecimalFormat format = new DecimalFormat("0.00");
        percentNum = Float.parseFloat(format.format(v))*100;
        return percentNum;
    }

    /**
     * True when any character is a digit; used to choose percentage parsing over open/close for
     * curtains.
     */
    public static boolean isContainsNum(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            Character c = str.charAt(i);
            if (Character.isDigit(c)) return true;
        }
        return false;
    }
    /**
     * Loads every DeviceSort row off the main thread and delivers the list to the listener on the
     * main thread in onPostExecute.
     */
    public void getAllOrder(OnGetListListener<DeviceSort> listener){
        new AsyncTask<Void, Void, List<DeviceSort>>() {

            @Override
            protected List<DeviceSort> doInBackground(Void... params) {
                //在后台加载数据，在线程池运行
                return  DeviceSort.listAll(DeviceSort.class);
            }

            @Override
            protected void onPostExecute(List<DeviceSort> data) {
                super.onPostExecute(data);
                listener.getData(data);
            }
        }.execute();
    }
    /**
     * Same as getAllOrder, for SceneManualSort rows.
     */
    public void getAllOrderScene(OnGetListListener<SceneManualSort> listener ){
        new AsyncTask<Void, Void, List<SceneManualSort>>() {

            @Override
            protected List<SceneManualSort> doInBackground(Void... params) {
                //在后台加载数据，在线程池运行
                return  SceneManualSort.listAll(SceneManualSort.class);
            }

            @Override
            protected void onPostExecute(List<SceneManualSort> data) {
                super.onPostExecute(data);
                listener.getData(data);
            }
        }.execute();
    }
    /**
     * Counts back presses made within the last two seconds. Each press adds one and handler_exit
     * subtracts one two seconds later.
     */
    private static int isExit = 0;// 返回键按下次数
    /**
     * Runs two seconds after each press that showed the prompt, taking that press back off the
     * count.
     */
    Handler handler_exit = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit--;
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so the default back handling runs only through exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isExit++;
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 两次返回退出
     */
    private void exit() {
        if (isExit < 2) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT)
                    .show();
            handler_exit.sendEmptyMessageDelayed(0, 2000);
        } else {
            super.onBackPressed();
        }
    }
    private void checkMapPermission() {
        /*
         * 动态获取权限，Android 6.0 新特性，一些保护权限，除了要在AndroidManifest中声明权限，还要使用如下代码动态获取
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
            List<String> mPermissionList = new ArrayList<>();
            for (String premission : permissions) {
                if (ContextCompat.checkSelfPermission(this, premission) != PackageManager.PERMISSION_GRANTED) {
                    mPermissionList.add(premission);
                }
            }
            if (!mPermissionList.isEmpty()) {//未授予的权限为空，表示都授予了
                ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[mPermissionList.size()]), LOCATION_PERMISSION);
            }
        }
    }
    // 检查相机权限，未授予则申请
    public void autoObtainCameraPermission() {
        if (Build.VERSION.SDK_INT > 23) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat .requestPermissions(this, new String[]{Manifest.permission.CAMERA}, LOCATION_PERMISSION);
            }
        }
    }
}
