/*
 * Shows the rooms of the logged-in home as a list, lets the user pick one, and then moves a device
 * or remote into it, renames it or deletes it. Each resume auto-refreshes the layout, which clears
 * the list and asks the presenter for home data. onRequestSuccess routes each response by its
 * request URL, and analysisHomeData rebuilds every room's device list before sortDevices orders
 * the rooms by positions stored in HomeSort records. The selected room is the adapter's checked
 * position, which the click handler and both dialogs use as an index into the shared rooms list.
 */
package com.pellaza.smarthome.ui.activitys.furniture.mine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.mine.RoomAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.LoginBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;
import com.pellaza.smarthome.bean.smarthome.sql.HomeSort;
import com.pellaza.smarthome.bean.smarthome.sql.SceneSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RoomPresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomManagementActivity extends BaseActivity implements IBaseView {
    /**
     * Set to the activity itself in onCreate, and later used to build the adapter and the rename
     * dialog.
     */
    Context context;
    @BindView(R.id.right_img)
    ImageView img_add;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_scene)
    RecyclerView rvHome;
    RoomAdapter adapter;
    /**
     * The adapter is built around this same list, so clearing or reordering it changes the
     * displayed rows once the adapter is notified.
     */
    List<SmartHomeBean.Room> rooms = new ArrayList<>();
    /**
     * Login data parsed in initData from the LOGIN_RESULT preference.
     */
    LoginBean results;
    RoomPresenter presenter;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    /**
     * The item being moved into a room; when DEVICE_TYPE is set, only its id is filled in.
     */
    SmartHomeBean.Device device;
    /**
     * Empty or missing means a regular device is moved with deviceMoveRoom; any other value means
     * a remote is moved with remoteMoveRoom.
     */
    String deviceType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_management);
        context = this;
        // Binding must follow setContentView so the views exist; it also wires the click handlers
        // to onViewClicked.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tv_title.setText("位置管理");
        tv_title.setTextColor(Color.WHITE);
        img_add.setImageResource(R.mipmap.camera_icon_add_nor);

        // The DEVICE_CONTROL extra is read as a different class depending on whether DEVICE_TYPE
        // is present.
        deviceType = this.getIntent().getStringExtra("DEVICE_TYPE");
        if (TextUtils.isEmpty(deviceType)) {
            device = (SmartHomeBean.Device) this.getIntent().getSerializableExtra("DEVICE_CONTROL");
        } else {
            InfraredBean.Data data = (InfraredBean.Data) this.getIntent().getSerializableExtra("DEVICE_CONTROL");
            // Only the id is copied, since the move request reads nothing else from device.
            device = new SmartHomeBean.Device();
            device.setId(data.getId());
        }

        String result = SPUtils.getInstance().getString("LOGIN_RESULT");
        results = JsonUtil.parse(result, LoginBean.class);
        presenter = new RoomPresenter(this);
        rvHome.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomAdapter(R.layout.location_room_item, context, rooms);
        rvHome.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvHome.setAdapter(adapter);
        // Only pull-to-refresh is active here; clearView in the drag callback later turns
        // load-more on.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.getHomeData(RoomManagementActivity.this);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is cleared and the adapter notified before the fetch, so rows from the
                // previous load are not shown while waiting; finishRefresh runs at once, without
                // waiting for the response.
                rooms.clear();
                adapter.notifyDataSetChanged();
                presenter.getHomeData(RoomManagementActivity.this);
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Triggers onRefresh, so the rooms reload every time the screen returns to the front, for
        // example after AddRoomActivity closes.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.back_img, R.id.right_img, R.id.room_management_activity_fragment_delete,
            R.id.room_management_activity_fragment_update_name, R.id.room_management_activity_fragment_finish})
    public void onViewClicked(View view) {
        // The rename and finish cases index rooms with the adapter's checked position, so a room
        // must be selected first.
        switch (view.getId()) {
            case R.id.right_img:
                openActivity(AddRoomActivity.class);
                break;
            case R.id.room_management_activity_fragment_delete:
                deleteRoom();
                break;
            case R.id.room_management_activity_fragment_update_name:
                Log.i(TAG, "onViewClicked: " + rooms.get(adapter.getCheckedPosition()).getId());
                builder(adapter.getCheckedPosition());
                break;
            case R.id.room_management_activity_fragment_finish:
                String roomId = rooms.get(adapter.getCheckedPosition()).getId();
                if (TextUtils.isEmpty(deviceType)) {
                    presenter.deviceMoveRoom(roomId, device.getId(), this);
                } else {
                    presenter.remoteMoveRoom(roomId, device.getId(), this);
                }
                break;
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Taken before the switch so the delete and rename branches can uncheck every row after a
        // successful call.
        List<CheckBox> boxes = adapter.getBoxes();
        Result results = JsonUtil.parse(result, Result.class);
        int i = -1;
        // Maps the request URL to a case number; a URL not listed leaves -1, and the second switch
        // then does nothing.
        switch (url) {
            case "http://api.smarthome.example/action/home/data":
                i = 0;
                break;
            case "http://api.smarthome.example/action/device/move":
                i = 1;
                break;
            case "http://api.smarthome.example/action/room/remove":
                i = 2;
                break;
            case "http://api.smarthome.example/action/room/update/name":
                i = 3;
                break;
        }
        switch (i) {
            case 0:
                analysisHomeData(result);
                break;
            case 1:
                // Code "1" means success and closes the screen; "0" is reported as a server error,
                // and any other code as a failed move.
                if (results.getCode().equals("1")) {
                    showToast("转移成功!");
                    this.finish();
                } else if (results.getCode().equals("0")) {
                    showToast("服务器异常，请联系管理员!");
                } else
                    showToast("转移失败!");
                break;
            case 2:
                if (results.getCode().equals("1")) {
                    // Reloads the rooms and clears every checkbox so no selection points at the
                    // removed room.
                    presenter.getHomeData(this);
                    for (int j = 0; j < boxes.size(); j++) {
                        boxes.get(j).setChecked(false);
                    }
                    showToast("删除成功");
                } else showToast("删除失败");
                break;
            case 3:
                if (results.getCode().equals("1")) {
                    // The renamed room is fetched again, and the checkboxes are cleared in the
                    // same way as after a delete.
                    presenter.getHomeData(this);
                    for (int j = 0; j < boxes.size(); j++) {
                        boxes.get(j).setChecked(false);
                    }
                    showToast("修改成功");
                } else showToast("修改失败");
                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        showToast(error);
    }

    /**
     * Asks for confirmation. On confirm, it sends the selected room's id, its home id, a
     * comma-joined list of the ids of all devices in that room, and an empty string.
     */
    public void deleteRoom() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("系统提示").setMessage("您确认删除该房间吗？").setIcon(R.mipmap.logo1).setPositiveButton
                ("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String remoteIds = "";
                // Both branches append the id and a comma, so devices with ids a and b give "a,b,"
                // with the trailing comma kept.
                for (int i = 0; i < rooms.get(adapter.getCheckedPosition()).getDeviceList().size(); i++) {
                    if (rooms.get(adapter.getCheckedPosition()).getDeviceList().get(i).getType2().equals("Remote")) {
                        remoteIds += rooms.get(adapter.getCheckedPosition()).getDeviceList().get(i).getId();
                        remoteIds += ",";
                    } else {
                        remoteIds += rooms.get(adapter.getCheckedPosition()).getDeviceList().get(i).getId();
                        remoteIds += ",";
                    }
                }
                presenter.deleteRoom(rooms.get(adapter.getCheckedPosition()).getId(), rooms.get(adapter.getCheckedPosition
                        ()).getHomeId(), remoteIds, "", RoomManagementActivity.this);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * Opens a custom dialog whose text field is prefilled with the room's current name; the
     * lambdas capture position, and the positive button sends the edited text as the new name.
     */
    public void builder(int position) {
        // 获取Dialog布局
        final Dialog dialog = new Dialog(context,
                R.style.AlertDialogStyle);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_num, null);
        // 获取自定义Dialog布局中的控件
        Display display = ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
        Button btn_neg = (Button) view.findViewById(R.id.btn_neg);
        Button btn_pos = (Button) view.findViewById(R.id.btn_pos);
        final EditText name = (EditText) view.findViewById(R.id.item_num_tv);
        name.setText(rooms.get(position).getName());
        btn_neg.setOnClickListener((v) -> dialog.dismiss());
        btn_pos.setOnClickListener((v) -> {
            String room_name = name.getText().toString();
            presenter.updateRoomName(room_name, rooms.get(position).getId(), rooms.get(position)
                    .getHomeId(), this);
            dialog.dismiss();
        });
        // 定义Dialog布局和参数
        dialog.setContentView(view);
        // Width is 80% of the display width, so a 1080-pixel-wide screen gives 864 pixels; height
        // wraps the content.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int) (display.getWidth() * 0.8),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Rebuilds rooms from a home-data response. For each room it first adds the remotes from the
     * shared Constants.remoteList whose room id matches, each wrapped as a Device with type2
     * "Remote", and then the response's devices with that room id. If the response has no rooms,
     * the list stays cleared and sortDevices is never called, so the adapter is not given new
     * data.
     */
    public void analysisHomeData(String content) {
        logE("位置管理界面", content);
        rooms.clear();
        //设备
        List<SmartHomeBean.Device> deviceList = null;
        //遥控器
        List<SmartHomeBean.Remote> remoteList = null;
        //房间
        List<SmartHomeBean.Room> roomList = null;
        SmartHomeBean smartHomeBean = JsonUtil.parse(content, SmartHomeBean.class);
        deviceList = smartHomeBean.getDevice();
        remoteList = smartHomeBean.getRemote();
        roomList = smartHomeBean.getRoom();
        if (roomList != null && roomList.size() > 0) {
            for (int i = 0; i < roomList.size(); i++) {
                SmartHomeBean.Room room = roomList.get(i);
                List<SmartHomeBean.Device> deviceLists = new ArrayList<>();
                for (SmartHomeBean.Remote r : Constants.remoteList) {
                    if (r.getRoomId().equals(room.getId())) {
                        SmartHomeBean.Device device = new SmartHomeBean.Device();
                        device.setName(r.getName());
                        device.setId(r.getId());
                        device.setType2("Remote");
                        device.setType(r.getType());
                        device.setActive(true);
                        device.setRoomId(r.getRoomId());
                        device.setRoomName(room.getName());
                        deviceLists.add(device);
                    }
                }

                // The null check sits in the loop condition, so a response without devices still
                // gives each room its remotes.
                for (int j = 0; deviceList != null && j < deviceList.size(); j++) {
                    if (roomList.get(i).getId().equals(deviceList.get(j).getRoomId())) {
                        // Writes the room name into the parsed device object itself before adding
                        // it to the room's list.
                        deviceList.get(j).setRoomName(roomList.get(i).getName());
                        deviceLists.add(deviceList.get(j));
                    }
                }
                Log.i(TAG, "房间: " + deviceLists.size());
                room.setDeviceList(deviceLists);
                rooms.add(roomList.get(i));
            }
            sortDevices();
        }
    }


    /**
     * Starts from the number of stored HomeSort records. A room with a stored record takes its
     * serial number; a room without one takes count - 1, and count then goes up. With 3 records,
     * two new rooms get positions 2 and 3. The rooms are then sorted by ascending position, and
     * the adapter always receives the list at the end.
     */
    public void sortDevices() {
        int count = getCount();
        if (count != -1) {
            for (int i = 0; i < rooms.size(); i++) {
                //获取的（ids）房间id为键，存到一个列表中
                List<HomeSort> ids = HomeSort.find(HomeSort.class, "ids = ?", rooms.get(i).getId());
                if (ids.size() > 0) {
                    rooms.get(i).setPosition(ids.get(0).getSerialNumber());
                } else {
                    rooms.get(i).setPosition(count - 1);
                    count++;
                }
            }
            Collections.sort(rooms, new Comparator<SmartHomeBean.Room>() {
                @Override
                public int compare(SmartHomeBean.Room room, SmartHomeBean.Room room1) {
                    // Orders by position through subtraction, which is smallest first.
                    return room.getPosition() - room1.getPosition();
                }
            });
        }
        adapter.setNewData(rooms);
    }

    private int getCount() {
        // The record count is a long and is narrowed to int for use as a position.
        long l = HomeSort.count(HomeSort.class);
        return (int) l;
    }

    /**
     * 拖拽
     */
    public ItemTouchHelper bindSwipeRecyclerView() {
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                //需要拖拽的时候 传入多个方向 左 右 上 下
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN |
                            ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            /**
             * 当拖动两个item的位置发生变化时调用
             * @param recyclerView
             * @param viewHolder   被拖拽的viewholder
             * @param target       目标viewholder
             * @return
             */
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Log.e("hsjkkk", "onMove()");
                // Moves the item by adjacent swaps so the other rooms keep their order; a move
                // from 1 to 3 swaps (1,2) and then (2,3), which shifts the old items 2 and 3 up by
                // one.
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();

                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(rooms, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(rooms, i, i - 1);
                    }
                }

                // On every move step, saves a SceneSort record for each room, with its current
                // index as the serial number.
                for (int i = 0; i < rooms.size(); i++) {

                    SceneSort sceneSortBean = new SceneSort();
                    sceneSortBean.setIds(rooms.get(i).getId());
                    sceneSortBean.setSerialNumber(i);
                    sceneSortBean.save();
                }

                // Called after the list has been reordered so the adapter animates the row already
                // at its new place.
                adapter.notifyItemMoved(fromPosition, toPosition);

                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
                Log.e("hsjkkk", "拖拽完成 方向" + i);
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // While a drag is active, refresh and load-more are turned off so pull gestures do
                // not compete with the drag; the ranking bar is shown and the dragged row is
                // highlighted.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    smartRefreshLayout.setEnableRefresh(false);
                    smartRefreshLayout.setEnableLoadMore(false);
                    llRank.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                }
            }

            /**
             * 拖拽完成
             * @param recyclerView
             * @param viewHolder
             *
             * clearView方法是当ItemTouchHelper中动画结束时调用，
             * 也就是view返回到之前相对应的位置。这时候如果还持有view对象，
             * 则在之前选择和拖拽的时候所更改的view状态都应该改回正常的状态。
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                // Runs when the drag animation ends; it turns both refresh and load-more back on
                // and restores the row's normal background.
                smartRefreshLayout.setEnableRefresh(true);
                smartRefreshLayout.setEnableLoadMore(true);
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                return false;//不使用长按拖动
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        return itemTouchHelper;
    }

}
