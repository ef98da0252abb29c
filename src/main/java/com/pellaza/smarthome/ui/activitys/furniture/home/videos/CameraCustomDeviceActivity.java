/*
 * Shows the home's devices whose scenes value contains "0200" and lets the user pick one to hand
 * back to the calling screen. A refresh asks the presenter for the device model catalog. A
 * successful catalog response is stored in categoryList, and only then is home data requested, so
 * the catalog is in place before analysisHomeData copies model fields onto each device. Tapping a
 * row opens a confirmation dialog; confirming puts that device under the "CustomDevice" extra with
 * RESULT_OK and finishes. The devices list is shared by the parsing code, the adapter and the
 * dialog, which indexes it by adapter position.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.videos;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.SmartHomeDeviceScrollAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CameraCustomDeviceActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.camera_custom_device_activity_device)
    RecyclerView rv_device;

    SmartHomePresenter presenter;
    /**
     * Model catalog from the latest successful model query. It is cleared and refilled on each
     * success, so repeated refreshes do not pile up duplicates.
     */
    List<EquipmentCategoryRightBean.Data> categoryList;
    /**
     * Devices that passed the "0200" filter. The same list is given to the adapter and read by
     * showDialogDevice, so a position reported by the adapter indexes into it.
     */
    List<SmartHomeBean.Device> devices;
    SmartHomeDeviceScrollAdapter deviceAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_custom_device);
    }

    @Override
    protected void initData() {
        tvTitle.setText("自定义设备");
        presenter=new SmartHomePresenter(this);
        devices=new ArrayList<>();
        categoryList=new ArrayList<>();

        // Row callbacks report a position, which becomes a confirmation dialog for that device.
        deviceAdapter=new SmartHomeDeviceScrollAdapter(R.layout.add_scene_device_item, devices, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                showDialogDevice(position);
            }
        });
        rv_device.setAdapter(deviceAdapter);
        // autoRefresh fires the refresh listener installed in setListener, which starts the model
        // query.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing pages here, so a load-more gesture is simply ended.
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The answer comes back later in onRequestSuccess; the refresh indicator is closed
                // as soon as the request is sent, not when the data arrives.
                presenter.queryDeviceModel(CameraCustomDeviceActivity.this);
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Responses are told apart by request URL, and any other URL falls through untouched.
        switch (url){
            case "http://pc.smarthome-cloud.example/action/home/data"://查询房间和设备数据
                analysisHomeData(result);
                break;
            case "http://pc.smarthome-cloud.example/action/device/model/query"://查询系统设备列表
                EquipmentCategoryRightBean bean= JsonUtil.parse(result,EquipmentCategoryRightBean.class);
                // A code other than 1 shows a toast and skips the home data request, so the device
                // list keeps its previous contents.
                if(bean.getCode()==1){
                    categoryList.clear();
                    categoryList.addAll(bean.getData());
                    // Home data is requested only after the catalog is stored, because
                    // analysisHomeData looks models up in categoryList.
                    presenter.getHomeData(MyApplication.homeId,CameraCustomDeviceActivity.this);
                }else {
                    showToast("加载失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String failed) {

    }

    public void showDialogDevice(int position) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("系统提示")//设置对话框标题
                .setMessage("您确认选择该设备吗？")//设置显示的内容
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The chosen device travels as an Intent extra, so SmartHomeBean.Device
                        // has to be Serializable or Parcelable for this call to compile.
                        intent.putExtra("CustomDevice", devices.get(position));
                        CameraCustomDeviceActivity.this.setResult(RESULT_OK, intent);
                        CameraCustomDeviceActivity.this.finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    //解析首页数据
    public void analysisHomeData(String result){
        SmartHomeBean bean= JsonUtil.parse(result,SmartHomeBean.class);
        List<SmartHomeBean.Device> deviceList=bean.getDevice();
        List<SmartHomeBean.Room> roomList=bean.getRoom();

        // Cleared first so each response rebuilds the list instead of appending to it. If the
        // response has no devices, setNewData is not called afterwards.
        devices.clear();
        if(deviceList!=null&&deviceList.size()>0){
            for (int i = 0; i < deviceList.size(); i++) {
                for (int j = 0; j < roomList.size(); j++) {
                    // Rooms are matched by id. A device with no matching room keeps whatever room
                    // name it had, and if several rooms match, the last one wins.
                    if(deviceList.get(i).getRoomId().equals(roomList.get(j).getId())){
                        deviceList.get(i).setRoomName(roomList.get(j).getName());
                        deviceList.get(i).setShow(false);
                    }
                }

                // Copies display and protocol fields from the catalog entry whose id equals the
                // device's modelId; the protocol type is stored as the product key.
                for (EquipmentCategoryRightBean.Data data:categoryList) {
                    if(data.getId().equals(deviceList.get(i).getModelId())){
                        deviceList.get(i).setType1(data.getType1());
                        deviceList.get(i).setType2(data.getType2());
                        deviceList.get(i).setImage(data.getImg());
                        deviceList.get(i).setScenes(data.getScenes());
                        deviceList.get(i).setOrders(data.getOrders());
                        deviceList.get(i).setProductKey(data.getProtocolType());
                        deviceList.get(i).setIcon(data.getIcon());
                        deviceList.get(i).setCorpName(data.getCorpName());
                        deviceList.get(i).setCorpCode(data.getCorpCode());
                        deviceList.get(i).setPort(data.getPort());
                        // A point already set on the device is kept; the model's point is only a
                        // fallback.
                        if (TextUtils.isEmpty(deviceList.get(i).getPoint())){
                            deviceList.get(i).setPoint(data.getPoint());
                        }
                    }
                }
                // indexOf is a substring test, so a scenes value such as "0100,0200" passes as
                // well as "0200" alone.
                if(deviceList.get(i).getScenes().indexOf("0200")!=-1){
                    devices.add(deviceList.get(i));
                }
            }
            logE("厂商名称","设备总数："+devices.size());
            deviceAdapter.setNewData(devices);
        }
    }
}
