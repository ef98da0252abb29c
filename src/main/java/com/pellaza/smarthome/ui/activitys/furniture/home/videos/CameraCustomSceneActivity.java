/*
 * Lists scenes from the shared Constants.sceneList whose frequency is 0, and lets the user pick
 * one to return to the calling screen. A refresh requests the model catalog, and success leads on
 * to the home data request. The device list from that response is enriched from
 * Constants.dataRights and Constants.roomList, then used to attach a device object to every
 * condition and action of each scene. These scene objects are changed in place, so any other code
 * reading Constants.sceneList sees the attached devices and names too. Confirming a row puts the
 * scene under the "CustomScene" extra with RESULT_OK and finishes.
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
import com.pellaza.smarthome.adapter.smarthome.scene.CameraCustomSceneManualAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.interfaces.AdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CameraCustomSceneActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.camera_custom_device_activity_device)
    RecyclerView rv_scene_manual;

    SmartHomePresenter presenter;
    List<EquipmentCategoryRightBean.Data> categoryList;
    /**
     * Scenes with frequency 0. The list is shared by the adapter and the dialog, so an adapter
     * position indexes into it.
     */
    List<SmartHomeBean.Scene> scenesManual;
    CameraCustomSceneManualAdapter manualAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_custom_scene);
    }

    @Override
    protected void initData() {
        categoryList=new ArrayList<>();
        scenesManual=new ArrayList<>();
        tvTitle.setText("自定义场景");
        presenter=new SmartHomePresenter(this);
        manualAdapter=new CameraCustomSceneManualAdapter(R.layout.manual_scene_items, scenesManual, new AdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position) {
                // The dialog this opens confirms the scene at this position.
                showDialogDevice(position);
            }
        });
        rv_scene_manual.setAdapter(manualAdapter);
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The result arrives later in onRequestSuccess; the indicator is closed as soon as
                // the request is sent.
                presenter.queryDeviceModel(CameraCustomSceneActivity.this);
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
        switch (url){
            case "http://pc.smarthome-cloud.example/action/home/data"://查询房间和设备数据
                analysisHomeData(result);
                break;
            case "http://pc.smarthome-cloud.example/action/device/model/query"://查询系统设备列表
                EquipmentCategoryRightBean bean= JsonUtil.parse(result,EquipmentCategoryRightBean.class);
                // Only code 1 leads on to the home data request. Anything else shows a toast and
                // leaves the list as it was.
                if(bean.getCode()==1){
                    categoryList.clear();
                    categoryList.addAll(bean.getData());
                    presenter.getHomeData(MyApplication.homeId,CameraCustomSceneActivity.this);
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
                .setMessage("您确认选择该场景吗？")//设置显示的内容
                .setIcon(R.mipmap.logo1)
                .setPositiveButton("确 定", new DialogInterface.OnClickListener() {//设置确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent();
                        // The selected scene is sent back as an Intent extra, which requires
                        // SmartHomeBean.Scene to be Serializable or Parcelable.
                        intent.putExtra("CustomScene", scenesManual.get(position));
                        CameraCustomSceneActivity.this.setResult(RESULT_OK, intent);
                        CameraCustomSceneActivity.this.finish();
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

        // Cleared before rebuilding. If Constants.sceneList is null or empty, the list stays empty
        // and setNewData is not called.
        scenesManual.clear();
        for (int i = 0; i < deviceList.size(); i++) {
            // The catalog lookup reads Constants.dataRights, not categoryList. A match copies the
            // model fields, sets position to -1 and keeps any point the device already has.
            for (EquipmentCategoryRightBean.Data data: Constants.dataRights) {
                if(data.getId().equals(deviceList.get(i).getModelId())){
                    deviceList.get(i).setType1(data.getType1());
                    deviceList.get(i).setType2(data.getType2());
                    deviceList.get(i).setImage(data.getImg());
                    deviceList.get(i).setIcon(data.getIcon());
                    deviceList.get(i).setGuide(data.getGuide());
                    deviceList.get(i).setScenes(data.getScenes());
                    deviceList.get(i).setOrders(data.getOrders());
                    deviceList.get(i).setCorpCode(data.getCorpCode());
                    deviceList.get(i).setCorpName(data.getCorpName());
                    deviceList.get(i).setPort(data.getPort());
                    deviceList.get(i).setPosition(-1);
                    deviceList.get(i).setProductKey(data.getProtocolType());
                    if (TextUtils.isEmpty(deviceList.get(i).getPoint())){
                        deviceList.get(i).setPoint(data.getPoint());
                    }
                }
            }
            // Room names come from Constants.roomList; if several rooms match, the last one wins.
            for (SmartHomeBean.Room room :Constants.roomList) {
                if(room.getId().equals(deviceList.get(i).getRoomId())){
                    deviceList.get(i).setRoomName(room.getName());
                }
            }
        }
        List<SmartHomeBean.Scene> sceneList= Constants.sceneList;
        if(sceneList!=null&&sceneList.size()>0){
            for (int i = 0; i < sceneList.size(); i++) {
                List<SmartHomeBean.Scene.Condition> conditions=sceneList.get(i).getCondition();
                if(conditions!=null&&conditions.size()>0){
                    for (int j = 0; j < conditions.size(); j++) {
                        // Each condition is checked against every device. An empty mac gets a
                        // placeholder device with an empty name; otherwise the condition gets the
                        // device whose macAddress equals its mac, and the last match wins. If
                        // deviceList is empty, this loop body never runs, so conditions keep
                        // whatever device they held.
                        for (int k = 0; k < deviceList.size(); k++) {
                            if(TextUtils.isEmpty(conditions.get(j).getMac())){
                                SmartHomeBean.Device device=new SmartHomeBean.Device();
                                device.setName("");
                                conditions.get(j).setDevice(device);
                            }else {
                                if(conditions.get(j).getMac().equals(deviceList.get(k).getMacAddress())){
                                    conditions.get(j).setDevice(deviceList.get(k));
                                }
                            }
                        }
                    }
                    // Writes back the same list, whose elements were already updated in place.
                    sceneList.get(i).setCondition(conditions);
                }
                List<SmartHomeBean.Scene.Then> thens=sceneList.get(i).getThen();
                if(thens!=null&&thens.size()>0){
                    for (int j = 0; j < thens.size(); j++) {
                        for (int k = 0; k < deviceList.size(); k++) {
                            // An action with no mac has its data compared with scene ids, and the
                            // matching scene's name is copied. For example, data "7" with a scene
                            // of id "7" named "Away" gives the action the name "Away". This runs
                            // once per device, so with no devices the name is not set.
                            if(TextUtils.isEmpty(thens.get(j).getMac())){
                                for (int l = 0; l < sceneList.size(); l++) {
                                    if(thens.get(j).getData().equals(sceneList.get(l).getId())){
                                        thens.get(j).setName(sceneList.get(l).getName());
                                    }
                                }
                                // The placeholder with an empty name gives the action a non-null
                                // device when no real device is matched by mac.
                                SmartHomeBean.Device device=new SmartHomeBean.Device();
                                device.setName("");
                                thens.get(j).setDevice(device);
                            }else {
                                if(thens.get(j).getMac().equals(deviceList.get(k).getMacAddress())){
                                    thens.get(j).setDevice(deviceList.get(k));
                                }
                            }
                        }
                    }
                    sceneList.get(i).setThen(thens);
                }

                // Only scenes with frequency 0 are listed, but every scene still gets its devices
                // resolved above.
                if(sceneList.get(i).getFrequency()==0){
                    scenesManual.add(sceneList.get(i));
                }
            }
            // Reached only when at least one scene exists.
            manualAdapter.setNewData(scenesManual);
        }
    }
}
