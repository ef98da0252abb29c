/*
 * Lets the user view, add and delete the voice commands of one device passed in the intent.
 * Commands are kept in the device's word string as '&'-separated entries of the form text#action,
 * where action is "0" for the off radio button and "1" for on. Adding checks the typed text
 * against every device's and every scene's commands in Constants, caps a device at four entries,
 * then sends the rebuilt word string through SmartHomePresenter. A successful update triggers a
 * home-data reload that replaces Constants.deviceList and re-enriches it with room and model data.
 * It then refreshes the shown list from the device with the same MAC address.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.setup;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.voice.VoiceOrderDeviceAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.DeviceSort;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.OnGetListListener;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeviceControlVoiceOrderActivity extends BaseActivity implements IBaseView {
    int position;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    String mac = "";
    SmartHomeBean.Device device;
    @BindView(R.id.device_control_voice_order_activity_order_info)
    EditText edt_order;
    @BindView(R.id.device_control_voice_order_activity_order_action)
    RadioGroup rg_action;
@BindView(R.id.rv_device_voice_order)
RecyclerView rv_order;
    /**
     * Backing list of the adapter; entries are edited here first and then joined into the word
     * string sent to the server.
     */
    List<String> orders;
    SmartHomePresenter presenter;
    /**
     * Results of the duplicate scans in onViewClick; a save happens only when both are true.
     */
    boolean isAddScene=true;
    boolean isAddDevice=true;
    /**
     * Holds "0" or "1" from the checked radio button. When none is checked it keeps its previous
     * value, initially empty, which gives an entry such as "text#".
     */
    String action="";
VoiceOrderDeviceAdapter orderDeviceAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_control_voice_order);
    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        position= (int) getIntent().getSerializableExtra("position");
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        mac = device.getMacAddress();
        tvTitle.setText(device.getName() + " 语音控制命令");
        orders=new ArrayList<>();
        orderDeviceAdapter=new VoiceOrderDeviceAdapter(R.layout.item_vocie_order,orders);
        rv_order.setAdapter(orderDeviceAdapter);
        // Splits the stored word into entries, e.g. "light on#1&light off#0&" gives two entries;
        // empty pieces, such as the one after a trailing '&', are skipped.
        if (!TextUtils.isEmpty(device.getWord())){
            orders.clear();
            for (String order:device.getWord().split("&")
            ) {
                Log.e("命令集","order: " + order );
                if (!TextUtils.isEmpty(order))
                orders.add(order);
            }
            orderDeviceAdapter.setNewData(orders);
        }
    }
    @Override
    protected void setListener() {
        super.setListener();
        orderDeviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
switch (view.getId()){
    case R.id.item_vocie_order_delete:
// Deletion is confirmed in a dialog before the entry is removed and the word is sent again.
showDeleteDialog(position);
        break;
}
            }
        });
    }
    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClick(View view) {
        Params params = new Params();
        Gson gson = new Gson();
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                String order=edt_order.getText().toString();
                // Scans every child for the checked radio button and maps its id to the action
                // code.
                for (int i = 0; i < rg_action.getChildCount(); i++)
                {
                    RadioButton rb = (RadioButton)rg_action.getChildAt(i);
                    if (rb.isChecked())
                    {
                        switch (rb.getId())
                        {
                            case R.id.device_control_voice_order_activity_order_action_off:
                                action="0";
                                break;
                            case R.id.device_control_voice_order_activity_order_action_on:
                                action="1";
                                break;
                        }
                    }
                }
               if (TextUtils.isEmpty(order)){
                   showToast("语音命令不能为空！");
                   return;
               }
                // Checks the typed text against the text part, before '#', of every command of
                // every device, including this one. The input "light on" matches the entry "light
                // on#1". The first match breaks out of both loops with isAddDevice false.
                for (SmartHomeBean.Device  device1: Constants.deviceList
                     ) {

                    if (!TextUtils.isEmpty(device1.getWord())){
                        for (String ord:device1.getWord().split("&")
                             ) {
                            // os[0] is the whole entry when it contains no '#'.
                            String[] os=ord.split("#");
                            Log.e("保存命令","os[0]: " + order.equals(os[0]) );
                            if (order.equals(os[0])){
                                isAddDevice=false;
                                break;
                            }else {
                                isAddDevice=true;
                            }
                        }
                        if (!isAddDevice){
                            break;
                        }

                    }
                }
                // Scene words are compared as whole entries, without splitting on '#'.
                for (SmartHomeBean.Scene  scene: Constants.sceneList
                ) {
                    Log.e(TAG, "场景语音命令: "+scene.getWord());
                    if (!TextUtils.isEmpty(scene.getWord())){
                        for (String ord:scene.getWord().split("&")
                        ) {
                            if (order.equals(ord)){
                                isAddScene=false;
                                break;
                            }else {
                                isAddScene=true;
                            }
                        }
                        if (!isAddScene){
                            break;
                        }else {
                            Log.e(TAG, "场景语音命令isAdd: "+isAddScene);
                        }

                    }
                }

                // The limit counts the entries already in the list, so a fifth entry is refused.
                if (orders.size()>=4){
                    showToast("一个设备最多只能有四条语音指令！");
                    return;
                }
                if (isAddDevice&&isAddScene){
                    // The action code is appended here, so the saved entry looks like "light
                    // on#1".
                    saveOrder(order+"#"+action);
                }
                else {
                    showToast("语音命令不能重复！");

                }
                break;
        }
    }

    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void onRequestSuccess(String uri, String json) {
        switch (uri) {
            case "http://pc.smarthome-cloud.example/action/device/update/word": {
                // A result code of "1" marks success.
                boolean flag = JsonUtil.parse(json, Result.class).getCode().equals("1");
                if (flag) {
                    presenter.getHomeData(MyApplication.homeId, this);
                }else {
                    showToast("添加失败");
                }
            }
            break;
            case "http://pc.smarthome-cloud.example/action/home/data": {

                SmartHomeBean bean = JsonUtil.parse(json, SmartHomeBean.class);
                // The contents are replaced in place, so other holders of Constants.deviceList see
                // the new devices.
                Constants.deviceList.clear();
                Constants.deviceList.addAll(bean.getDevice());

                analysisHomeData();

            }
            break;

        }
    }

    /**
     * Adds the entry to the local list before the server answers, then joins all entries with '&'
     * and drops the trailing one; ["a#1","b#0"] gives "a#1&b#0". The list is non-empty after the
     * add, so the substring end cannot go negative.
     */
    public void saveOrder(String order){
        orders.add(order);
        String ord="";
        for (String order1:orders
             ) {
            ord+=order1+"&";
        }
        Log.e(TAG, "saveOrder: "+ord);
        presenter.saveWord(device.getId(),ord.substring(0,ord.length()-1),this);
    }
    /**
     * Loads every DeviceSort row on a background thread and hands the list to the listener on the
     * main thread in onPostExecute.
     */
    public void getAllOrder(OnGetListListener<DeviceSort> listener){
        new AsyncTask<Void, Void, List<DeviceSort>>() {

            @Override
            protected List<DeviceSort> doInBackground(Void... params) {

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
     * 显示删除命令的提示框
     */
    @SuppressWarnings("deprecation")
    public void showDeleteDialog(int position) {
        new AlertDialog.Builder(this).setTitle("系统提示").setMessage("您确认删除该命令吗？").setIcon(R.mipmap.logo1)// 设置对话框标题
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {// 确定按钮的响应事件
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the adapter index of the tapped delete button; removal
                        // changes only the local list until the server call below.
                        orders.remove(position);
                        String ord = "";
                        for (String order1 : orders
                                ) {
                            ord += order1+"&";
                        }
                        Log.e(TAG, "saveOrder: " + ord);
                        // An empty list is sent as an empty word, because substring(0, -1) on an
                        // empty string would throw.
                        if (TextUtils.isEmpty(ord)) {
                            presenter.saveWord(device.getId(), "", DeviceControlVoiceOrderActivity.this);
                        }
                            else {
                                presenter.saveWord(device.getId(), ord.substring(0, ord.length() - 1), DeviceControlVoiceOrderActivity.this);
                          }

                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {// 取消按钮的监听
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create()// 创建对话框
                .show();
    }


    /**
     * Fills in display data for every device in Constants.deviceList from the room list and the
     * model catalogue in Constants.dataRights. It then reloads this screen's commands from the
     * refreshed entry for this device.
     */
    public void analysisHomeData() {

        if (Constants.deviceList != null && Constants.deviceList.size() > 0) {
            for (int i = 0; i < Constants.deviceList.size(); i++) {
                // Entries with model id "0" only supply MyApplication.hostIsActive; all other
                // entries are enriched.
                if (!Constants.deviceList.get(i).getModelId().equals("0")) {

                    for (int j = 0; j < Constants.roomList.size(); j++) {
                        if (Constants.deviceList.get(i).getRoomId().equals(Constants.roomList.get(j).getId())) {
                            // The room name is taken from the room whose id equals the device's
                            // room id.
                            Constants.deviceList.get(i).setRoomName(Constants.roomList.get(j).getName());
                            Constants.deviceList.get(i).setShow(false);
                        }
                    }
                    for (EquipmentCategoryRightBean.Data data : Constants.dataRights) {
                        if (data.getId().equals(Constants.deviceList.get(i).getModelId())) {
                            Constants.deviceList.get(i).setType1(data.getType1());
                            Constants.deviceList.get(i).setType2(data.getType2());
                            Constants.deviceList.get(i).setImage(data.getImg());
                            Constants.deviceList.get(i).setScenes(data.getScenes());
                            Constants.deviceList.get(i).setOrders(data.getOrders());
                            Constants.deviceList.get(i).setCorpCode(data.getCorpCode());
                            Constants.deviceList.get(i).setCorpName(data.getCorpName());
                            // A point already set on the device is kept; the model's point is used
                            // only when it is empty.
                            if (TextUtils.isEmpty(Constants.deviceList.get(i).getPoint()))
                                Constants.deviceList.get(i).setPoint(data.getPoint());
                        }
                    }

                    // Matching is by MAC address because the list holds new objects after the
                    // reload. device is replaced so later saves use the refreshed entry.
                    if (Constants.deviceList.get(i).getMacAddress().equals(mac)) {
                        device = Constants.deviceList.get(i);
                        if (!TextUtils.isEmpty(device.getWord())){
                            orders.clear();
                            for (String order:device.getWord().split("&")
                                 ) {
                                Log.e("命令集","order: " + order );
                                if (!TextUtils.isEmpty(order))
                                    orders.add(order);
                            }
                        }
                        // When the refreshed word is empty, the current list is shown unchanged.
                        orderDeviceAdapter.setNewData(orders);
                    }
                } else {
                    MyApplication.hostIsActive=Constants.deviceList.get(i).getActive();
                }
            }
        }
    }


}
