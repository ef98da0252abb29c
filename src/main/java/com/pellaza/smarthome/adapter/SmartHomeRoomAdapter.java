/*
 * Binds each room to a card with a rounded-corner image, its name, a device count, and a delete
 * checkbox that shows when the room's isShow flag is set. Checked rooms are kept in boxes as
 * decimal strings of their adapter positions. convert restores each checkbox from that list, and
 * getBoxList hands the list out. Checkbox changes go to AdapterCallBack with the position on a
 * check and -1 on an uncheck, and taps on the image are registered as BaseQuickAdapter child
 * clicks.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.ArrayList;
import java.util.List;

public class SmartHomeRoomAdapter extends BaseQuickAdapter<SmartHomeBean.Room, BaseViewHolder> {
    private AdapterCallBack callBack;
    public List<SmartHomeBean.Room> data;
    Context context;
    //圆角图片
    RequestOptions roundOptions = new RequestOptions().transform(new RoundedCorners(20));
    //箱子类
    public List<String> boxes;

    public SmartHomeRoomAdapter(Context context, int layoutResId, @Nullable List<SmartHomeBean.Room> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.data = data;
        this.context = context;
        //箱子类
        boxes = new ArrayList<>();
        this.callBack = callBack;
    }

    //对外开的get方法，返回箱子类
    public List<String> getBoxList() {
        return boxes;
    }
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Room item) {
        ImageView imageView = helper.getView(R.id.smart_home_device_ll);
        TextView name = helper.getView(R.id.smart_home_room_name);
        TextView room_device_number = helper.getView(R.id.smart_home_room_device_num);
        CheckBox checkBox = helper.getView(R.id.smart_home_room_checkbox_delete);

        //圆角图片，不缓存到磁盘
        Glide.with(mContext).load(item.getImgUrl()).skipMemoryCache(false).apply(roundOptions).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        if (item.isShow()) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        name.setText(item.getName());
        // A room with three devices reads "3个设备", and getDeviceList must not be null.
        room_device_number.setText(item.getDeviceList().size() + "个设备");

        // The old listener is detached first so that the setChecked call restoring a recycled view
        // does not fire it, which would otherwise add or remove entries in boxes and call back.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(boxes.contains("" + helper.getAdapterPosition()));
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // There is no isPressed check, so any change made after this listener is attached,
                // programmatic ones included, updates boxes and calls back.
                if (isChecked) {
                    boxes.add("" + helper.getAdapterPosition());
                    callBack.onAdapterCallBack(helper.getAdapterPosition());
                } else {
                    // A String argument selects List.remove(Object), so "2" is removed by value,
                    // not the element at index 2.
                    boxes.remove("" + helper.getAdapterPosition());
                    callBack.onAdapterCallBack(-1);
                }
            }
        });
        //注册子控件点击事件
        helper.addOnClickListener(R.id.smart_home_device_ll);
    }
}
