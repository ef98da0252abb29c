/*
 * Lists smart-home devices for voice setup, binding each device's name, room name and image into a
 * row.
 */
package com.pellaza.smarthome.adapter.smarthome.home.voice;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.myview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoiceDeviceAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> {
    /**
     * Keeps the constructor's list reference, so callers can read the rows through this public
     * field.
     */
    public List<SmartHomeBean.Device> data;
    public List<String> boxes;

    public VoiceDeviceAdapter(int layoutResId, @Nullable List<SmartHomeBean.Device> data) {
        super(layoutResId, data);
        this.data = data;
        boxes = new ArrayList<>();
    }


    @Override
    protected void convert(final BaseViewHolder helper, SmartHomeBean.Device item) {
        LinearLayout smart_home_device_ll = helper.getView(R.id.smart_home_device_ll);
        CircleImageView smart_home_device_image = helper.getView(R.id.smart_home_device_image);
        TextView smart_home_device_name = helper.getView(R.id.smart_home_device_name);
        TextView smart_home_device_room = helper.getView(R.id.smart_home_device_room);
        smart_home_device_name.setText(item.getName());
        smart_home_device_room.setText(item.getRoomName());
        // The placeholder stays in the round image until the device image loads.
        // DiskCacheStrategy.ALL caches both the downloaded data and the resized result, so a row
        // that scrolls back reuses the disk copy instead of fetching again.
        Glide.with(mContext).load(item.getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(smart_home_device_image);

    }
}
