/*
 * Displays each room's devices on its own ViewPager page and sends switch, colour and status
 * requests for them through SmartHomePresenter. The rooms arrive in the launching intent. Each
 * page has a view inflated once. Selecting a page refills the shared devices list, builds a new
 * adapter and drag helper for that page, then reorders the rows from saved RoomDeviceSort entries.
 * Taps on item children either send a debounced control request or open a detail screen chosen by
 * the device's type2 code. Request replies update rows by the stored index positions, and sticky
 * EventBus socket messages update rows by MAC address. Dragging an item swaps adapter data, saves
 * every row's index, and reapplies the saved order when the drag ends.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeDeviceAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.ParamColor;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.sql.RoomDeviceSort;
import com.pellaza.smarthome.bean.smarthome.sql.RoomImg;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.AdapterCallBacks;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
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
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.pellaza.smarthome.utils.SoundPoolUtil;
import com.wildma.pictureselector.PictureSelector;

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

/***
 *  智慧家页面房间设备详情
 */
public class SmartHomeRoomViewPagerActivity extends BaseActivity implements IBaseView {

    /**
     * Shows the current room's name; setDevice sets it in white on every page change.
     */
    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * Made visible in initData; tapping it slides in the llRank menu.
     */
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Page background: loaded from the room's image URL on each page change, or from a picked file
     * after the picture picker returns.
     */
    @BindView(R.id.smart_home_room_device_details_activity_bg)
    ImageView iv_bg;
    /**
     * Menu panel that the right image shows with the dialog_top_in animation; each of its options
     * and its close button hide it again.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.llRank_close)
    ImageView llRank_close;
    /**
     * Created in initData; replies come back through onRequestSuccess under the tag passed with
     * each call.
     */
    SmartHomePresenter presenter;
    /**
     * Replaced by a new instance on every page change. setOnItemClick, sortRoomDevices and the
     * drag callbacks all act on whichever instance is current at the time they run.
     */
    SmartHomeDeviceAdapter deviceAdapter;
    /**
     * Index into devices of the item last tapped or colour-picked. Request replies read it when
     * they arrive; the status-query timer tasks take the device it names when scheduled.
     */
    int positions;
    /**
     * Taps vibrate for 30 ms when the VIBRATION preference is the string "true".
     */
    Vibrator vibrator;
    /**
     * Index of the shown room in roomGroup. It starts from the intent extra, setDevice updates it
     * on every page change, and the picked background is saved under this room.
     */
    int positionRoom;
    /**
     * Replaced in initData by the serialized list from the intent; its size fixes how many page
     * views are inflated.
     */
    List<SmartHomeBean.Room> roomGroup = new ArrayList<>();
    /**
     * One list object reused for every page: setDevice clears and refills it from the selected
     * room, so a stored index such as positions refers to the room shown when it is read.
     */
    List<SmartHomeBean.Device> devices = new ArrayList<>();
    @BindView(R.id.vp_main_viewPage)
    ViewPager vp_main_viewPage;
    /**
     * Plays sound 2 on control taps when the VOICE preference is the string "true".
     */
    private SoundPoolUtil soundPoolUtil;
    /**
     * One inflated view per room, in roomGroup order; MyAdapter hands these out as pages and
     * setDevice looks up each page's RecyclerView in them.
     */
    private List<View> view_list = new ArrayList<>();
    /**
     * Time of the last accepted tap for the switch_off and tv_switch_off children. A row change
     * sets it to 0, and since the current time minus 0 is far above the interval, the next tap is
     * always accepted.
     */
    private long mLastClickTime = 0;
    /**
     * Time of the last accepted tap for the switch_on and tv_switch_on children. A row change
     * resets only mLastClickTime, so this value still applies when the user moves to another row.
     */
    private long mLastClickTimes = 0;
    /**
     * 1000 ms. It is both the minimum gap between accepted taps and the delay before the status
     * query runs after a switch reply.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Runs the delayed status queries on its own background thread, so the presenter call inside
     * each task does not run on the main thread.
     */
    Timer timer = new Timer();
    boolean isClick = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before anything else, so the ButterKnife-bound views exist by the time
        // they are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_room_view_pager);
        // EventBus throws if a subscriber registers twice, so registration happens only when it
        // has not happened already.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dark status-bar text and icons, applied again each time the activity becomes visible.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Because the subscription is sticky, the last String posted before registration is also
     * delivered at registration. It runs on the main thread because it changes adapter items. Each
     * message is parsed as a SocketObjectBean, and its type decides which field of the matching
     * rows changes.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean socketObjectBean = JsonUtil.parse(message, SocketObjectBean.class);

        // Types 6 and 7 are skipped. Any type not handled below changes nothing either, and only
        // the log line runs.
        if (!((socketObjectBean.getType() == 6) | (socketObjectBean.getType() == 7))) {

            if (socketObjectBean.getType() == 1) {  //开关数据0为关，1为开

                // The payload is parsed as a double and truncated, e.g. 1.0 becomes "1"; that text
                // is what setStatus stores.
                String data = (int) Double.parseDouble(socketObjectBean.getData().toString()) + "";
                // The loop does not stop at the first match, so every row sharing the MAC is
                // updated. Null rows and rows without a MAC are passed over.
                for (int i = 0; i < devices.size(); i++) {
                    if ((devices.get(i) != null) && !TextUtils.isEmpty(devices.get(i).getMacAddress())) {
                        if (devices.get(i).getMacAddress().equals(socketObjectBean.getMac())) {
                            // The row changes only when the raw data object does not equal the
                            // converted text.
                            if (!socketObjectBean.getData().equals(data)) {
                                devices.get(i).setStatus(data);
                                deviceAdapter.updateItemData(i, devices.get(i));
                            }
                        }
                    }
                }

            } else if (socketObjectBean.getType() == 2) { //面板灯开关，0为关，1为开

                // Unlike type 1, the value is not truncated, so a payload of 1 is stored as "1.0"
                // in status1.
                String data = Double.parseDouble(socketObjectBean.getData().toString()) + "";
                for (int i = 0; i < devices.size(); i++) {
                    if ((devices.get(i) != null) && !TextUtils.isEmpty(devices.get(i).getMacAddress())) {
                        if (devices.get(i).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (!socketObjectBean.getData().equals(data)) {
                                devices.get(i).setStatus1(data);
                                deviceAdapter.updateItemData(i, devices.get(i));
                            }
                        }
                    }
                }

            } else if (socketObjectBean.getType() == 3) { //插座数据 0为关，1为开

                // Same conversion as type 2; the result goes into status2.
                String data = Double.parseDouble(socketObjectBean.getData().toString()) + "";
                for (int i = 0; i < devices.size(); i++) {
                    if ((devices.get(i) != null) && !TextUtils.isEmpty(devices.get(i).getMacAddress())) {
                        if (devices.get(i).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (!socketObjectBean.getData().equals(data)) {
                                devices.get(i).setStatus2(data);
                                deviceAdapter.updateItemData(i, devices.get(i));
                            }
                        }
                    }
                }

            } else if (socketObjectBean.getType() == 11) {//是否在线 0为不在， 1在线
                // Online state: 1 sets active to true and 0 sets it to false. Any other value
                // leaves the row as it was.
                int data = (int) Double.parseDouble(socketObjectBean.getData().toString());

                for (int i = 0; i < devices.size(); i++) {
                    if ((devices.get(i) != null) && !TextUtils.isEmpty(devices.get(i).getMacAddress())) {
                        if (devices.get(i).getMacAddress().equals(socketObjectBean.getMac())) {
                            if (data == 1) {
                                devices.get(i).setActive(true);
                                deviceAdapter.updateItemData(i, devices.get(i));
                            } else if (data == 0) {
                                devices.get(i).setActive(false);
                                deviceAdapter.updateItemData(i, devices.get(i));
                            }
                        }
                    }
                }
            }
        }
        Log.i("房间EvenBus接收到的消息", "房间EvenBus接收到的消息: " + message);
    }

    @Override
    protected void initData() {
        // The right title-bar image opens the room menu in onViewClicked.
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_press);
        presenter = new SmartHomePresenter(this);
        vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        soundPoolUtil = SoundPoolUtil.getInstance(SmartHomeRoomViewPagerActivity.this);
        // Falls back to the first room when the extra is missing.
        positionRoom = getIntent().getIntExtra("ROOM_DEVICE_DETAILS", 0x000);
        // getSerializableExtra returns null when the extra is absent, and the loop below would
        // then throw a NullPointerException.
        roomGroup = (List<SmartHomeBean.Room>) getIntent().getSerializableExtra("ROOM_LIST");

        // Inflates one page per room. The room itself is not read here, because setDevice fills a
        // page's content when that page is shown.
        for (SmartHomeBean.Room room : roomGroup) {
            View view = getLayoutInflater().inflate(R.layout.add_scene_device_scroll_vp_item, null);
            view_list.add(view);
        }
        com.pellaza.smarthome.ui.activitys.furniture.home.SmartHomeRoomViewPagerActivity.MyAdapter myAdapter = new MyAdapter();
        vp_main_viewPage.setAdapter(myAdapter);
        // Moves the pager to the requested room. setDevice is then called directly so that the
        // first page shown gets its devices.
        vp_main_viewPage.setCurrentItem(positionRoom);
        setDevice(positionRoom);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Every page selection reloads devices and rebuilds the adapter for the selected page.
        vp_main_viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                setDevice(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // setOnItemClick dereferences deviceAdapter, so it must run after setDevice has created
        // one; setDevice also binds it again for each new adapter.
        setOnItemClick();
    }

    /**
     * ButterKnife routes clicks on the listed ids here.
     */
    @OnClick({R.id.back_img, R.id.right_img, R.id.switch_control_activity_alter_name, R.id.switch_control_activity_replace_bg, R.id.llRank_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img: //返回
                closeSelf();
                break;
            case R.id.right_img://详情
                Animation animation4 = AnimationUtils.loadAnimation(SmartHomeRoomViewPagerActivity.this, R.anim.dialog_top_in);
                llRank.startAnimation(animation4);
                // The menu stays visible until one of its options or its close button hides it.
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_control_activity_alter_name://修改名字
                // Renaming only hides the menu here.
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_replace_bg://更换背景
                llRank.setVisibility(View.GONE);
                // Hides the menu first, then opens the picker, whose result arrives as request
                // code 21.
                selectPicture();
                break;
            case R.id.llRank_close://关闭
                llRank.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Reads the screen size in pixels and opens the picture picker with request code 21, which
     * onActivityResult matches. Height is passed before width, followed by the arguments 2 and 1.
     */
    public void selectPicture() {
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;  // 屏幕宽度（像素）
        int height = metrics.heightPixels;  // 屏幕高度（像素）
        Log.e(TAG, "selectPicture_width: " + width);
        Log.e(TAG, "selectPicture_height: " + height);
        //打开图片选择
        PictureSelector
                .create(this, 21)
                .selectPicture(true, height, width, 2, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1 reloads the home data for MyApplication.homeId through the
        // presenter.
        if (requestCode == 1) {
            presenter.getHomeData(MyApplication.homeId, this);
        } else if (requestCode == 21) {
            // A pick that returns no data changes nothing.
            if (data != null) {
                String path = data.getStringExtra("image_Path");
                /***
                 * 将房间和背景图片路径存储起来
                 */
                RoomImg roomImg = new RoomImg(roomGroup.get(positionRoom).getId(), path);
                roomImg.save();
                Glide.with(this).load(path).placeholder(R.mipmap.register_header).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_bg);
            }
        }
    }

    /**
     * Dispatches on the tag each request was sent with. The switch cases use
     * devices.get(positions), which is the row tapped most recently when the reply arrives, not
     * necessarily the row that sent the request.
     */
    @Override
    public void onRequestSuccess(String requestUrl, String json) {

        switch (requestUrl) {
            // Code "1" marks the row as on and schedules a single status query one second later.
            // Codes "2" and "0" show a toast, and any other code is ignored.
            case "controlZbOn":  //开
                Result onRes = JsonUtil.parse(json, Result.class);
                if (onRes.getCode().equals("1")) {
                    devices.get(positions).setStatus("1");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                    //启动定时器查询设备状态
                    final SmartHomeBean.Device device = devices.get(positions);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The query is sent only when corpName ends with the two characters
                            // *#, and the substring call needs corpName to have at least two
                            // characters.
                            if (!TextUtils.isEmpty(device.getCorpName()) && device.getCorpName().substring(device.getCorpName().length() - 2, device.getCorpName().length()).equals("*#")) {
                                Params param = new Params();
                                param.setPoint(device.getPoint());
                                param.setCtrl(CtrlCommands.SERACH_STATUS);
                                param.setMac(device.getMacAddress());
                                param.setDeviceId(device.getId());
                                param.setMasterId(MyApplication.deviceId);
                                String str = JsonUtil.toJsonString(param);
                                Log.i("首页设备控制", "param: " + str);
                                // Runs on the Timer thread. The SEARCH_STATUS tag matches no case
                                // in this switch.
                                presenter.controlZb(str, "SEARCH_STATUS", SmartHomeRoomViewPagerActivity.this);
                            }
                        }
                    }, TIME_INTERVAL);
                } else if (onRes.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (onRes.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            // Mirrors controlZbOn, but code "1" marks the row as off with status "0" before
            // scheduling the same delayed query.
            case "controlZbOff":  //关
                Result res = JsonUtil.parse(json, Result.class);
                if (res.getCode().equals("1")) {
                    devices.get(positions).setStatus("0");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                    //启动定时器查询设备状态
                    final SmartHomeBean.Device device = devices.get(positions);
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(device.getCorpName()) && device.getCorpName().substring(device.getCorpName().length() - 2, device.getCorpName().length()).equals("*#")) {
                                Params param = new Params();
                                param.setPoint(device.getPoint());
                                param.setCtrl(CtrlCommands.SERACH_STATUS);
                                param.setMac(device.getMacAddress());
                                param.setDeviceId(device.getId());
                                param.setMasterId(MyApplication.deviceId);
                                String str = JsonUtil.toJsonString(param);
                                Log.i("首页设备控制", "param: " + str);
                                presenter.controlZb(str, "SEARCH_STATUS", SmartHomeRoomViewPagerActivity.this);
                            }
                        }
                    }, TIME_INTERVAL);
                } else if (res.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (res.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "http://server.example/action/device/info":
                // Sets the row at positions to the status number returned as text. Any code other
                // than "1" shows the device-not-found toast.
                DeviceInfo info = JsonUtil.parse(json, DeviceInfo.class);
                if (info.getCode().equals("1")) {
                    devices.get(positions).setStatus(info.getData().getStatus() + "");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                } else {
                    showToast("设备不存在！");
                }

                break;
        }
    }

    /**
     * Failures are ignored, so a row keeps whatever state it had before the request.
     */
    @Override
    public void onRequestError(String requestUrl) {

    }

    /**
     * The adapter is created over devices and set on the page's RecyclerView before devices is
     * refilled. sortRoomDevices later calls setNewData on this adapter once the saved order has
     * loaded. Any index in devices is invalid between the clear and the refill.
     */
    public void setDevice(int position) {
        positionRoom = position;
        tv_title.setText(roomGroup.get(position).getName());
        tv_title.setTextColor(Color.WHITE);
        // Loads the room's image URL, with register_header as the placeholder while loading.
        Glide.with(this).load(roomGroup.get(position).getImgUrl()).placeholder(R.mipmap.register_header).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_bg);
        // Finds the RecyclerView in the stored page view. A new ItemTouchHelper is built and
        // attached each time a page is selected.
        RecyclerView recyclerView = view_list.get(position).findViewById(R.id.rv_device);
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerView();
        deviceAdapter = new SmartHomeDeviceAdapter(this, R.layout.smart_home_device_item, devices, new AdapterCallBacks() {
            @Override
            public void onAdapterCallBack(int pos, int color) {
                // A colour pick records the row in positions before the command is sent, just as a
                // switch tap does.
                positions = pos;
                controlColor(devices.get(pos), color);
            }
        });
        recyclerView.setAdapter(deviceAdapter);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // clear and addAll keep the same list object instead of replacing it, so the callbacks
        // that read devices see the new room's rows.
        devices.clear();
        devices.addAll(roomGroup.get(position).getDeviceList());
        // Binds the child-click handler to the adapter just created.
        setOnItemClick();
        logE("房间详情设备列表", JsonUtil.toJsonString(roomGroup.get(position).getDeviceList()));
        // Reorders the rows asynchronously, so the adapter first shows them in the order the room
        // list gave.
        sortRoomDevices();


    }

    /**
     * Loads every saved RoomDeviceSort row on a background thread. Then, on the main thread, it
     * copies each matching row's serial number into the device's position and sorts devices by
     * ascending position.
     */
    public void sortRoomDevices() {
        new AsyncTask<Void, Void, List<RoomDeviceSort>>() {
            @Override
            protected List<RoomDeviceSort> doInBackground(Void... voids) {
                // Rows for every room are loaded; only ids present in the current devices list
                // have any effect.
                return RoomDeviceSort.listAll(RoomDeviceSort.class);
            }

            @Override
            protected void onPostExecute(List<RoomDeviceSort> roomDeviceSorts) {
                super.onPostExecute(roomDeviceSorts);

                //对设备列表更新位置

                for (int i = 0; i < roomDeviceSorts.size(); i++) {
                    for (int j = 0; j < devices.size(); j++) {
                        if (devices.get(j).getId().equals(roomDeviceSorts.get(i).getIds())) {
                            devices.get(j).setPosition(roomDeviceSorts.get(i).getSerialNumber());
                        }
                    }
                }
                //根据位置排序
                Collections.sort(devices, new Comparator<SmartHomeBean.Device>() {
                    // Subtraction gives ascending order, e.g. positions 3 and 1 return 2, so the
                    // device at position 1 comes first.
                    @Override
                    public int compare(SmartHomeBean.Device o1, SmartHomeBean.Device o2) {
                        return o1.getPosition() - o2.getPosition();
                    }
                });
                // Hands the sorted list to the current adapter so the page redraws in the saved
                // order.
                deviceAdapter.setNewData(devices);
            }
        }.execute();
    }

    /**
     * Sets the child-click listener on the current deviceAdapter. Switch children send control
     * requests, and the other listed children open a detail screen chosen by type2.
     */
    public void setOnItemClick() {
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // While isClick is false, every child click is ignored. A drag sets it to false
                // when it starts and clearView sets it back to true when it ends.
                if (!isClick) {
                    return;
                }
                Params param = new Params();
                switch (view.getId()) {
                    case R.id.smart_home_device_tv_switch_on:
                        // Sound and vibration happen on every tap, including taps the one-second
                        // check below refuses.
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
                        long currentTimes = System.currentTimeMillis();
                        // A tap less than a second after the last accepted one is dropped without
                        // a toast here, unlike the two switch cases further down.
                        if (currentTimes - mLastClickTimes > TIME_INTERVAL) {
                            mLastClickTimes = currentTimes;
                            // The master id is checked after the click time is stored. A missing
                            // id stops with a toast, and the tap still counts toward the
                            // one-second limit.
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setCtrl("0301");
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setMasterId(MyApplication.deviceId);
                            param.setMac(devices.get(position).getMacAddress());
                            String s = JsonUtil.toJsonString(param);
                            Log.e(TAG, "onViewClick: " + s);
                            // The controlWinOff tag matches no case in onRequestSuccess, so the
                            // reply does not change the row.
                            presenter.controlWin(s, "controlWinOff", SmartHomeRoomViewPagerActivity.this);
                        }
                        break;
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
                        long times = System.currentTimeMillis();
                        // This case checks mLastClickTime, the same field a row change resets.
                        if (times - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = times;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setCtrl("0302");
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            param.setMasterId(MyApplication.deviceId);
                            param.setMac(devices.get(position).getMacAddress());
                            String s = JsonUtil.toJsonString(param);
                            Log.e(TAG, "onViewClick: " + s);
                            // The controlWinOn tag also matches no case in onRequestSuccess.
                            presenter.controlWin(s, "controlWinOn", SmartHomeRoomViewPagerActivity.this);
                        }
                        break;
                    case R.id.smart_home_device_switch_off://关

                        if (SPUtils.getInstance().getString("VOICE").equals("true")) {
                            soundPoolUtil.play(2);
                        }
                        if (SPUtils.getInstance().getString("VIBRATION").equals("true")) {
                            vibrator.vibrate(30);
                        }
                        // Switching rows clears mLastClickTime, so the first tap on a new row
                        // passes the check, e.g. taps on row 2 and then row 3 made 300 ms apart
                        // both send.
                        if (positions != position) {
                            mLastClickTime = 0;
                        }
                        positions = position;
                        Log.i("首页设备控制", "CorpCode: " + devices.get(position).getPoint());
                        long current = System.currentTimeMillis();
                        if (current - mLastClickTime > TIME_INTERVAL) {
                            mLastClickTime = current;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            // Rows with type2 0C02 go through actionMasterControl with cmd 15,
                            // ctl_cmd 1 and the sub id. Every other row goes through controlZb
                            // with the point, MAC, device id and master id. Both use the
                            // controlZbOn tag, so a code "1" reply sets the row's status to "1".
                            if (devices.get(position).getType2().equals("0C02")) {
                                param.setCtl_cmd("1");
                                param.setCmd("15");
                                param.setSubid(devices.get(position).getSubId());
                                String s = JsonUtil.toJsonString(param);
                                Log.e(TAG, "onViewClick: " + s);
                                presenter.actionMasterControl(s, "controlZbOn", SmartHomeRoomViewPagerActivity.this);
                            } else {
                                param.setCmd("1");
                                param.setPoint(devices.get(position).getPoint());
                                param.setCtrl(CtrlCommands.switchs);
                                param.setDeviceId(devices.get(position).getId());
                                param.setMasterId(MyApplication.deviceId);
                                param.setMac(devices.get(position).getMacAddress());
                                String strings = JsonUtil.toJsonString(param);
                                Log.i("首页设备控制", "param: " + strings);
                                presenter.controlZb(strings, "controlZbOn", SmartHomeRoomViewPagerActivity.this);
                            }
                        } else {
                            // A tap within the second shows a toast and sends nothing.
                            showToast("请不要连续点击!");
                        }

                        break;
                    // Same flow with ctl_cmd 0 or cmd 0 and the controlZbOff tag, so a code "1"
                    // reply sets status "0". The check uses mLastClickTimes, which a row change
                    // does not reset.
                    case R.id.smart_home_device_switch_on://开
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
                        long currents = System.currentTimeMillis();
                        if (currents - mLastClickTimes > TIME_INTERVAL) {
                            mLastClickTimes = currents;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            if (devices.get(position).getType2().equals("0C02")) {
                                param.setCmd("15");
                                param.setCtl_cmd("0");
                                param.setSubid(devices.get(position).getSubId());
                                String s = JsonUtil.toJsonString(param);
                                Log.e(TAG, "onViewClick: " + s);
                                presenter.actionMasterControl(s, "controlZbOff", SmartHomeRoomViewPagerActivity.this);
                            } else {
                                param.setCmd("0");
                                param.setPoint(devices.get(position).getPoint());
                                param.setCtrl(CtrlCommands.switchs);
                                param.setMac(devices.get(position).getMacAddress());
                                param.setDeviceId(devices.get(position).getId());
                                param.setMasterId(MyApplication.deviceId);
                                String strings = JsonUtil.toJsonString(param);
                                Log.i("首页设备控制", "param: " + strings);
                                presenter.controlZb(strings, "controlZbOff", SmartHomeRoomViewPagerActivity.this);
                            }


                        } else {
                            showToast("请不要连续点击!");
                        }
                        break;
                    // Taps on any other listed part of the item open a screen chosen by type2. A
                    // type2 that matches no branch does nothing.
                    case R.id.smart_home_device_image:
                    case R.id.smart_home_device_ll:
                    case R.id.smart_home_device_view:
                    case R.id.smart_home_device_name:
                    case R.id.smart_home_device_room:
                    case R.id.smart_home_key_left:
                    case R.id.smart_home_key_right:
                        // Stored so that later replies which read positions refer to this row.
                        positions = position;
                        if (devices.get(position).getType2().equals("0601")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(SomatosensoryApparatusActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0201") | devices.get(position).getType2().equals("0C02")) {//单键开关

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            // Only this branch also passes the whole devices list. The
                            // Serializable cast works because the list is the ArrayList created at
                            // declaration.
                            bundle.putSerializable("DEVICE_CONTROL_LIST", (Serializable) devices);
                            bundle.putSerializable("position", position);
                            openActivityForResult(SwitchControlActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0202")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(HomeDeviceSecondLevelSocketActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0405")) {//窗帘控制
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DeviceCurtainControlsActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0606") | devices.get(position).getType2().equals("0605") | devices.get(position).getType2().equals("0602") | devices.get(position).getType2().equals("0603") | devices.get(position).getType2().equals("0604") | devices.get(position).getType2().equals("040B") | devices.get(position).getType2().equals("0407")) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            // The sensor screen receives the row index under the DEVICE_TYPE key
                            // instead of position.
                            bundle.putSerializable("DEVICE_TYPE", position);
                            openActivityForResult(SensorJournalActivity.class, bundle);

                        } else if (devices.get(position).getType2().equals("0303") | devices.get(position).getType2().equals("0301")) {

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(DevcieControltLampColorActivity.class, bundle);

                        } else if (devices.get(position).getType2().equals("0404")) {//门锁控制
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            openActivityForResult(DoorLockControlActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0401")) {//红外控制

                            // Opens the infrared add screen without passing the device.
                            openActivity(InfraredControlAddActivity.class);
                        } else if (devices.get(position).getType2().equals("0804")) {//音乐控制

                            // For music rows, a MAC containing BS chooses between two screens by
                            // whether the port contains T. Any other MAC opens the YoDaar screen.
                            if (devices.get(position).getMacAddress().indexOf("BS") != -1) {
                                if (devices.get(position).getPort().indexOf("T") != -1) {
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

                            // Remote rows are looked up by id in Constants.remoteList. A match is
                            // converted to InfraredBean.Data by serializing it with JsonUtil, with
                            // the name positions passed in, and parsing the JSON back.
                            int type = devices.get(position).getType();
                            // The loop does not stop at the first match, so each remote with this
                            // id opens its own screen.
                            for (SmartHomeBean.Remote remote : Constants.remoteList) {
                                if (devices.get(position).getId().equals(remote.getId())) {
                                    SmartHomeBean.Remote remote1 = remote;
                                    InfraredBean.Data remote2 = JsonUtil.parse(JsonUtil.toJsonString(new String[]{"positions"}, remote1), InfraredBean.Data.class);
                                    Log.e(TAG, "InfraredBean.Data: " + JsonUtil.toJsonString(remote2));
                                    // type picks the screen: 1 and 5 share the TV screen, while 10
                                    // and any unlisted value open nothing.
                                    if (type == 1 || type == 5) { //电视和机顶盒
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(TvInfraredControlActivity.class, bundle);
                                    } else if (type == 6) {//dvd
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(DVDInfraredActivity.class, bundle);
                                    } else if (type == 2) { //空调
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(AirInfraredControlActivity.class, bundle);
                                    } else if (type == 3) { //风扇
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(FanInfraredContralActivity.class, bundle);
                                    } else if (type == 9) { //功放

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(PowerAmplifierInfraredActivity.class, bundle);

                                    } else if (type == 7) { //摄像机

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(CameraInfraredActivity.class, bundle);
                                    } else if (type == 10) {
                                        // 此类型不打开页面
                                    } else if (type == 4) { //投影仪

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(ProjectorInfraredActivity.class, bundle);
                                    } else if (type == 8) { //遥控灯

                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("REMOTE", remote2);
                                        openActivity(LLightInfraredControlActivity.class, bundle);

                                    }
                                }
                            }
                        } else if (devices.get(position).getType2().equals("0101")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(RoomActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("yodaar")) {

                            // This code opens the same screen as non-BS music rows but passes no
                            // device.
                            openActivity(YoDaarHomeActivity.class);
                        }


                        break;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy; registration happened in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 调色盘控制设备颜色
     */
    public void controlColor(SmartHomeBean.Device device, int color) {
        float[] HSV = new float[3];
        Color.colorToHSV(color, HSV);
        float mHue = HSV[0];
        Log.e("取色盘提取颜色", "mHue：" + mHue);
        ParamColor param = new ParamColor();
        param.setCmd("0");
        // Only the first comma-separated point is sent; a point with no comma is sent whole.
        param.setPoint(device.getPoint().split(",")[0]);
        param.setCtrl(CtrlCommands.Color_Saturation);
        param.setDeviceId(device.getId());
        param.setMac(device.getMacAddress());
        param.setMasterId(MyApplication.deviceId);
        param.setChroma((int) (mHue * 0.705));//色度
        param.setSaturation(254);//饱和
        param.setTime(0);//时间
        // The bright and color fields are left out of the JSON.
        String s = toJsonStrings(new String[]{"bright", "color"}, param);
        Log.i("首页设备控制", "param: " + s);
        // The controlZbColor tag matches no case in onRequestSuccess, so the row is not updated
        // from the reply.
        presenter.controlZb(s, "controlZbColor", this);
    }

    /**
     * 过滤字段
     * fieldNames 把需要过滤的字段写在这里
     */
    public String toJsonStrings(final String[] fieldNames, ParamColor src) {
        return new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                for (String filed : fieldNames) {
                    if (filed.equals(fieldAttributes.getName())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                // No whole class is skipped; only the name filter applies.
                return false;
            }
        }).create().toJson(src);
    }

    /**
     * Pages come straight from view_list. instantiateItem adds the stored view and returns it as
     * the page key, and isViewFromObject compares by identity. Because views are never recreated,
     * a page's RecyclerView keeps its adapter while it is off screen.
     */
    class MyAdapter extends PagerAdapter {


        @Override
        public int getCount() {
            // One page per inflated room view.
            return view_list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view1 = view_list.get(position);
            container.addView(view1);
            return view1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the stored view from the container but keeps it in view_list for reuse.
            container.removeView(view_list.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Returns a new helper that allows drag on long press and no swipe. Only setDevice attaches
     * one, to the RecyclerView of the selected page.
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        return new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // Grid layouts drag in all four directions, any other layout only up and down;
                // swipe flags are 0.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //为了方便标识,将拖拽按钮修改为上下左右   滑动按钮为0
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    //为了方便标识,将拖拽按钮修改为上下   滑动按钮为0
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                // The swap walks one step at a time, e.g. dragging from 1 to 4 swaps 1 with 2, 2
                // with 3, then 3 with 4. The dragged item lands at index 4 and the items in
                // between shift up by one.
                int fromPosition = viewHolder.getAdapterPosition();

                int toPosition = target.getAdapterPosition();
                //交换数据
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(deviceAdapter.data, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(deviceAdapter.data, i, i - 1);
                    }
                }
                // On each move step, a new RoomDeviceSort object is saved for every device with
                // its index in devices. sortRoomDevices later applies the last matching row in the
                // loaded list.
                for (int i = 0; i < devices.size(); i++) {
                    RoomDeviceSort roomDeviceSort = new RoomDeviceSort();
                    roomDeviceSort.setIds(devices.get(i).getId());
                    roomDeviceSort.setSerialNumber(i);
                    roomDeviceSort.save();
                }

                // Tells RecyclerView that one item moved, so the move is animated without
                // rebinding the whole list.
                deviceAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // A non-idle state here means a drag has started, so child clicks are blocked, the
                // item gets an outline and the device vibrates for 70 ms. The idle call passes a
                // null holder, and the check keeps it from being touched.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    isClick = false;
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);

                    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // Runs when the drag ends. It restores the item background, lets child clicks
                // through again, and reapplies the saved order.
                viewHolder.itemView.setBackgroundResource(R.mipmap.device_item_bg);
                isClick = true;
                sortRoomDevices();
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }
        });
    }
}
