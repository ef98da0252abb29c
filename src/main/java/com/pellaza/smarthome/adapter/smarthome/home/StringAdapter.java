/*
 * Binds plain strings into a BaseQuickAdapter list, writing each string into the row's room name
 * text view; it keeps no state beyond the base adapter's list.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;

import java.util.List;

    public class StringAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
        public StringAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            TextView tvRoomName = helper.getView(R.id.smart_home_room_name);
            tvRoomName.setText(item);
        }
    }
