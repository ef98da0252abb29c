/*
 * Registers a chosen device model with the server under the current home, letting the user edit
 * the device name and pick a room first. initData reads the model from the "DEVICE_MODEL" intent
 * extra and creates the presenter, and onViewClicked either asks for home data or sends a
 * registration bean. Replies arrive in onRequestSuccess keyed by request URL. Home data fills
 * rooms and opens a bottom-sheet picker that sets rid. The registration reply code chooses the
 * toast and whether the screen closes. rid gets a value only through that room flow.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.DeviceRegisterRoomAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.AddDeviceParameterBean;
import com.pellaza.smarthome.bean.smarthome.AddHomeResultBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AddDeviceToServerActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.add_device_to_serveractivity_room_name)
    TextView tv_room_name;
    @BindView(R.id.add_device_to_serveractivity_device_name)
    EditText edt_device_name;

    /**
     * Model being registered, set in initData; every registration path reads its mac, subId and
     * id.
     */
    EquipmentCategoryRightBean.Data data;

    EquipamentCategoryPresenter presenter;
    List<SmartHomeBean.Room> rooms = new ArrayList<>();
    DeviceRegisterRoomAdapter roomAdapter;

    /**
     * The dialog and its inflated layout are rebuilt on each shows call.
     */
    private View inflate;
    private Dialog dialog;
    /**
     * Room id sent by the right-hand button: the first room when home data arrives, then whichever
     * room the picker selects.
     */
    String rid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_to_server);
    }

    @Override
    protected void initData() {
        // The extra must be an EquipmentCategoryRightBean.Data; its name pre-fills the editable
        // device name.
        data = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        edt_device_name.setText(data.getName());
        tv_room_name.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        tv_right.setVisibility(View.VISIBLE);
        tv_title.setText("设备添加");
        presenter = new EquipamentCategoryPresenter(this);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.add_scene_delayed_complete, R.id.add_device_to_serveractivity_room_name, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_delayed_complete:
                // This path registers under room "0" with the model's own name, so neither the
                // edited name nor the picked room is used.
                AddDeviceParameterBean bean = new AddDeviceParameterBean();
                bean.setRoomId("0");
                bean.setHomeId(MyApplication.homeId);
                bean.setName(data.getName());
                bean.setMacAddress(data.getMac());
                bean.setSubId(data.getSubId());
                bean.setModelId(data.getId());
                bean.setVersion("1.0");
                presenter.registerDevice(bean, this);
                break;
            case R.id.add_device_to_serveractivity_room_name:

                // Only sends the request; the room label, rid and picker are updated when the
                // reply reaches onRequestSuccess.
                presenter.getHomeData(AddDeviceToServerActivity.this);

                break;
            case R.id.tv_right:
                String name = edt_device_name.getText().toString();
                // An empty name returns before the loading dialog opens, so nothing has to be
                // closed on this path.
                if (TextUtils.isEmpty(name)) {
                    showToast("名称不能为空！");
                    return;
                }
                // The loading dialog stays open until onRequestSuccess or onRequestError closes
                // it.
                DialogUtils.getInstance().createLoadingDialog(this);
                DialogUtils.getInstance().showDialog();

                AddDeviceParameterBean addDeviceParameterBean = new AddDeviceParameterBean();
                addDeviceParameterBean.setRoomId(rid);
                addDeviceParameterBean.setHomeId(MyApplication.homeId);
                addDeviceParameterBean.setMacAddress(data.getMac());
                addDeviceParameterBean.setSubId(data.getSubId());
                addDeviceParameterBean.setModelId(data.getId());
                addDeviceParameterBean.setName(name);
                addDeviceParameterBean.setVersion("1.0");
                presenter.registerDevice(addDeviceParameterBean, this);
                break;
        }

    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Dispatch is on the exact URL string passed back by the presenter, so these constants
        // must match the URLs it requests.
        switch (url) {
            case "http://iot-server.example/action/home/data":
                analysisHomeData(result);
                break;
            case "http://iot-server.example/action/device/add":
                AddHomeResultBean resultBean = JsonUtil.parse(result, AddHomeResultBean.class);
                // Reply codes: "1" closes the dialog and finishes the screen, while "0" (server
                // error), "2" (already registered) and "3" (bad parameters) only close the dialog
                // and toast, so the user can retry.
                if (resultBean.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("添加成功");
                    finish();
                } else if (resultBean.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器错误联系管理员");
                } else if (resultBean.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("设备已注册！");
                } else if (resultBean.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("参数错误！");
                }

                break;
        }
    }

    @Override
    public void onRequestError(String error) {
        // Used for both requests; closing is called even after a home-data request, which opened
        // no loading dialog.
        DialogUtils.getInstance().closeDialog();
        showToast("请求失败，请重试！");
    }

    public void analysisHomeData(String result) {
        // Cleared first so repeated room fetches replace the list instead of appending duplicates.
        rooms.clear();
        SmartHomeBean smartHomeBean = JsonUtil.parse(result, SmartHomeBean.class);
        List<SmartHomeBean.Room> temp = new ArrayList<>();
        temp.addAll(smartHomeBean.getRoom());
        // For example, rooms [Kitchen id "5", Bedroom id "7"] set the label to Kitchen and rid to
        // "5" before the picker opens; an empty list only shows a toast, and the label and rid
        // keep their old values.
        if (temp.size() > 0) {
            rooms.addAll(temp);
            tv_room_name.setText(rooms.get(0).getName());
            rid = rooms.get(0).getId();
            shows();
        } else
            showToast("暂无房间请添加房间后重试！");
    }


    //底部弹出房间列表
    public void shows() {
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);
        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        // 设置它的ContentView
        dialog.setContentView(inflate);
        final Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 获得window窗口的属性
        dialogWindow.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;// 设置Y轴偏移量，
        dialogWindow.setAttributes(lp);

        // The adapter is handed the same rooms list that the click handler indexes, so a position
        // maps straight to a room.
        roomAdapter = new DeviceRegisterRoomAdapter(R.layout.device_room_item, rooms);

        final RecyclerView recyclerView = (RecyclerView) inflate.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        recyclerView.setAdapter(roomAdapter);

        // A selection updates both the visible label and rid, then closes the sheet.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            tv_room_name.setText(rooms.get(position).getName());
            rid = rooms.get(position).getId();
            dialog.dismiss();
        });
        roomAdapter.setNewData(rooms);

        // The width is widened to MATCH_PARENT after the content is set, so the sheet spans the
        // screen apart from the side padding.
        WindowManager.LayoutParams lp1 = dialogWindow.getAttributes();
        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp1);
        dialog.show();

    }
}
