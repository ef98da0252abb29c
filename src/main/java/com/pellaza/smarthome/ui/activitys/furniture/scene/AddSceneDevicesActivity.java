/*
 * Shows the current home's rooms as expandable groups of devices, so the user can pick one device
 * to add to a scene. A refresh first asks the presenter for the device-model catalogue. When that
 * succeeds, the catalogue is kept in categoryList and the home data is requested; analysisHomeData
 * then groups devices by room and copies model details onto each device. Tapping a device opens a
 * colour screen or a general settings screen with request code 3, and an OK result from it is
 * passed back to this screen's caller before this screen finishes. Only one room group stays
 * expanded at a time.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.ExpandableListViewAdapter;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddSceneDevicesActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.tab_rl)
    RelativeLayout rl;
    @BindView(R.id.back_img)
    ImageView ivBack;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_device)
    ExpandableListView rvDevice;
    Context context;
    SmartHomePresenter presenter;
    /**
     * Device-model catalogue from the last successful model query. It must be filled before home
     * data is parsed, or devices get no type, image or scene details.
     */
    List<EquipmentCategoryRightBean.Data> categoryList;
    /**
     * The list the adapter was created with; each refresh clears it.
     */
    List<SmartHomeBean.Room> rooms=new ArrayList<>();
    /**
     * Rooms built by analysisHomeData, each carrying its device list. Child clicks index into this
     * list, so it must match what the adapter shows.
     */
    List<SmartHomeBean.Room> roomGroup=new ArrayList<>();
    ExpandableListViewAdapter roomsAdapter;
    int positions;
    /**
     * Taken from the "add_device_type" extra. It decides which screen a tapped device opens and is
     * passed on to that screen.
     */
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_devices);
        // ButterKnife.bind must come after setContentView so the bound views exist.
        MyApplication.getInstance().addActivity(this);
        context=this;
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        categoryList=new ArrayList<>();
        type=getIntent().getStringExtra("add_device_type");
        tvTitle.setText("新增场景");
        tvTitle.setTextSize(18);
        tvTitle.setTextColor(Color.WHITE);
        presenter=new SmartHomePresenter(this);
        roomsAdapter=new ExpandableListViewAdapter(rooms,this);
        rvDevice.setAdapter(roomsAdapter);
        // Data is first loaded by starting a refresh; the refresh listener set in setListener
        // begins the request chain.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current categoryList and only reloads the home data.
                presenter.getHomeData(MyApplication.homeId,AddSceneDevicesActivity.this);
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                rooms.clear();
                // A refresh reloads the catalogue first; its success handler then requests the
                // home data, which keeps that order.
                presenter.queryDeviceModel(AddSceneDevicesActivity.this);
                // The refresh indicator is finished at once, not when the requests return.
                refreshLayout.finishRefresh();
            }
        });

        rvDevice.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Types "201" to "204" open SceneLampColorActivity and any other type opens
                // AddSceneOtherActivity. Both receive the type and the tapped device, looked up in
                // roomGroup by group and child position.
                if (type.equals("202")|type.equals("203")|type.equals("204")|type.equals("201")){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("add_device_type",type);
                    bundle.putSerializable("Device", (Serializable) roomGroup.get(groupPosition).getDeviceList().get(childPosition));
                    openActivityForResult(SceneLampColorActivity.class,bundle,3);
                }else {
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("add_device_type",type);
                    bundle.putSerializable("Device", (Serializable) roomGroup.get(groupPosition).getDeviceList().get(childPosition));
                    openActivityForResult(AddSceneOtherActivity.class,bundle,3);
                }
                // Returning true marks the child click as handled.
                return true;
            }
        });

        rvDevice.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Each time a group is expanded, every other expanded group is collapsed.
                expandOnlyOne(groupPosition);
            }
        });
    }

    /**
     * 传入要展开的group位置，合起其他的。
     * @param expandGroupPosition 要展开的group位置
     * @return 任一group合起失败为false，不然为true。
     */
    private boolean expandOnlyOne(int expandGroupPosition) {
        boolean isPerformCollapse = true;
        int groupCount = rvDevice.getExpandableListAdapter().getGroupCount();
        for(int i = 0; i < groupCount; i++) {
            // The group being expanded is skipped, as are groups that are already collapsed.
            if(i != expandGroupPosition && rvDevice.isGroupExpanded(i)) {
                // &= keeps the result false once any collapse returns false, without stopping the
                // loop.
                isPerformCollapse &= rvDevice.collapseGroup(i);
            }
        }
        return isPerformCollapse;
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back image is the only view bound to this handler.
            case R.id.back_img:
                closeSelf();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, which leaves the list open for another pick.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case 3:
                    // Passes the child screen's result Intent unchanged to this screen's caller
                    // and closes, so picking and configuring a device ends the whole flow.
                    setResult(RESULT_OK,data);
                    finish();
                    break;

            }
        }
    }

    @Override
    public void onRequestSuccess(String path, String json) {
        // Dispatches on the request path: the home-data path goes to analysisHomeData, and the
        // model-query path fills the catalogue.
        switch (path){
            case "http://pc.smarthome-cloud.example/action/home/data":
                analysisHomeData(json);
                break;
            case "http://pc.smarthome-cloud.example/action/device/model/query":
                Log.i("首页设备", "onRequestSuccess: "+json);
                EquipmentCategoryRightBean equipmentCategoryRightBean= JsonUtil.parse(json,EquipmentCategoryRightBean.class);
                // A code of 1 counts as success. Clearing before adding keeps repeated refreshes
                // from duplicating the catalogue.
                if (equipmentCategoryRightBean.getCode()==1){
                    categoryList.clear();
                    categoryList.addAll(equipmentCategoryRightBean.getData());
                    // Home data is requested only after the catalogue is stored, so
                    // analysisHomeData can look up each device's model.
                    presenter.getHomeData(MyApplication.homeId,this);
                }else {
                    showToast("加载失败");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String json) {

    }

    public void analysisHomeData(String json){
        // Clearing first makes each response replace the groups rather than extend them.
        roomGroup.clear();
        SmartHomeBean smartHomeBean= JsonUtil.parse(json,SmartHomeBean.class);
        List<SmartHomeBean.Device> devices=smartHomeBean.getDevice();
        // With no devices at all, the adapter is emptied and no group is expanded.
        if (devices!=null&&devices.size()>0){
            // This local list comes from the response and shadows the rooms field.
            final List<SmartHomeBean.Room> rooms=smartHomeBean.getRoom();
            for (int i=0;i<rooms.size();i++){
                List<SmartHomeBean.Device>roomDevice=new ArrayList<>();
                for (int j=0;j<devices.size();j++){
                    // A device joins a room when its roomId equals the room's id, and devices with
                    // modelId "0" are left out. For example, with rooms "1" and "2" and devices d1
                    // (room "1", model "5"), d2 (room "2", model "0") and d3 (room "1", model
                    // "7"), room "1" gets [d1, d3] and room "2" gets an empty list.
                    if (!devices.get(j).getModelId().equals("0")&&rooms.get(i).getId().equals(devices.get(j).getRoomId())){
                        devices.get(j).setRoomName(rooms.get(i).getName());
                        roomDevice.add(devices.get(j));
                    }
                }
                for (SmartHomeBean.Device device:roomDevice){
                    for (EquipmentCategoryRightBean.Data data:categoryList){
                        // Copies type1, type2, image and scenes from the catalogue entry whose id
                        // equals the device's modelId. If several entries match, the last one
                        // wins; if none matches, the device keeps its own values.
                        if (data.getId().equals(device.getModelId())){
                            device.setType1(data.getType1());
                            device.setType2(data.getType2());
                            device.setImage(data.getImg());
                            device.setScenes(data.getScenes());
                        }
                    }
                }

                rooms.get(i).setDeviceList(roomDevice);
                // Rooms with no matching device are still added, as empty groups.
                roomGroup.add(rooms.get(i));
            }
            roomsAdapter.addAll(roomGroup,true);
            // Opens the first room; through the expand listener this collapses any other open
            // group.
            rvDevice.expandGroup(0);
        } else {
            roomsAdapter.addAll(roomGroup,true);
        }
    }

}
