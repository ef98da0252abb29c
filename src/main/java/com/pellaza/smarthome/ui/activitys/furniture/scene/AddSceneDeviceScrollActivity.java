/*
 * Lets the user pick what to add to a scene (a timing, sunrise/sunset or delay entry, a manual
 * scene, a notice, or a device) and passes the chosen result back to the caller. Opening triggers
 * a refresh that first loads the device model list and then the home data. analysisHomeData joins
 * each device with its model, filters devices by the ISADDSCENE mode, and groups them into rooms
 * led by a synthetic "全部" room holding every kept device. A horizontal room strip and a ViewPager
 * with one page per room share lastLabelIndex to stay in step. Each sub-screen opens with request
 * code 3, and its OK result is forwarded to this screen's caller before it closes.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeDeviceScrollAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.HorizontalRoomAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.RoomSort;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.myview.CenterLayoutManager;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.scene.music.AddBackAudioOldSceneActivity;
import com.pellaza.smarthome.ui.activitys.furniture.scene.music.AddYDSceneActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AddSceneDeviceScrollActivity extends BaseActivity implements IBaseView {
    SmartHomePresenter presenter;
    HorizontalRoomAdapter roomAdapter;
    /**
     * Model records from the model query; they must be filled before the home data is parsed,
     * because analysisHomeData copies type, scenes and other fields from them by matching model
     * id.
     */
    List<EquipmentCategoryRightBean.Data> categoryList;
    /**
     * Horizontal strip of room labels, backed by roomGroup and scrolled through
     * centerLayoutManager.
     */
    @BindView(R.id.linearLayoutMenu)
    RecyclerView rv_room;
    @BindView(R.id.vp_main_viewPage)
    ViewPager vp_main_viewPage;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.add_scene_device_scroll_activity_sunrise_and_sunset)
    LinearLayout ll_sun;
    @BindView(R.id.add_scene_device_scroll_activity_timing)
    LinearLayout ll_timing;
    @BindView(R.id.add_scene_device_scroll_activity_manual_scene)
    LinearLayout manual_scene;
    @BindView(R.id.add_scene_device_scroll_activity_scene_notice)
    LinearLayout scene_notice;
    CenterLayoutManager centerLayoutManager;
    /**
     * One pre-inflated page per entry of roomGroup, in the same order, so a pager position also
     * indexes roomGroup.
     */
    private List<View> view_list = new ArrayList<>();
    /**
     * Device list shown on the current page; setDevice refills it, and the item callback reads it
     * by the clicked position, so it must hold the current room's devices.
     */
    List<SmartHomeBean.Device> devices = new ArrayList<>();
    /**
     * Rooms in display order after sortRooms, with the "全部" room at position 0; the room strip and
     * the pager both index into it.
     */
    List<SmartHomeBean.Room> roomGroup = new ArrayList<>();
    /**
     * Index of the room currently marked as shown, used to clear its highlight when another room
     * is selected.
     */
    private int lastLabelIndex;
    /**
     * Mode from the ISADDSCENE extra: "conditions", "thens" or "thens_manual" hide different entry
     * rows and change how devices are filtered; other values leave every row visible.
     */
    String isAddScene;
    /**
     * Count read from the add_device_type extra, default 0; a delay entry is refused while it is
     * 0.
     */
    int conditions_size;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_device_scroll);
    }

    @Override
    protected void initData() {
        categoryList = new ArrayList<>();
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(0xffffffff);
        conditions_size = getIntent().getIntExtra("add_device_type", 0);
        isAddScene = getIntent().getStringExtra("ISADDSCENE");
        tvTitle.setText("新增场景");
        // conditions hides the manual scene and notice rows, thens hides sunrise/sunset and
        // timing, and thens_manual hides all four.
        if (isAddScene.equals("conditions")) {
            manual_scene.setVisibility(View.GONE);
            scene_notice.setVisibility(View.GONE);
        } else if (isAddScene.equals("thens")) {
            ll_sun.setVisibility(View.GONE);
            ll_timing.setVisibility(View.GONE);
        } else if (isAddScene.equals("thens_manual")) {
            ll_sun.setVisibility(View.GONE);
            ll_timing.setVisibility(View.GONE);
            manual_scene.setVisibility(View.GONE);
            scene_notice.setVisibility(View.GONE);
        }
        roomAdapter = new HorizontalRoomAdapter(roomGroup, this);
        centerLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rv_room.setLayoutManager(centerLayoutManager);
        rv_room.setAdapter(roomAdapter);
        presenter = new SmartHomePresenter(this);
        // autoRefresh fires onRefresh, which starts the model query and thus the whole load chain.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        //刷新加载监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //设备
                presenter.queryDeviceModel(AddSceneDeviceScrollActivity.this);
                // The refresh indicator is closed as soon as the request is sent, so it does not
                // wait for the response.
                refreshLayout.finishRefresh();
            }
        });

        // A label click highlights the new room and moves the pager; setCurrentItem leads to
        // onPageSelected, which still sees the old lastLabelIndex because it is only updated
        // afterwards, so it is that callback that loads the room's devices.
        roomAdapter.setOnLabelClickListener((item, position) -> {
            if (position != lastLabelIndex) {
                roomGroup.get(lastLabelIndex).setShow(false);
                // Payload 101 asks the room adapter for a partial rebind of the label rather than
                // a full one.
                roomAdapter.notifyItemChanged(lastLabelIndex, 101);
                centerLayoutManager.smoothScrollToPosition(rv_room, new RecyclerView.State(), position);
                roomGroup.get(position).setShow(true);
                roomAdapter.notifyItemChanged(position, 101);
                vp_main_viewPage.setCurrentItem(position);

            }
            // Updated even when the same label is clicked again, which leaves the index unchanged.
            lastLabelIndex = position;
        });
        //滑动监听
        vp_main_viewPage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Skipped when the label click path already set lastLabelIndex to this position,
                // so the same page is not loaded twice.
                if (position != lastLabelIndex) {
                    roomGroup.get(lastLabelIndex).setShow(false);
                    roomAdapter.notifyItemChanged(lastLabelIndex, 101);
                    centerLayoutManager.smoothScrollToPosition(rv_room, new RecyclerView.State(), position);
                    roomGroup.get(position).setShow(true);
                    roomAdapter.notifyItemChanged(position, 101);
                    setDevice(position);
                }
                lastLabelIndex = position;
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    /**
     * Builds a new item adapter for the page at position and fills the shared devices list with
     * that room's device list; devices is cleared and refilled instead of replaced, so the
     * callback below always reads the current room.
     */
    public void setDevice(int position) {
        View view = view_list.get(position);
        RecyclerView rv_device = view.findViewById(R.id.rv_device);
        SmartHomeDeviceScrollAdapter adapter = new SmartHomeDeviceScrollAdapter(R.layout.add_scene_device_item, devices, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int oldPosition) {
                // Picks the editor by substring search in the device's scenes string: the first
                // four codes open the lamp color screen, "0600" opens an audio screen chosen by
                // the MAC address, and anything else opens the generic screen.
                String scenes = devices.get(oldPosition).getScenes();
                Boolean result_1 = (scenes.indexOf("0201") != -1);
                Boolean result_2 = (scenes.indexOf("0202") != -1);
                Boolean result_3 = (scenes.indexOf("0203") != -1);
                Boolean result_4 = (scenes.indexOf("0204") != -1);
                if (result_1 | result_2 | result_3 | result_4) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", devices.get(oldPosition).getScenes());
                    bundle.putSerializable("Device", devices.get(oldPosition));
                    bundle.putString("ADD_UPDATE_SCENE", "ADD");
                    openActivityForResult(SceneLampColorActivity.class, bundle, 3);

                } else if (scenes.indexOf("0600") != -1) {
                    logE("设备Mac地址", devices.get(oldPosition).getMacAddress());
                    // A MAC address containing "BS" goes to the older audio screen; any other goes
                    // to AddYDSceneActivity, which also gets the item index as ITEM_NUM.
                    if (devices.get(oldPosition).getMacAddress().indexOf("BS") != -1) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Device", devices.get(oldPosition));
                        bundle.putString("ADD_UPDATE_SCENE", "ADD");
                        openActivityForResult(AddBackAudioOldSceneActivity.class, bundle, 3);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("Device", devices.get(oldPosition));
                        bundle.putString("ADD_UPDATE_SCENE", "ADD");
                        bundle.putInt("ITEM_NUM", oldPosition);
                        openActivityForResult(AddYDSceneActivity.class, bundle, 3);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("add_device_type", devices.get(oldPosition).getScenes());
                    bundle.putSerializable("Device", devices.get(oldPosition));
                    bundle.putString("ADD_UPDATE_SCENE", "ADD");
                    // Fallback for devices matching none of the codes above; it still passes the
                    // scenes string so that screen can decide what to show.
                    openActivityForResult(AddSceneOtherActivity.class, bundle, 3);
                }
            }
        });

        rv_device.setAdapter(adapter);
        // Cleared after setAdapter and refilled before setNewData, so the adapter shows the list
        // of room position.
        devices.clear();
        devices.addAll(roomGroup.get(position).getDeviceList());
        adapter.setNewData(devices);
    }

    /**
     * Each row opens a sub-screen with request code 3, the type string and ADD, so
     * onActivityResult treats all of them the same way.
     */
    @OnClick({R.id.add_scene_device_scroll_activity_sunrise_and_sunset, R.id.add_scene_device_scroll_activity_manual_scene, R.id.add_scene_device_scroll_activity_scene_notice, R.id.add_scene_device_scroll_activity_timing, R.id.add_scene_device_scroll_activity_delayed, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_scene_device_scroll_activity_sunrise_and_sunset:
                Bundle bundle = new Bundle();
                bundle.putSerializable("add_device_type", "0102");
                bundle.putString("ADD_UPDATE_SCENE", "ADD");
                openActivityForResult(AddSceneDelayedActivity.class, bundle, 3);
                break;
            case R.id.add_scene_device_scroll_activity_timing:
                Bundle timing = new Bundle();
                timing.putSerializable("add_device_type", "0101");
                timing.putString("ADD_UPDATE_SCENE", "ADD");
                openActivityForResult(AddSceneDelayedActivity.class, timing, 3);
                break;
            case R.id.add_scene_device_scroll_activity_delayed:
                // conditions_size of 0 means no condition has been added yet, so a delay cannot be
                // the first one and the screen is not opened.
                if (conditions_size == 0) {
                    showToast("条件第一条不能为延时");
                    return;
                }
                Bundle delayed = new Bundle();
                delayed.putSerializable("add_device_type", "0100");
                delayed.putString("ADD_UPDATE_SCENE", "ADD");
                openActivityForResult(AddSceneDelayedActivity.class, delayed, 3);
                break;
            case R.id.add_scene_device_scroll_activity_manual_scene:
                Bundle scene = new Bundle();
                scene.putSerializable("add_device_type", "ManualScene");
                scene.putString("ADD_UPDATE_SCENE", "ADD");
                openActivityForResult(ManualSceneListActivity.class, scene, 3);
                break;
            case R.id.add_scene_device_scroll_activity_scene_notice:
                Bundle notice = new Bundle();
                notice.putSerializable("add_device_type", "notice");
                notice.putString("ADD_UPDATE_SCENE", "ADD");
                openActivityForResult(AddSceneNoticeActivity.class, notice, 3);
                break;
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 3 are forwarded; the sub-screen's Intent is passed on
        // unchanged so the caller receives its extras, and this chooser then closes.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            Log.i(TAG, "AddSceneDeviceScrollActivity_onActivityResult: " + data.getStringExtra("ADD_SCENE_TYPE"));
            Log.i(TAG, "requestCode: " + requestCode);
            // 设置返回数据
            setResult(Activity.RESULT_OK, data);
            // 关闭Activity
            finish();
        }
    }

    @Override
    public void onRequestSuccess(final String url, final String jsonStr) {
        // The model query succeeds first and chains the home data request; home data is only
        // parsed after categoryList has been refreshed.
        switch (url) {
            case "http://pc.smarthome-cloud.example/action/device/model/query":
                EquipmentCategoryRightBean bean = JsonUtil.parse(jsonStr, EquipmentCategoryRightBean.class);
                // Code 1 counts as success; any other code shows a toast and the home data request
                // is never sent.
                if (bean.getCode() == 1) {
                    categoryList.clear();
                    categoryList.addAll(bean.getData());
                    presenter.getHomeData(MyApplication.homeId, AddSceneDeviceScrollActivity.this);
                } else {
                    showToast("加载失败");
                }
                break;
            case "http://pc.smarthome-cloud.example/action/home/data":
                analysisHomeData(jsonStr);
                break;
        }
    }

    @Override
    public void onRequestError(String url) {

    }

    /**
     * Merges model fields into each device, keeps the devices that fit the current mode, builds
     * roomGroup from them, orders it, and rebuilds the pager with one page per room before loading
     * room 0.
     */
    public void analysisHomeData(String jsonStr) {
        SmartHomeBean shb = JsonUtil.parse(jsonStr, SmartHomeBean.class);
        List<SmartHomeBean.Device> devicesList = shb.getDevice();
        List<SmartHomeBean.Room> roomList = shb.getRoom();
        // With no devices the method returns before touching roomGroup or the pager, so the
        // previous content stays.
        if (devicesList == null || devicesList.size() <= 0) {
            return;
        }
        logE("厂商名称", "设备总数：" + devicesList.size());

        // Local list that shadows the devices field; it becomes the device list of the "全部" room.
        List<SmartHomeBean.Device> devices = new ArrayList<>();
        for (int i = 0; i < devicesList.size(); i++) {
            // Every model with a matching id is applied, so a later duplicate id would overwrite
            // an earlier match; point is only taken from the model when the device has none.
            for (EquipmentCategoryRightBean.Data cm : categoryList) {
                if (cm.getId().equals(devicesList.get(i).getModelId())) {
                    devicesList.get(i).setType1(cm.getType1());
                    devicesList.get(i).setType2(cm.getType2());
                    devicesList.get(i).setImage(cm.getImg());
                    devicesList.get(i).setScenes(cm.getScenes());
                    devicesList.get(i).setOrders(cm.getOrders());
                    devicesList.get(i).setProductKey(cm.getProtocolType());
                    devicesList.get(i).setIcon(cm.getIcon());
                    devicesList.get(i).setCorpName(cm.getCorpName());
                    devicesList.get(i).setCorpCode(cm.getCorpCode());
                    devicesList.get(i).setPort(cm.getPort());
                    if (TextUtils.isEmpty(devicesList.get(i).getPoint()))
                        devicesList.get(i).setPoint(cm.getPoint());
                }
            }
            logE("厂商名称", "厂商名称" + devicesList.get(i).getCorpName());
            // In conditions mode a device is kept unless its type2 is "0401" or its corpName
            // contains "*#"; an empty corpName is kept.
            if (isAddScene.equals("conditions")) {
                if (!devicesList.get(i).getType2().equals("0401")) {
                    if (TextUtils.isEmpty(devicesList.get(i).getCorpName())){
                        devices.add(devicesList.get(i));
                    }else {
                        if (devicesList.get(i).getCorpName().indexOf("*#")==-1){
                            devices.add(devicesList.get(i));
                        }
                    }
                }
            } else {
                // In the other modes a device is kept when its scenes string contains any of these
                // eight codes; "0200" and "0201" are both searched, so for instance "0201" alone
                // is enough.
                Boolean result_1 = (devicesList.get(i).getScenes().indexOf("0200") != -1);
                Boolean result_2 = (devicesList.get(i).getScenes().indexOf("0201") != -1);
                Boolean result_3 = (devicesList.get(i).getScenes().indexOf("0202") != -1);
                Boolean result_4 = (devicesList.get(i).getScenes().indexOf("0203") != -1);
                Boolean result_5 = (devicesList.get(i).getScenes().indexOf("0204") != -1);
                Boolean result_6 = (devicesList.get(i).getScenes().indexOf("0400") != -1);
                Boolean result_7 = (devicesList.get(i).getScenes().indexOf("0205") != -1);
                Boolean result_600 = (devicesList.get(i).getScenes().indexOf("0600") != -1);
                if (result_1 | result_2 | result_3 | result_4 | result_5 | result_6 | result_7 | result_600) {
                    devices.add(devicesList.get(i));
                }
            }

        }

        roomGroup.clear();
        // The synthetic "全部" room is placed first with position 0 and shown, so it is selected
        // after every load.
        SmartHomeBean.Room room = new SmartHomeBean.Room();
        room.setName("全部");
        room.setShow(true);
        room.setPosition(0);
        room.setDeviceList(devices);
        roomGroup.add(room);
        if (roomList.size() > 0) {
            for (int i = 0; i < roomList.size(); i++) {
                List<SmartHomeBean.Device> deviceList = new ArrayList<>();
                // A device can only land in the room whose id equals its roomId, and it also gets
                // that room's name; devices with no matching room appear only in "全部".
                for (int j = 0; j < devices.size(); j++) {
                    if (roomList.get(i).getId().equals(devices.get(j).getRoomId())) {
                        devices.get(j).setRoomName(roomList.get(i).getName());
                        deviceList.add(devices.get(j));
                    }
                }
                roomList.get(i).setDeviceList(deviceList);
                roomGroup.add(roomList.get(i));
            }
        }
        sortRooms();
        view_list.clear();
        for (SmartHomeBean.Room item : roomGroup) {
            View view = getLayoutInflater().inflate(R.layout.add_scene_device_scroll_vp_item, null);
            view_list.add(view);
        }
        MyAdapter adapter_c = new MyAdapter();
        // Reset before setting the adapter so that the highlight index matches the first page.
        lastLabelIndex = 0;
        vp_main_viewPage.setAdapter(adapter_c);
        vp_main_viewPage.setCurrentItem(0);
        // Called directly because setCurrentItem(0) with lastLabelIndex already 0 would not pass
        // the check in onPageSelected.
        setDevice(0);
    }

    /**
     * 房间移动
     */
    public void sortRooms() {
        // Counts the stored RoomSort records; with at least one record, saved positions drive the
        // order, otherwise rooms keep their current order.
        int count = getCount();
        Log.i(TAG, "sortRooms: " + count);
        if (count >= 1) {
            for (int i = 0; i < roomGroup.size(); i++) {
                if (!roomGroup.get(i).getName().equals("全部")) {
                    List<RoomSort> roomSortList = RoomSort.find(RoomSort.class, "ids = ?", roomGroup.get(i).getId());
                    if (roomSortList.size() > 0) {
                        // A saved serial number is shifted by one so no room can share position 0
                        // with "全部"; for example serial 0 becomes position 1.
                        roomGroup.get(i).setPosition(roomSortList.get(0).getSerialNumber() + 1);
                    } else {
                        if (count == -1) {
                            roomGroup.get(i).setPosition(1);
                        } else {
                            // Rooms without a saved record get count - 1 and then count grows, so
                            // with 3 records the first unsaved room gets 2 and the next gets 3,
                            // placing them among or after the saved ones.
                            roomGroup.get(i).setPosition(count - 1);
                        }

                        count++;
                    }
                }
            }
            // Ascending sort by position keeps "全部" first, since every other room ends up at 1 or
            // higher in this branch.
            Collections.sort(roomGroup, new Comparator<SmartHomeBean.Room>() {
                @Override
                public int compare(SmartHomeBean.Room homeMenuBean, SmartHomeBean.Room t1) {
                    return homeMenuBean.getPosition() - t1.getPosition();
                }
            });
            roomAdapter.notifyDataSetChanged();
        } else {
            // Without saved records, rooms other than "全部" are numbered 1, 2, 3 in their current
            // order, which already matches the list, so no sort follows.
            int i1 = 1;
            for (int i = 0; i < roomGroup.size(); i++) {
                if (!roomGroup.get(i).getName().equals("全部")) {
                    roomGroup.get(i).setPosition(i1);
                    i1++;
                }
            }
            roomAdapter.notifyDataSetChanged();
        }
    }

    private int getCount() {
        return (int) RoomSort.count(RoomSort.class);
    }

    /**
     * Pager adapter over view_list: pages are never inflated here, each call adds or removes the
     * cached view for that position, and the view itself is the page key.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return view_list.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = view_list.get(position);
            container.addView(view);
            return view;

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes by position from view_list, so view_list must not change while pages are
            // attached; analysisHomeData sets a new adapter after rebuilding it.
            container.removeView(view_list.get(position));
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
