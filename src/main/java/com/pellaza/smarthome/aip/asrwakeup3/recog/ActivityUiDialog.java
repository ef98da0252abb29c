/*
 * Turns a recognised voice phrase into a device command or a scene run, then shows the outcome and
 * closes. start opens the recognition dialog activity, and onActivityResult passes its first
 * result to intelligentControl. intelligentControl tries the phrases stored in the local
 * DeviceSort and SceneManualSort tables first, then falls back to matching scene or device names
 * from Constants. A single match is acted on at once; several matches fill a list for the user to
 * pick from. Presenter replies come back through onRequestSuccess keyed by tag, and scene
 * completion arrives as a sticky EventBus string in Evn; both read the shared fields cmd,
 * deviceControl and scene_order.
 */
package com.pellaza.smarthome.aip.asrwakeup3.recog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.aip.asrwakeup3.core.util.MyLogger;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.voice.VoiceDeviceAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.voice.VoiceSceneAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.Params;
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
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 语音识别对话框，根据识别结果控制设备或执行场景
 */
public class ActivityUiDialog extends ActivityAbstractRecog implements IBaseView {

    private static String TAG = "ActivityUiDialog";
    private ChainRecogListener chainRecogListener;
    private DigitalDialogInput input;
    SmartHomePresenter presenter;
    ScenePresenter scenePresenter;
    VoiceDeviceAdapter adapter;
    VoiceSceneAdapter sceneAdapter;
    /**
     * Backing list of the device adapter; analysisDevice clears and refills it when several
     * candidates must be offered.
     */
    List<SmartHomeBean.Device> devices_voice = new ArrayList<>();
    List<SmartHomeBean.Scene> scenes = new ArrayList<>();
    /**
     * Filled asynchronously from onCreate; stays empty until the database read finishes, so phrase
     * matching is skipped until then.
     */
    List<DeviceSort> allDeviceSorts = new ArrayList<>();
    List<SceneManualSort> allScneSorts = new ArrayList<>();
    List<SmartHomeBean.Device> devices_room = new ArrayList<>();
    List<SmartHomeBean.Device> devices = new ArrayList<>();
    /**
     * Pending command: 1 turns on, 0 turns off, and 2 makes controlDevice and controlDeviceCurtain
     * do nothing. It is set by intelligentControl or analysisDevice, and list clicks reuse
     * whatever value it last held.
     */
    int cmd = 2;
    /**
     * Device matched through a stored order phrase; reset to null at the start of each
     * intelligentControl call.
     */
    SmartHomeBean.Device devices_oeder;
    /**
     * Device of the most recent control request; onRequestSuccess reads it to decide whether to
     * send a follow-up status query.
     */
    SmartHomeBean.Device deviceControl;
    /**
     * Scene whose run was last requested; Evn compares its id with the sid in the socket message
     * before reporting success.
     */
    SmartHomeBean.Scene scene_order;
    /**
     * Set only by showSceneRunDialog and cleared by either of two timers; Evn reports success only
     * while it is non-null.
     */
    Dialog dialog_scene_run = null;
    TextView tv_msg;

    public ActivityUiDialog() {
        super(R.raw.uidialog_recog, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SmartHomePresenter(this);
        scenePresenter = new ScenePresenter(this);
        adapter = new VoiceDeviceAdapter(R.layout.voice_device_item, devices_voice);
        // Tapping a device row sends the current cmd. Devices with type2 "0405" go to
        // controlDeviceCurtain and all others to controlDevice, matching the single-match branches
        // below.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (devices_voice.get(position).getType2().equals("0405")) {
                controlDeviceCurtain(devices_voice.get(position), cmd);
            } else {
                controlDevice(devices_voice.get(position), cmd);
            }

        });
        sceneAdapter = new VoiceSceneAdapter(R.layout.voice_device_item, scenes);
        // scene_order is recorded before the request so that a later type-7 event can be matched
        // to this scene.
        sceneAdapter.setOnItemClickListener((adapter1, view, position) -> {
            scene_order = scenes.get(position);
            scenePresenter.runScene(scenes.get(position).getId(), MyApplication.deviceId, ActivityUiDialog.this);
        });
        // The chain listener wraps a status listener that posts to the superclass handler; it must
        // be attached to myRecognizer before start builds the dialog input from it.
        chainRecogListener = new ChainRecogListener();
        chainRecogListener.addListener(new MessageStatusRecogListener(handler));
        myRecognizer.setEventListener(chainRecogListener);
        // The guard avoids registering twice, which EventBus rejects; the matching unregister is
        // in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both loads run in the background and append when finished. A result that arrives before
        // they finish matches only by name.
        getAllOrder(new OnGetListListener<DeviceSort>() {
            @Override
            public void getData(List<DeviceSort> list) {
                allDeviceSorts.addAll(list);
            }
        });
        getAllOrderScene(new OnGetListListener<SceneManualSort>() {
            @Override
            public void getData(List<SceneManualSort> list) {
                allScneSorts.addAll(list);
            }
        });
    }

    /**
     * A sticky subscription also receives the last posted String as soon as this activity
     * registers. ThreadMode.MAIN lets it touch tv_msg directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String msg) {
        //处理eventbus传递的信息
        Log.i("语音控制界面 ", "语音控制界面EvenBus: " + msg);
        // Every message is first read as SocketObjectBean to get its type; only type 7 is handled
        // and others are ignored.
        SocketObjectBean error = JsonUtil.parse(msg, SocketObjectBean.class);
        switch (error.getType()) {
            case 7:
                SocketSceneBean runScene = JsonUtil.parse(msg, SocketSceneBean.class);
                // Success is shown only when the sid equals the pending scene's id, the code is
                // "0" and the run dialog is still showing.
                if (scene_order != null && scene_order.getId().equals(runScene.getData().getSid()) && runScene.getData().getCode().equals("0") && dialog_scene_run != null) {
                    tv_msg.setText(scene_order.getName() + "  执行成功！");
                    // The Timer thread cancels the dialog one second later. It reads the field
                    // into a local first because the five-second timer in showSceneRunDialog may
                    // have already nulled it.
                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Dialog dialog = dialog_scene_run;
                            if (dialog != null) {
                                dialog.cancel();
                            }
                            tv_msg = null;
                            dialog_scene_run = null;
                        }
                    };
                    timer.schedule(task, 1000);
                }
                break;
        }
    }

    @Override
    protected void start() {
        // The input is handed to the dialog class through a static setter before the Intent is
        // built, because the Intent carries no recogniser.
        Map<String, Object> params = fetchParams();
        input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);
        BaiduASRDigitalDialog.setInput(input);
        Intent intent = new Intent(ActivityUiDialog.this, BaiduASRDigitalDialog.class);
        // running stays true while the dialog activity covers this one, so onPause does not
        // release the recogniser and finish.
        running = true;
        // Request code 2 is the only one onActivityResult handles.
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reset before anything else so a later pause closes this screen again.
        running = false;
        Log.i(TAG, "requestCode" + requestCode);
        if (requestCode == 2) {
            String message = "";
            // Activity.RESULT_OK 识别成功，之后进行获得识别
            if (resultCode == Activity.RESULT_OK) {
                // Only the first candidate in the "results" list is used; an empty or missing list
                // leaves message empty and nothing is controlled.
                ArrayList<String> results = data.getStringArrayListExtra("results");
                if (results != null && results.size() > 0) {
                    message += results.get(0);
                }
                if (!TextUtils.isEmpty(message)) {
                    txtResult.setText(message);
                    intelligentControl(message);
                }
            } else {
                // On any non-OK result the text is only logged; no control is attempted.
                message = message + "没有结果";
            }
            MyLogger.info(message);
        }

    }

    /**
     * Tries four stages in order and stops at the first that finds something: stored device
     * phrases, stored scene phrases, scene names after the keyword "启动", and device names after an
     * on or off keyword. A message that matches none of these does nothing.
     */
    public void intelligentControl(String message) {

        // Clears state from the previous phrase so a stale scene or device from an earlier match
        // cannot be acted on.
        scenes.clear();
        devices_oeder = null;
        scene_order = null;
        if (allDeviceSorts.size() > 0) {
            for (int i = 0; i < allDeviceSorts.size(); i++) {
                if (!TextUtils.isEmpty(allDeviceSorts.get(i).getOrders())) {
                    // Each order string holds "&"-separated entries of the form phrase#flag. For
                    // example "开灯#1&关灯#0" with message "关灯" matches the second entry, flag "0", so
                    // cmd becomes 0.
                    String[] split = allDeviceSorts.get(i).getOrders().split("&");
                    for (String s : split) {
                        String[] split1 = s.split("#");
                        // Matching is exact equality, so partial phrases do not match. Every entry
                        // must contain a "#" part because split1[1] is read.
                        if (message.equals(split1[0])) {
                            for (int j = 0; j < Constants.deviceList.size(); j++) {
                                // The break leaves only the device search; the outer loops
                                // continue, so if several stored rows match the message, the last
                                // one wins.
                                if (Constants.deviceList.get(j).getId().equals(allDeviceSorts.get(i).getIds())) {
                                    devices_oeder = Constants.deviceList.get(j);
                                    // Only flag "1" means on; any other flag value gives cmd 0.
                                    if (split1[1].equals("1")) {
                                        cmd = 1;
                                    } else {
                                        cmd = 0;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A stored device phrase takes priority, and scenes are only tried when no device matched.
        if (devices_oeder != null) {
            if (devices_oeder.getType2().equals("0405")) {
                controlDeviceCurtain(devices_oeder, cmd);
            } else {
                controlDevice(devices_oeder, cmd);
            }
        } else {


            if (allScneSorts.size() > 0) {
                for (int i = 0; i < allScneSorts.size(); i++) {
                    if (!TextUtils.isEmpty(allScneSorts.get(i).getOrder())) {
                        // Scene order strings are "&"-separated phrases with no flag, and each is
                        // compared to the message exactly.
                        String[] split = allScneSorts.get(i).getOrder().split("&");
                        for (String s : split) {
                            if (s.equals(message)) {
                                for (SmartHomeBean.Scene s1 : Constants.sceneList) {
                                    // The scene is found by id in Constants.sceneList. There is no
                                    // break, so the last matching scene found in the stored rows
                                    // is used.
                                    if (allScneSorts.get(i).getIds().equals(s1.getId())) {
                                        scene_order = s1;

                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (scene_order != null) {
                // Both result views are hidden before running; the outcome is shown later through
                // the run dialog or a toast.
                txt_control_Result.setVisibility(View.GONE);
                rv_scenes_manual.setVisibility(View.GONE);
                scenePresenter.runScene(scene_order.getId(), MyApplication.deviceId, this);
            } else {

                // Any message containing "开" or "关" reaches analysisDevice, which also covers "打开"
                // and "关闭". "启动" is checked first, so a message containing both goes to scene
                // matching.
                if (message.indexOf("启动") != -1) {
                    // 根据场景的名字做语音控制
                    analysisScene(message);

                } else if (message.indexOf("打开") != -1 || message.indexOf("开") != -1 || message.indexOf("关") != -1 || message.indexOf("关闭") != -1) {
                    // 根据设的名字做语音控制
                    analysisDevice(message);
                }
            }
        }


    }

    /**
     * Collects scenes with frequency 0 whose name contains the message or is contained in it. For
     * example, scene "回家模式" and message "启动回家模式" match because the message contains the name. The
     * scenes list was cleared by intelligentControl, so it holds only this phrase's matches.
     */
    public void analysisScene(String message) {
        //语音识别的字符串和场景的名字做比对
        for (SmartHomeBean.Scene scene : Constants.sceneList) {
            if (scene.getFrequency() == 0) {
                Log.e("场景名称", "比对结果" + scene.getName().indexOf(message));
                Log.e("场景名称", "比对结果" + message.indexOf(scene.getName()));
                if ((scene.getName().indexOf(message) != -1) || (message.indexOf(scene.getName()) != -1)) {
                    scenes.add(scene);

                }
            }
        }
        // One match runs immediately and records scene_order for Evn. No match shows "未找到场景" and
        // calls the superclass cancel. Several matches are listed, and a tap runs the chosen one.
        if (scenes.size() == 1) {
            txt_control_Result.setVisibility(View.GONE);
            rv_scenes_manual.setVisibility(View.GONE);
            scene_order = scenes.get(0);
            scenePresenter.runScene(scenes.get(0).getId(), MyApplication.deviceId, this);
        } else if (scenes.size() == 0) {

            txt_control_Result.setVisibility(View.VISIBLE);
            rv_scenes_manual.setVisibility(View.GONE);
            rv.setVisibility(View.GONE);
            txt_control_Result.setText("未找到场景");
            cancel();
        } else {
            if (scenes.size() > 1) {
                rv.setVisibility(View.GONE);
                rv_scenes_manual.setVisibility(View.VISIBLE);
                txt_control_Result.setVisibility(View.GONE);
                rv_scenes_manual.setAdapter(sceneAdapter);
                sceneAdapter.setNewData(scenes);
            }
        }
    }

    /**
     * Chooses cmd from the keywords, then narrows devices by room name and device name, and acts
     * on a single match or lists candidates. Devices with model id "0" are never considered.
     */
    public void analysisDevice(String message) {
        //语音识别的字符串和设备的名字做比对
        devices_room.clear();
        devices.clear();
        // Checking for "开" first means a message containing both "开" and "关" gives cmd 1. If
        // neither is present, cmd keeps its previous value.
        if (message.indexOf("打开") != -1 || message.indexOf("开") != -1) {
            //操作-打开
            cmd = 1;
        } else if (message.indexOf("关闭") != -1 || message.indexOf("关") != -1) {
            //操作-关闭
            cmd = 0;
        }

        //根据房间名匹配
        for (int i = 0; i < Constants.deviceList.size(); i++) {
            if (!Constants.deviceList.get(i).getModelId().equals("0")) {
                if (!TextUtils.isEmpty(Constants.deviceList.get(i).getRoomName())) {
                    // A room name anywhere in the message counts, including at index 0. Devices
                    // with model id "0" are never matched.
                    if (message.indexOf(Constants.deviceList.get(i).getRoomName()) >= 0) {
                        devices_room.add(Constants.deviceList.get(i));
                    }
                }
            }
        }

        Log.i(TAG, "devices_room：" + devices_room.size());
        // When some room matched, device names are looked up only among that room's devices.
        if (devices_room.size() > 0) {
            //在房间内的设备中按设备名匹配
            for (int j = 0; j < devices_room.size(); j++) {
                // This uses the same rule as the room match: a device name anywhere in the
                // message counts.
                if (message.indexOf(devices_room.get(j).getName()) >= 0) {
                    devices.add(devices_room.get(j));
                }
            }
            // Exactly one device is controlled directly. Several matching names are listed. If no
            // name matched, every device in the matched rooms is listed so the user can pick one.
            if (devices.size() == 1) {
                if (devices.get(0).getType2().equals("0405")) {
                    controlDeviceCurtain(devices.get(0), cmd);
                } else {
                    controlDevice(devices.get(0), cmd);
                }
            } else if (devices.size()
                    > 1) {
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
            //根据设备名匹配
            for (int i = 0; i < Constants.deviceList.size(); i++) {
                if (!Constants.deviceList.get(i).getModelId().equals("0")) {
                    if (message.indexOf(Constants.deviceList.get(i).getName()) >= 0) {
                        devices.add(Constants.deviceList.get(i));
                    }
                }
            }
            // Same single, multiple and no-match handling as the room branch, except that no match
            // shows "未找到设备" instead of a list.
            if (devices.size() == 1) {
                if (devices.get(0).getType2().equals("0405")) {
                    controlDeviceCurtain(devices.get(0), cmd);
                } else {
                    controlDevice(devices.get(0), cmd);
                }
            } else if (devices.size()
                    > 1) {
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

    //除电动窗帘以外的设备控制
    public void controlDevice(SmartHomeBean.Device device, int cmd) {
        // cmd 2 means no command and sends nothing. deviceControl is stored before the request
        // because the controlZbOn or controlZbOff reply handler reads it.
        if (cmd != 2) {
            deviceControl = device;
            Params params = new Params();
            params.setCmd(cmd + "");
            params.setPoint(device.getPoint());
            params.setCtrl(CtrlCommands.switchs);
            params.setMac(device.getMacAddress());
            params.setDeviceId(device.getId());
            params.setMasterId(MyApplication.deviceId);
            String param = JsonUtil.toJsonString(params);
            Log.i("首页设备控制", "param: " + param);
            // The tag carries the direction so that onRequestSuccess can route the reply; only cmd
            // values 1 and 0 send a request.
            if (cmd == 1) {
                presenter.controlZb(param, "controlZbOn", this);
            } else if (cmd == 0) {
                presenter.controlZb(param, "controlZbOff", this);
            }
        }

    }

    //电动窗帘设备控制
    public void controlDeviceCurtain(SmartHomeBean.Device device, int cmd) {
        // Only the ctrl code "0303", master id and MAC are put into the params, with no cmd. On
        // and off differ only in the tag passed to controlWin.
        if (cmd != 2) {
            deviceControl = device;
            Params params = new Params();
            params.setCtrl("0303");
            // Without a selected home master id, a toast is shown and no request is sent, although
            // deviceControl has already been replaced.
            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                showToast("请先选择家庭");
                return;
            }
            params.setMasterId(MyApplication.deviceId);
            params.setMac(device.getMacAddress());
            String param = JsonUtil.toJsonString(params);
            Log.i(TAG, "onViewClick: " + param);
            if (cmd == 1) {
                presenter.controlWin(param, "controlWinOn", this);
            } else if (cmd == 0) {
                presenter.controlWin(param, "controlWinOff", this);
            }
        }

    }

    @Override
    public void onRequestSuccess(String tag, String json) {
        // Replies are dispatched by the tag given to the presenter call; the first case is the tag
        // used for scene-run replies. Codes are compared as strings, and "1" means the request was
        // accepted.
        switch (tag) {
            case "http://pc.vendor.example/action/scene/run":
                Result runSence = JsonUtil.parse(json, Result.class);
                // Code "1" opens the run dialog, and its message later changes to success when Evn
                // sees the matching type-7 event. "2" and "0" only show a toast.
                if (runSence.getCode().equals("1")) {
                    //场景执行
                    showSceneRunDialog();
                } else if (runSence.getCode().equals("2")) {
                    showToast("主机不在线！");

                } else if (runSence.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            // A successful open toasts and closes this screen; any other code leaves it open with
            // a failure toast.
            case "controlWinOn":
                Result controlSuccess = JsonUtil.parse(json, Result.class);
                if (controlSuccess.getCode().equals("1")) {
                    showToast("已打开");
                    finish();
                } else {
                    showToast("发送失败");
                }
                break;


            case "controlZbOn":
                Result controlZbOn = JsonUtil.parse(json, Result.class);
                // On success the screen closes at once unless the device's corpName ends in "*#".
                // In that case a status query is sent one second later from a Timer thread, and
                // the screen closes only when that query succeeds.
                if (controlZbOn.getCode().equals("1")) {
                    if (!TextUtils.isEmpty(deviceControl.getCorpName())) {
                        // substring(length - 2, length) takes the last two characters, so corpName
                        // must have at least two characters here.
                        if (deviceControl.getCorpName().substring(deviceControl.getCorpName().length() - 2, deviceControl.getCorpName().length()).equals("*#")) {
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    Params params = new Params();
                                    params.setPoint(deviceControl.getPoint());
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(deviceControl.getMacAddress());
                                    params.setDeviceId(deviceControl.getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param);
                                    presenter.controlZb(param, "SEARCH_STATUS", ActivityUiDialog.this);
                                }
                            };
                            timer.schedule(task, 1000);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }


                } else if (controlZbOn.getCode().equals("2")) {
                    showToast("主机不在线");

                } else if (controlZbOn.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Same flow as controlZbOn: an immediate finish, or the delayed status query when
            // corpName ends in "*#".
            case "controlZbOff":
                Result controlZbOff = JsonUtil.parse(json, Result.class);
                if (controlZbOff.getCode().equals("1")) {

                    if (!TextUtils.isEmpty(deviceControl.getCorpName())) {
                        if (deviceControl.getCorpName().substring(deviceControl.getCorpName().length() - 2, deviceControl.getCorpName().length()).equals("*#")) {
                            Timer timer = new Timer();
                            TimerTask task = new TimerTask() {
                                @Override
                                public void run() {
                                    Params params = new Params();
                                    params.setPoint(deviceControl.getPoint());
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(deviceControl.getMacAddress());
                                    params.setDeviceId(deviceControl.getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param);
                                    presenter.controlZb(param, "SEARCH_STATUS", ActivityUiDialog.this);
                                }
                            };
                            timer.schedule(task, 1000);
                        } else {
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else if (controlZbOff.getCode().equals("2")) {
                    showToast("主机不在线");

                } else if (controlZbOff.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "SEARCH_STATUS":
                Result SEARCH_STATUS = JsonUtil.parse(json, Result.class);
                // Only a successful status query closes the screen; codes "2" and "0" toast and
                // keep it open.
                if (SEARCH_STATUS.getCode().equals("1")) {
                    finish();

                } else if (SEARCH_STATUS.getCode().equals("2")) {

                    showToast("主机不在线");

                } else if (SEARCH_STATUS.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");

                }
                break;


            case "controlWinFlip":
                Result controlWinFlip = JsonUtil.parse(json, Result.class);
                // Code "1" deliberately does nothing; any other code toasts a send failure.
                if (controlWinFlip.getCode().equals("1")) {
                } else {
                    showToast("发送失败");

                }

                break;
            case "controlWinOff":
                Result controlWinOff = JsonUtil.parse(json, Result.class);
                if (controlWinOff.getCode().equals("1")) {
                    showToast("已关闭");

                    finish();
                } else {

                    showToast("发送失败");

                }
                break;
        }

    }

    @Override
    public void onRequestError(String msg) {

    }


    /**
     * Reads every DeviceSort row on a background thread and hands the list to the listener on the
     * main thread in onPostExecute, so the listener may safely touch activity fields.
     */
    public void getAllOrder(OnGetListListener<DeviceSort> listener) {
        new AsyncTask<Void, Void, List<DeviceSort>>() {
            @Override
            protected List<DeviceSort> doInBackground(Void... voids) {
                List<DeviceSort> data = DeviceSort.listAll(DeviceSort.class);
                return data;
            }

            @Override
            protected void onPostExecute(List<DeviceSort> sorts) {
                super.onPostExecute(sorts);
                listener.getData(sorts);
            }
        }.execute();
    }

    /**
     * Same pattern as getAllOrder, for SceneManualSort rows.
     */
    public void getAllOrderScene(OnGetListListener<SceneManualSort> listener) {
        new AsyncTask<Void, Void, List<SceneManualSort>>() {
            @Override
            protected List<SceneManualSort> doInBackground(Void... voids) {
                List<SceneManualSort> data = SceneManualSort.listAll(SceneManualSort.class);
                return data;
            }

            @Override
            protected void onPostExecute(List<SceneManualSort> sorts) {
                super.onPostExecute(sorts);
                listener.getData(sorts);
            }
        }.execute();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 暂停时若未在识别中，释放识别器并关闭界面
     */
    @Override
    protected void onPause() {
        Log.i(TAG, "onPause");
        super.onPause();
        // running is true while the recognition dialog is in front, so the launch of that dialog
        // does not trigger this teardown.
        if (!running) {
            myRecognizer.release();
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows a non-cancellable top banner, full width and 20 px below the top. FLAG_NOT_TOUCH_MODAL
     * lets touches outside the dialog reach the window behind it.
     */
    public void showSceneRunDialog() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_scene_run, null);
        dialog_scene_run = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog_scene_run.setContentView(inflate);
        dialog_scene_run.setCancelable(false);
        Window dialogWindow = dialog_scene_run.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        dialogWindow.setGravity(Gravity.TOP);//可设置dialog的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        dialogWindow.setAttributes(lp);
        WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
        attributes.y = 20; //设置Dialog距离顶部的距离
        dialogWindow.setAttributes(attributes);

        // tv_msg is kept so that Evn can change the text to the success message while the dialog
        // is up.
        tv_msg = inflate.findViewById(R.id.one);
        tv_msg.setText("开始执行！");
        dialog_scene_run.show();
        // Closes the dialog after five seconds if no matching success event arrives. Whichever
        // timer runs first nulls both fields, and the other then finds null and does nothing.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if (dialog_scene_run != null) {
                    dialog_scene_run.cancel();
                    tv_msg = null;
                    dialog_scene_run = null;
                }
            }
        };
        timer.schedule(task, 5000);
    }
}
