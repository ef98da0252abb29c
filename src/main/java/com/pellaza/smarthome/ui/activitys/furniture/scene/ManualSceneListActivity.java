/*
 * Shows the manual scenes in a pull-to-refresh list and returns the ones the user checked to the
 * calling screen. Every resume starts a refresh, which asks the presenter for device models; a
 * successful model reply fills dataRights and then requests the home data. The home-data reply is
 * parsed, its devices get room names and model details, each scene action is linked to its device,
 * and scenes with frequency 0 are shown. Tapping the right icon turns the checked positions into
 * EquipmentTypeBean items and finishes with RESULT_OK.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.scene.SceneManualsAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.SceneManualSort;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.ScenePresenter;
import com.pellaza.smarthome.utils.JsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements IBaseView so that the ScenePresenter can report request results through
 * onRequestSuccess.
 */
public class ManualSceneListActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.rv_scene_manual) RecyclerView rv_scene_manual;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Model data from the last successful model query; analysisHomeData reads it to fill in each
     * device's types, image, scenes, point and orders.
     */
    List<EquipmentCategoryRightBean.Data> dataRights;
    /**
     * The same list instance is handed to the adapter and later to setNewData, and it is always
     * cleared and refilled in place.
     */
    List<SmartHomeBean.Scene> scenesManual = new ArrayList<>();
    SceneManualsAdapter manualAdapter;
    ScenePresenter presenter;
    /**
     * Each entry is read by complete as a decimal index into scenesManual.
     */
    List<String> boxesManual;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_scene_list);
    }

    @Override
    protected void initData() {
        tvTitle.setText("手动场景");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.icon_edit_select_all_black_normal);
        dataRights = new ArrayList<>();
        presenter = new ScenePresenter(this);
        // The callback does nothing; the selection is read only later, through the adapter's box
        // list.
        manualAdapter = new SceneManualsAdapter(R.layout.manual_scene_item, this, scenesManual, new SceneAdapterCallBack() {
            @Override
            public void onAdapterCallBack(int position, String action) {
            }
        });
        boxesManual = manualAdapter.getBoxList();
        rv_scene_manual.setAdapter(manualAdapter);
        // Load-more is turned off, so the whole list comes from a single refresh.
        smartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the scenes whenever the user comes back to this
        // screen.
        smartRefreshLayout.autoRefresh();
    }

    @Override
    protected void setListener() {
        super.setListener();
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.queryDeviceModel(ManualSceneListActivity.this);
                // finishRefresh runs right after the request is sent, so the spinner stops before
                // any data arrives, and the list changes only when onRequestSuccess runs.
                refreshlayout.finishRefresh();
            }
        });
    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_img:
                complete();
                break;
        }
    }

    @Override
    public void onRequestSuccess(String requestUrl, String json) {
        // Responses are dispatched by request URL, and any URL not listed here is ignored.
        switch (requestUrl) {
            case "http://pc.vendor.example/action/device/model/query"://查询设备模型信息
                Log.i("首页设备", "onRequestSuccess: " + json);
                EquipmentCategoryRightBean bean = JsonUtil.parse(json, EquipmentCategoryRightBean.class);
                // Only a code of 1 counts as success: dataRights is then replaced and the home
                // data is requested, so home data is always parsed against fresh model data. On
                // failure the list keeps its old contents.
                if (bean.getCode() == 1) {
                    dataRights.clear();
                    dataRights.addAll(bean.getData());
                    presenter.getHomeData(this);
                } else {
                    showToast("加载失败");
                }
                break;
            case "http://pc.vendor.example/action/home/data"://查询首页所需要的数据
                showToast("数据更新");
                analysisHomeData(json);
                break;
        }
    }


    public void complete() {
        List<EquipmentTypeBean> addSceneDatas = new ArrayList<>();
        // A non-numeric entry throws NumberFormatException, and an index past the end of
        // scenesManual throws IndexOutOfBoundsException.
        for (int i = 0; i < boxesManual.size(); i++) {//手动场景
            int position = Integer.parseInt(boxesManual.get(i));
            EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
            // "0500" parsed in base 16 is 1280, so every item gets the type string "1280".
            equipmentTypeBean.setType(Integer.valueOf("0500", 16) + "");
            equipmentTypeBean.setName(scenesManual.get(position).getName());
            equipmentTypeBean.setData(scenesManual.get(position).getId());
            addSceneDatas.add(equipmentTypeBean);
        }
        Intent intent = new Intent();
        // ArrayList implements Serializable, which lets the cast pass this list as a single extra.
        intent.putExtra("Add_Scene_Data", (Serializable) addSceneDatas);
        intent.putExtra("ADD_SCENE_TYPE", "ManualScene");
        // With nothing checked, the result is still RESULT_OK, carrying an empty list.
        setResult(RESULT_OK, intent);
        finish();
    }


    public void analysisHomeData(String json) {
        // Clearing the scenes and the box list together keeps old checked positions from pointing
        // at the wrong scenes in the new data.
        scenesManual.clear();
        manualAdapter.getBoxList().clear();
        SmartHomeBean bean = JsonUtil.parse(json, SmartHomeBean.class);
        List<SmartHomeBean.Device> devices = new ArrayList<>();
        devices.addAll(bean.getDevice());
        //给设备添加房间名字和其他类型
        for (int i = 0; i < devices.size(); i++) {
            for (int j = 0; j < bean.getRoom().size(); j++) {
                if (devices.get(i).getRoomId().equals(bean.getRoom().get(j).getId())) {
                    devices.get(i).setRoomName(bean.getRoom().get(j).getName());
                }
            }
            for (EquipmentCategoryRightBean.Data data : dataRights) {
                if (data.getId().equals(devices.get(i).getModelId())) {
                    devices.get(i).setType1(data.getType1());
                    devices.get(i).setType2(data.getType2());
                    devices.get(i).setImage(data.getImg());
                    devices.get(i).setScenes(data.getScenes());
                    devices.get(i).setPoint(data.getPoint());
                    devices.get(i).setOrders(data.getOrders());
                }
            }
        }

        List<SmartHomeBean.Scene> scene = bean.getScene();
        List<SmartHomeBean.Scene> scenes = new ArrayList<>();
        scenes.addAll(scene);
        // With no scenes, setNewData still runs, so the emptied list is shown.
        if (scenes.size() > 0) {//给场景的执行动作关联设备
            for (int i = 0; i < scenes.size(); i++) {
                List<SmartHomeBean.Scene.Then> thens = scenes.get(i).getThen();
                // Scenes whose action list is null or empty are not linked, but they are still
                // filtered by frequency below.
                if (thens!=null&&thens.size() > 0) {
                    for (int j = 0; j < thens.size(); j++) {
                        // An action with an empty MAC gets a placeholder device with an empty
                        // name, and otherwise it gets the device whose MAC matches. If the device
                        // list is empty, this loop never runs, and no action gets a device at all.
                        for (int k = 0; k < devices.size(); k++) {
                            if (TextUtils.isEmpty(thens.get(j).getMac())) {
                                SmartHomeBean.Device device = new SmartHomeBean.Device();
                                device.setName("");
                                thens.get(j).setDevice(device);
                            } else if (thens.get(j).getMac().equals(devices.get(k).getMacAddress())) {
                                thens.get(j).setDevice(devices.get(k));
                            }
                        }
                    }
                    scenes.get(i).setThen(thens);
                }
                if (scenes.get(i).getFrequency() == 0) {//手动
                    scenesManual.add(scenes.get(i));
                }
            }
        }
        // The same list instance is passed back to the adapter, so it shows exactly the manual
        // scenes collected above.
        manualAdapter.setNewData(scenesManual);
    }

    public void sortDevices() {//排序
        int otherSize = getCount();
        for (int i = 0; i < scenesManual.size(); i++) {
            //从排序数据库查询有无数据，有则取出序号
            List<SceneManualSort> datas = SceneManualSort.find(SceneManualSort.class, "ids = ?", scenesManual.get(i).getId());
            if (datas.size() > 0) {
                scenesManual.get(i).setPosition(datas.get(0).getSerialNumber());
            } else {
                scenesManual.get(i).setPosition(otherSize - 1);
                otherSize++;
            }
        }
        Collections.sort(scenesManual, new Comparator<SmartHomeBean.Scene>() {
            @Override
            public int compare(SmartHomeBean.Scene o1, SmartHomeBean.Scene o2) {
                return o1.getPosition() - o2.getPosition();
            }
        });
        manualAdapter.setNewData(scenesManual);
    }

    private int getCount() {
        long count = SceneManualSort.count(SceneManualSort.class);
        return (int) count;
    }

    @Override
    public void onRequestError(String msg) {

    }
}
