/*
 * Lets the user choose a temperature device and a humidity device, and stores their MAC addresses
 * in SPUtils under SENSOR_TEMP and SENSOR_HUMI. initData filters the shared Constants.deviceList
 * into one list, and both RecyclerView adapters display it, tagged "temperature" and "humidity".
 * Selections are read from each adapter's checked position when the right title icon is tapped.
 * setListener uses both adapters, so it depends on initData having run first.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.HomeSelectSensorDeviceAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeSelectSensorActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.rv_sensor_temperature)
    RecyclerView rv_temperature;
    @BindView(R.id.rv_sensor_humidity)
    RecyclerView rv_humidity;

    /**
     * Both adapters are built over the same devices list, so a checked position from either one
     * indexes devices directly.
     */
    HomeSelectSensorDeviceAdapter deviceAdapter1;
    HomeSelectSensorDeviceAdapter deviceAdapter2;
    /**
     * Filtered subset of Constants.deviceList that both adapters share.
     */
    List<SmartHomeBean.Device> devices;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_sensor);

    }

    @Override
    protected void onStart() {
        super.onStart();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void initData() {
        tvTitle.setText("首页环境信息设置");
        Log.e("首页环境信息设置", "" + Constants.deviceList.size());
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.icon_edit_select_all_black_normal);
        devices = new ArrayList<>();

        deviceAdapter1 = new HomeSelectSensorDeviceAdapter(R.layout.select_sensor_item,devices,"temperature");
        deviceAdapter2 = new HomeSelectSensorDeviceAdapter(R.layout.select_sensor_item,devices,"humidity");
        rv_temperature.setAdapter(deviceAdapter1);
        rv_humidity.setAdapter(deviceAdapter2);

        devices.clear();

        if (Constants.deviceList.size() > 0) {
            for (SmartHomeBean.Device device : Constants.deviceList) {
                // Devices whose model id is "0" are skipped regardless of their scenes.
                if (!device.getModelId().equals("0")) {
                    Log.e(TAG, "initData: " + device.getScenes());
                    // keep only devices whose scenes include a temperature (0300) or humidity (0301) entry
                    if (device.getScenes().indexOf("0300") != -1 || device.getScenes().indexOf("0301") != -1) {
                        devices.add(device);
                    }

                }
            }
        }

        // Both adapters receive the same list object, so both lists refresh to show the same
        // filtered devices.
        deviceAdapter1.setNewData(devices);
        deviceAdapter2.setNewData(devices);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Only the checkbox child in the temperature list is handled; the humidity adapter gets no
        // listener here.
        deviceAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.family_item_checkbox_delete:

                        Log.e(TAG, "deviceAdapter1: "+deviceAdapter1.getCheckedPosition() );
                        Log.e(TAG, "deviceAdapter2: "+deviceAdapter2.getCheckedPosition() );
                        // This runs when a temperature row is checked and no humidity row is. It
                        // writes the clicked row's MAC under SENSOR_HUMI and redraws the humidity
                        // list.
                        if(deviceAdapter1.getCheckedPosition()!=-1 &&deviceAdapter2.getCheckedPosition()==-1 ){
                            SPUtils.getInstance().put("SENSOR_HUMI",devices.get(position).getMacAddress());
                            deviceAdapter2.notifyDataSetChanged();
                        }

                        break;

                }
            }
        });
    }

    /**
     * Required by IBaseView; both callbacks do nothing in this activity.
     */
    @Override
    public void onRequestError(String error) {

    }

    @Override
    public void onRequestSuccess(String type, String response) {

    }

    @OnClick({R.id.back_img, R.id.right_img})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.right_img:
                // A checked position of -1 means no selection, and the key is then reset to an
                // empty string. For example, with temperature row 2 checked and no humidity row,
                // SENSOR_TEMP becomes devices.get(2)'s MAC and SENSOR_HUMI becomes "".
                if(deviceAdapter1.getCheckedPosition()!=-1){
                    SPUtils.getInstance().put("SENSOR_TEMP",devices.get(deviceAdapter1.getCheckedPosition()).getMacAddress());
                }else {
                    SPUtils.getInstance().put("SENSOR_TEMP","");
                }
                if(deviceAdapter2.getCheckedPosition()!=-1){
                    SPUtils.getInstance().put("SENSOR_HUMI",devices.get(deviceAdapter2.getCheckedPosition()).getMacAddress());
                }else {
                    SPUtils.getInstance().put("SENSOR_HUMI","");
                }

                // Both keys are written before the toast and close, so the choice persists even
                // though the screen finishes immediately.
                showToast("设置成功!");
                closeSelf();
                break;

        }
    }
}
