/*
 * Fills a compact scene preview with one label per item. Delay, sunrise and timing items get text
 * derived from their type and data, while every other type shows its device's name. getItemCount
 * limits the list to its first three rows.
 */
package com.pellaza.smarthome.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SceneItemBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.utils.StringExp;

import java.util.List;

public class SceneItemAdapter extends BaseQuickAdapter<SceneItemBean, BaseViewHolder> {
    public SceneItemAdapter(int layoutResId, @Nullable List<SceneItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneItemBean item) {
        TextView name=helper.getView(R.id.scene_room_device_device1);
        String s=StringExp.addZeroForNum(StringExp.tenTurnHex(item.getType()), 4);
        if(s.equals(ScenesType.delayed)){
            // The "00000NAN" data string is checked before parsing and shows "0", because parsing
            // it as hex would throw NumberFormatException.
            if(item.getData().equals("00000NAN")){
                name.setText("0");
            }else {
                name.setText(StringExp.secToTime(Integer.valueOf(item.getData(),16)));
            }
        }else if(s.equals(ScenesType.sunrise)){
            if(item.getData().equals("01")){
                name.setText("日出时");
            }else {
                name.setText("日落时");
            }
        }else if(s.equals(ScenesType.timing)){
            name.setText("定时");
        }else {
            // Every type not handled above reads the device name, so such items need a non-null
            // device.
            name.setText(item.getDevice().getName());//设备名称
        }
    }

    // 最多显示三项
    @Override
    public int getItemCount() {
        // For example, five items display three rows, while two items display both.
        return Math.min(3, super.getItemCount());
    }
}
