/*
 * Lists Wi-Fi scan results in a BaseQuickAdapter, writing each result's SSID into the row's room
 * name text view; it keeps no state beyond the list passed to the constructor.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.net.wifi.ScanResult;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;

import java.util.List;

    public class WiFiListAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
        public WiFiListAdapter(int layoutResId, @Nullable List<ScanResult> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ScanResult item) {
            TextView tvRoomName = helper.getView(R.id.smart_home_room_name);
            tvRoomName.setText(item.SSID);
        }
    }
