/*
 * Shows the recommended devices and scenes on the smart-home tab and lets the user control, open,
 * reorder and remove them. Each onResume registers for EventBus and calls rfresh. rfresh loads the
 * stored RecommendBean rows on a background task, and analysisHomeData joins them against the
 * shared device, room, catalog and scene lists in Constants. It fills deviceLists and
 * scenesAutomaticRe, then sortdeviceLists and sortAuto apply the saved orderings before handing
 * the lists to the two adapters. Socket pushes arrive through Evn and patch single rows. Click
 * handlers build JSON payloads for the presenters, whose replies return by tag to onRequestSuccess
 * and act on the row stored in positions. A long-press drag saves the new order and switches the
 * grid into an edit mode, where a bottom sheet deletes the selected recommendations and rebuilds
 * both lists.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeDeviceAdapter;
import com.pellaza.smarthome.adapter.smarthome.scene.SceneManualAdapters;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.ParamColor;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.SocketSceneBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneRecommendsSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.AdapterCallBacks;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.SomatosensoryApparatusActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.SwitchControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DeviceCurtainControlsActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DoorLockControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackGroundMusicA61SequenceActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackgroundMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarHomeActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.InfraredControlAddActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.AirInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.CameraInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.DVDInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.FanInfraredContralActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.LLightInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.PowerAmplifierInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.ProjectorInfraredActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.infrared.control.TvInfraredControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.DevcieControltLampColorActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.videos.RoomActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.AddManualSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐
 */

public class SmartHomeRecommendsFragment extends BaseFragment implements IBaseView {
    /**
     * Set by ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /**
     * This grid and the scene grid below are injected by ButterKnife.bind in onCreateView, so they
     * stay null until that call has run.
     */
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    /**
     * Spacer that is made visible when either grid enters edit mode and hidden again when the edit
     * sheet's complete button is tapped.
     */
    @BindView(R.id.smart_home_fragment_view_seat)
    View v_seat;
    /**
     * Backed by deviceLists. Its box list holds the selected rows of edit mode, and its item
     * callback routes colour-wheel picks to controlColor.
     */
    SmartHomeDeviceAdapter deviceAdapter;
    /**
     * Assigned from deviceAdapter.getBoxList() in setData. showDialog parses each entry with
     * Integer.parseInt as an index into deviceLists, so entries must be decimal row indices.
     */
    List<String> boxes;
    /**
     * Assigned from sceneAdapter.getBoxList(). showSceneDialog reads each entry as a decimal index
     * into scenesAutomaticRe.
     */
    List<String> boxeScene;
    Dialog dialog;
    /**
     * dialog_bottom is the edit sheet for the device grid, filled by shows. dialog_scene is the
     * edit sheet for the scene grid, filled by showScene.
     */
    Dialog dialog_bottom, dialog_scene;
    /**
     * Last enable flag reported by the scene adapter, compared against "true" and "false" to
     * choose the type adjustment.
     */
    String enable;
    /**
     * inflate is set once and reused as dialog_scene's content every time showScene runs, so its
     * click listeners are replaced on each call. shows inflates a fresh view per call instead.
     */
    View inflate_bottom, inflate;
    SceneManualAdapters sceneAdapter;
    /**
     * Owned by the host activity. Pull-to-refresh is turned off while a grid is in edit mode and
     * back on when editing completes.
     */
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Root view of this fragment, registered with the pager at page 0 both in onCreateView and
     * after each data rebuild.
     */
    View view;
    Vibrator vibrator;  // 震动
    /**
     * Debounce timestamps for the switch buttons. The off and close buttons compare against
     * mLastClickTime, the on and open buttons against mLastClickTimes.
     */
    private long mLastClickTime = 0;
    private long mLastClickTimes = 0;
    /**
     * 连击间隔
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * 设备
     */
    List<SmartHomeBean.Device> deviceLists = new ArrayList<>();

    /**
     * 推荐设备
     */
    List<RecommendBean> recommendBeans;
    /**
     * Index of the device row last tapped. onRequestSuccess and its one-second status timer read
     * this field instead of capturing the index, so it has to still name the requested row when
     * the reply arrives.
     */
    int positions;
    /**
     * False while the device grid is in edit mode. Item clicks are ignored, and sortdeviceLists
     * shows the selection boxes instead of hiding them.
     */
    boolean isClick = true;
    /**
     * Scene-grid counterpart of isClick. It is false during scene edit mode, which blocks opening
     * and running scenes and makes sortAuto show the boxes.
     */
    boolean isManualJump = true;
    ViewPagerForScrollView vp;
    /**
     * 手动场景集合
     */
    List<SmartHomeBean.Scene> scenesManual;

    // 场景
    List<SmartHomeBean.Scene> scenesAutomaticRe;
    /**
     * Plays the click sound when the stored VOICE or SCENE_VOICE preference is "true".
     */
    private SoundPoolUtil soundPoolUtil;
    /**
     * Set to true whenever a status push changes a row or a control reply reports failure.
     */
    private boolean isControl = true;
    /**
     * Both presenters report back through this fragment's IBaseView methods. Replies are told
     * apart by the tag or address string passed as the url argument of onRequestSuccess.
     */
    SmartHomePresenter presenter;
    ScenePresenter scenePresenter;
    /**
     * Tab strip of the host activity, hidden during device edit mode.
     */
    LinearLayout ll_tab;
    /**
     * Shared timer for the delayed status query after a successful switch command. Its tasks run
     * on the timer's own thread, not the main thread.
     */
    Timer timer = new Timer();

    /**
     * Puts fragmentId into the arguments bundle under the key "fragmentID".
     */
    public static SmartHomeRecommendsFragment newInstance(int fragmentId) {
        SmartHomeRecommendsFragment smartHomeRecommendsFragment = new SmartHomeRecommendsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentID", fragmentId);
        smartHomeRecommendsFragment.setArguments(bundle);
        return smartHomeRecommendsFragment;
    }

    /**
     * Inflates the layout and binds the views. It then registers the root with the activity's
     * ViewPagerForScrollView at page 0, so the host activity must contain R.id.mainViewPager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_smart_home_recommends, container, false);

        unbinder = ButterKnife.bind(this, view);
        vp = (ViewPagerForScrollView) getActivity().findViewById(R.id.mainViewPager);
        vp.setObjectForPosition(view, 0);
        return view;
    }

    /**
     * Handles socket messages posted as JSON strings on the main thread. Because the subscription
     * is sticky, the last posted string is delivered again each time onResume registers. The
     * envelope is parsed once for its type and MAC. Type 7 reports a scene run, types 2, 3, 1 and
     * 6 carry status values, and type 11 carries an online flag.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String result) {
        SocketObjectBean objectBean = JsonUtil.parse(result, SocketObjectBean.class);
        if (objectBean.getType() == 7) {
            // The envelope is parsed a second time into the scene-specific shape to read the scene
            // id and result code.
            SocketSceneBean sceneResult = JsonUtil.parse(result, SocketSceneBean.class);
            for (int i = 0; i < scenesAutomaticRe.size(); i++) {
                // The dialog and text view are captured here so that the delayed task closes the
                // dialog that was open at this moment, even if a newer run has replaced the fields
                // by then.
                final Dialog runDialog = dialog_scene_run;
                final TextView runMsg = tv_msg;
                // The success text is shown only for a recommended scene whose id matches the
                // reported sid, with code "0", while a run dialog is still open.
                if (scenesAutomaticRe.get(i).getId().equals(sceneResult.getData().getSid()) && sceneResult.getData().getCode().equals("0") && runDialog != null && runMsg != null) {
                    runMsg.setText(scenesAutomaticRe.get(i).getName() + "  执行成功！");
                    // After one second the dialog is cancelled on the timer thread under the
                    // fragment's lock. The same lock is used by showSceneRunDialog's five-second
                    // task, so the two never clear the fields at the same time.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            synchronized (SmartHomeRecommendsFragment.this) {
                                if (runDialog.isShowing()) {
                                    runDialog.cancel();
                                    // The fields are cleared only if they still point to the
                                    // captured dialog, so a newer run's dialog keeps its
                                    // references.
                                    if (dialog_scene_run == runDialog) {
                                        tv_msg = null;
                                        dialog_scene_run = null;
                                    }
                                }
                            }
                        }
                    }, 1000);
                }
            }

        } else if (objectBean.getType() == 2) {
            // The value is formatted as a double string, so a payload of 1 becomes "1.0". The
            // row's status1 is written only when getData() does not equal that text.
            String status = "" + Double.parseDouble(objectBean.getData().toString());
            for (int i = 0; i < deviceLists.size(); i++) {
                // Rows are matched by MAC address, skipping null rows and rows with an empty MAC.
                // Every row sharing the MAC is updated, not just the first.
                if (deviceLists.get(i) != null && !TextUtils.isEmpty(deviceLists.get(i).getMacAddress()) && deviceLists.get(i).getMacAddress().equals(objectBean.getMac())) {
                    if (!objectBean.getData().equals(status)) {
                        deviceLists.get(i).setStatus1(status);
                        deviceAdapter.updateItemData(i, deviceLists.get(i));
                    }
                }
            }
        } else if (objectBean.getType() == 3) {
            // Same handling as type 2, but the formatted value goes to status2.
            String status = "" + Double.parseDouble(objectBean.getData().toString());
            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i) != null && !TextUtils.isEmpty(deviceLists.get(i).getMacAddress()) && deviceLists.get(i).getMacAddress().equals(objectBean.getMac())) {
                    if (!objectBean.getData().equals(status)) {
                        deviceLists.get(i).setStatus2(status);
                        deviceAdapter.updateItemData(i, deviceLists.get(i));
                    }
                }
            }
        } else if (objectBean.getType() == 1) {

            /**
             * 设备状态
             */
            String status = "" + (int) Double.parseDouble(objectBean.getData().toString());
            // Here the value is cut to an int before formatting, so a payload of 1.0 becomes "1".
            // Only rows whose current status differs are redrawn.
            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i) != null && !TextUtils.isEmpty(deviceLists.get(i).getMacAddress()) && deviceLists.get(i).getMacAddress().equals(objectBean.getMac())) {
                    if (!deviceLists.get(i).getStatus().equals(status)) {
                        isControl = true;
                        deviceLists.get(i).setStatus(status);
                        deviceAdapter.updateItemData(i, deviceLists.get(i));
                    }
                }
            }
        } else if (objectBean.getType() == 11) {
            // Online flag: 1 means online and 0 means offline. Any other value changes nothing.
            int status = (int) Double.parseDouble(objectBean.getData().toString());
            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i) != null && !TextUtils.isEmpty(deviceLists.get(i).getMacAddress()) && deviceLists.get(i).getMacAddress().equals(objectBean.getMac())) {
                    // The row whose MAC equals MyApplication.mac sets the app-wide hostIsActive
                    // flag and redraws the whole list. Any other matching row gets its own active
                    // flag and a single-item update.
                    if (deviceLists.get(i).getMacAddress().equals(MyApplication.mac)) {
                        if (status == 1) {
                            MyApplication.hostIsActive = true;
                            deviceAdapter.notifyDataSetChanged();
                        } else if (status == 0) {
                            MyApplication.hostIsActive = false;
                            deviceAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (status == 1) {
                            isControl = true;
                            deviceLists.get(i).setActive(true);
                            deviceAdapter.updateItemData(i, deviceLists.get(i));
                        } else if (status == 0) {
                            isControl = true;
                            deviceLists.get(i).setActive(false);
                            deviceAdapter.updateItemData(i, deviceLists.get(i));
                        }
                    }
                }
            }

        } else if (objectBean.getType() == 6) {
            // Writes the integer status to status2 on every matching row, with no check for
            // whether the value changed.
            int status = (int) Double.parseDouble(objectBean.getData().toString());

            for (int i = 0; i < deviceLists.size(); i++) {
                if (deviceLists.get(i) != null && !TextUtils.isEmpty(deviceLists.get(i).getMacAddress()) && deviceLists.get(i).getMacAddress().equals(objectBean.getMac())) {
                    deviceLists.get(i).setStatus2("" + status);
                    isControl = true;
                    deviceAdapter.updateItemData(i, deviceLists.get(i));
                }
            }

        }

    }

    /**
     * isRegistered guards the register call, because EventBus rejects registering the same
     * subscriber twice. The data is rebuilt every time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rfresh();

    }


    /**
     * 刷新数据
     */
    public void rfresh() {
        // recommendBeans is refilled in place rather than replaced, so it must already have been
        // created by setData. The listener runs on the main thread, after the background read has
        // finished.
        getData(new OnGetListListener<RecommendBean>() {
            @Override
            public void getData(List<RecommendBean> beans) {
                recommendBeans.clear();
                recommendBeans.addAll(beans);
                // 数据分析
                analysisHomeData();


            }
        });
    }

    /**
     * Pairs with the register call in onResume, so socket pushes stop updating rows while the
     * fragment is stopped.
     */
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Creates the lists, dialogs, presenters and adapters. rvDevice and rvScene must already be
     * bound at this point, because both adapters and touch helpers are attached to them here.
     */
    @Override
    protected void setData(View view) {
        super.setData(view);
        recommendBeans = new ArrayList<>();
        scenesManual = new ArrayList<>();
        scenesAutomaticRe = new ArrayList<>();
        // Both views belong to the host activity rather than this fragment's layout, and edit mode
        // toggles them.
        ll_tab = (LinearLayout) getActivity().findViewById(R.id.smart_home_fragment_tab);
        smartRefreshLayout = (SmartRefreshLayout) getActivity().findViewById(R.id.refresh_layout);

        // 震动
        vibrator = (Vibrator) getContext().getSystemService(getContext().VIBRATOR_SERVICE);
        // 声音池实例对象
        soundPoolUtil = SoundPoolUtil.getInstance(getContext());

        // The two edit sheets are created empty here. shows and showScene set their content each
        // time they are opened.
        inflate_bottom = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottom = new Dialog(getContext(), R.style.ActionSheetDialogStyles);


        inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_scene = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        presenter = new SmartHomePresenter(getContext());
        scenePresenter = new ScenePresenter(getContext());
        ItemTouchHelper item = bindSwipeRecyclerView();

        // The callback reports a row index and a picked colour. -1 means no colour was picked, and
        // any other value is sent as a hue command for that row.
        deviceAdapter = new SmartHomeDeviceAdapter(getContext(), R.layout.smart_home_device_item, deviceLists, new AdapterCallBacks() {
            @Override
            public void onAdapterCallBack(int ids, int colors) {
                Log.i("boxes.size", "boxes.size" + boxes.size());
                // 圆环相应 颜色
                if (colors != -1) {
                    controlColor(deviceLists.get(ids), colors);
                }
            }
        });
        /***
         * 推荐设备列表
         */
        rvDevice.setAdapter(deviceAdapter);
        // Attaching the drag helper enables long-press reordering. When a drag ends, the grid
        // switches into edit mode through clearView.
        item.attachToRecyclerView(rvDevice);
        boxes = deviceAdapter.getBoxList();


        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerViews();
        // Enabling a scene subtracts 2 from its type and disabling adds 2, so a scene of type 3 is
        // sent as 1 when enabled. Either way cmd "2" is set, and the whole scene object is sent
        // through updateScene.
        sceneAdapter = new SceneManualAdapters(R.layout.manual_scene_items, scenesAutomaticRe, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int ids, String enables) {
                enable = enables;
                if (enable.equals("true")) {
                    SmartHomeBean.Scene scene = scenesAutomaticRe.get(ids);
                    scene.setType(scene.getType() - 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, "", MyApplication.deviceId, MyApplication.homeId, SmartHomeRecommendsFragment.this);
                } else if (enable.equals("false")) {
                    SmartHomeBean.Scene scene = scenesAutomaticRe.get(ids);
                    scene.setType(scene.getType() + 2);
                    scene.setCmd("2");
                    Log.i("场景启用禁用", "场景启用禁用" + JsonUtil.toJsonString(scene));
                    presenter.updateScene(scene, "", MyApplication.deviceId, MyApplication.homeId, SmartHomeRecommendsFragment.this);
                }
            }
        });
        /***
         * 推荐场景布局
         */
        boxeScene = sceneAdapter.getBoxList();
        rvScene.setAdapter(sceneAdapter);
        itemTouchHelper.attachToRecyclerView(rvScene);
    }


    @Override
    protected void setListener(View view) {
        super.setListener(view);
        // Handles taps on a device row's child views. The early return ignores every tap while the
        // grid is in edit mode.
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!isClick) return;
                // A fresh Params object is built for each tap, so no fields carry over from
                // earlier commands.
                Params params = new Params();
                switch (view.getId()) {
                    // Off switch: plays feedback, debounces, then sends cmd "1" under tag
                    // "controlZbOn". A successful reply to that tag sets the row's status to "1".
                    case R.id.smart_home_device_switch_off: // 开关关
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                            vibrator.vibrate(30);
                        }
                        // Resets the debounce when a different row is tapped, so quick taps on two
                        // rows do not block each other. For example, tapping row 2 at t=0 ms and
                        // row 5 at t=300 ms resets the time to 0, so 300 − 0 > 1000 is false only
                        // if the reset is skipped.
                        if (positions != position) {
                            mLastClickTime = 0;
                        }
                        positions = position;
                        /***
                         * 开关控制
                         */
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            // Without a selected home there is no master id to send, so the
                            // command is dropped with a prompt.
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            params.setCmd("1");
                            // Only the first comma-separated entry of the point string is sent, so
                            // "3,4" sends point "3".
                            params.setPoint(deviceLists.get(position).getPoint().split(",")[0]);
                            params.setCtrl(CtrlCommands.switchs);
                            params.setDeviceId(deviceLists.get(position).getId());
                            params.setMasterId(MyApplication.deviceId);
                            params.setMac(deviceLists.get(position).getMacAddress());
                            String param = JsonUtil.toJsonString(params);
                            Log.i("首页设备控制", "param: " + param);
                            presenter.controlZb(param, "controlZbOn", SmartHomeRecommendsFragment.this);

                        } else {
                            showToast("请不要重复点击!");
                        }
                        break;
                    // On switch: sends cmd "0" under tag "controlZbOff", whose successful reply
                    // sets the row's status to "0".
                    case R.id.smart_home_device_switch_on: // 开关开
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                            vibrator.vibrate(30);
                        }
                        // The position-change reset clears mLastClickTime, while this branch's
                        // debounce below compares against mLastClickTimes.
                        if (positions != position) {
                            mLastClickTime = 0;
                        }
                        positions = position;
                        /***
                         * 开关控制
                         */
                        long currentTimes = System.currentTimeMillis();
                        if ((currentTimes - mLastClickTimes) > TIME_INTERVAL) {
                            mLastClickTimes = currentTimes;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }

                            params.setCmd("0");
                            params.setPoint(deviceLists.get(position).getPoint().split(",")[0]);
                            params.setCtrl(CtrlCommands.switchs);
                            params.setMac(deviceLists.get(position).getMacAddress());
                            params.setDeviceId(deviceLists.get(position).getId());
                            params.setMasterId(MyApplication.deviceId);
                            String param = JsonUtil.toJsonString(params);
                            Log.i("首页设备控制", "param: " + param);
                            presenter.controlZb(param, "controlZbOff", SmartHomeRecommendsFragment.this);


                        } else {
                            showToast("请不要重复点击!");
                        }
                        break;

                    // Sends ctrl "0302" through controlWin, and only for rows whose type2 is
                    // "0405". For other types the tap gives feedback but sends nothing. When a tap
                    // falls inside the debounce window, no repeat-click toast is shown here.
                    case R.id.smart_home_device_tv_switch_off:
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                            vibrator.vibrate(30);
                        }
                        if (positions != position) {
                            mLastClickTime = 0;
                        }
                        positions = position;
                        /***
                         * 窗帘控制
                         */
                        Log.i("首页设备控制", "CorpCode: " + deviceLists.get(position).getPoint());
                        long currentTime1 = System.currentTimeMillis();
                        if ((currentTime1 - mLastClickTime) > TIME_INTERVAL) {
                            mLastClickTime = currentTime1;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }

                            // Only master id and MAC are set on this payload. Cmd, point and
                            // device id are left unset, unlike in the switch commands.
                            if (deviceLists.get(position).getType2().equals("0405")) {
                                params.setCtrl("0302");
                                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                    showToast("请先选择家庭");
                                    return;
                                }
                                params.setMasterId(MyApplication.deviceId);
                                params.setMac(deviceLists.get(position).getMacAddress());
                                String json = JsonUtil.toJsonString(params);
                                Log.e("BaseFragment", "onViewClick: " + json);
                                // Replies tagged controlWinOn or controlWinOff fall through to the
                                // default branch of onRequestSuccess, so the row is not updated
                                // from them.
                                presenter.controlWin(json, "controlWinOn", SmartHomeRecommendsFragment.this);
                            }

                        }
                        break;
                    // Mirror of the branch above: it sends ctrl "0301" under tag "controlWinOff"
                    // and uses the mLastClickTimes debounce.
                    case R.id.smart_home_device_tv_switch_on:
                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                            vibrator.vibrate(30);
                        }
                        if (positions != position) {
                            mLastClickTime = 0;
                        }
                        positions = position;
                        /***
                         * 窗帘控制
                         */
                        Log.i("首页设备控制", "CorpCode: " + deviceLists.get(position).getPoint());
                        long currentTime2 = System.currentTimeMillis();
                        if ((currentTime2 - mLastClickTimes) > TIME_INTERVAL) {
                            mLastClickTimes = currentTime2;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }

                            if (deviceLists.get(position).getType2().equals("0405")) {
                                params.setCtrl("0301");
                                if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                    showToast("请先选择家庭");
                                    return;
                                }
                                params.setMasterId(MyApplication.deviceId);
                                params.setMac(deviceLists.get(position).getMacAddress());
                                String json = JsonUtil.toJsonString(params);
                                Log.e("BaseFragment", "onViewClick: " + json);
                                presenter.controlWin(json, "controlWinOff", SmartHomeRecommendsFragment.this);
                            }

                        }
                        break;
                    // Any tap on the row body opens a detail screen chosen by type2. Each if below
                    // tests a different value, so at most one screen opens per tap.
                    case R.id.smart_home_device_image:
                    case R.id.smart_home_device_room:
                    case R.id.smart_home_device_name:
                    case R.id.smart_home_device_ll:
                    case R.id.smart_home_device_view:
                    case R.id.smart_home_key_left:
                    case R.id.smart_home_key_right:
                        if (!isClick) return;
                        positions = position;


                        if (deviceLists.get(position).getType2().equals("0601")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(SomatosensoryApparatusActivity.class, bundle);
                        }


                        // Both switch types also receive the full device list, passed as a
                        // Serializable.
                        if (deviceLists.get(position).getType2().equals("0201") | deviceLists.get(position).getType2().equals("0C02")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("DEVICE_CONTROL_LIST", (Serializable) deviceLists);
                            bundle.putSerializable("position", position);
                            openActivityForResult(SwitchControlActivity.class, bundle);
                        }

                        if (deviceLists.get(position).getType2().equals("0202")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(HomeDeviceSecondLevelSocketActivity.class, bundle);
                        }


                        if (deviceLists.get(position).getType2().equals("0405")) {
                            //窗帘控制
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DeviceCurtainControlsActivity.class, bundle);
                        }

                        // The sensor log screen receives the row index under the key
                        // "DEVICE_TYPE", not "position".
                        if (deviceLists.get(position).getType2().equals("0606") | deviceLists.get(position).getType2().equals("0605") | deviceLists.get(position).getType2().equals("0602") | deviceLists.get(position).getType2().equals("0603") | deviceLists.get(position).getType2().equals("0604") | deviceLists.get(position).getType2().equals("040B") | deviceLists.get(position).getType2().equals("0407")) {
                            //传感器日志
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("DEVICE_TYPE", position);
                            openActivityForResult(SensorJournalActivity.class, bundle);
                        }


                        if (deviceLists.get(position).getType2().equals("0303") | deviceLists.get(position).getType2().equals("0301")) {
                            //灯设备控制
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DevcieControltLampColorActivity.class, bundle);
                        }


                        // The lock screen gets only the device and no position.
                        if (deviceLists.get(position).getType2().equals("0404")) {
                            //锁控制
                            Bundle bundles = new Bundle();
                            bundles.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            openActivityForResult(DoorLockControlActivity.class, bundles);
                        }

                        // The add-remote screen opens without any arguments.
                        if (deviceLists.get(position).getType2().equals("0401")) {
                            //红外控制
                            openActivity(InfraredControlAddActivity.class);
                        }

                        if (deviceLists.get(position).getType2().equals("music")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            openActivityForResult(BackGroundMusicA61SequenceActivity.class, bundle);
                        }

                        // For "0804" the screen is picked from the MAC and port. For example, MAC
                        // "BS01" with port "T2" opens BackgroundMusicActivity, MAC "BS01" with
                        // port "A1" opens BackGroundMusicA61SequenceActivity, and a MAC without
                        // "BS" opens YoDaarHomeActivity.
                        if (deviceLists.get(position).getType2().equals("0804")) {
                            if (deviceLists.get(position).getMacAddress().indexOf("BS") != -1) {
                                if (deviceLists.get(position).getPort().indexOf("T") != -1) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                                    openActivityForResult(BackgroundMusicActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                                    openActivityForResult(BackGroundMusicA61SequenceActivity.class, bundle);

                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                                openActivityForResult(YoDaarHomeActivity.class, bundle);
                            }
                        }

                        // Finds the remote with the same id in Constants.remoteList, serialises it
                        // without its "positions" field, and reparses that JSON as
                        // InfraredBean.Data for the control screen. The device's integer type
                        // picks the screen. Types 1 and 5 share the TV screen, and types not
                        // listed open nothing.
                        if (deviceLists.get(position).getType2().equals("Remote")) {
                            int type = deviceLists.get(position).getType();
                            for (SmartHomeBean.Remote remote : Constants.remoteList) {
                                if (deviceLists.get(position).getId().equals(remote.getId())) {
                                    Bundle bundles = new Bundle();
                                    String json = JsonUtil.toJsonString(new String[]{"positions"}, remote);
                                    InfraredBean.Data data = JsonUtil.parse(json, InfraredBean.Data.class);
                                    Log.e("BaseFragment", "InfraredBean.Data: " + JsonUtil.toJsonString(data));
                                    switch (type) {
                                        case 2://空调
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(AirInfraredControlActivity.class, bundles);
                                            break;
                                        case 3://风扇
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(FanInfraredContralActivity.class, bundles);
                                            break;
                                        case 1://tv
                                        case 5:
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(TvInfraredControlActivity.class, bundles);
                                            break;
                                        case 6://dvd
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(DVDInfraredActivity.class, bundles);
                                            break;
                                        case 7: //camera
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(CameraInfraredActivity.class, bundles);
                                            break;
                                        case 9://poweramplifier
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(PowerAmplifierInfraredActivity.class, bundles);
                                            break;
                                        case 10:
                                            bundles.putSerializable("REMOTE", data);
                                            break;
                                        case 4://projector
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(ProjectorInfraredActivity.class, bundles);
                                            break;
                                        case 8://lllight
                                            bundles.putSerializable("REMOTE", data);
                                            openActivity(LLightInfraredControlActivity.class, bundles);
                                            break;
                                    }
                                }
                            }
                        }

                        if (deviceLists.get(position).getType2().equals("0101")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", deviceLists.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(RoomActivity.class, bundle);
                        }

                        break;


                }
            }
        });
        // Scene taps work only outside scene edit mode. Tapping the name opens the scene in
        // AddManualSceneActivity, labelled "手动". Tapping the run image plays the scene-specific
        // sound and vibration settings, then runs the scene.
        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.scene_room_name:
                        if (isManualJump) {
                            Bundle mBundle1 = new Bundle();
                            mBundle1.putSerializable("SCENE", scenesAutomaticRe.get(position));
                            mBundle1.putSerializable("SCENE_TYPE", "手动");
                            openActivityForResult(AddManualSceneActivity.class, mBundle1);
                        }
                        break;
                    case R.id.scene_item_img3:
                        if (isManualJump) {
                            if (SPUtils.getInstance().getString("SCENE_VOICE").equals("true")) {
                                soundPoolUtil.play(2);
                            }
                            if (SPUtils.getInstance().getString("SCENE_VIBRATION").equals("true")) {
                                vibrator.vibrate(30);
                            }
                            // 运行场景
                            scenePresenter.runScene(scenesAutomaticRe.get(position).getId(), MyApplication.deviceId, SmartHomeRecommendsFragment.this);

                        }
                        break;
                }

            }
        });

    }


    /**
     * Dispatches presenter replies by the string given as url. Two cases match full request
     * addresses, and the others match tags passed to controlZb. Tags with no case, such as
     * "SEARCH_STATUS", "controlZbColor" and the controlWin tags, reach the default branch and are
     * ignored.
     */
    @Override
    public void onRequestSuccess(String url, String json) {
        switch (url) {
            case "http://pc.jtxiot.com/action/device/rename": // 设备重命名
                // A code of "1" means success. The rename dialog is dismissed only in that case.
                Result result = JsonUtil.parse(json, Result.class);
                if (result.getCode().equals("1")) {
                    dialog.dismiss();
                    showToast("更新成功");
                } else {
                    showToast("更新失败");
                }
                break;

            // On success the row is set to on at once. A status query for the same row goes out
            // one second later. Code "2" means the host is offline and "0" means a server error.
            // Other codes give no feedback.
            case "controlZbOn": // 开关控制
                Result results = JsonUtil.parse(json, Result.class);
                if (results.getCode().equals("1")) {
                    deviceLists.get(positions).setStatus("1");
                    deviceAdapter.updateItemData(positions, deviceLists.get(positions));
                    // The task reads positions when it runs, a second later, not when it was
                    // scheduled. It also calls the presenter from the timer thread.
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Params param = new Params();
                            param.setPoint(deviceLists.get(positions).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.SERACH_STATUS);
                            param.setMac(deviceLists.get(positions).getMacAddress());
                            param.setDeviceId(deviceLists.get(positions).getId());
                            param.setMasterId(MyApplication.deviceId);
                            String s = JsonUtil.toJsonString(param);
                            presenter.controlZb(s, "SEARCH_STATUS", SmartHomeRecommendsFragment.this);
                        }
                    }, 1000);

                } else if (results.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (results.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }

                break;
            case "controlZbOff": // 开关控制
                // Same flow as the on case, except that success sets the row's status to "0".
                Result resul = JsonUtil.parse(json, Result.class);
                if (resul.getCode().equals("1")) {
                    deviceLists.get(positions).setStatus("0");
                    deviceAdapter.updateItemData(positions, deviceLists.get(positions));
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Params param = new Params();
                            param.setPoint(deviceLists.get(positions).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.SERACH_STATUS);
                            param.setMac(deviceLists.get(positions).getMacAddress());
                            param.setDeviceId(deviceLists.get(positions).getId());
                            param.setMasterId(MyApplication.deviceId);
                            String s = JsonUtil.toJsonString(param);
                            presenter.controlZb(s, "SEARCH_STATUS", SmartHomeRecommendsFragment.this);
                        }
                    }, 1000);

                } else if (resul.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (resul.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }


                break;
            case "http://pc.vendor.example/action/scene/run": // 运行场景
                // Code "1" opens the run banner, "2" reports the host offline and "0" reports a
                // server error.
                com.pellaza.smarthome.bean.Result sceneStart = JsonUtil.parse(json, com.pellaza.smarthome.bean.Result.class);
                if (sceneStart.getCode().equals("1")) {
                    showSceneRunDialog();
                } else if (sceneStart.getCode().equals("2")) {
                    showToast("主机不在线！");
                } else if (sceneStart.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request errors from either presenter produce no feedback, and the affected row keeps its
     * current state.
     */
    @Override
    public void onRequestError(String msg) {

    }

    /**
     * Shared by showSceneRunDialog, its five-second task and the one-second task from Evn. These
     * tasks run on timer threads, so writes to these fields happen under the lock on the fragment.
     */
    Dialog dialog_scene_run = null;
    TextView tv_msg;

    /**
     * Shows a full-width banner at the top reading "开始执行！". It closes itself after five seconds
     * unless a successful type 7 push has already closed it after one second. Each call replaces
     * the fields, so only the newest banner is tracked.
     */
    public void showSceneRunDialog() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_scene_run, null);
        dialog_scene_run = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog_scene_run.setContentView(inflate);
        dialog_scene_run.setCancelable(false);
        Window window = dialog_scene_run.getWindow();
        // With FLAG_NOT_TOUCH_MODAL, touches outside the banner pass to the screen behind it, so
        // the page stays usable while the banner is up.
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.TOP);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WindowManager.LayoutParams wl = window.getAttributes();
        // With top gravity, y is an offset from the top edge, so the banner sits 20 pixels down.
        wl.y = 20;
        window.setAttributes(wl);
        tv_msg = inflate.findViewById(R.id.one);
        tv_msg.setText("开始执行！");
        dialog_scene_run.show();
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (SmartHomeRecommendsFragment.this) {
                    // The null check covers the case where Evn's success task has already
                    // cancelled the banner and cleared the fields.
                    if (dialog_scene_run != null) {
                        dialog_scene_run.cancel();
                        tv_msg = null;
                        dialog_scene_run = null;
                    }
                }
            }
        }, 5000);
    }


    /**
     * 取色盘 控制 颜色
     *
     * @param device
     * @param colors
     */
    public void controlColor(SmartHomeBean.Device device, int colors) {
        float[] mHue = new float[3];   //颜色值数组
        Color.colorToHSV(colors, mHue);
        float s = mHue[0];
        Log.e("取色盘提取颜色", "mHue：" + s);
        ParamColor param = new ParamColor();
        param.setCmd("0");
        param.setPoint(device.getPoint().split(",")[0]);
        param.setCtrl(CtrlCommands.Color_Saturation);
        param.setDeviceId(device.getId());
        param.setMac(device.getMacAddress());
        param.setMasterId(MyApplication.deviceId);
        double v = 0.705 * s;
        param.setChroma((int) v);
        param.setSaturation(254);
        param.setTime(0);
        String ss = JsonUtil.toJsonStrings(new String[]{"bright", "color"}, param);
        Log.i("首页设备控制", "param: " + ss);
        // This is sent under the controlZbColor tag, which no case in onRequestSuccess handles,
        // so the row keeps its on/off state.
        presenter.controlZb(ss, "controlZbColor", SmartHomeRecommendsFragment.this);
    }

    /**
     * Builds a ctrl "0505" query for the row at positions, sends the full point string without
     * splitting it, and uses the caller's tag for the reply.
     */
    public void getStatus(String url) {
        Param param1 = new Param();
        param1.setCmd("0");
        param1.setPoint(deviceLists.get(positions).getPoint());
        param1.setCtrl("0505");
        param1.setDeviceId(deviceLists.get(positions).getId());
        param1.setMasterId(MyApplication.deviceId);
        String param = JsonUtil.toJsonString(param1);
        Log.i("首页设备控制", "param: " + param);
        presenter.controlZb(param, url, SmartHomeRecommendsFragment.this);
    }

    /**
     * Rebuilds both lists from the shared Constants data and the loaded recommendBeans. devices
     * refers to Constants.deviceList itself, so the room, type and image fields written here
     * change the shared device objects for every other reader. The two sort calls at the end
     * finish later on background tasks.
     */
    public void analysisHomeData() {
        deviceLists.clear();
        scenesAutomaticRe.clear();
        scenesManual.clear();
        // The old selections are cleared so that selected indices cannot point at rows of the
        // rebuilt list.
        deviceAdapter.getBoxList().clear();

        /**
         * 设备分析
         */
        List<SmartHomeBean.Device> devices = Constants.deviceList;
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                // A row with modelId "0" is not enriched. Only its active flag is copied into
                // MyApplication.hostIsActive.
                if (!devices.get(i).getModelId().equals("0")) {
                    for (int j = 0; j < Constants.roomList.size(); j++) {
                        if (devices.get(i).getRoomId().equals(Constants.roomList.get(j).getId())) {
                            devices.get(i).setRoomName(Constants.roomList.get(j).getName());
                            devices.get(i).setShow(false);
                        }
                    }
                    // Copies type1, type2 and the other catalog fields from the entry whose id
                    // equals the device's modelId. type2 decides what the row's buttons and detail
                    // screen do in setListener.
                    for (EquipmentCategoryRightBean.Data data : Constants.dataRights) {
                        if (data.getId().equals(devices.get(i).getModelId())) {
                            devices.get(i).setType1(data.getType1());
                            devices.get(i).setType2(data.getType2());
                            devices.get(i).setImage(data.getImg());
                            devices.get(i).setIcon(data.getIcon());
                            devices.get(i).setScenes(data.getScenes());
                            devices.get(i).setOrders(data.getOrders());
                            devices.get(i).setPort(data.getPort());
                        }
                    }
                } else {
                    MyApplication.hostIsActive = Constants.deviceList.get(i).getActive();
                }

            }
        }

        /**
         * 场景分析
         */
        List<SmartHomeBean.Scene> sceneList = Constants.sceneList;
        // Only the list is copied here; the scene objects are shared, so linking conditions and
        // thens changes the scenes in Constants.sceneList as well.
        List<SmartHomeBean.Scene> scenes = new ArrayList<>();
        scenes.addAll(sceneList);
        if (scenes.size() > 0) {
            for (int i = 0; i < scenes.size(); i++) {
                List<SmartHomeBean.Scene.Condition> conditions = scenes.get(i).getCondition();
                if (conditions != null && conditions.size() > 0) {
                    for (int a = 0; a < conditions.size(); a++) {
                        for (int b = 0; b < devices.size(); b++) {
                            // A condition with an empty MAC gets a placeholder device with an
                            // empty name. A non-empty MAC is linked to the device with the same
                            // MAC. If the device list is empty, nothing is attached.
                            if (TextUtils.isEmpty(conditions.get(a).getMac())) {
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                conditions.get(a).setDevice(device);
                            } else {
                                if (conditions.get(a).getMac().equals(devices.get(b).getMacAddress())) {
                                    conditions.get(a).setDevice(devices.get(b));
                                }
                            }
                        }
                    }
                    scenes.get(i).setCondition(conditions);
                }
                List<SmartHomeBean.Scene.Then> thens = scenes.get(i).getThen();
                if (thens != null && thens.size() > 0) {
                    for (int a = 0; a < thens.size(); a++) {
                        for (int b = 0; b < devices.size(); b++) {
                            // A then-step with an empty MAC names another scene by id in its data.
                            // Its name is copied from that scene, and it gets an empty placeholder
                            // device.
                            if (TextUtils.isEmpty(thens.get(a).getMac())) {
                                for (int c = 0; c < scenes.size(); c++) {
                                    if (thens.get(a).getData().equals(scenes.get(c).getId())) {
                                        thens.get(a).setName(scenes.get(c).getName());
                                    }
                                }
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                thens.get(a).setDevice(device);
                            } else {
                                if (thens.get(a).getMac().equals(devices.get(b).getMacAddress())) {
                                    thens.get(a).setDevice(devices.get(b));
                                }
                            }
                        }
                    }
                    scenes.get(i).setThen(thens);
                }
                // Only scenes with frequency 0 are collected as manual scenes, and only these can
                // appear among the recommended scenes.
                if (scenes.get(i).getFrequency() == 0) {
                    scenesManual.add(scenes.get(i));
                }

            }
        }
        // Beans whose category is "场景" are matched to manual scenes by id. All other beans are
        // matched to devices. Each matching bean adds its item, so two beans with the same id add
        // it twice.
        for (RecommendBean bean : recommendBeans) {
            if (bean.getCategory().equals("场景")) {
                for (SmartHomeBean.Scene scene : scenesManual) {
                    if (scene.getId().equals(bean.getIds())) {
                        scenesAutomaticRe.add(scene);
                    }
                }
            } else {
                for (SmartHomeBean.Device device : devices) {
                    // When hostIsActive is false, every device is marked inactive, so the whole
                    // grid shows offline.
                    if (!MyApplication.hostIsActive) {
                        device.setActive(false);
                    }
                    Log.e("设备推荐数量", "equals: " + device.getId().equals(bean.getIds()));
                    if (device.getId().equals(bean.getIds())) {
                        device.setShow(false);
                        deviceLists.add(device);

                    }
                }
            }
        }
        // Both sorts run asynchronously, so the pager registration below happens before the
        // adapters receive the sorted lists.
        sortdeviceLists();

        sortAuto();
        vp.setObjectForPosition(view, 0);

    }

    /**
     * Loads the saved device order and applies it. Boxes are shown or hidden according to isClick.
     * Each row takes the serial number of the saved rows whose ids equal its id, and later matches
     * overwrite earlier ones. Rows with no saved entry keep their current position. The list is
     * then sorted ascending by position and given to the adapter.
     */
    public void sortdeviceLists() {
        getRecommendSort(new OnGetListListener<RecommendSort>() {
            @Override
            public void getData(List<RecommendSort> beans) {
                for (int i = 0; i < deviceLists.size(); i++) {
                    if (isClick) {
                        deviceLists.get(i).setShow(false);
                    } else {
                        deviceLists.get(i).setShow(true);
                    }
                    for (int f = 0; f < beans.size(); f++) {
                        if (deviceLists.get(i).getId().equals(beans.get(f).getIds())) {
                            deviceLists.get(i).setPosition(beans.get(f).getSerialNumber());
                        }
                    }
                }
                // Collections.sort is stable, so rows with equal positions keep their
                // recommendation order. For example, positions 2, 0, 1 end up in the order 0, 1,
                // 2.
                Collections.sort(deviceLists, new Comparator<SmartHomeBean.Device>() {
                    @Override
                    public int compare(SmartHomeBean.Device o1, SmartHomeBean.Device o2) {
                        return o1.getPosition() - o2.getPosition();
                    }
                });
                deviceAdapter.setNewData(deviceLists);
            }
        });


    }


    /**
     * Applies the saved scene order to scenesAutomaticRe in the same way sortdeviceLists does for
     * devices. isManualJump controls whether the boxes are shown.
     */
    public void sortAuto() {
        getSceneRecommendsSort(new OnGetListListener<SceneRecommendsSort>() {
            @Override
            public void getData(List<SceneRecommendsSort> beans) {
                for (int i = 0; i < scenesAutomaticRe.size(); i++) {
                    if (isManualJump) {
                        scenesAutomaticRe.get(i).setShow(false);
                    } else {
                        scenesAutomaticRe.get(i).setShow(true);
                    }
                    for (int f = 0; f < beans.size(); f++) {
                        if (scenesAutomaticRe.get(i).getId().equals(beans.get(f).getIds())) {
                            scenesAutomaticRe.get(i).setPosition(beans.get(f).getSerialNumber());
                        }
                    }
                }
                Collections.sort(scenesAutomaticRe, new Comparator<SmartHomeBean.Scene>() {
                    @Override
                    public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                        return o1.getPosition() - o2.getPosition();
                    }
                });

                sceneAdapter.setNewData(scenesAutomaticRe);
            }
        });

    }

    /**
     * 推荐表的查询
     *
     * @param onGetRecommendBeans
     */
    public void getData(OnGetListListener<RecommendBean> onGetRecommendBeans) {
        new AsyncTask<Void, Void, List<RecommendBean>>() {
            @Override
            protected List<RecommendBean> doInBackground(Void... voids) {
                return RecommendBean.listAll(RecommendBean.class);
            }

            @Override
            protected void onPostExecute(List<RecommendBean> list) {
                super.onPostExecute(list);
                onGetRecommendBeans.getData(list);
            }
        }.execute();
    }

    /**
     * 推荐设备顺序表的查询
     *
     * @param onGetRecommendBeans
     */
    public void getRecommendSort(OnGetListListener<RecommendSort> onGetRecommendBeans) {
        new AsyncTask<Void, Void, List<RecommendSort>>() {
            @Override
            protected List<RecommendSort> doInBackground(Void... voids) {
                return RecommendSort.listAll(RecommendSort.class);
            }

            @Override
            protected void onPostExecute(List<RecommendSort> list) {
                super.onPostExecute(list);
                onGetRecommendBeans.getData(list);
            }
        }.execute();
    }

    /**
     * 推荐场景顺序表的查询
     *
     * @param onGetRecommendBeans
     */
    public void getSceneRecommendsSort(OnGetListListener<SceneRecommendsSort> onGetRecommendBeans) {
        new AsyncTask<Void, Void, List<SceneRecommendsSort>>() {
            @Override
            protected List<SceneRecommendsSort> doInBackground(Void... voids) {
                return SceneRecommendsSort.listAll(SceneRecommendsSort.class);
            }

            @Override
            protected void onPostExecute(List<SceneRecommendsSort> list) {
                super.onPostExecute(list);
                onGetRecommendBeans.getData(list);
            }
        }.execute();
    }

    /**
     * 长按拖动
     *
     * @return*/
    public ItemTouchHelper bindSwipeRecyclerView() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //根据不同的RecyclerView的LayoutManager来设置其属性值
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //设置支持拖拽的方向，因为不支持侧滑删除，所以第二个参数设为0即可
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                //当拖动的Item的位置和放下的位置不一致时，回调此方法，做数据的交流处理
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(deviceAdapter.data, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(deviceAdapter.data, i, i - 1);
                    }
                }
                // The saved order is read from deviceLists while the swaps above act on
                // deviceAdapter.data, so the two must be the same list for the saved order to
                // match the drag. Each move saves a new RecommendSort row per device, with serial
                // number equal to its index.
                for (int i = 0; i < deviceLists.size(); i++) {
                    RecommendSort model = new RecommendSort();
                    model.setIds(deviceLists.get(i).getId());
                    model.setSerialNumber(i);
                    model.save();

                }

                deviceAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //滑动删除 暂时不用这个方法，所以就不实现了
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                //长按选中该Item的时候开启震动
                Log.e("hsjkkk", "onSelectedChanged()");
                // When a drag starts, the row gets the dark outline and the phone vibrates for 70
                // ms.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            // Runs when a drag ends, even if the row did not move, and puts the grid into edit
            // mode. Refresh is turned off, taps are blocked, the tabs are hidden, paging is
            // locked, all boxes are shown, and the edit sheet opens.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                // 下拉刷新
                smartRefreshLayout.setEnableRefresh(false);
                isClick = false;
                ll_tab.setVisibility(View.GONE);
                vp.setScrollble(false);
                for (int i = 0; i < deviceLists.size(); i++) {
                    deviceLists.get(i).setShow(true);
                }
                deviceAdapter.notifyDataSetChanged();
                shows();
                v_seat.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Opens the device edit sheet with a freshly inflated view, so listeners never pile up. The
     * sheet is not cancelable, so the complete button is the way out of edit mode.
     */
    public void shows() {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottom.setContentView(inflate);
        dialog_bottom.setCancelable(false);
        Window window = dialog_bottom.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);

        TextView delete = inflate.findViewById(R.id.dialog_layout_bottom_update_name);
        TextView update = inflate.findViewById(R.id.dialog_layout_bottom_update_complete);
        TextView delete_recommend = inflate.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        TextView update_recommend = inflate.findViewById(R.id.dialog_layout_bottom_update_recommend);
        // Hides the rename entry, which uses the dialog_layout_bottom_update_name id.
        delete.setVisibility(View.GONE);
        // Undoes everything clearView set up. The tabs, paging and refresh come back, taps are
        // allowed again, the selections are cleared and the boxes are hidden.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_tab.setVisibility(View.VISIBLE);
                vp.setScrollble(true);
                dialog_bottom.dismiss();
                isClick = true;
                // 下拉刷新
                smartRefreshLayout.setEnableRefresh(true);
                deviceAdapter.getBoxList().clear();
                for (int i = 0; i < deviceLists.size(); i++) {
                    deviceLists.get(i).setShow(false);
                }
                deviceAdapter.notifyDataSetChanged();

                v_seat.setVisibility(View.GONE);
            }
        });
        delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirmation is asked only when at least one device is selected.
                if (boxes.size() > 0) {
                    showDialog();
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        update_recommend.setVisibility(View.GONE);

        dialog_bottom.show();
    }

    /**
     * Asks for confirmation, then deletes every RecommendBean whose ids equal the id of a selected
     * row. For example, boxes ["0","2"] removes the beans for rows 0 and 2 of deviceLists. rfresh
     * then rebuilds the lists. isClick stays false, so the rebuilt grid remains in edit mode with
     * its boxes shown.
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("系统提示")
                .setMessage("您确认删除选择的推荐吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int b = 0; b < boxes.size(); b++) {
                            int j = Integer.parseInt(boxes.get(b));
                            for (RecommendBean bean : recommendBeans) {
                                if (deviceLists.get(j).getId().equals(bean.getIds())) {
                                    bean.delete();
                                }
                            }
                        }
                        rfresh();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                .create()
                .show();
    }

    /**
     * 长按拖动
     *
     * @return*/
    public ItemTouchHelper bindSwipeRecyclerViews() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //根据不同的RecyclerView的LayoutManager来设置其属性值
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //设置支持拖拽的方向，因为不支持侧滑删除，所以第二个参数设为0即可
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                } else {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                //当拖动的Item的位置和放下的位置不一致时，回调此方法，做数据的交流处理
                int from = source.getAdapterPosition();
                int to = target.getAdapterPosition();
                // Uses the same adjacent-swap walk as the device grid. Dragging from 3 to 0 swaps
                // 3 and 2, then 2 and 1, then 1 and 0.
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(scenesAutomaticRe, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(scenesAutomaticRe, i, i - 1);
                    }
                }
                // Each move saves a new order row per scene, with serial number equal to its
                // index, which sortAuto reads on the next rebuild.
                for (int i = 0; i < scenesAutomaticRe.size(); i++) {
                    SceneRecommendsSort model = new SceneRecommendsSort();
                    model.setIds(scenesAutomaticRe.get(i).getId());
                    model.setSerialNumber(i);
                    model.save();
                }

                sceneAdapter.notifyItemMoved(from, to);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                //滑动删除 暂时不用这个方法，所以就不实现了
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_bg_black_10);
                }
            }

            // A finished drag puts the scene grid into edit mode. Refresh is turned off, boxes are
            // shown, opening and running scenes is blocked, and the scene sheet opens. Unlike the
            // device grid, the tabs and pager paging are left as they are.
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                // 下拉刷新
                smartRefreshLayout.setEnableRefresh(false);
                for (int i = 0; i < scenesAutomaticRe.size(); i++) {
                    scenesAutomaticRe.get(i).setShow(true);
                }
                sceneAdapter.notifyDataSetChanged();
                isManualJump = false;
                showScene();
                v_seat.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Opens the scene edit sheet using the shared inflate view. The rename, share and
     * update-recommend entries are hidden, so only complete and delete remain.
     */
    public void showScene() {
        dialog_scene.setContentView(inflate);
        dialog_scene.setCancelable(false);
        Window window = dialog_scene.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.setGravity(Gravity.BOTTOM);
        //设置对话框大小
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.y = 20;
        window.setAttributes(wl);

        TextView delete = inflate.findViewById(R.id.dialog_layout_bottom_update_name);
        TextView share = inflate.findViewById(R.id.dialog_layout_bottom_share);

        TextView update = inflate.findViewById(R.id.dialog_layout_bottom_update_complete);
        delete.setVisibility(View.GONE);
        share.setVisibility(View.GONE);
        TextView delete_recommend = inflate.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        TextView update_recommend = inflate.findViewById(R.id.dialog_layout_bottom_update_recommend);
        update_recommend.setVisibility(View.GONE);
        // Leaves scene edit mode. It clears the selections, turns refresh back on, hides the boxes
        // and allows scene taps again.
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_scene.dismiss();
                sceneAdapter.getBoxList().clear();
                // 下拉刷新
                smartRefreshLayout.setEnableRefresh(true);
                for (int i = 0; i < scenesAutomaticRe.size(); i++) {
                    scenesAutomaticRe.get(i).setShow(false);
                }
                isManualJump = true;
                sceneAdapter.notifyDataSetChanged();
                v_seat.setVisibility(View.GONE);

            }
        });
        delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty selection opens the delete confirmation. An empty one shows a prompt
                // to select a scene first.
                if (boxeScene.size() >= 1) {
                    showSceneDialog();
                } else if (boxeScene.size() == 0) {
                    showToast("请先选择场景！");
                }
            }
        });
        dialog_scene.show();
    }

    /**
     * Deletes every RecommendBean whose ids equal the id of a selected scene. For example,
     * boxeScene ["1"] removes the bean for row 1 of scenesAutomaticRe. rfresh then rebuilds both
     * lists. isManualJump stays false, so the rebuilt scene grid keeps its boxes.
     */
    public void showSceneDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("系统提示")
                .setMessage("您确认删除选择的推荐吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        for (int b = 0; b < boxeScene.size(); b++) {
                            int j = Integer.parseInt(boxeScene.get(b));
                            for (RecommendBean bean : recommendBeans) {
                                if (scenesAutomaticRe.get(j).getId().equals(bean.getIds())) {
                                    bean.delete();
                                }
                            }
                        }
                        rfresh();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();

                    }
                })
                .create()
                .show();
    }
}
