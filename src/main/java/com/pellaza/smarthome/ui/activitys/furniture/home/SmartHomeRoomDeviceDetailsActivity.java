/*
 * Shows one room's devices in a draggable grid, keeps their on/off states current from socket
 * messages, and lets the user switch devices, rename the room and change its background picture.
 * initData reads the room from the launching Intent and fills the devices list that the
 * RoomDeviceDetailsAdapter displays, and setListener then wires item clicks to detail screens or
 * to RoomPresenter control requests. Each presenter reply comes back through onRequestSuccess,
 * keyed by the URL or tag given to the request. Status messages arrive as JSON strings over
 * EventBus and update matching items in place. Drag reordering is saved as RoomDeviceSort rows and
 * re-applied by sortDevices when a drag ends.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.RoomDeviceDetailsAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.DeviceInfo;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.bean.smarthome.sql.RoomDeviceSort;
import com.pellaza.smarthome.bean.smarthome.sql.RoomImg;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RoomPresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.DeviceCurtainControlActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.HomeDeviceSecondLevelSocketActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.TimingSecondActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.wildma.pictureselector.PictureSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the IBaseView for RoomPresenter, so every request started here reports back
 * to onRequestSuccess or onRequestError.
 */
public class SmartHomeRoomDeviceDetailsActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.smart_home_room_device_details_activity_bg)
    ImageView iv_bg;
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.tab_rl)
    RelativeLayout tab_rl;
    @BindView(R.id.right_img)
    ImageView ivRight;
    /**
     * Drop-down menu panel. It is opened by the right title-bar image and hidden before any of its
     * actions runs.
     */
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.llRank_close)
    ImageView llRank_close;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    /**
     * Room passed in by the caller under the key ROOM_DEVICE_DETAILS. The title, background,
     * device list, rename request and saved picture all read it.
     */
    SmartHomeBean.Room room;

    /**
     * Working copy of the room's devices. Socket updates, control requests and sorting all index
     * into this list by adapter position.
     */
    List<SmartHomeBean.Device> devices = new ArrayList<>();

    RoomDeviceDetailsAdapter deviceAdapter;

    /**
     * Both are created in alterName. onRequestSuccess reads the typed name and dismisses the
     * dialog from these fields, so a rename reply assumes alterName has already run.
     */
    EditText edtName;

    RoomPresenter presenter;

    Context context;

    Dialog dialog;

    //主页控制设备用的参数
    int positions;
    private boolean isControl = true;
    private long mLastClickTime = 0;
    /**
     * Minimum gap in milliseconds between two accepted taps on the same switch button. The on and
     * off buttons keep separate timestamps, so each is throttled on its own.
     */
    public static final long TIME_INTERVAL = 1000L;
    private long mLastClickTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home_room_device_details);
        // EventBus registration is guarded because registering the same subscriber twice would
        // throw. The matching unregister happens in onDestroy.
        context = this;
        //注册EvenBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //socket接收到数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String event) {
        // The message is matched to devices by MAC address, and every device whose non-empty MAC
        // equals the message MAC is updated. Type 1 writes status, type 2 writes status1 and type
        // 3 writes status2. For example, a type-1 message with data "1" sent to a device whose
        // status is already 1 fails the check below and leaves the item untouched.
        SocketBean socketBean = JsonUtil.parse(event, SocketBean.class);
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i) != null) {
                if (!TextUtils.isEmpty(devices.get(i).getMacAddress())) {
                    if (devices.get(i).getMacAddress().equals(socketBean.getMac())) {
                        // Type 2 and 3 updates always apply; other types are compared with the
                        // main status first.
                        if (socketBean.getType() == 2 || socketBean.getType() == 3 || !socketBean.getData().equals(devices.get(i).getStatus() + "")) {
                            if (socketBean.getType() == 1) {
                                devices.get(i).setStatus(socketBean.getData());
                            } else if (socketBean.getType() == 2) {
                                devices.get(i).setStatus1(socketBean.getData());
                            } else if (socketBean.getType() == 3) {
                                devices.get(i).setStatus2(socketBean.getData());
                            }
                            isControl = true;
                            // Only the changed row is refreshed, rather than the whole grid.
                            deviceAdapter.updateItemData(i, devices.get(i));
                        }
                    }
                }
            }
        }
        Log.i("房间EvenBus接收到的消息", "房间EvenBus接收到的消息: " + event);
    }


    @Override
    protected void initData() {
        // The room must be in the Intent. A missing extra leaves room null, and the next line then
        // fails.
        room = (SmartHomeBean.Room) getIntent().getSerializableExtra("ROOM_DEVICE_DETAILS");
        tv_title.setText(room.getName());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.std_tittlebar_main_device_more_press);
        presenter = new RoomPresenter(this);
        ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(room.getImgUrl()).placeholder(R.mipmap.camera_bg))
                .diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_bg);
        // addAll copies the room's device references into a separate list, so sorting and
        // reordering here never change the order of the room's own list.
        devices.addAll(room.getDeviceList());
        // Drag support is attached here, and the adapter created below is the one whose data the
        // drag callbacks reorder.
        bindSwipeRecyclerView().attachToRecyclerView(rvDevice);

        deviceAdapter = new RoomDeviceDetailsAdapter(R.layout.smart_home_device, devices, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int i) {

            }
        });
        rvDevice.setAdapter(deviceAdapter);


    }

    /**
     * Uses deviceAdapter, which initData creates, so initData must run before this method.
     */
    @Override
    protected void setListener() {
        super.setListener();
        deviceAdapter.setOnItemClickListener(new RoomDeviceDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RoomDeviceDetailsAdapter.ViewName viewName, int position) {
                Param param = new Param();
                switch (view.getId()) {
                    case R.id.smart_home_device_ll:
                        // Device type codes choose the control screen: 0301 and 0601 open
                        // SomatosensoryApparatusActivity, 0201 opens SwitchControlActivity, 0202
                        // opens the socket screen and 0405 opens the curtain screen. Any other
                        // code does nothing on tap. Each screen receives the device and its
                        // position.
                        positions = position;
                        devices.get(position).getActive();
                        if (devices.get(position).getType2().equals("0301") | devices.get(position).getType2().equals("0601")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
                            bundle.putSerializable("position", position);
                            openActivityForResult(SomatosensoryApparatusActivity.class, bundle);
                        } else if (devices.get(position).getType2().equals("0201")) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("DEVICE_CONTROL", devices.get(position));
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
                            openActivityForResult(DeviceCurtainControlActivity.class, bundle);
                        }

                        break;
                    case R.id.smart_home_device_switch_off:
                        // Example of the throttle: a tap at 5000 ms followed by one at 5800 ms
                        // gives a gap of 800, which is not over 1000, so the second tap only shows
                        // the warning. A gap of exactly 1000 is also rejected because the test is
                        // strictly greater.
                        long currentTime = System.currentTimeMillis();
                        if ((currentTime - mLastClickTime) > TIME_INTERVAL) {
                            mLastClickTime = currentTime;
                            positions = position;
                            // A control request needs the selected home's master device id.
                            // Without it the request is not sent, although the tap has still used
                            // up its throttle window.
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            // This button sends cmd "1" with the reply tag controlZbOn. The point
                            // is the first comma-separated part of the device's point string, so
                            // "3,4" becomes "3".
                            param.setCmd("1");
                            param.setPoint(devices.get(position).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.switchs);
                            param.setDeviceId(devices.get(position).getId());
                            param.setMasterId(MyApplication.deviceId);
                            String params = JsonUtil.toJsonString(param);
                            Log.i("首页设备控制", "param: " + params);
                            presenter.controlZb(params, "controlZbOn", SmartHomeRoomDeviceDetailsActivity.this);
                        } else {
                            showToast("请不要重复点击!");
                        }
                        break;
                    case R.id.smart_home_device_switch_on:
                        long currents = System.currentTimeMillis();
                        if ((currents - mLastClickTimes) > TIME_INTERVAL) {
                            mLastClickTimes = currents;
                            positions = position;
                            if (TextUtils.isEmpty(MyApplication.deviceId)) {
                                showToast("请先选择家庭");
                                return;
                            }
                            // This button sends cmd "0" with the reply tag controlZbOff. Apart
                            // from that it builds the same Param as the other switch button.
                            param.setCmd("0");
                            param.setPoint(devices.get(position).getPoint().split(",")[0]);
                            param.setCtrl(CtrlCommands.switchs);
                            param.setDeviceId(devices.get(position).getId());
                            param.setMasterId(MyApplication.deviceId);
                            String params = JsonUtil.toJsonString(param);
                            Log.i("首页设备控制", "param: " + params);
                            presenter.controlZb(params, "controlZbOff", SmartHomeRoomDeviceDetailsActivity.this);
                        } else {
                            showToast("请不要重复点击!");
                        }
                        break;
                }
            }

            @Override
            public void onItemLongClick(View v) {

            }
        });
    }

    @Override
    public void onRequestSuccess(String url, String response) {
        // Replies are routed by the key the request was made with. The two control cases match the
        // tags passed to controlZb in setListener, and the other cases match service URLs.
        switch (url) {
            case "http://pc.smarthome.example/action/device/info":
                DeviceInfo deviceInfo = JsonUtil.parse(response, DeviceInfo.class);
                if (deviceInfo.getCode().equals("1")) {
                    // Updates the device at positions, the index stored on the last tap. A reply
                    // that arrives after another tap therefore updates the newer position.
                    devices.get(positions).setStatus(deviceInfo.getData().getStatus() + "");
                    deviceAdapter.updateItemData(positions, devices.get(positions));
                } else {
                    showToast("设备不存在！");
                }
                break;

            case "controlZbOn":
                Result result = JsonUtil.parse(response, Result.class);
                // A control reply with code 1 shows nothing here. Code 2 reports the host as
                // offline, code 0 reports a server error, and any other code is ignored.
                if (result.getCode().equals("1")) {

                } else if (result.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (result.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "controlZbOff":
                Result result1 = JsonUtil.parse(response, Result.class);
                if (result1.getCode().equals("1")) {

                } else if (result1.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (result1.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
            case "http://api.smarthome.example/action/room/update/name":
                // The name is read from the dialog at the moment the reply arrives. The title and
                // the in-memory room change only when the code is 1, and on failure the dialog
                // stays open.
                String name = edtName.getText().toString();
                Result _result = JsonUtil.parse(response, Result.class);
                if (_result.getCode().equals("1")) {
                    tv_title.setText(name);
                    room.setName(name);
                    dialog.dismiss();
                    Toast.makeText(this, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {

    }

    /**
     * Every menu action hides the drop-down panel first. The right image instead plays the top-in
     * animation and then shows the panel.
     */
    @OnClick({R.id.back_img, R.id.switch_control_activity_replace_bg, R.id.switch_control_activity_alter_name, R.id.llRank_close, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.switch_control_activity_replace_bg:
                llRank.setVisibility(View.GONE);
                selectPicture();
                break;
            case R.id.right_img:
                Animation topTrans = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(topTrans);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_alter_name:
                llRank.setVisibility(View.GONE);
                alterName();
                break;
        }
    }

    /**
     * Reads the screen size and passes it to the picture selector in the order height, width,
     * height, width. Request code 21 must match the branch in onActivityResult that handles the
     * chosen image.
     */
    public void selectPicture() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        Log.e(TAG, "selectPicture_width: " + width);
        Log.e(TAG, "selectPicture_height: " + height);
        PictureSelector
                .create(this, 21)
                .selectPicture(true, height, width, height, width);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 reloads the home data through the presenter.
        if (requestCode == 1) {
            presenter.getHomeData(this);
        } else if (requestCode == 21) {
            if (data != null) {
                String picturePath = data.getStringExtra("image_Path");
                Log.e(TAG, "房间背景图片路径: " + picturePath);
                // Saves a RoomImg record that links this room id to the chosen file path, and then
                // decodes the file straight into the image view's background.
                new RoomImg(room.getId(), picturePath).save();
                iv_bg.setBackground(new BitmapDrawable(BitmapFactory.decodeFile(picturePath)));
            }
        }
    }


    /**
     * Needs the dialog field to be non-null, and in this class only alterName assigns it. The
     * sheet is pinned to the bottom with a 20 px offset. Each choice opens TimingSecondActivity
     * with its TIMING_TYPE and then closes the sheet.
     */
    public void show() {

        View view = LayoutInflater.from(this).inflate(R.layout.timing_layout, null);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;
        window.setAttributes(lp);
        TextView timeSlot = view.findViewById(R.id.time_slot);
        TextView timingOpen = view.findViewById(R.id.timing_open);
        TextView timingClose = view.findViewById(R.id.timing_close);

        timingOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TIMING_TYPE", "定时开启");
                openActivity(TimingSecondActivity.class, bundle);
                dialog.dismiss();
            }
        });

        timingClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("TIMING_TYPE", "定时关闭");
                openActivity(TimingSecondActivity.class, bundle);
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Builds a new dialog on every call and replaces the dialog and edtName fields, which
     * onRequestSuccess later reads. Confirming only sends the request, and the dialog closes in
     * the reply handler when the update succeeds.
     */
    public void alterName() {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();

        edtName = view.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(room.getName());
        TextView cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = view.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request carries the edited name together with the room id and home id taken
                // from the room passed in.
                presenter.updateRoomName(edtName.getText().toString(), room.getId(), room.getHomeId(), SmartHomeRoomDeviceDetailsActivity.this);
            }
        });
        dialog.show();
    }


    public ItemTouchHelper bindSwipeRecyclerView() {
        // Long-press drag with no swipe. Moves reorder the adapter's data, save each device's
        // index as RoomDeviceSort rows, and releasing the item runs sortDevices.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                //获取拖动开始和结束的位子
                Log.e("hsjkkk", "onMove()");
                //当前拖动的位子
                int dragId = viewHolder.getAdapterPosition();
                //拖动结束的位子
                int targetId = target.getAdapterPosition();

                //更新列表
                if (dragId < targetId) {    //向下拖动
                    // Moving one step at a time keeps the other items in order. For example,
                    // dragging index 0 to 2 in [A,B,C] swaps 0 and 1 to give [B,A,C], then swaps 1
                    // and 2 to give [B,C,A].
                    for (int i = dragId; i < targetId; i++) {
                        Collections.swap(deviceAdapter.data, i, i + 1);
                    }
                } else {                    //向上拖动
                    for (int i = dragId; i > targetId; i--) {
                        Collections.swap(deviceAdapter.data, i, i - 1);
                    }
                }

                // Saves one RoomDeviceSort row per entry of devices, with its current index as the
                // serial number, on every move step. sortDevices later reads these rows back.
                for (int i = 0; i < devices.size(); i++) {
                    RoomDeviceSort sort = new RoomDeviceSort();
                    sort.setIds(devices.get(i).getId());
                    sort.setSerialNumber(i);
                    sort.save();
                }

                //更新列表
                deviceAdapter.notifyItemMoved(dragId, targetId);

                return true;
            }

            /**
             * 当被拖动到有滑动的时候：下面限定up和down方向不能滑动，其实不限定也可以的。
             */
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Log.e("hsjkkk", "拖拽完成 方向" + direction);
            }

            /**
             * 选定的Item的状态发生改变时回调
             */
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                Log.e("hsjkkk", "onSelectedChanged()");
                // Any non-idle state, such as dragging, gives the item the black outline.
                // clearView below restores the white outline.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)//当拖拽被选中时背景颜色变化
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_black_10);

            }

            /**
             * 当完成拖动手指松开的时候调用，在这里可以弄一个动画
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                Log.e("hsjkkk", "clearView()");
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_stroke_white_10);
                // Re-applying the saved order here rebinds the list once the finger is lifted, not
                // on every move step.
                sortDevices();

            }

            /**
             * 设置是否可以拖动
             */
            @Override
            public boolean isLongPressDragEnabled() {
                Log.e("hsjkkk", "isLongPressDragEnabled()");
                // 开启拖动
                return true;
            }

            /**
             * 设置拖动的方向：当被拖动的itemView不处于边界的时候，就会执行onMove（）；不经过这个方法onMove（）不执行▼
             */
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Log.e("hsjkkk", "getMovementFlags()");
                // A grid layout can drag items in all four directions, and any other layout only
                // up and down. The swipe flags are zero, so onSwiped is never triggered by a
                // swipe.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                            | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    //取消侧滑
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }

            }

        });
        return itemTouchHelper;
    }

    /**
     * Gives each device a position and sorts ascending by it. A device that has a saved row takes
     * the serial number of the first matching row. A device with no row takes count - 1 and then
     * count goes up by one, so unsaved devices get consecutive positions. For example, with 5 rows
     * in the table, two unsaved devices get positions 4 and 5.
     */
    public void sortDevices() {
        int count = getCount();
        if (count != -1) {
            for (int i = 0; i < devices.size(); i++) {
                // The lookup matches the device id against the ids column. This is the same value
                // onMove stores through setIds.
                List<RoomDeviceSort> roomDeviceSorts = RoomDeviceSort.find(RoomDeviceSort.class, "ids = ?", devices.get(i).getId());
                if (roomDeviceSorts.size() > 0) {
                    devices.get(i).setPosition(roomDeviceSorts.get(0).getSerialNumber());
                } else {
                    devices.get(i).setPosition(count - 1);
                    count++;
                }
            }

            Collections.sort(devices, new Comparator<SmartHomeBean.Device>() {
                @Override
                public int compare(SmartHomeBean.Device o1, SmartHomeBean.Device o2) {
                    // Subtracting the positions orders smaller positions first. Devices with equal
                    // positions compare as equal.
                    return o1.getPosition() - o2.getPosition();
                }
            });
            deviceAdapter.setNewData(devices);
        } else {
            // When getCount returns -1, the list is rebound in its current order without reading
            // saved positions.
            deviceAdapter.setNewData(devices);
        }

    }

    /**
     * Counts every RoomDeviceSort row in the table, for all rooms together, and narrows the long
     * result to an int.
     */
    private int getCount() {
        long allDeviceSort = RoomDeviceSort.count(RoomDeviceSort.class);
        return (int) allDeviceSort;
    }

}
