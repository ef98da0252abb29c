/*
 * Renders the second level of the category screen and starts device setup. Each row is a
 * subcategory whose name fills the blank text view and whose device models fill a
 * GridViewForScrollView through HomeItemitemAdapter. Tapping a grid cell picks an activity by the
 * model's protocol type and then by its type2 code, and hands the model over as a Serializable
 * extra under DEVICE_MODEL. Combinations that no branch matches start nothing. Views are recycled
 * through a ViewHold stored in the row's tag.
 */
package com.pellaza.smarthome.adapter.smarthome.home.equipment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryScrollBean;
import com.pellaza.smarthome.constants.ZigBeeType;
import com.pellaza.smarthome.myview.GridViewForScrollView;
import com.pellaza.smarthome.ui.activitys.furniture.home.DeviceRegisterActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.easylink.EasyLinkSearchActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.AddBackgroungMusicActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SearchDeviceByBluetoothActivity;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.SerachDoorLockByBluetoothActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页适配器
 */
public class HomeItemAdapter extends BaseAdapter {
    private Context context;
    private List<EquipmentCategoryScrollBean.DataListBean> foodDatas;

    public HomeItemAdapter(Context context, List<EquipmentCategoryScrollBean.DataListBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, which keeps getView from indexing it.
        if (foodDatas != null) {
            return foodDatas.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EquipmentCategoryScrollBean.DataListBean data = foodDatas.get(position);
        // Declared final so the click listener below can capture it. Each bind captures the list
        // of the row being shown, so a recycled grid never routes taps to a previous subcategory's
        // models.
        final List<EquipmentCategoryRightBean.Data> dataList = data.getDataListBeans();
        ViewHold mViewHold = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_item, null);
            mViewHold = new ViewHold();
            mViewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            mViewHold.blank = (TextView) convertView.findViewById(R.id.blank);
            convertView.setTag(mViewHold);
        } else {
            mViewHold = (ViewHold) convertView.getTag();
        }
        // A fresh grid adapter is built on each bind, replacing the one left on a recycled row.
        HomeItemitemAdapter itemAdapter = new HomeItemitemAdapter(context, dataList);
        mViewHold.blank.setText(data.getName());
        mViewHold.gridView.setAdapter(itemAdapter);
        // The listener is also replaced on every bind. Inside it, position is the tapped cell's
        // index in dataList, not the row position of getView, which it shadows.
        mViewHold.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //TODO:进入设备配置网络页面
                Log.e("设备通信类型", "onItemClick: " + dataList.get(position).getProtocolType());
                // protocolType is a String, so each ZigBeeType constant is turned into its text
                // with + "" before the comparison. A null protocolType throws NullPointerException
                // at this equals call.
                if (dataList.get(position).getProtocolType().equals(ZigBeeType.DEVICE_TYPE_WIFI + "")) {
                    // Within this protocol, type2 "0804" opens AddBackgroungMusicActivity, "0401"
                    // opens SearchDeviceByBluetoothActivity, and every other code falls through to
                    // EasyLinkSearchActivity. A null type2 throws here.
                    if (dataList.get(position).getType2().equals("0804")) {
                        //添加背景音乐
                        Bundle bundle = new Bundle();
                        // The cast only succeeds at run time if the model class implements
                        // Serializable; otherwise ClassCastException is thrown before any activity
                        // starts.
                        bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                        Intent intent = new Intent(context, AddBackgroungMusicActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else if(dataList.get(position).getType2().equals("0401")){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                        Intent intent = new Intent(context, SearchDeviceByBluetoothActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else {
                        //添加非背景音乐
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                        Intent intent = new Intent(context, EasyLinkSearchActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (dataList.get(position).getProtocolType().equals(ZigBeeType.DEVICE_TYPE_ZIGBEE + "")) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                    Intent intent = new Intent(context, DeviceRegisterActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (dataList.get(position).getProtocolType().equals(ZigBeeType.IPCAM + "")) {//IP摄像机
                    // Under the camera protocol only type2 "0101" is handled, also through
                    // DeviceRegisterActivity; any other code leaves the tap without effect.
                    if (dataList.get(position).getType2().equals("0101")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                        Intent intent = new Intent(context, DeviceRegisterActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                } else if (dataList.get(position).getProtocolType().equals(ZigBeeType.DEVICE_TYPE_BLE + "")) {//蓝牙锁
                    // Under the BLE protocol only type2 "0404" is handled, opening
                    // SerachDoorLockByBluetoothActivity; other codes do nothing.
                    if (dataList.get(position).getType2().equals("0404")) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("DEVICE_MODEL", (Serializable) dataList.get(position));
                        Intent intent = new Intent(context, SerachDoorLockByBluetoothActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);

                    }
                }
            }
        });
        return convertView;
    }

    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
