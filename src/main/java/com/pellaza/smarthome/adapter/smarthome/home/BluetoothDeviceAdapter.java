/*
 * Shows one device per row from strings of the form name&mac: convert splits each string on "&"
 * and writes the first part to the name view and the second to the mac view.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;

import java.util.List;

public class BluetoothDeviceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public BluetoothDeviceAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, String s) {
        // For example, "Lamp&AA:BB" gives ["Lamp", "AA:BB"]; a string with no "&" yields one
        // element, and s1[1] throws ArrayIndexOutOfBoundsException.
        String[] s1 = s.split("&");
        TextView textView = helper.getView(R.id.scene_room_device_device_name);
        TextView textView1 = helper.getView(R.id.scene_room_device_device_mac);
        textView.setText(""+s1[0]);
        textView1.setText(""+s1[1]);
    }

}
