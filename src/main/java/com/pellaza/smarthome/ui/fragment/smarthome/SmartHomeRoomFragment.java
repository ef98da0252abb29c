/*
 * Shows the household's rooms as a list, each room carrying the devices and remotes assigned to
 * it, and lets the user reorder, delete, rename and share rooms. Server replies come into
 * onRequestSuccess keyed by request link. The device-model reply triggers a home-data fetch, and
 * that reply rebuilds the list in analysisHomeData. sortDevices then reorders it on a background
 * task using stored RoomSort rows. A long-press drag saves the new order and switches to edit
 * mode, where a bottom sheet acts on the rooms ticked in the adapter's box list. The isJump flag
 * is shared across these steps and tells normal mode apart from edit mode.
 */
package com.pellaza.smarthome.ui.fragment.smarthome;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.EditText;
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

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeRoomAdapter;
import com.pellaza.smarthome.adapter.smarthome.home.device.FamilyMembersAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseFragment;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.mine.FamilyMemberBean;
import com.pellaza.smarthome.bean.smarthome.sql.RoomImg;
import com.pellaza.smarthome.bean.smarthome.sql.RoomSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.myview.ViewPagerForScrollView;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RoomPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.SmartHomeRoomViewPagerActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.AddRoomActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @Description : 房间页面
 */
public class SmartHomeRoomFragment extends BaseFragment implements IBaseView {

    /**
     * Bound by ButterKnife in onCreateView and configured in setData, so setData must run after
     * the view is bound.
     */
    @BindView(R.id.rv_room)
    RecyclerView rvRoom;

    /**
     * Result of the ButterKnife bind call on the inflated layout.
     */
    Unbinder unbinder;

    View view;

    /**
     * Host activity's refresh layout; pull-to-refresh is turned off while editing and back on when
     * leaving edit mode.
     */
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Host activity's tab bar, hidden in edit mode and shown again by the complete button.
     */
    LinearLayout ll_tab;

    View inflate_bottom;

    /**
     * Host pager; this page's view is registered at index 3 on creation and again after each
     * re-sort, and paging is disabled while editing.
     */
    ViewPagerForScrollView vp;

    /**
     * Backing list handed to the adapter; analysisHomeData empties and refills it, and every
     * position in the box list is an index into it.
     */
    List<SmartHomeBean.Room> rooms;

    SmartHomeRoomAdapter roomAdapter;

    /**
     * Bottom action sheet built in setData and filled by shows() when edit mode starts.
     */
    Dialog dialog_bottom;

    /**
     * Rename dialog; alterName replaces it with a fresh AlertDialog so the rename-success branch
     * dismisses the one on screen.
     */
    Dialog dialog;

    RoomPresenter presenter;

    @BindView(R.id.smart_home_fragment_view_seat)
    View v_seat;

    /**
     * True in normal mode, where tapping a room opens its detail page; false in edit mode, entered
     * after a drag ends.
     */
    boolean isJump = true;

    /**
     * Factory that stores the given id in the argument bundle under "fragmentID".
     */
    public static SmartHomeRoomFragment newInstance(int id) {
        SmartHomeRoomFragment smartHomeFragment = new SmartHomeRoomFragment();
        Bundle mArgs = new Bundle();
        mArgs.putInt("fragmentID", id);
        smartHomeFragment.setArguments(mArgs);
        return smartHomeFragment;
    }

    /**
     * The room list exists before any view does, so setData can hand this same list to the
     * adapter.
     */
    public SmartHomeRoomFragment() {
        rooms = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the room page and binds the annotated views, then registers this view with the
        // host pager for position 3.
        view = inflater.inflate(R.layout.fragment_smart_home_room, container, false);
        unbinder = ButterKnife.bind(SmartHomeRoomFragment.this, view);
        vp = getActivity().findViewById(R.id.mainViewPager);
        vp.setObjectForPosition(view, 3);
        return view;
    }

    /**
     * Same list object as the adapter's getBoxList(), so clearing it through the adapter also
     * empties this field; it holds selected room positions as strings, later read with
     * Integer.parseInt.
     */
    List<String> boxes;

    /**
     * Builds the dialogs, presenter and adapter. The adapter callback reads boxes, which is only
     * assigned after the adapter exists, so it relies on callbacks firing after this method
     * returns.
     */
    @Override
    protected void setData(View view) {
        super.setData(view);

        inflate_bottom = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_bottom, null);

        dialog_bottom = new Dialog(getContext(), R.style.ActionSheetDialogStyles);

        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);

        smartRefreshLayout = getActivity().findViewById(R.id.refresh_layout);

        ll_tab = getActivity().findViewById(R.id.smart_home_fragment_tab);

        presenter = new RoomPresenter(getContext());

        // The drag helper is created first and attached only after the adapter is set on the list.
        ItemTouchHelper itemTouchHelper = bindSwipeRecyclerView();
        TextView tv_update_name = inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_name);

        rvRoom.setNestedScrollingEnabled(false);
        roomAdapter = new SmartHomeRoomAdapter(getContext(), R.layout.smart_home_room, rooms, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int postion) {
                Log.i("roomAdapter", "roomAdapter" + boxes.size());
                // Rename acts only on exactly one selected room, so its label turns grey once two
                // or more rooms are ticked.
                if (boxes.size() > 1) {
                    tv_update_name.setTextColor(Color.GRAY);
                } else {

                    tv_update_name.setTextColor(Color.BLACK);
                }
            }
        });
        boxes = roomAdapter.getBoxList();

        rvRoom.setAdapter(roomAdapter);
        itemTouchHelper.attachToRecyclerView(rvRoom);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the list from the lists already held in Constants, without a network request.
     */
    public void rfresh() {
        analysisHomeData();
    }

    @OnClick({R.id.smart_home_fragment_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.smart_home_fragment_add:
                // A stored ROLE of "0" blocks adding rooms with a no-permission toast; any other
                // value opens AddRoomActivity.
                if (SPUtils.getInstance().getString("ROLE").equals("0")) {
                    showToast("您无操作权限!");
                } else
                    openActivity(AddRoomActivity.class);
                break;
        }
    }


    @Override
    protected void setListener(View view) {
        super.setListener(view);

        // Taps are ignored in edit mode. Otherwise the detail page gets the tapped position and
        // the whole sorted room list, so that position indexes the same order the user sees.
        roomAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (isJump) {
                Bundle bundle = new Bundle();
                bundle.putInt("ROOM_DEVICE_DETAILS", position);
                bundle.putSerializable("ROOM_LIST", (Serializable) rooms);
                openActivity(SmartHomeRoomViewPagerActivity.class, bundle);
            }
        });
    }


    /**
     * Dispatches on the request link, so each presenter call's reply lands in its own case.
     */
    @Override
    public void onRequestSuccess(String link, String data) {

        switch (link) {
            // Model-query reply. On code 1 it replaces the shared model list and only then asks
            // for home data, so analysisHomeData can copy model details onto devices.
            case "http://iot.example/action/device/model/query":
                Log.i("首页设备", "onRequestSuccess: " + data);
                EquipmentCategoryRightBean equipmentCategoryRightBean = JsonUtil.parse(data, EquipmentCategoryRightBean.class);
                if (equipmentCategoryRightBean.getCode() == 1) {
                    Constants.dataRights.clear();
                    Constants.dataRights.addAll(equipmentCategoryRightBean.getData());
                    presenter.getHomeData(SmartHomeRoomFragment.this);
                } else {
                    showToast("加载失败");
                }
                break;
            // Home-data reply. It replaces the shared room and device lists and rebuilds the
            // displayed rooms from them.
            case "http://api.smarthome.example/action/home/data":
                SmartHomeBean smartHomeBean = JsonUtil.parse(data, SmartHomeBean.class);

                Constants.roomList.clear();
                Constants.roomList.addAll(smartHomeBean.getRoom());
                Constants.deviceList.clear();
                Constants.deviceList.addAll(smartHomeBean.getDevice());
                Constants.roomList.clear();
                Constants.roomList.addAll(smartHomeBean.getRoom());
                analysisHomeData();
                break;

            // Room-removal reply. showDialog sends one delete per selected room, so each
            // successful reply triggers its own home-data refetch.
            case "http://api.smarthome.example/action/room/remove":
                com.pellaza.smarthome.bean.Result result1 = JsonUtil.parse(data, com.pellaza.smarthome.bean.Result.class);
                if (result1.getCode().equals("1")) {
                    //跟新首页
                    presenter.getHomeData(SmartHomeRoomFragment.this);
                } else
                    Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();

                break;
            // Rename reply. Success closes the rename dialog and refetches home data so the new
            // name appears.
            case "http://api.smarthome.example/action/room/update/name":
                com.pellaza.smarthome.bean.Result result2 = JsonUtil.parse(data, com.pellaza.smarthome.bean.Result.class);
                if (result2.getCode().equals("1")) {
                    dialog.dismiss();
                    presenter.getHomeData(SmartHomeRoomFragment.this);
                } else
                    showToast("更名失败！");
                break;
            // Family-member reply. On code 1 every member is flagged shown and the picker opens,
            // or a toast appears when there are none. Code 0 shows a server-error toast, and any
            // other code does nothing.
            case "http://api.smarthome.example/action/user/family":
                Log.e("BaseFragment", "家庭成员: " + data);
                FamilyMemberBean familyMemberBean = JsonUtil.parse(data, FamilyMemberBean.class);
                if (familyMemberBean.getCode() == 1) {
                    List<FamilyMemberBean.Data> invited = new ArrayList<>();
                    invited.addAll(familyMemberBean.getData());
                    for (FamilyMemberBean.Data familyMember : invited) {
                        familyMember.setShow(true);
                    }
                    if (invited.size() > 0)
                        showFamilyMemberBean(invited);
                    else
                        showToast("暂无家庭成员，请先添加家人!");
                } else if (familyMemberBean.getCode() == 0) {
                    showToast("服务器异常，请联系管理员!");
                }
                break;
            // Share reply. Code "1" clears the selection and redraws the list, the other listed
            // codes each map to a toast, and unlisted codes show nothing.
            case "http://api.smarthome.example/action/room/share":
                Log.e("BaseFragment", "onRequestSuccess: " + data);
                com.pellaza.smarthome.bean.Result result = JsonUtil.parse(data, com.pellaza.smarthome.bean.Result.class);
                if (result.getCode().equals("1")) {
                    roomAdapter.getBoxList().clear();
                    roomAdapter.notifyDataSetChanged();
                    showToast("房间分享完成!");
                } else if (result.getCode().equals("0")) {
                    showToast("分享失败!");
                } else if (result.getCode().equals("2")) {
                    showToast("分享对象不是家庭成员!");
                } else if (result.getCode().equals("3")) {
                    showToast("分享对象不能是自己!");
                } else if (result.getCode().equals("3")) {
                    showToast("参数为空!");
                }


                break;
        }
    }

    /**
     * Rebuilds rooms from the shared lists and appends a default room with id "0". Example: room A
     * (id 5) and devices d1 (room 5, model 12), d2 (room 0, model 7) and d3 (model "0") give
     * A→[d1] and default→[d2]; d3 is skipped.
     */
    public void analysisHomeData() {
        // The selection is cleared because its stored positions would point at the wrong rooms
        // after the rebuild.
        rooms.clear();
        roomAdapter.getBoxList().clear();
        SmartHomeBean.Room room1 = new SmartHomeBean.Room();
        room1.setId("0");
        room1.setImgUrl("");
        room1.setName("默认房间");
        List<SmartHomeBean.Room> RoomList = new ArrayList<>();
        RoomList.addAll(Constants.roomList);
        RoomList.add(room1);
        List<SmartHomeBean.Device> devices = new ArrayList<>();
        devices.addAll(Constants.deviceList);
        // Number of stored room-image rows; when zero, the per-room image lookup below is skipped.
        int size = (int) RoomImg.count(RoomImg.class);
        Log.e("房间图片保存地址数组", "analysisHomeData: " + size);
        if (RoomList.size() > 0) {
            for (int i = 0; i < RoomList.size(); i++) {
                List<SmartHomeBean.Device> deviceList = new ArrayList<>();
                for (int j = 0; j < devices.size(); j++) {
                    // Devices whose model id is "0" are left out of every room.
                    if (!devices.get(j).getModelId().equals("0")) {
                        if (RoomList.get(i).getId().equals(devices.get(j).getRoomId())) {
                            devices.get(j).setRoomName(RoomList.get(i).getName());
                            // Copies the matching model's fields onto the device. The device keeps
                            // its own point when it already has one and takes the model's only
                            // when its own is empty.
                            for (EquipmentCategoryRightBean.Data data : Constants.dataRights) {
                                if (data.getId().equals(devices.get(j).getModelId())) {
                                    devices.get(j).setType1(data.getType1());
                                    devices.get(j).setType2(data.getType2());
                                    devices.get(j).setImage(data.getImg());
                                    devices.get(j).setIcon(data.getIcon());
                                    devices.get(j).setGuide(data.getGuide());
                                    devices.get(j).setScenes(data.getScenes());
                                    devices.get(j).setOrders(data.getOrders());
                                    devices.get(j).setCorpCode(data.getCorpCode());
                                    devices.get(j).setCorpName(data.getCorpName());
                                    devices.get(j).setPort(data.getPort());
                                    devices.get(j).setPosition(-1);
                                    if (TextUtils.isEmpty(devices.get(j).getPoint())) {
                                        devices.get(j).setPoint(data.getPoint());
                                    }
                                }
                            }
                            deviceList.add(devices.get(j));
                        }
                    }
                }
                // Remotes from the shared remote list are wrapped as devices with type2 "Remote";
                // showDialog relies on that marker to send remote ids apart from device ids.
                for (SmartHomeBean.Remote remote : Constants.remoteList) {
                    if (remote.getRoomId().equals(RoomList.get(i).getId())) {
                        SmartHomeBean.Device remote1 = new SmartHomeBean.Device();
                        remote1.setName(remote.getName());
                        remote1.setId(remote.getId());
                        remote1.setType2("Remote");
                        remote1.setType(remote.getType());
                        remote1.setActive(true);
                        remote1.setRoomId(remote.getRoomId());
                        remote1.setRoomName(RoomList.get(i).getName());
                        deviceList.add(remote1);
                    }
                }

                // Each room gets a new device list on every rebuild.
                RoomList.get(i).setDeviceList(deviceList);
                // The image comes from the first RoomImg row whose ids column equals the room id;
                // with no rows or no match the room gets an empty URL.
                if (size != -1) {
                    if (size > 0) {
                        List<RoomImg> roomImgs = RoomImg.find(RoomImg.class, "ids = ?", RoomList.get(i).getId());
                        if (roomImgs.size() > 0) {
                            RoomList.get(i).setImgUrl(roomImgs.get(0).getImgUrl());
                        } else {
                            RoomList.get(i).setImgUrl("");
                        }
                    } else {
                        RoomList.get(i).setImgUrl("");
                    }
                } else {
                    RoomList.get(i).setImgUrl("");
                }

                // Rooms are added in merge order here; the displayed order is set afterwards by
                // sortDevices.
                rooms.add(RoomList.get(i));
            }
        }
        //根据保存的排序数据调整房间顺序
        sortDevices();
    }

    /*
     * @Description : 异步读取排序数据后排序
     */
    public void sortDevices() {
        // Reads every RoomSort row off the main thread, then on the main thread sets each room's
        // show flag from isJump and gives it its stored serial number. It then sorts ascending and
        // hands the list to the adapter. Example: rows {5→1, 0→0} put the default room before room
        // 5.
        new AsyncTask<Void, Void, List<RoomSort>>() {
            @Override
            protected List<RoomSort> doInBackground(Void... voids) {
                return RoomSort.listAll(RoomSort.class);
            }

            @Override
            protected void onPostExecute(List<RoomSort> roomSorts) {
                super.onPostExecute(roomSorts);
                for (int i = 0; i < rooms.size(); i++) {
                    //判断时候排序执行是否允许跳转环节
                    if (isJump) {
                        rooms.get(i).setShow(false);
                    } else {
                        rooms.get(i).setShow(true);
                    }

                    // Every matching row overwrites the position, so when a room has several rows
                    // the last one in the list read wins. A room with no row keeps the position it
                    // already carries.
                    for (int j = 0; j < roomSorts.size(); j++) {
                        if (rooms.get(i).getId().equals(roomSorts.get(j).getIds()))
                            rooms.get(i).setPosition(roomSorts.get(j).getSerialNumber());
                    }
                }
                Collections.sort(rooms, new Comparator<SmartHomeBean.Room>() {
                    @Override
                    public int compare(SmartHomeBean.Room r1, SmartHomeBean.Room r2) {
                        // Ascending by position; Collections.sort is stable, so rooms with equal
                        // positions keep their merge order.
                        return r1.getPosition() - r2.getPosition();
                    }
                });
                // After the adapter gets the sorted list, the view is registered with the pager
                // again.
                roomAdapter.setNewData(rooms);
                vp.setObjectForPosition(view, 3);
            }

        }.execute();

    }

    /**
     * Any failed request just shows its error text as a toast.
     */
    @Override
    public void onRequestError(String error) {
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * On confirm, each selected room gets one deleteRoom call with its device ids and remote ids
     * as two comma lists. Example: devices 11 and 12 plus remote 30 send "11,12" and "30"; an
     * empty group is sent as "".
     */
    public void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle("系统提示")
                .setMessage("您确认删除该房间吗？")
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        for (int i = 0; i < boxes.size(); i++) {
                            int i1 = Integer.parseInt(boxes.get(i));
                            String ids = "";
                            String remoteId = "";

                            // A type2 of "Remote" marks the wrapped remotes built in
                            // analysisHomeData; every other entry counts as a device.
                            for (int j = 0; j < rooms.get(i1).getDeviceList().size(); j++) {
                                if (rooms.get(i1).getDeviceList().get(j).getType2().equals("Remote")) {
                                    remoteId += rooms.get(i1).getDeviceList().get(j).getId() + ",";
                                } else
                                    ids += rooms.get(i1).getDeviceList().get(j).getId() + ",";
                            }

                            // 去掉末尾的逗号（为空时保持不变）
                            if (!ids.isEmpty()) {
                                ids = ids.substring(0, ids.length() - 1);
                            }
                            if (!remoteId.isEmpty()) {
                                remoteId = remoteId.substring(0, remoteId.length() - 1);
                            }
                            Log.e("房间设备id", ids);
                            presenter.deleteRoom(rooms.get(i1).getId(), rooms.get(i1).getHomeId(), ids, remoteId, SmartHomeRoomFragment.this);
                        }

                        // The dialog closes right after the requests are sent; the list refreshes
                        // only as the removal replies arrive.
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }

    /**
     * Opens the edit-mode action sheet pinned to the bottom. It cannot be cancelled, so it closes
     * only through the complete button.
     */
    public void shows() {

        dialog_bottom.setContentView(inflate_bottom);
        dialog_bottom.setCancelable(false);
        Window mWindow = dialog_bottom.getWindow();
        // FLAG_NOT_TOUCH_MODAL passes touches outside the sheet to the window behind, so rooms can
        // still be ticked while it is open.
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        mWindow.setAttributes(lp);

        // The attributes are read again before the 20-pixel bottom offset is applied.
        lp = mWindow.getAttributes();

        lp.y = 20;//设置Dialog距离底部的距离
        mWindow.setAttributes(lp);


        // Each call to shows() sets these listeners again, and each new listener replaces the
        // previous one on the same view.
        TextView tv_delete_recommend = inflate_bottom.findViewById(R.id.dialog_layout_bottom_delete_recommend);
        tv_delete_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete needs at least one selected room.
                if (boxes.size() >= 1) {
                    showDialog();
                } else if (boxes.size() == 0) {
                    showToast("请先选择房间！");
                }
            }
        });

        TextView tv_update = inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_name);
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rename runs only with exactly one room selected; with two or more the tap does
                // nothing, matching the greyed label.
                if (boxes.size() == 1) {
                    alterName();
                } else if (boxes.size() == 0) {
                    showToast("请先选择设备！");
                }
            }
        });
        TextView tv_share = inflate_bottom.findViewById(R.id.dialog_layout_bottom_share);
        tv_share.setVisibility(View.VISIBLE);
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share first fetches family members; the picker opens from that reply.
                if (boxes.size() == 0) {
                    showToast("请先选择房间！");
                } else
                    presenter.getFamilyMember(MyApplication.homeId, SmartHomeRoomFragment.this);
            }
        });


        // Leaves edit mode by undoing what clearView set: selection cleared, refresh and tabs
        // restored, checkboxes hidden, taps re-enabled, paging allowed again.
        TextView tv_complete = inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_complete);
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_bottom.dismiss();
                ll_tab.setVisibility(View.VISIBLE);
                roomAdapter.getBoxList().clear();
                smartRefreshLayout.setEnableRefresh(true);

                for (int i = 0; i < rooms.size(); i++) {
                    rooms.get(i).setShow(false);
                }
                roomAdapter.notifyDataSetChanged();
                isJump = true;
                v_seat.setVisibility(View.GONE);
                vp.setScrollble(true);
            }
        });

        // The recommend action is hidden on this page.
        TextView tv_recommend = inflate_bottom.findViewById(R.id.dialog_layout_bottom_update_recommend);
        tv_recommend.setVisibility(View.GONE);

        dialog_bottom.show();

    }

    /**
     * Member picker. Tapping a member joins the selected rooms' ids with commas and shares them
     * with that member. Example: boxes ["0","2"] over rooms with ids 5 and 9 send "5,9". It relies
     * on the selection being non-empty, as checked before the fetch.
     */
    public void showFamilyMemberBean(List<FamilyMemberBean.Data> invited) {
        View inflate1 = LayoutInflater.from(getContext()).inflate(R.layout.dialog_layout_recyclerview, null);
        Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyles);
        dialog.setContentView(inflate1);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View decorView = window.getDecorView();
        // Side padding on the decor view insets the sheet from the screen edges.
        decorView.setPadding(15, 0, 15, 0);//设置dialog的左右边距

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        window.setAttributes(lp);

        FamilyMembersAdapter familyMembersAdapter = new FamilyMembersAdapter(R.layout.device_room_item, invited);


        RecyclerView rv = inflate1.findViewById(R.id.dialog_layout_recyclerview_rv);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rv.setAdapter(familyMembersAdapter);

        familyMembersAdapter.setOnItemClickListener((adapter, view, position) -> {
            String ids = "";
            for (String s : boxes) {
                ids += rooms.get(Integer.parseInt(s)).getId() + ",";
            }
            Log.e("房间ID", "showFamilyMemberBean: " + ids.substring(0, ids.length() - 1));
            presenter.shareRoom(ids.substring(0, ids.length() - 1), invited.get(position).getId(), SmartHomeRoomFragment.this);

            dialog.dismiss();
        });

        // Full width is applied after show(), once the dialog window has been laid out.
        dialog.show();
        lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//设置宽度充满
        window.setAttributes(lp);
    }

    /**
     * Rename uses the first selected position, captured when the dialog opens, and sends the typed
     * text as entered; the field is reassigned so a successful reply closes this dialog.
     */
    public void alterName() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View inflate1 = View.inflate(getContext(), R.layout.alter_name_dialog, null);
        builder.setView(inflate1);

        dialog = builder.create();
        //更改名字
        EditText edt_name = inflate1.findViewById(R.id.alter_name_dialog_name);
        int positon = Integer.parseInt(boxes.get(0));
        edt_name.setText(rooms.get(positon).getName());
        TextView tv_cancel = inflate1.findViewById(R.id.alter_name_dialog_cancel);
        TextView tv_determine = inflate1.findViewById(R.id.alter_name_dialog_determine);
        tv_cancel.setOnClickListener(v ->

                dialog.dismiss());

        tv_determine.setOnClickListener(v -> {
            presenter.updateRoomName(edt_name.getText().toString(), rooms.get(positon).getId(), rooms.get(positon).getHomeId(), SmartHomeRoomFragment.this);
        });
        dialog.show();
    }

    /*
     * @Description : 拖曳排序方法
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        // Drag-only helper: swipe flags are zero, and a long press starts the drag.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            //首先回调的方法 返回int表示是否监听该方向
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //拖拽的标记
                int dragFlags = 0;
                //不支持侧滑
                int swipeFlags = 0;
                // A grid can drag in all four directions; any other layout manager only up and
                // down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    //grid可以上下左右拖动
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    //列表只能上下拖动
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                //将方向参数设置进去
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            //长按选中Item的时候开始调用 返回true时会触发拖拽
            @Override
            public boolean isLongPressDragEnabled() {
                // Returning true lets a long press start dragging without a separate drag handle.
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return true;
            }

            //拖拽结束时回调 进入编辑模式并显示底部操作栏
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Runs once the dragged item is released. It switches to edit mode by disabling
                // refresh, tabs and paging, showing every room's checkbox, blocking taps and
                // opening the action sheet.
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                smartRefreshLayout.setEnableRefresh(false);
                ll_tab.setVisibility(View.GONE);
                vp.setScrollble(false);
                for (int i = 0; i < rooms.size(); i++) {
                    rooms.get(i).setShow(true);
                }
                roomAdapter.setNewData(rooms);


                isJump = false;
                shows();
                v_seat.setVisibility(View.VISIBLE);
            }

            //item被选中或释放时回调 actionState表示当前item的状态
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // Gives a 70 ms vibration whenever an item enters a non-idle state, such as the
                // start of a drag.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    //震动（提示欲拖动）
                    Vibrator vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }
            }

            //移动的时候一直回调次方法 可以获取到拖动的 和放置的view 的viewHolder
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Moves the item step by step with adjacent swaps. Example: from 1 to 3 swaps
                // (1,2) then (2,3), so the item lands at 3 and the two items it passed shift up
                // one. A RoomSort row is then saved for every room with its current index, and
                // sortDevices reads these rows back.
                Log.e("hsjkkk", "onMove()");
                //得到动作拖拽的ViewHolder的position
                int fromPosition = viewHolder.getAdapterPosition();
                //得到目标ViewHolder的position
                int toPosition = target.getAdapterPosition();
                //让数据集跟着交换位置
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(roomAdapter.data, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(roomAdapter.data, i, i - 1);
                    }
                }

                for (int i = 0; i < rooms.size(); i++) {
                    RoomSort roomSort = new RoomSort();
                    roomSort.setIds(rooms.get(i).getId());
                    roomSort.setSerialNumber(i);
                    roomSort.save();
                }

                // notifyItemMoved animates the single move the swaps produced, without rebinding
                // the whole list.
                roomAdapter.notifyItemMoved(fromPosition, toPosition);//交换数据
                return true;

            }

            //侧滑完成时回调
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                //LEFT | RIGHT   "拖曳完成: 方向" 4  8
                //UP | DOWN    "拖曳完成: 方向" 1  2
                Log.e("hsjkkk", "拖曳完成 方向" + direction);
            }


        };
        // The helper is returned unattached; setData attaches it to the room list after the
        // adapter is set.
        return new ItemTouchHelper(callback);
    }


}
