/*
 * Lets the user name a host found over Bluetooth and register it with the server. initData reads
 * the Bluetooth message and the device model from the intent, fills in the name and asks for the
 * home data. The reply reaches onRequestSuccess, which refills the rooms list that the room
 * adapter shows. Tapping the room label opens a bottom dialog of those rooms, and picking one sets
 * the label and rid. Tapping complete shows a loading dialog and sends a register request; the
 * reply code picks the toast, and on success the screen closes.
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
import android.widget.Button;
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
import com.pellaza.smarthome.bean.smarthome.ReceiveBlueToothMsgBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.EquipamentCategoryPresenter;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AddHostToServerActivity extends BaseActivity implements IBaseView {


    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.add_device_to_serveractivity_room_name)
    TextView tv_room_name;

    @BindView(R.id.add_scene_delayed_complete)
    Button btn_complete;

    @BindView(R.id.add_device_to_serveractivity_device_name)
    EditText edt_device_name;

    private View inflate;

    private Dialog dialog;

    EquipamentCategoryPresenter presenter;


    /**
     * Id of the chosen room: analysisHomeData sets it to the first room, and a pick in the room
     * dialog replaces it.
     */
    String rid;

    /**
     * The room adapter is built on this same list, so analysisHomeData refills it in place rather
     * than replacing it.
     */
    List<SmartHomeBean.Room> rooms = new ArrayList<>();

    DeviceRegisterRoomAdapter roomAdapter;

    ReceiveBlueToothMsgBean data;

    EquipmentCategoryRightBean.Data dataRight;

    String blue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_device_to_server);
    }

    @Override
    protected void initData() {
        // Both extras must be present: data is used at once and dataRight when registering, so a
        // missing extra throws.
        data = (ReceiveBlueToothMsgBean) getIntent().getSerializableExtra("BLUE_MSG");
        dataRight = (EquipmentCategoryRightBean.Data) getIntent().getSerializableExtra("DEVICE_MODEL");
        edt_device_name.setText(data.getName());
        tv_title.setText("添加主机");
        btn_complete.setText("完成");
        presenter = new EquipamentCategoryPresenter(this);
        // The reply comes back through onRequestSuccess under the home-data interface name; until
        // then rooms stays empty.
        presenter.getHomeData(this);
        roomAdapter = new DeviceRegisterRoomAdapter(R.layout.device_room_item, rooms);
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Needs roomAdapter, which initData creates. The click dismisses whichever dialog shows
        // built last.
        roomAdapter.setOnItemClickListener((adapter, view, position) -> {
            tv_room_name.setText(rooms.get(position).getName());
            rid = rooms.get(position).getId();
            dialog.dismiss();
        });
    }

    @OnClick({R.id.back_img, R.id.add_device_to_serveractivity_room_name, R.id.add_scene_delayed_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_delayed_complete:
                // The loading dialog goes up before the name check, so the empty-name branch must
                // close it again before returning.
                DialogUtils.getInstance().createLoadingDialog(this, "");
                DialogUtils.getInstance().showDialog();
                String name = edt_device_name.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("名称不能为空！");
                    return;
                }
                // Mac address and version come from the Bluetooth message, model id from the
                // device model, and uid and home id from MyApplication; room id is fixed to "0"
                // and sub id is empty.
                AddDeviceParameterBean bean = new AddDeviceParameterBean();
                bean.setRoomId("0");
                bean.setUid(MyApplication.uid);
                bean.setHomeId(MyApplication.homeId);
                bean.setMacAddress(data.getMac());
                bean.setSubId("");
                bean.setModelId(dataRight.getId());
                bean.setName(name);
                bean.setVersion(data.getVersion());
                presenter.deviceRegister(bean, this);
                break;
            case R.id.add_device_to_serveractivity_room_name:
                shows();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String interfaceName, String result) {
        switch (interfaceName) {
            // Replies are routed by the interface name the presenter reports. The home-data branch
            // closes no loading dialog because none was opened for it.
            case "http://iot-server.example/action/home/data":
                analysisHomeData(result);
                break;
            case "http://iot-server.example/action/device/add":
                AddHomeResultBean bean = JsonUtil.parse(result, AddHomeResultBean.class);
                // Code "1" means added and closes the screen, "0" is a server error and "2" means
                // already registered. Those two keep the screen open, and any other code takes no
                // branch, so the loading dialog stays up.
                if (bean.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("添加成功");
                    finish();
                } else if (bean.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器错误联系管理员");
                } else if (bean.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("设备已注册！");
                }
                break;
        }
    }

    /**
     * Rebuilds rooms from the home data. Each room gets the devices assigned to it whose name does
     * not contain "主机". If the response has no devices at all, rooms are still listed with empty
     * device lists.
     */
    public void analysisHomeData(String result) {
        rooms.clear();
        SmartHomeBean bean = JsonUtil.parse(result, SmartHomeBean.class);
        /*按房间归类非主机设备*/
        List<SmartHomeBean.Device> devices = bean.getDevice();
        if (devices == null) {
            devices = new ArrayList<>();
        }
        List<SmartHomeBean.Room> roomList = bean.getRoom();
        if (roomList != null) {
            // Example: room A with id 1 and room B with id 2, and devices Lamp in room 1, a name
            // containing 主机 in room 1, and Fan in room 2, give A [Lamp] and B [Fan]. When roomList
            // is null, rooms ends empty and rid keeps its old value.
            for (int i = 0; i < roomList.size(); i++) {
                List<SmartHomeBean.Device> mDeviceList = new ArrayList<>();
                for (int j = 0; j < devices.size(); j++) {
                    if (devices.get(j).getName().indexOf("主机") == -1&&roomList.get(i).getId().equals(devices.get(j).getRoomId())) {
                        devices.get(j).setRoomName(roomList.get(i).getName());
                        mDeviceList.add(devices.get(j));
                    }
                }
                roomList.get(i).setDeviceList(mDeviceList);
                rooms.add(roomList.get(i));
            }
        }
        if (rooms.size() > 0) {
            // Sets a default room so rid has a value even if the user never opens the dialog.
            rid = rooms.get(0).getId();
        }
        roomAdapter.setNewData(rooms);
    }

    public void shows() {
        // Builds a new view and dialog on each call, replacing the dialog that the item click
        // dismisses.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_recyclerview, null);

        dialog = new Dialog(this, R.style.ActionSheetDialogStyles);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored at the bottom. lp.y then lifts it 20 pixels from that edge, and the decor
        // padding leaves 15 pixels on each side.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.getDecorView().setPadding(15, 0, 15, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        RecyclerView recyclerView = inflate.findViewById(R.id.dialog_layout_recyclerview_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(roomAdapter);
        // With no rooms loaded, the dialog is built but never shown.
        if (rooms.size() != 0) {
            dialog.show();
        }
        WindowManager.LayoutParams lp2 = dialogWindow.getAttributes();

        lp2.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp2);
    }


    @Override
    public void onRequestError(String error) {
        // Closes any loading dialog left by the register request and shows the error text.
        DialogUtils.getInstance().closeDialog();
        showToast(error);
    }
}
