/*
 * Binds each category entry's name into a single text view per row and uses nothing else from the
 * entry, unlike the selectable variant, which also shows selection.
 */
package com.pellaza.smarthome.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;

import java.util.List;

public class EquipmentCategoryHomeAdapter extends BaseQuickAdapter<EquipmentCategoryBean.Data, BaseViewHolder> {

    public EquipmentCategoryHomeAdapter(int layoutResId, @Nullable List<EquipmentCategoryBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentCategoryBean.Data item) {
        TextView tv = helper.getView(R.id.scene_room_device_device1);
        tv.setText(item.getName());
    }
}
