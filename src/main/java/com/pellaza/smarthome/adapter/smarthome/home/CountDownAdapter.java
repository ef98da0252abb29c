/*
 * Lists CountDownTimeBean entries, one per row, showing only each entry's time string in the
 * scene_room_device_device1 text view; BaseQuickAdapter inflates the row layout and calls convert
 * per position.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.sql.CountDownTimeBean;

import java.util.List;

public class CountDownAdapter extends BaseQuickAdapter<CountDownTimeBean, BaseViewHolder> {

    public CountDownAdapter(int layoutResId, @Nullable List<CountDownTimeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CountDownTimeBean s) {
        TextView textView = helper.getView(R.id.scene_room_device_device1);
        textView.setText(s.getTime());
    }
}
