/*
 * Lets the user put each of up to three devices, passed in the launching intent, into a room, then
 * moves them on the server. initData shows one row per device and asks RoomPresenter for the
 * home's rooms. onRequestSuccess loads those rooms into the shared rooms list, which the bottom
 * picker built in shows reads when a room-name row is tapped. The picker writes the chosen room's
 * name and id into that row's TextViews, and the id TextView is the selection state that the
 * finish button checks. On finish one move request is sent per device, and the screen closes once
 * every reply reports success.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.DeviceRegisterRoomAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.device.DeviceCheckBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.RoomPresenter;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IBaseView so RoomPresenter reports replies back through onRequestSuccess and
 * onRequestError, which both switch on the request URL.
 */
public class UpdateDeviceInfoActivity extends BaseActivity implements IBaseView {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.add_device_to_serveractivity_ll1)
    LinearLayout ll1;
    @BindView(R.id.add_device_to_serveractivity_device_name1)
    TextView tv_device_name1;
    @BindView(R.id.add_device_to_serveractivity_room_name1)
    TextView tv_room_name1;
    /**
     * Empty text here means no room has been picked for the first device yet, and the finish
     * handler refuses to submit in that case.
     */
    @BindView(R.id.add_device_to_serveractivity_room_name_rid1)
    TextView tv_room_id1;//房间id
    @BindView(R.id.add_device_to_serveractivity_ll2)
    LinearLayout ll2;
    @BindView(R.id.add_device_to_serveractivity_device_name2)
    TextView tv_device_name2;
    @BindView(R.id.add_device_to_serveractivity_room_name2)
    TextView tv_room_name2;
    @BindView(R.id.add_device_to_serveractivity_room_name_rid2)
    TextView tv_room_id2;//房间id
    @BindView(R.id.add_device_to_serveractivity_ll3)
    LinearLayout ll3;
    @BindView(R.id.add_device_to_serveractivity_device_name3)
    TextView tv_device_name3;
    @BindView(R.id.add_device_to_serveractivity_room_name3)
    TextView tv_room_name3;
    @BindView(R.id.add_device_to_serveractivity_room_name_rid3)
    TextView tv_room_id3;//房间id

    /**
     * The dialog and its inflated view are replaced by a new pair on every call to shows.
     */
    private Dialog dialog;
    private View inflate;

    DeviceRegisterRoomAdapter roomAdapter;
    /**
     * The list object is never reassigned, only cleared and refilled, so every picker adapter
     * built on it sees the latest rooms.
     */
    List<SmartHomeBean.Room> rooms = new ArrayList<>();
    /**
     * Read from the "DEVICE_MODEL" extra; the size of its getData list decides how many rows are
     * shown, checked and submitted.
     */
    DeviceCheckBean deviceInfo;
    RoomPresenter presenter;

    /**
     * Set to each device index in the submit loop, so after the loop it holds the last index.
     */
    int num = -1;

    /**
     * Number of move requests that have come back successful for the current submit.
     */
    int movedCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_device_info);
    }

    @Override
    protected void initData() {
        // initData relies on this extra being present, since getData is called on it below without
        // a check.
        deviceInfo = (DeviceCheckBean) getIntent().getSerializableExtra("DEVICE_MODEL");

        tv_title.setText("设备更新");
        tv_right.setText("完成");
        tv_right.setTextColor(Color.WHITE);
        tv_right.setVisibility(View.VISIBLE);

        presenter = new RoomPresenter(this);
        // The loading dialog stays up until the home-data reply arrives or onRequestError closes
        // it.
        DialogUtils.getInstance().createLoadingDialog(this, "");
        DialogUtils.getInstance().showDialog();
        presenter.getHomeData(this);

        // Rows appear cumulatively. With size 2, ll1 and ll2 show the names at indices 0 and 1.
        // Only sizes 1, 2 and 3 reveal any row.
        if (deviceInfo.getData().size() == 1) {
            ll1.setVisibility(View.VISIBLE);
            tv_device_name1.setText(deviceInfo.getData().get(0).getName());
        } else if (deviceInfo.getData().size() == 2) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            tv_device_name1.setText(deviceInfo.getData().get(0).getName());
            tv_device_name2.setText(deviceInfo.getData().get(1).getName());
        } else if (deviceInfo.getData().size() == 3) {
            ll1.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            tv_device_name1.setText(deviceInfo.getData().get(0).getName());
            tv_device_name2.setText(deviceInfo.getData().get(1).getName());
            tv_device_name3.setText(deviceInfo.getData().get(2).getName());
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.tv_right, R.id.add_device_to_serveractivity_room_name1, R.id.add_device_to_serveractivity_room_name2, R.id.add_device_to_serveractivity_room_name3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.tv_right:
                // Checks run row by row and stop at the first empty id. With two devices and no
                // room picked, the toast names only device 0.
                if (deviceInfo.getData().size() == 1) {
                    if (TextUtils.isEmpty(tv_room_id1.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(0).getName() + "”选择房间！");
                        return;
                    }
                } else if (deviceInfo.getData().size() == 2) {
                    if (TextUtils.isEmpty(tv_room_id1.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(0).getName() + "”选择房间！");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_room_id2.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(1).getName() + "”选择房间！");
                        return;
                    }
                } else if (deviceInfo.getData().size() == 3) {
                    if (TextUtils.isEmpty(tv_room_id1.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(0).getName() + "”选择房间！");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_room_id2.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(1).getName() + "”选择房间！");
                        return;
                    }
                    if (TextUtils.isEmpty(tv_room_id3.getText().toString())) {
                        showToast("请为“" + deviceInfo.getData().get(2).getName() + "”选择房间！");
                        return;
                    }
                }

                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();
                // Reset before sending, so a retry after a failed round counts its successes from
                // zero.
                movedCount = 0;
                // Every request is sent at once without waiting for replies. Replies can come back
                // in any order, so successes are counted, not matched to devices. Index i always
                // pairs with tv_room_id(i+1).
                for (int i = 0; i < deviceInfo.getData().size(); i++) {
                    num = i;
                    if (i == 0) {//移动第一个
                        presenter.deviceMoveRoom(tv_room_id1.getText().toString(), deviceInfo.getData().get(0).getId(), this);
                    } else if (i == 1) {//移动第二个
                        presenter.deviceMoveRoom(tv_room_id2.getText().toString(), deviceInfo.getData().get(1).getId(), this);
                    } else if (i == 2) {//移动第三个
                        presenter.deviceMoveRoom(tv_room_id3.getText().toString(), deviceInfo.getData().get(2).getId(), this);
                    }
                }


                break;
            // Each room-name row opens the picker bound to its own name and id views.
            case R.id.add_device_to_serveractivity_room_name1:
                shows(tv_room_name1, tv_room_id1);
                break;
            case R.id.add_device_to_serveractivity_room_name2:
                shows(tv_room_name2, tv_room_id2);
                break;
            case R.id.add_device_to_serveractivity_room_name3:
                shows(tv_room_name3, tv_room_id3);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String uri, String json) {
        switch (uri) {
            // Rooms are parsed before the loading dialog is closed.
            case "http://api.smarthome.example/action/home/data":
                analysisHomeData(json);
                DialogUtils.getInstance().closeDialog();
                break;
            case "http://api.smarthome.example/action/device/move":
                // Codes "1" and "4" count as success. Codes "0", "2", "3" and any other close the
                // dialog with their own toast and keep the screen open. Other replies still count,
                // so with 3 devices and one failure the count stops at 2 and the screen stays
                // open.
                Result ret = JsonUtil.parse(json, Result.class);
                if (ret.getCode().equals("1")
                        | ret.getCode().equals("4")) {
                    // The screen finishes only when every move has succeeded. For example, with 3
                    // devices three successes are needed.
                    movedCount++;
                    if (movedCount == deviceInfo.getData().size()) {
                        DialogUtils.getInstance().closeDialog();
                        showToast("转移成功!");
                        finish();
                    }
                } else if (ret.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器异常，请联系管理员!");
                } else if (ret.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("您不是管理员!");
                } else if (ret.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("设备不存在!");
                } else {
                    DialogUtils.getInstance().closeDialog();
                    showToast("转移失败!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String uri) {
        // Any failed request, for home data or for a move, only closes the loading dialog and
        // shows no message.
        DialogUtils.getInstance().closeDialog();
    }


    public void analysisHomeData(String json) {
        // Cleared first, so a repeated home-data reply replaces the rooms instead of appending to
        // them.
        rooms.clear();
        SmartHomeBean shb = JsonUtil.parse(json, SmartHomeBean.class);
        List<SmartHomeBean.Room> roomss = new ArrayList<>();
        roomss.addAll(shb.getRoom());
        // An empty room list leaves rooms empty, so the picker opens with no entries after this
        // toast.
        if (roomss.size() > 0) {
            rooms.addAll(roomss);
        } else {
            showToast("暂无房间请添加房间后重试！");
        }
    }

    // 控制房间列表弹窗
    public void shows(TextView tv_room_name, TextView tv_room_id) {
        // Builds a fresh bottom-anchored dialog on each call; the target TextViews are captured by
        // the item-click lambda below.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置dialog显示在底部
        window.getDecorView().setPadding(15, 0, 15, 0); // 设置内容块与屏幕的距离
        WindowManager.LayoutParams wlp = window.getAttributes(); // 获取 dialog 窗口的属性
        wlp.y = 20; // 与底部的距离
        window.setAttributes(wlp);

        // The adapter wraps the shared rooms list, so a clicked position indexes straight into
        // rooms.
        roomAdapter = new DeviceRegisterRoomAdapter(R.layout.device_room_item, rooms);
        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(roomAdapter);

        // Writes the picked room into the caller's views; the id view is what the finish handler
        // later checks for emptiness.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            tv_room_name.setText(rooms.get(position).getName());
            tv_room_id.setText(rooms.get(position).getId());
            dialog.dismiss();
        });

        roomAdapter.setNewData(rooms);

        // The width is widened after the earlier attribute change, reading the attributes again so
        // the y offset set above is kept.
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        p.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度填满屏幕
        window.setAttributes(p);

        dialog.show();

    }
}
