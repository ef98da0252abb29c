/*
 * Shows the home's devices as a list inside the main ViewPager, with a category filter strip above
 * it and a drag-to-edit mode. Each onResume asks for device categories. Their response triggers
 * analysisHomeData, which merges the shared device and remote lists with room names and model
 * data, builds the category chips, and hands off to sortDevices. sortDevices applies the saved
 * drag order and publishes the result to devices. Socket strings arriving over EventBus patch
 * status fields in place. Taps send control requests through SmartHomePresenter, and each response
 * returns to onRequestSuccess keyed by its URL or tag; the field positions tells that handler
 * which row the response belongs to.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.EquipmentCategoryHomeAdapter;
import com.pellaza.smarthome.adapter.SmartHomeDeviceAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.device.FamilyMembersAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.ParamColor;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.bean.smarthome.sql.DeviceSort;
import com.pellaza.smarthome.bean.smarthome.sql.RecommendBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.AdapterCallBacks;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.SomatosensoryApparatusActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.SwitchControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DeviceCurtainControlsActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DoorLockControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackGroundMusicA61SequenceActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.BackgroundMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.yodaar.YoDaarHomeActivity;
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
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.EquipmentCategoryScrollActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.videos.RoomActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 智能家居设备界面
 */
public class SmartHomeDeviceFragment extends BaseFragment implements IBaseView {

    /**
     * Minimum gap in milliseconds between two counted control taps. A tap within 1000 ms of the
     * last counted one on the same timestamp is rejected with a toast and sends nothing.
     */
    public static final long TIME_INTERVAL = 1000;
    @BindView(R.id.smart_home_fragment_my_device)
    TextView tvMyDevice;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.rv_device_category)
    RecyclerView rv_device_category;
    @BindView(R.id.smart_home_fragment_add)
    ImageView iv_add;
    @BindView(R.id.smart_home_fragment_ll_device_1)
    LinearLayout ll_device;
    @BindView(R.id.smart_home_fragment_view_seat)
    View v_seat;

    /**
     * Obtained in setData and used for a 30 ms buzz on control taps, but only when the VIBRATION
     * preference is exactly "true".
     */
    Vibrator vibrator;
    /**
     * Plays sound 2 on control taps when the VOICE preference is exactly "true"; the sound plays
     * before the debounce check, so a rejected tap still gives feedback.
     */
    private SoundPoolUtil soundPoolUtil;
    /**
     * Owned by the hosting activity and looked up in setData; pull-to-refresh is turned off when
     * edit mode starts in clearView and turned back on by the bottom sheet's complete entry.
     */
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The activity's tab bar, also found through getActivity(); hidden for the whole edit mode so
     * the user cannot leave the page mid-edit.
     */
    LinearLayout ll_tab;
    SmartHomePresenter presenter;
    /**
     * Backed by devices, so every position it reports indexes devices and not devicesAll.
     */
    SmartHomeDeviceAdapter deviceAdapter;
    EquipmentCategoryHomeAdapter categoryHomeAdapter;
    /**
     * Rows currently shown: either a copy of devicesAll or the subset matching the chosen
     * category. Since positions, box entries and the tag handlers all index this list, filtering
     * changes which device a given index means.
     */
    List<SmartHomeBean.Device> devices = new ArrayList<>();
    /**
     * True in normal mode. clearView sets it false when a drag ends, and the bottom sheet's
     * complete entry sets it back. While false, item taps and colour callbacks are ignored and
     * every row shows a selection box.
     */
    boolean isClick = true;
    /**
     * Full merged list rebuilt from scratch by each analysisHomeData call; the category filter
     * copies from it into devices and never edits it.
     */
    List<SmartHomeBean.Device> devicesAll = new ArrayList<>();
    private boolean isControl = true;
    /**
     * Assigned from deviceAdapter.getBoxList() in setData. Each entry is a row index in devices
     * stored as a string, so handlers call Integer.parseInt before use, e.g. "2" selects
     * devices.get(2).
     */
    List<String> boxes;
    /**
     * Holds the action-sheet dialog from setData until alterName replaces it with the rename
     * dialog; both rename success handlers dismiss whatever this field holds at that moment.
     */
    Dialog dialog;
    private static final long HEART_BEAT_RATE = 20 * 1000;
    /**
     * Timestamp of the last counted tap on the switch_off and tv_switch_off buttons. It is reset
     * to 0 whenever a tap lands on a different row than positions, which lets the first tap on a
     * new row through at once.
     */
    private long mLastClickTime = 0;
    /**
     * Timestamp of the last counted tap on the switch_on and tv_switch_on buttons; unlike
     * mLastClickTime it is not reset when the row changes.
     */
    private long mLastClickTimes = 0;
    /**
     * Category models from the type query response. analysisHomeData loops over this list while
     * building chips, so the type query must finish before any rebuild that reaches that loop.
     */
    List<EquipmentCategoryBean.Data> datas;
    /**
     * Edit-mode bottom sheet content, inflated once in setData and reused; shows() sets fresh
     * click listeners on it every time edit mode opens.
     */
    View inflate_bottom;
    Dialog dialog_bottom;
    /**
     * One timer shared by every delayed status query. Its tasks run on the timer's own thread, not
     * the main thread.
     */
    Timer timer = new Timer();
    /**
     * 拖拽排序
     */
    List<DeviceSort> deviceSorts;
    /**
     * Category chips shared with categoryHomeAdapter. When analysisHomeData rebuilds them, the
     * first entry is always the "全部" item that restores the full list.
     */
    List<EquipmentCategoryBean.Data> dataRightsSet;
    int numSuccess = 0;
    /**
     * 设备Id
     */
    String deviceId = "";
    /**
     * Row index that the next control response applies to. It is written on every tap, so a
     * response is applied to whichever row was tapped last before it arrived. Delayed timer tasks
     * also read it when they fire, not when they are scheduled.
     */
    int positions;

    /**
     * Stores the given ID in the fragment arguments under the key fragmentID.
     */
    public static SmartHomeDeviceFragment newInstance(int ID) {
        SmartHomeDeviceFragment fragment = new SmartHomeDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentID", ID);
        fragment.setArguments(bundle);
        return fragment;
    }

    View view;
    Unbinder unbinder;
    ViewPagerForScrollView vp;

    /**
     * Inflates the layout and binds the ButterKnife fields that setData and setListener rely on,
     * then registers the root view with the activity's ViewPagerForScrollView under index 1.
     * sortDevices registers it again under index 0 every time it publishes the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_smart_home_device, container, false);
        unbinder = ButterKnife.bind(this, view);
        vp = (ViewPagerForScrollView) getActivity().findViewById(R.id.mainViewPager);
        vp.setObjectForPosition(view, 1);
        return view;
    }

    /**
     * Registers only when not already registered, since onStop always unregisters. The
     * subscription is sticky, so the last socket string posted is delivered right after
     * registering. The device types are then reloaded each time the page resumes.
     */
    @Override
    public void onResume() {
        super.onResume();//注册到事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rfresh();
    }

    @Override
    public void onStop() {//取消事件总线
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds everything that does not change between loads: system services, the two dialogs, the
     * adapters and the drag helper. Views owned by the activity are found through getActivity(),
     * so they must already exist in the activity layout when this runs.
     */
    @Override
    protected void setData(View view) {
        super.setData(view);
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        soundPoolUtil = SoundPoolUtil.getInstance(getContext());
        //拖拽顶部弹出
        inflate_bottom = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);
        dialog_bottom = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        deviceSorts = new ArrayList<>();
        dataRightsSet = new ArrayList<>();
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        smartRefreshLayout = (SmartRefreshLayout) getActivity().findViewById(R.id.refresh_layout);
        ll_tab = (LinearLayout) getActivity().findViewById(R.id.smart_home_fragment_tab);
        presenter = new SmartHomePresenter(getContext());
        //分类
        categoryHomeAdapter = new EquipmentCategoryHomeAdapter(R.layout.device_category_item, dataRightsSet);
        rv_device_category.setAdapter(categoryHomeAdapter);
        rvDevice.setNestedScrollingEnabled(false);
        // Kept so the adapter callback can grey this label whenever more than one row is boxed,
        // because the rename entry only acts on exactly one selection.
        TextView tv_update_name = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_name);
        //首页设备
        deviceAdapter = new SmartHomeDeviceAdapter(getContext(), R.layout.smart_home_device_item, devices, new AdapterCallBacks() {
            @Override
            public void onAdapterCallBack(int position, int minutes) {
                Log.i("boxes.size", "boxes.size" + boxes.size());
                if (boxes.size() > 1) {
                    tv_update_name.setTextColor(Color.GRAY);
                } else {
                    tv_update_name.setTextColor(Color.BLACK);
                }
                if (minutes != -1) {
                    // Colour picks are ignored in edit mode; in normal mode the row becomes
                    // positions and the colour is sent straight to the device.
                    if (isClick) {
                        positions = position;
                        controlColor(devices.get(position), minutes);
                    }
                }
            }
        });
        // Captured once after the adapter exists; every later selection check in this class reads
        // this reference.
        boxes = deviceAdapter.getBoxList();
        //拖拽排序
        ItemTouchHelper mItemTouchHelper = bindSwipeRecyclerView();
        //加载设备
        rvDevice.setAdapter(deviceAdapter);
        // With no item animator, updateItemData and the drag moves redraw rows without change
        // animations.
        rvDevice.setItemAnimator(null);
        mItemTouchHelper.attachToRecyclerView(rvDevice);
    }

    /**
     * fragment刷新
     */
    public void rfresh() {
        // Only the category query is sent here. The home-data request is not made, so the rebuild
        // after the response works from whatever Constants.deviceList already holds.
        presenter.queryDeviceType(this);
    }

    /**
     * 监听socket返回
     *
     * @param info
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String info) {
        // Parses a socket message and uses its type to choose which device field to patch,
        // matching rows in devices by MAC address. Rows that are null or have an empty MAC are
        // skipped. Only visible rows are patched: a device hidden by the category filter keeps its
        // old value in devicesAll, which holds the same objects only until the next rebuild.
        SocketObjectBean socketObjectBean = JsonUtil.parse(info, SocketObjectBean.class);
        if (socketObjectBean.getType() == 1) {
            //开关查询
            String gnc = "" + ((int) Double.parseDouble(socketObjectBean.getData().toString()));
            for (int a = 0; a < devices.size(); a++) {
                if (devices.get(a) != null) {
                    if (!TextUtils.isEmpty(devices.get(a).getMacAddress())) {
                        if (devices.get(a).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (!devices.get(a).getStatus().equals(gnc)) {
                                devices.get(a).setStatus(gnc);
                                isControl = true;
                                deviceAdapter.updateItemData(a, devices.get(a));
                            }
                        }
                    }
                }
            }
        } else if (socketObjectBean.getType() == 2) {
            //zigbee模拟量查询
            String gnc = "" + Double.parseDouble(socketObjectBean.getData().toString());
            for (int a = 0; a < devices.size(); a++) {
                if (devices.get(a) != null) {
                    if (!TextUtils.isEmpty(devices.get(a).getMacAddress())) {
                        if (devices.get(a).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (!socketObjectBean.getData().equals(gnc)) {
                                devices.get(a).setStatus1(gnc);
                                isControl = true;
                                deviceAdapter.updateItemData(a, devices.get(a));
                            }
                        }
                    }
                }
            }
        } else if (socketObjectBean.getType() == 3) {
            //wifi模拟量查询
            String gnc2 = "" + Double.parseDouble(socketObjectBean.getData().toString());
            for (int a = 0; a < devices.size(); a++) {
                if (devices.get(a) != null) {
                    if (!TextUtils.isEmpty(devices.get(a).getMacAddress())) {
                        if (devices.get(a).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (!socketObjectBean.getData().equals(gnc2)) {
                                devices.get(a).setStatus2(gnc2);
                                isControl = true;
                                deviceAdapter.updateItemData(a, devices.get(a));
                            }
                        }
                    }
                }
            }
        } else if (socketObjectBean.getType() == 11) {
            // Type 11 reports online or offline state as 1 or 0; any other number changes nothing.
            // A message whose MAC equals MyApplication.mac describes the host itself and triggers
            // a full home-data reload. Any other MAC marks the matching device and rebuilds the
            // whole list.
            int status = (int) Double.parseDouble(socketObjectBean.getData().toString());
            if (socketObjectBean.getMac().equals(MyApplication.mac)) {
                if (status == 1) {
                    Log.e("BaseFragment", "Evn: 主机上线");
                    MyApplication.hostIsActive = true;
                    presenter.getHomeData(MyApplication.homeId, this);
                } else if (status == 0) {
                    Log.e("BaseFragment", "Evn: 主机掉线");
                    MyApplication.hostIsActive = false;
                    presenter.getHomeData(MyApplication.homeId, this);
                }
            } else {
                //子设备上下线状态
                for (int a = 0; a < devices.size(); a++) {
                    if (devices.get(a) != null) {
                        if (!TextUtils.isEmpty(devices.get(a).getMacAddress())) {
                            if (devices.get(a).getMacAddress().equals(socketObjectBean.getMac())) {
                                if (status == 1) {
                                    devices.get(a).setActive(true);
                                    isControl = true;
                                    // A full rebuild is used instead of updateItemData because
                                    // analysisHomeData also resets the boxes and re-sorts. While
                                    // the host is offline, that rebuild marks every device
                                    // inactive again anyway.
                                    analysisHomeData();
                                } else if (status == 0) {
                                    devices.get(a).setActive(false);
                                    isControl = true;
                                    analysisHomeData();
                                }
                            }
                        }
                    }
                }
            }
        } else if (socketObjectBean.getType() == 6) {
            //窗帘查询
            int a1 = (int) Double.parseDouble(socketObjectBean.getData().toString());
            for (int a = 0; a < devices.size(); a++) {
                if (devices.get(a) != null) {
                    if (!TextUtils.isEmpty(devices.get(a).getMacAddress())) {
                        if (devices.get(a).getMacAddress().equals(socketObjectBean.getMac())) {
                            devices.get(a).setStatus2(a1 + "");
                            isControl = true;
                            deviceAdapter.updateItemData(a, devices.get(a));
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the category filter, the per-row child click handler and a scroll logger. It uses the
     * adapters created in setData, so it must run after that.
     */
    @Override
    protected void setListener(View view) {
        super.setListener(view);
        //分类选择
        categoryHomeAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // "全部" copies devicesAll back into devices. Any other chip keeps only devices whose
            // type2 equals parent plus code, e.g. parent "02" and code "01" keep type2 "0201".
            // Either way the category panel fades out first.
            if (dataRightsSet.get(position).getName().equals("全部")) {
                fadeOut(ll_device);
                devices.clear();
                devices.addAll(devicesAll);
                deviceAdapter.setNewData(devices);
            } else {
                fadeOut(ll_device);
                devices.clear();
                //过滤
                String type2 = dataRightsSet.get(position).getParent() + dataRightsSet.get(position).getCode();
                Log.e("首页设备选择的类型", "type2: " + type2);
                for (SmartHomeBean.Device device : devicesAll) {
                    if (device.getType2().equals(type2)) {
                        devices.add(device);
                    }
                }
                deviceAdapter.setNewData(devices);
            }
        });
        //条目点击事件
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode every row tap is ignored, so taps only toggle the selection boxes
                // drawn by the adapter.
                if (!isClick) {
                    return;
                }
                // A fresh Params object per tap, so no field set for one device carries over to
                // the next request.
                com.pellaza.smarthome.bean.Params params = new com.pellaza.smarthome.bean.Params();
                switch (view.getId()) {
                    case R.id.smart_home_device_ll://点击跳转控制
                    case R.id.smart_home_device_name://设备名称
                    case R.id.smart_home_device_image://设备图片
                    case R.id.smart_home_device_room://设备房间
                    case R.id.smart_home_device_view://点击跳转控制
                    case R.id.smart_home_key_right://按键开关控制
                    case R.id.smart_home_key_left://按键开关控制
                        // Any of these views opens the detail screen picked by type2. Most screens
                        // receive the device under DEVICE_CONTROL and its row under position, and
                        // are opened for a result so onActivityResult can reload the data.
                        positions = position;
                        // 跳转至详情
                        if (devices.get(position).getType2().equals("0601")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(SomatosensoryApparatusActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0201") | devices.get(position).getType2().equals("0C02")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            // The switch screen also receives the whole visible list, cast to
                            // Serializable, alongside the tapped device.
                            bundle.putSerializable("DEVICE_CONTROL_LIST", (Serializable) devices);
                            bundle.putSerializable("position", position);
                            openActivityForResult(SwitchControlActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0202")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(HomeDeviceSecondLevelSocketActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0405")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DeviceCurtainControlsActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0606") | devices.get(position).getType2().equals("0605") | devices.get(position).getType2().equals("0602") | devices.get(position).getType2().equals("0603") | devices.get(position).getType2().equals("0604") | devices.get(position).getType2().equals("040B") | devices.get(position).getType2().equals("0407")) {//传感器
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            // The sensor screen receives the row index under the key DEVICE_TYPE
                            // instead of position.
                            bundle.putSerializable("DEVICE_TYPE", position);
                            openActivityForResult(SensorJournalActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0303") | devices.get(position).getType2().equals("0301")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DevcieControltLampColorActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0404")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            openActivityForResult(DoorLockControlActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0401")) {
                            //此类型不跳转
                        } else if (devices.get(position).getType2().equals("0804")) {
                            //背景音乐
                            if (devices.get(position).getMacAddress().indexOf("BS") != -1) {
                                if ((devices.get(position).getPort().indexOf("T") != -1)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                                    openActivityForResult(BackgroundMusicActivity.class, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                                    openActivityForResult(BackGroundMusicA61SequenceActivity.class, bundle);
                                }
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                                openActivityForResult(YoDaarHomeActivity.class, bundle);
                            }
                        } else if (devices.get(position).getType2().equals("Remote")) {
                            //红外
                            int type = devices.get(position).getType();
                            for (SmartHomeBean.Remote remote : Constants.remoteList) {
                                if (devices.get(position).getId().equals(remote.getId())) {
                                    InfraredBean.Data data = JsonUtil.parse(JsonUtil.toJsonString(new String[]{"positions"}, remote), InfraredBean.Data.class);
                                    Log.e("BaseFragment", "InfraredBean.Data: " + JsonUtil.toJsonString(data));
                                    if (type == 1 || type == 5) {
                                        //电视
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(TvInfraredControlActivity.class, bundle);
                                    } else if (type == 6) {
                                        //DVD
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(DVDInfraredActivity.class, bundle);
                                    } else if (type == 2) {
                                        //空调
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(AirInfraredControlActivity.class, bundle);
                                    } else if (type == 3) {
                                        //风扇
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(FanInfraredContralActivity.class, bundle);
                                    } else if (type == 9) {
                                        //功放
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(PowerAmplifierInfraredActivity.class, bundle);
                                    } else if (type == 7) {
                                        //摄像机
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(CameraInfraredActivity.class, bundle);
                                    } else if (type == 10) {
                                        //此类型不跳转
                                    } else if (type == 4) {
                                        //投影仪
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(ProjectorInfraredActivity.class, bundle);
                                    } else if (type == 8) {
                                        //灯光
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", data);
                                        openActivity(LLightInfraredControlActivity.class, bundle);
                                    }
                                }
                            }
                        } else if (devices.get(position).getType2().equals("0101")) {
                            //摄像机
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(RoomActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("yodaar")) {
                            //背景音乐
                            openActivity(YoDaarHomeActivity.class);
                        }
                        break;
                    // The button with this id sends the "1" command under the tag controlZbOn.
                    // Example of the debounce: taps on the same row at 0 ms and 600 ms, so the
                    // second is refused. A tap on a different row at 600 ms passes, because the
                    // row change zeroes mLastClickTime first.
                    case R.id.smart_home_device_switch_off://开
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
                        Log.i("首页设备控制", "CorpCode: " + devices.get(position).getPoint());
                        long currentTime = System.currentTimeMillis();
                        if (currentTime - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            // Nothing is sent until a home, and so a master id, has been chosen.
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            // Rows with type2 "0C02" go through actionMasterControl using cmd
                            // "15", ctl_cmd "1" and their subid. Every other row goes through
                            // controlZb with its point, MAC, device id and master id. Both use the
                            // tag controlZbOn so the response reaches the same case.
                            if (devices.get(position).getType2().equals("0C02")) {
                                params.setCtl_cmd("1");
                                params.setCmd("15");
                                params.setSubid(devices.get(position).getSubId());
                                String param1 = JsonUtil.toJsonString(params);
                                Log.e("BaseFragment", "onViewClick: " + param1);
                                presenter.actionMasterControl(param1, "controlZbOn", SmartHomeDeviceFragment.this);
                            } else {
                                params.setCmd("1");
                                params.setPoint(devices.get(position).getPoint());
                                params.setCtrl(CtrlCommands.switchs);
                                params.setDeviceId(devices.get(position).getId());
                                params.setMasterId(MyApplication.deviceId);
                                params.setMac(devices.get(position).getMacAddress());
                                String param = JsonUtil.toJsonString(params);
                                Log.i("首页设备控制", "param: " + param);
                                presenter.controlZb(param, "controlZbOn", SmartHomeDeviceFragment.this);
                            }
                        } else {
                            showToast("请不要连续点击!");
                            return;
                        }
                        break;
                    // Mirror of the previous case that sends "0" under the tag controlZbOff. It is
                    // debounced on mLastClickTimes, yet the row-change check above it still zeroes
                    // mLastClickTime.
                    case R.id.smart_home_device_switch_on://关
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
                        Log.i("首页设备控制", "CorpCode: " + devices.get(position).getPoint());
                        long currentTimeOff = System.currentTimeMillis();
                        if (currentTimeOff - mLastClickTimes > TIME_INTERVAL) {
                            mLastClickTimes = currentTimeOff;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            if (devices.get(position).getType2().equals("0C02")) {
                                params.setCmd("15");
                                params.setCtl_cmd("0");
                                params.setSubid(devices.get(position).getSubId());
                                String param1 = JsonUtil.toJsonString(params);
                                Log.e("BaseFragment", "onViewClick: " + param1);
                                presenter.actionMasterControl(param1, "controlZbOff", SmartHomeDeviceFragment.this);
                            } else {
                                params.setCmd("0");
                                params.setPoint(devices.get(position).getPoint());
                                params.setCtrl(CtrlCommands.switchs);
                                params.setMac(devices.get(position).getMacAddress());
                                params.setDeviceId(devices.get(position).getId());
                                params.setMasterId(MyApplication.deviceId);
                                String param = JsonUtil.toJsonString(params);
                                Log.i("首页设备控制", "param: " + param);
                                presenter.controlZb(param, "controlZbOff", SmartHomeDeviceFragment.this);
                            }
                        } else {
                            showToast("请不要连续点击!");
                            return;
                        }
                        break;
                    /**
                     * 窗帘
                     */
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
                        Log.i("首页设备控制", "CorpCode: " + devices.get(position).getPoint());
                        long currentTime1 = System.currentTimeMillis();
                        if (currentTime1 - mLastClickTimes > TIME_INTERVAL) {
                            mLastClickTimes = currentTime1;
                            if (Integer.parseInt(devices.get(position).getStatus2()) > 100) {
                                showToast("电机行程有误，请先在设置界面校对行程!");
                                return;
                            }
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            params.setCtrl("0301");
                            // MyApplication.deviceId was already checked just above, so this else
                            // branch is only reached if it changes in between.
                            if (!TextUtils.isEmpty(MyApplication.deviceId)) {
                                params.setMasterId(MyApplication.deviceId);
                            } else {
                                showToast("请先选择家庭");
                                return;
                            }
                            params.setMac(devices.get(position).getMacAddress());
                            String param1 = JsonUtil.toJsonString(params);
                            Log.e("BaseFragment", "onViewClick: " + param1);
                            presenter.controlWin(param1, "controlWinOff", SmartHomeDeviceFragment.this);
                        }
                        break;
                    // Sends curtain ctrl "0302" under the tag controlWinOn, whose success sets
                    // status "1". Here the calibration check runs before the timestamp is stored,
                    // so a refused tap does not start a new one-second window.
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
                        Log.i("首页设备控制", "CorpCode: " + devices.get(position).getPoint());
                        long currentTime2 = System.currentTimeMillis();
                        if (currentTime2 - mLastClickTime > TIME_INTERVAL) {
                            if (Integer.parseInt(devices.get(position).getStatus2()) > 100) {
                                showToast("电机行程有误，请先在设置界面校对行程!");
                                return;
                            }
                            mLastClickTime = currentTime2;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            params.setCtrl("0302");
                            if (!TextUtils.isEmpty(MyApplication.deviceId)) {
                                params.setMasterId(MyApplication.deviceId);
                            } else {
                                showToast("请先选择家庭");
                                return;
                            }
                            params.setMac(devices.get(position).getMacAddress());
                            String param1 = JsonUtil.toJsonString(params);
                            Log.e("BaseFragment", "onViewClick: " + param1);
                            presenter.controlWin(param1, "controlWinOn", SmartHomeDeviceFragment.this);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        //设备滑动监听
        rvDevice.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.i("首页设备上下滑动", "onScrolled: " + dy);
            }
        });
    }

    // 监听事件
    @OnClick({R.id.smart_home_fragment_ll_device, R.id.smart_home_fragment_add})
    public void onViewClicked(View view) {
        // The device header toggles the category panel with a fade. The add button is refused for
        // ROLE "0" and otherwise opens the category picker.
        switch (view.getId()) {
            case R.id.smart_home_fragment_ll_device:
                if (ll_device.getVisibility() == View.VISIBLE) {
                    fadeOut(ll_device);
                } else {
                    fadeIn(ll_device);
                }
                break;
            case R.id.smart_home_fragment_add:
                if (SPUtils.getInstance().getString("ROLE").equals("0")) {
                    showToast("您无操作权限!");
                } else {
                    openActivity(EquipmentCategoryScrollActivity.class);
                }
                break;
        }
    }

    /**
     * Request code 1 reloads the home data, so changes made on a detail screen appear on return;
     * other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            presenter.getHomeData(MyApplication.homeId, this);
        }
    }

    @Override
    public void onRequestSuccess(String url, String data_) {//成功回调
        // The url argument is either a request URL or a tag string chosen by the caller, such as
        // controlZbOn. Most responses carry a string code where "1" means success, "2" host
        // offline and "0" server error, though the category and family beans use int codes.
        switch (url) {
            // Device rename: on success the rename dialog closes and the home data is reloaded, so
            // the new name comes back from the server.
            case "http://pc.smarthome-cloud.example/action/device/rename":
                //设备名称修改
                if (JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class).getCode().equals("1")) {
                    dialog.dismiss();
                    presenter.getHomeData(MyApplication.homeId, this);
                    showToast("更新成功");
                } else {
                    showToast("更新失败");
                }
                break;
            // Category models: datas must be filled before analysisHomeData runs, because the chip
            // loop reads it. The home-data request is not sent here; it is only made by other
            // handlers.
            case "http://pc.smarthome-cloud.example/action/device/type/query":
                //设备分类模型
                EquipmentCategoryBean equipmentCategoryBean = JsonUtil.parse(data_, EquipmentCategoryBean.class);
                if (equipmentCategoryBean.getCode() == 1) {
                    datas = JsonUtil.parse(data_, EquipmentCategoryBean.class).getData();
                    Log.e("BaseFragment", "设备数量: " + Constants.deviceList.size());
                    analysisHomeData();//获取设备分表成功，解析首页设备
                } else {
                    showToast("加载失败");
                }
                break;
            // Home data: the shared device and remote lists are replaced wholesale before the
            // rebuild, so other screens reading Constants see the same data.
            case "http://pc.smarthome-cloud.example/action/home/data":
                //设备信息
                SmartHomeBean smartHomeBean = JsonUtil.parse(data_, SmartHomeBean.class);
                if (smartHomeBean.getCode().equals("1")) {
                    Constants.deviceList.clear();
                    Constants.deviceList.addAll(smartHomeBean.getDevice());//保存数据
                    Constants.remoteList.clear();
                    Constants.remoteList.addAll(smartHomeBean.getRemote());//保存数据
                    analysisHomeData();
                } else if (smartHomeBean.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员!");
                }
                break;
            // Switch on: the operation counter rises on every response, whatever its code. Success
            // shows the row as on at once. If corpName ends in "*#", one status query is also sent
            // after one second, e.g. "AB*#" gives substring(2, 4) = "*#".
            case "controlZbOn":
                //主机控制开
                devices.get(positions).setOperationsNumber(devices.get(positions).getOperationsNumber() + 1);
                com.pellaza.smarthome.bean.Result resultOn = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (resultOn.getCode().equals("1")) {
                    devices.get(positions).setStatus("1");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                    //名称以*#结尾时延时查询状态
                    if (!TextUtils.isEmpty(devices.get(positions).getCorpName())) {
                        if (devices.get(positions).getCorpName().substring(devices.get(positions).getCorpName().length() - 2, devices.get(positions).getCorpName().length()).equals("*#")) {
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    com.pellaza.smarthome.bean.Params params = new com.pellaza.smarthome.bean.Params();
                                    String point = devices.get(positions).getPoint();
                                    params.setPoint(point);
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(devices.get(positions).getMacAddress());
                                    params.setDeviceId(devices.get(positions).getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param2 = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param2);
                                    presenter.controlZb(param2, "SEARCH_STATUS", SmartHomeDeviceFragment.this);
                                }
                            }, 1000);//只延时一次
                        }
                    }
                } else if (resultOn.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (resultOn.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Switch off: for "*#" rows the status is not set to "0" locally, and only the delayed
            // query runs. All other rows, including those with an empty corpName, show off at
            // once.
            case "controlZbOff":
                //主机控制关
                devices.get(positions).setOperationsNumber(devices.get(positions).getOperationsNumber() + 1);
                com.pellaza.smarthome.bean.Result result = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result.getCode().equals("1")) {
                    if (!TextUtils.isEmpty(devices.get(positions).getCorpName())) {
                        if (devices.get(positions).getCorpName().substring(devices.get(positions).getCorpName().length() - 2, devices.get(positions).getCorpName().length()).equals("*#")) {//名称以*#结尾时延时查询状态
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    com.pellaza.smarthome.bean.Params params = new com.pellaza.smarthome.bean.Params();
                                    String point = devices.get(positions).getPoint();
                                    params.setPoint(point);
                                    params.setCtrl(CtrlCommands.SERACH_STATUS);
                                    params.setMac(devices.get(positions).getMacAddress());
                                    params.setDeviceId(devices.get(positions).getId());
                                    params.setMasterId(MyApplication.deviceId);
                                    String param2 = JsonUtil.toJsonString(params);
                                    Log.i("首页设备控制", "param: " + param2);
                                    presenter.controlZb(param2, "SEARCH_STATUS", SmartHomeDeviceFragment.this);
                                }
                            }, 1000);//只延时一次
                        } else {
                            devices.get(positions).setStatus("0");
                            deviceAdapter.updateItemData(positions, devices.get(positions));
                        }
                    } else {
                        devices.get(positions).setStatus("0");
                        deviceAdapter.updateItemData(positions, devices.get(positions));
                    }
                } else if (result.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (result.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Response to the tv_switch_off button (ctrl 0302): success sets status "1" on the
            // last tapped row.
            case "controlWinOn":
                com.pellaza.smarthome.bean.Result result1 = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result1.getCode().equals("1")) {
                    devices.get(positions).setStatus("1");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                } else if (result1.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (result1.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Response to the tv_switch_on button (ctrl 0301): success sets status "2" on the last
            // tapped row.
            case "controlWinOff":
                com.pellaza.smarthome.bean.Result result_1 = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result_1.getCode().equals("1")) {
                    devices.get(positions).setStatus("2");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                } else if (result_1.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (result_1.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Global control: only a failure toast is shown; success changes nothing here.
            case "http://iot-server.example/action/control/all/life":
                //主机设备全局控制
                if (!JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class).getCode().equals("1")) {
                    showToast("获取设备在线状态失败!");
                }
                break;
            // Batch control: the result is parsed and then ignored.
            case "http://iot-server.example/action/master/control":
                //批量设备控制
                JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class).getCode().equals("1");
                break;
            // Remote delete: on success, local recommendation rows whose ids equal deviceId are
            // removed one by one, each with a toast, and then the home data is reloaded.
            case "http://pc.smarthome-cloud.example/action/remote/remove":
                //删除红外
                com.pellaza.smarthome.bean.Result result_remote1 = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result_remote1.getCode().equals("1")) {
                    List<RecommendBean> recommendBeanList = RecommendBean.listAll(RecommendBean.class);
                    if (recommendBeanList != null && recommendBeanList.size() > 0) {
                        for (int a1 = 0; a1 < recommendBeanList.size(); a1++) {
                            if (recommendBeanList.get(a1).getIds().equals(deviceId)) {
                                if (recommendBeanList.get(a1).delete()) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    //获取首页设备数据
                    presenter.getHomeData(MyApplication.homeId, this);
                } else if (result_remote1.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员!");
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Device delete: same cleanup as the remote case. When several rows were deleted in
            // one go, deviceId holds only the last one sent, so every response cleans rows for
            // that id.
            case "http://pc.smarthome-cloud.example/action/device/del":
                //删除设备
                com.pellaza.smarthome.bean.Result result_remote = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result_remote.getCode().equals("1")) {
                    List<RecommendBean> recommendBeanList = RecommendBean.listAll(RecommendBean.class);
                    if (recommendBeanList != null && recommendBeanList.size() > 0) {
                        for (int a = 0; a < recommendBeanList.size(); a++) {
                            if (recommendBeanList.get(a).getIds().equals(deviceId)) {
                                if (recommendBeanList.get(a).delete()) {
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                    //获取首页设备数据
                    presenter.getHomeData(MyApplication.homeId, this);
                } else if (result_remote.getCode().equals("0")) {
                    showToast("服务器错误，请联系管理员！");
                } else {
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                }
                break;
            // Remote rename uses the same success path as the device rename, with extra messages
            // for codes 2 and 0.
            case "http://pc.smarthome-cloud.example/action/remote/rename":
                //红外遥控名称修改
                com.pellaza.smarthome.bean.Result result2 = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result2.getCode().equals("1")) {
                    dialog.dismiss();
                    presenter.getHomeData(MyApplication.homeId, this);
                    showToast("更新成功");
                } else if (result2.getCode().equals("2")) {
                    isControl = true;
                    showToast("主机不在线");
                } else if (result2.getCode().equals("0")) {
                    isControl = true;
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Family list: every member is marked to be shown before the picker opens. An empty
            // list shows a toast instead of the picker.
            case "http://pc.smarthome-cloud.example/action/user/family":
                //分享
                Log.e("BaseFragment", "家庭成员: " + data_);
                FamilyMemberBean familyMemberBean = JsonUtil.parse(data_, FamilyMemberBean.class);
                if (familyMemberBean.getCode() == 1) {
                    List<FamilyMemberBean.Data> datas = new ArrayList<>();
                    datas.addAll(familyMemberBean.getData());
                    for (FamilyMemberBean.Data datas1 : datas) {
                        datas1.setShow(true);
                    }
                    if (datas.size() > 0) {
                        showFamilyMemberBean(datas);//成员list
                    } else {
                        showToast("暂无家庭成员，请先添加家人!");
                    }
                } else if (familyMemberBean.getCode() == 0) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            // Share: on success the selection is emptied and all rows redrawn, so the boxes clear
            // while edit mode stays on. Each other code maps to its own toast.
            case "http://pc.smarthome-cloud.example/action/device/share":
                //设备分享
                Log.e("BaseFragment", "onRequestSuccess: " + data_);
                com.pellaza.smarthome.bean.Result result_share = JsonUtil.parse(data_, com.pellaza.smarthome.bean.Result.class);
                if (result_share.getCode().equals("1")) {
                    /**
                     * 重置按钮
                     */
                    deviceAdapter.getBoxList().clear();
                    deviceAdapter.notifyDataSetChanged();
                    showToast("设备分享完成!");
                } else if (result_share.getCode().equals("0")) {
                    showToast("分享失败!");
                } else if (result_share.getCode().equals("2")) {
                    showToast("分享对象不是家庭成员!");
                } else if (result_share.getCode().equals("3")) {
                    showToast("分享对象不能是自己!");
                } else if (result_share.getCode().equals("3")) {
                    showToast("参数为空!");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设备控制
     */
    public void controlColor(SmartHomeBean.Device device, int minutes) {
        // Sends a colour as hue only. Hue 0–360 is scaled by 0.705 to get chroma, e.g. green at
        // 120° gives 84 and 360° gives 253. Saturation is fixed at 254 and time at 0. Only the
        // first entry of a comma-separated point list is used, e.g. "3,4" gives "3". The fields
        // bright and color are left out of the JSON. The response arrives under "controlZbColor",
        // which no case handles, so the tile keeps its on/off state.
        float[] mHSV = new float[3];
        Color.colorToHSV(minutes, mHSV);
        float mHue = mHSV[0];
        Log.e("取色盘提取颜色", "mHue：" + mHue);
        ParamColor paramColor = new ParamColor();
        paramColor.setCmd("0");
        paramColor.setPoint(device.getPoint().split(",")[0]);
        paramColor.setCtrl(CtrlCommands.Color_Saturation);
        paramColor.setDeviceId(device.getId());
        paramColor.setMac(device.getMacAddress());
        paramColor.setMasterId(MyApplication.deviceId);
        paramColor.setChroma((int) (mHue * 0.705));
        paramColor.setSaturation(254);
        paramColor.setTime(0);
        String param = toJsonStrings(new String[]{"bright", "color"}, paramColor);
        Log.i("首页设备控制", "param: " + param);
        presenter.controlZb(param, "controlZbColor", this);
    }

    /**
     * 获取模拟量状态
     */
    public void getStatus(String status) {
        // Builds an analog read with ctrl "0505" for the row at positions, sent under whatever tag
        // the caller passes so the reply can be routed.
        Param param = new Param();
        param.setCmd("0");
        param.setPoint(devices.get(positions).getPoint());
        param.setCtrl("0505");
        param.setDeviceId(devices.get(positions).getId());
        param.setMasterId(MyApplication.deviceId);
        String param1 = JsonUtil.toJsonString(param);
        Log.i("首页设备控制", "param: " + param1);
        presenter.controlZb(param1, status, SmartHomeDeviceFragment.this);
    }

    /**
     * 失败回调
     *
     * @param error
     */
    @Override
    public void onRequestError(String error) {
        // Shows the raw error text. No state is rolled back, so edit mode, dialogs and positions
        // stay as they were.
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取设备
     */
    public void analysisHomeData() {
        // Rebuilds devicesAll from Constants.deviceList, Constants.roomList, Constants.dataRights
        // and Constants.remoteList. The selection is cleared first, because box indices would
        // point at the wrong rows after re-sorting.
        devicesAll.clear();
        deviceAdapter.getBoxList().clear();
        List<SmartHomeBean.Device> zigbees = new ArrayList<>();
        List<SmartHomeBean.Device> iviews = new ArrayList<>();
        if (Constants.deviceList != null) {
            if (Constants.deviceList.size() > 0) {
                for (int a = 0; a < Constants.deviceList.size(); a++) {
                    for (int b = 0; b < Constants.roomList.size(); b++) {
                        // Each device gets its room name by matching roomId, and its box hidden; a
                        // device whose room is not found keeps its previous room name.
                        if (Constants.deviceList.get(a).getRoomId().equals(Constants.roomList.get(b).getId())) {
                            Constants.deviceList.get(a).setRoomName(Constants.roomList.get(b).getName());
                            Constants.deviceList.get(a).setShow(false);
                        }
                    }
                    for (EquipmentCategoryRightBean.Data data : Constants.dataRights) {
                        // Model fields are copied from the entry whose id equals the device's
                        // modelId. A point from the device itself wins over the model's point.
                        if (data.getId().equals(Constants.deviceList.get(a).getModelId())) {
                            Constants.deviceList.get(a).setType1(data.getType1());
                            Constants.deviceList.get(a).setType2(data.getType2());
                            Constants.deviceList.get(a).setImage(data.getImg());
                            Constants.deviceList.get(a).setIcon(data.getIcon());
                            Constants.deviceList.get(a).setGuide(data.getGuide());
                            Constants.deviceList.get(a).setScenes(data.getScenes());
                            Constants.deviceList.get(a).setOrders(data.getOrders());
                            Constants.deviceList.get(a).setCorpCode(data.getCorpCode());
                            Constants.deviceList.get(a).setCorpName(data.getCorpName());
                            Constants.deviceList.get(a).setPort(data.getPort());
                            // Every matched device restarts at -1. Devices without a saved order
                            // therefore sort ahead of saved ones, e.g. saved A→0 and B→1 with a
                            // new C gives C, A, B.
                            Constants.deviceList.get(a).setPosition(-1);
                            if (TextUtils.isEmpty(Constants.deviceList.get(a).getPoint())){
                                Constants.deviceList.get(a).setPoint(data.getPoint());
                            }
                        }
                    }
                    // Each device must by now have a type2 of at least two characters. Those
                    // starting with "06" are collected apart and appended after all the others.
                    if (Constants.deviceList.get(a).getType2().substring(0, 2).equals("06")) {
                        iviews.add(Constants.deviceList.get(a));
                    } else {
                        zigbees.add(Constants.deviceList.get(a));
                    }
                }
                for (int a = 0; a < zigbees.size(); a++) {
                    devicesAll.add(zigbees.get(a));
                }
                for (int a = 0; a < iviews.size(); a++) {
                    devicesAll.add(iviews.get(a));
                }
                // Remotes become synthetic rows with type2 "Remote", always marked active, named
                // and roomed from the remote. They are appended after all real devices, before
                // sorting.
                for (SmartHomeBean.Remote remote : Constants.remoteList) {
                    // 红外遥控器以 type2 "Remote" 的设备列出（同房间页）
                    SmartHomeBean.Device remote1 = new SmartHomeBean.Device();
                    remote1.setName(remote.getName());
                    remote1.setId(remote.getId());
                    remote1.setType2("Remote");
                    remote1.setType(remote.getType());
                    remote1.setActive(true);
                    remote1.setRoomId(remote.getRoomId());
                    for (SmartHomeBean.Room room : Constants.roomList) {
                        if (remote.getRoomId().equals(room.getId())) {
                            remote1.setRoomName(room.getName());
                        }
                    }
                    devicesAll.add(remote1);
                }
                // The chips start with "全部" (id "0"). Each device then adds every kind "2" model
                // whose parent plus code equals its type2, so a category appears only when some
                // device of that type exists.
                List<EquipmentCategoryBean.Data> data_3 = new ArrayList<>();
                EquipmentCategoryBean.Data data_1 = new EquipmentCategoryBean.Data();
                data_1.setId("0");
                data_1.setName("全部");
                data_3.add(data_1);
                for (int a = 0; a < devicesAll.size(); a++) {
                    Log.e("BaseFragment", "analysisHomeData: " + devicesAll.get(a).getActive());
                    // Both branches add the same chips; the only difference is that a host-offline
                    // state marks every row inactive, whatever the socket reported for it.
                    if (MyApplication.hostIsActive) {
                        for (EquipmentCategoryBean.Data data : datas) {
                            if (data.getKind().equals("2")) {
                                if ((data.getParent() + data.getCode()).equals(devicesAll.get(a).getType2())) {
                                    data_3.add(data);
                                }
                            }
                        }
                    } else {
                        devicesAll.get(a).setActive(false);
                        for (EquipmentCategoryBean.Data data : datas) {
                            if (data.getKind().equals("2")) {
                                if ((data.getParent() + data.getCode()).equals(devicesAll.get(a).getType2())) {
                                    data_3.add(data);
                                }
                            }
                        }
                    }
                    Log.e("BaseFragment", MyApplication.hostIsActive + "  analysisHomeData: "+devicesAll.get(a).getActive() +" "+ devicesAll.get(a).getName());
                }
                dataRightsSet.clear();
                // Duplicates come from several devices sharing one type; removing them keeps the
                // first occurrence order.
                dataRightsSet.addAll(getRemoveList(data_3));
                categoryHomeAdapter.setNewData(dataRightsSet);
                //数量提示
                tvMyDevice.setText("我的设备 (" + devicesAll.size() + ")");
                // Sorting finishes on a later main-thread callback, so devices and the adapter
                // still hold the old rows when this method returns.
                sortDevices();
            } else {
                // Only the list and the count are reset on this path; the category chips keep
                // their previous entries.
                devices.clear();
                tvMyDevice.setText("我的设备 (0)");
                deviceAdapter.setNewData(devices);
            }
        } else {
            devices.clear();
            tvMyDevice.setText("我的设备 (0)");
            deviceAdapter.setNewData(devices);
        }
    }

    //去除ArrayList中重复元素
    private static List<EquipmentCategoryBean.Data> getRemoveList(List<EquipmentCategoryBean.Data> list) {
        // Keeps the first of each repeated entry in input order. Repeats here are the same Data
        // objects taken from datas, e.g. two "0201" devices add one model twice and the second
        // copy is dropped.
        Set<EquipmentCategoryBean.Data> orgSet = new HashSet<>();
        List<EquipmentCategoryBean.Data> returnlist = new ArrayList<>();
        for (EquipmentCategoryBean.Data user : list) {
            if (orgSet.add(user)) {
                returnlist.add(user);
            }
        }
        return returnlist;
    }

    /**
     * 根据拖拽排序进行排序
     */
    public void sortDevices() {
        // Loads saved drag positions in the background, applies them and republishes devices. In
        // normal mode no row shows a box; in edit mode every row does, remotes too.
        getData(new OnGetListListener<DeviceSort>() {
            @Override
            public void getData(List<DeviceSort> result) {
                // Replaces the cached rows with a fresh database read each time, so deviceSorts
                // never mixes two reads.
                deviceSorts.clear();
                deviceSorts.addAll(result);
                for (int a = 0; a < devicesAll.size(); a++) {
                    if (isClick) {
                        devicesAll.get(a).setShow(false);
                    } else {
                        // Both branches do the same thing, so in edit mode every row shows its
                        // box.
                        if (devicesAll.get(a).getType2().equals("Remote")) {
                            devicesAll.get(a).setShow(true);
                        } else {
                            devicesAll.get(a).setShow(true);
                        }
                    }
                    for (int b = 0; b < deviceSorts.size(); b++) {
                        Log.e("设备列表界面", "order: " + deviceSorts.get(b).getOrders());
                        // Every saved row with a matching id overwrites the last one, so among
                        // several rows for one device the last in database order decides its
                        // position.
                        if (devicesAll.get(a).getId().equals(deviceSorts.get(b).getIds())) {
                            devicesAll.get(a).setPosition(deviceSorts.get(b).getSerialNumber());
                            devicesAll.get(a).setSortId(deviceSorts.get(b).getId() + "");
                        }
                    }
                }
                /**
                 * 排序
                 */
                Collections.sort(devicesAll, new Comparator<SmartHomeBean.Device>() {
                    @Override
                    public int compare(SmartHomeBean.Device person1, SmartHomeBean.Device person2) {
                        return person1.getPosition() - person2.getPosition();
                    }
                });
                devices.clear();
                devices.addAll(devicesAll);
                deviceAdapter.setNewData(devices);
                // Re-registers the root view with the pager under index 0 after each publish;
                // onCreateView used 1.
                vp.setObjectForPosition(view, 0);
            }
        });
    }

    /**
     * Reads every saved DeviceSort row on an AsyncTask worker thread and hands the list to the
     * listener from onPostExecute on the main thread, where touching the adapter is allowed.
     */
    public void getData(OnGetListListener<DeviceSort> listener) {
        new AsyncTask<Void, Void, List<DeviceSort>>() {
            @Override
            protected List<DeviceSort> doInBackground(Void... voids) {
                return DeviceSort.listAll(DeviceSort.class);
            }

            @Override
            protected void onPostExecute(List<DeviceSort> result) {
                super.onPostExecute(result);
                listener.getData(result);
            }
        }.execute();
    }

    /**
     * 底部弹出
     */
    public void shows() {
        // Configures and shows the edit sheet. It cannot be cancelled, so only the complete entry
        // leaves edit mode. FLAG_NOT_TOUCH_MODAL passes touches outside the sheet to the list, so
        // rows can still be boxed while it is open.
        dialog_bottom.setContentView(inflate_bottom);
        dialog_bottom.setCancelable(false);
        Window win1 = dialog_bottom.getWindow();
        win1.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        win1.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp1 = win1.getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        win1.setAttributes(lp1);
        WindowManager.LayoutParams params1 = win1.getAttributes();
        // Lifts the bottom-gravity sheet 20 pixels off the bottom edge.
        params1.y = 20;
        win1.setAttributes(params1);
        TextView tv_update_name = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_name);
        tv_update_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rename needs exactly one boxed row. Two or more do nothing here, matching the
                // grey label set by the adapter callback.
                if (boxes.size() == 1) {
                    alterName();
                } else if (boxes.size() == 0) {
                    showToast("请先选择设备！");
                }
            }
        });
        TextView tv_update_complete = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_complete);
        tv_update_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reverses every step clearView took: tabs shown, pager scrollable, refresh
                // enabled, boxes cleared and hidden, spacer gone.
                ll_tab.setVisibility(View.VISIBLE);
                vp.setScrollble(true);
                dialog_bottom.dismiss();
                isClick = true;
                deviceAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);
                for (int d = 0; d < devices.size(); d++) {
                    devices.get(d).setShow(false);
                }
                deviceAdapter.notifyDataSetChanged();
                v_seat.setVisibility(View.GONE);
            }
        });
        TextView tv_update_recommend = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_recommend);
        tv_update_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each boxed row is copied into the ids field and converted to a RecommendBean via
                // JSON. Stored rows with the same ids are deleted first, so recommending a device
                // twice leaves one record, saved with category "设备".
                if (boxes.size() > 0) {
                    for (int a = 0; a < boxes.size(); a++) {
                        int b = Integer.parseInt(boxes.get(a));
                        devices.get(b).setIds(devices.get(b).getId());
                        String json = JsonUtil.toJsonString(devices.get(b));
                        Log.i("recommend", "recommend: " + json);
                        RecommendBean recommendBean = JsonUtil.parse(json, RecommendBean.class);
                        List<RecommendBean> recommendBeanList = RecommendBean.listAll(RecommendBean.class);
                        if (recommendBeanList.size() > 0) {
                            for (int c = 0; c < recommendBeanList.size(); c++) {
                                Log.i("设备添加推荐", "bean: " + recommendBean.toString());
                                Log.i("设备添加推荐", "beanList: " + recommendBeanList.get(c).toString());
                                if (recommendBeanList.get(c).getIds().equals(recommendBean.getIds())) {
                                    recommendBeanList.get(c).delete();
                                }
                            }
                        }
                        recommendBean.setCategory("设备");
                        recommendBean.save();
                    }
                    showToast("添加成功！");
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        //删除
        TextView tv_update_recommend_delete = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        //分享
        TextView tv_update_recommend_share = (TextView) inflate_bottom.findViewById(R.id.dialog_layout_bottom_share);
        // Members with ROLE "0" never see delete or share; rename, recommend and complete stay
        // available.
        if (SPUtils.getInstance().getString("ROLE").equals("0")) {
            tv_update_recommend_delete.setVisibility(View.GONE);
            tv_update_recommend_share.setVisibility(View.GONE);
        } else {
            tv_update_recommend_delete.setVisibility(View.VISIBLE);
            tv_update_recommend_share.setVisibility(View.VISIBLE);
        }
        tv_update_recommend_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion only goes ahead after the confirmation dialog.
                if (boxes.size() > 0) {
                    showDialog();
                } else {
                    showToast("请先选择设备！");
                }
            }
        });
        tv_update_recommend_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing first fetches the family list. The member picker opens from the family
                // response in onRequestSuccess, not here.
                if (boxes.size() == 0) {
                    showToast("请先选择设备！");
                } else {
                    presenter.getFamilyMember(MyApplication.homeId, SmartHomeDeviceFragment.this);
                }
            }
        });
        dialog_bottom.show();
    }

    /**
     * 设备分享
     *
     * @param memberBeanList
     */
    public void showFamilyMemberBean(List<FamilyMemberBean.Data> memberBeanList) {
        // Lists members in a bottom dialog; picking one shares every boxed device with that member
        // and closes the dialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_recyclerview, null);
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog.setContentView(view);
        Window win = dialog.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams params = win.getAttributes();
        params.y = 20;
        win.setAttributes(params);
        FamilyMembersAdapter adapter = new FamilyMembersAdapter(R.layout.device_room_item, memberBeanList);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position1) -> {
            // Joins the boxed device ids with commas and drops the trailing one, e.g. boxes
            // ["0","2"] give "idA,idC". The share button only opens this path with at least one
            // box, so the string is never empty.
            String id = "";
            for (String s : boxes) {
                id = id + devices.get(Integer.parseInt(s)).getId() + ",";
            }
            presenter.shareDevice(id.substring(0, id.length() - 1), memberBeanList.get(position1).getId(), SmartHomeDeviceFragment.this);
            dialog.dismiss();
        });
        dialog.show();
        // Full width is applied after show(), on the window's current attributes.
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(lp);
    }

    /**
     * 删除
     */
    public void showDialog() {
        // On confirm, each boxed row is deleted as a remote or a device. Type "0401" rows are
        // deleted only when they are the only row in devices, and then with the flag true.
        // deviceId is overwritten per row, so all responses clean recommendations for the last id
        // set.
        new AlertDialog.Builder(getContext())
                .setTitle("系统提示")//设置对话框标题
                .setMessage("您确认删除该设备吗？")//设置显示的内容
                .setIcon(R.mipmap.logo1)//设置图标
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                        dialog.dismiss();
                        for (int a = 0; a < boxes.size(); a++) {
                            int b = Integer.parseInt(boxes.get(a));
                            if (devices.get(b).getType2().equals("0401")) {
                                if (devices.size() == 1) {
                                    presenter.deleteDevice(devices.get(b).getId(), true, SmartHomeDeviceFragment.this);
                                }
                            } else {
                                deviceId = devices.get(b).getId();
                                if (devices.get(b).getType2().equals("Remote")) {
                                    presenter.deleteRemote(devices.get(b).getId(), SmartHomeDeviceFragment.this);
                                } else {
                                    presenter.deleteDevice(devices.get(b).getId(), false, SmartHomeDeviceFragment.this);
                                }
                            }
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {//添加返回按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {//响应事件
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 修改名称
     */
    public void alterName() {
        // Stores the new AlertDialog in the dialog field, so the rename success handlers dismiss
        // this one.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view_ = View.inflate(getContext(), R.layout.alter_name_dialog, null);
        builder.setView(view_);
        dialog = builder.create();
        EditText edtName = (EditText) view_.findViewById(R.id.alter_name_dialog_name);
        // Uses the first boxed row; the bottom sheet only calls this with exactly one box.
        int positon = Integer.parseInt(boxes.get(0));
        edtName.setText(devices.get(positon).getName());
        TextView cancel = (TextView) view_.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = (TextView) view_.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Names containing "启动" are refused and the dialog stays open for another try.
                if (edtName.getText().toString().indexOf("启动") != -1) {
                    showToast("“启动”为语音控制场景关键字，请勿使用！");
                    return;
                }
                // Remote rows rename by id through alterRemoteName. Real devices pass the whole
                // device object, and each route answers under its own URL.
                if (devices.get(positon).getType2().equals("Remote")) {
                    presenter.alterRemoteName(devices.get(positon).getId(), edtName.getText().toString(), SmartHomeDeviceFragment.this);
                } else {
                    presenter.alterName(edtName.getText().toString(), devices.get(positon), SmartHomeDeviceFragment.this);
                }
            }
        });
        dialog.show();
    }

    /**
     * Fades from fully clear to opaque over 400 ms and re-enables the view that fadeOut disabled.
     */
    public static void fadeIn(View view) {
        fadeIn(view, 0, 1, 400);
        view.setEnabled(true);
    }

    /**
     * 显示
     */
    public static void fadeIn(View view, float startAlpha, float endAlpha, long preset) {
        // Does nothing when the view is already visible, so repeated calls don't restart the
        // animation.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(startAlpha, endAlpha);
        alphaAnimation.setDuration(preset);
        view.startAnimation(alphaAnimation);
    }

    /**
     * 隐藏
     */
    public static void fadeOut(View view) {
        // Does nothing unless the view is visible. The view is disabled and set GONE right after
        // the animation starts, so it stops taking taps at once.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        view.setEnabled(false);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(400);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.GONE);

    }

    /**
     * 拖拽
     *
     * @return
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        // Builds a drag-only helper with no swiping. Grid layouts may drag in all four directions,
        // while other layouts move only up and down. A long press starts a drag, and releasing it
        // always puts the page into edit mode, even when nothing moved.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.UP
                            | ItemTouchHelper.RIGHT | ItemTouchHelper.DOWN;// 拖拽的标志
                    final int swipeFlags = 0;// 侧滑的标志
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;// 拖拽的标志
                final int swipeFlags = 0;// 侧滑的标志
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                //被拖拽item的位置
                int draggedPosition = viewHolder.getAdapterPosition();
                //目标item的位置
                int targetPosition = target.getAdapterPosition();
                // Walks the dragged item to the target by adjacent swaps, e.g. from 1 to 4 swaps
                // (1,2), (2,3), (3,4). The item ends at 4 and rows 2–4 each move up one.
                if (draggedPosition < targetPosition) {
                    //当item被滑动的时候变换他们的位置
                    for (int i = draggedPosition; i < targetPosition; i++) {
                        swap(deviceAdapter.data, i, i + 1);
                    }
                } else {
                    for (int i = draggedPosition; i > targetPosition; i--) {
                        swap(deviceAdapter.data, i, i - 1);
                    }
                }
                // Saves a new DeviceSort row for every entry of devices, numbered 0 to n-1, on
                // every move. Earlier rows are not deleted, and sortDevices lets the last matching
                // row win.
                for (int a = 0; a < devices.size(); a++) {
                    Log.e("设备列表界面", "devices: " + devices.get(a).getOrders());
                    DeviceSort deviceSort = new DeviceSort();
                    deviceSort.setIds(devices.get(a).getId());
                    deviceSort.setSerialNumber(a);
                    deviceSort.save();
                }
                deviceAdapter.notifyItemMoved(draggedPosition, targetPosition);
                return true;
            }

            // 侧滑完成后，回调该方法
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            /**
             * 拖拽选中
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                Log.e("hsjkkk", "onSelectedChanged()");
                // On pickup the row gets a dark outline and a 70 ms buzz; the idle state at
                // release is left to clearView.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 拖拽结束后进入编辑状态
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs when the drag is released and switches to edit mode: white outline, refresh
                // off, row taps blocked, tabs hidden, pager locked, sheet shown, spacer visible.
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                smartRefreshLayout.setEnableRefresh(false);
                isClick = false;
                ll_tab.setVisibility(View.GONE);
                vp.setScrollble(false);
                for (int d = 0; d < devices.size(); d++) {
                    devices.get(d).setShow(false);
                }
                deviceAdapter.notifyDataSetChanged();
                shows();
                v_seat.setVisibility(View.VISIBLE);
                // The rebuild runs with isClick already false, so sortDevices reloads the saved
                // order and gives every row a box.
                analysisHomeData();
            }

            //是否能长按拖拽
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }

        };
        return new ItemTouchHelper(callback);
    }

    /**
     * 交换两个位置的元素
     *
     * @param dataList
     * @param start
     * @param end
     */
    private static void swap(List<SmartHomeBean.Device> dataList, int start, int end) {
        // Exchanges two entries in place; both indices must be within the list.
        SmartHomeBean.Device data = dataList.get(start);
        dataList.set(start, dataList.get(end));
        dataList.set(end, data);
    }

    /**
     * json字符串生成
     */
    public String toJsonStrings(final String[] cnames, ParamColor paramColor) {
        // Serialises with Gson while skipping any field whose name is in cnames, at any nesting
        // level. Classes are never skipped, so only field names decide what is left out.
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                for (String key : cnames) {
                    if (key.equals(f.getName())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        return new GsonBuilder().addSerializationExclusionStrategy(strategy).create().toJson(paramColor);
    }

    // 计算两个时间之间间隔时间 小时数
    public static long get_time_difference(String start_time, String end_time) {
        // Returns only the hours left over after whole days, e.g. 26 hours apart gives 2 and 50
        // hours gives 2. A null argument stands for the current time, and an end before the start
        // gives a negative or zero result.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 获取日期格式
        long m = System.currentTimeMillis();
        if (start_time == null) {
            start_time = stampToDate(m);
        }
        if (end_time == null) {
            end_time = stampToDate(m);
        }
        Date date2 = null;
        Date date1 = null;
        try {
            //转换时间格式
            date1 = df.parse(start_time);
            date2 = df.parse(end_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 获得两个时间的毫秒时间差异
        long day_diff = date2.getTime() - date1.getTime();
        // Whole days, truncated toward zero; the next line subtracts them from the total hours to
        // leave the remainder.
        Long day = day_diff / (1000 * 60 * 60 * 24);
        Long hour = day_diff / (1000 * 60 * 60) - day * 24;
        Log.e("tag", "时间差=" + hour);
        return hour;
    }

    /**
     * 将时间戳转为时间字符串
     *
     * @param m 时间戳，格式为yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String stampToDate(long m) {
        String res;
        // Formats epoch milliseconds with the default locale and time zone, in the same pattern
        // get_time_difference parses.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(m);
        res = simpleDateFormat.format(date);
        return res;
    }

}
