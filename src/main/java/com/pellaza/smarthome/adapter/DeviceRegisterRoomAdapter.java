/*
 * Shows a list of rooms during device registration, one text row per SmartHomeBean.Room, showing
 * that room's name.
 */
package com.pellaza.smarthome.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.List;

/**
 * 设备注册，房间列表
 */

public class DeviceRegisterRoomAdapter extends BaseQuickAdapter<SmartHomeBean.Room, BaseViewHolder> {


    public DeviceRegisterRoomAdapter(int layoutResId, @Nullable List<SmartHomeBean.Room> data) {
        super(layoutResId, data);
    }

    /**
     * Only the room name is bound, so clicks and selection are left to whatever owns this adapter.
     */
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Room item) {
        TextView room = helper.getView(R.id.smart_home_room_name);
        room.setText(item.getName());
    }
}
