/*
 * Shows each category entry as one row with its name. The entry's selected flag drives three
 * things together: the left marker's visibility, the root layout's selected state and the text
 * colour, which is red when selected and the normal text colour otherwise.
 */
package com.pellaza.smarthome.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;

import java.util.List;

public class EquipmentCategoryAdapter extends BaseQuickAdapter<EquipmentCategoryBean.Data, BaseViewHolder> {

    public EquipmentCategoryAdapter(int layoutResId, @Nullable List<EquipmentCategoryBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentCategoryBean.Data item) {
        TextView tv = helper.getView(R.id.item_tv);
        LinearLayout item_ll_root = helper.getView(R.id.item_ll_root);
        helper.setText(R.id.item_tv, item.getName());
        helper.setVisible(R.id.item_left_view, item.isSelected());
        // The selected state is set explicitly on each bind, so a reused row never keeps the
        // highlight of the entry it showed before.
        item_ll_root.setSelected(item.isSelected());
        if (item.isSelected()) tv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
        else tv.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
        // The size is set on every bind in the TextView default unit, scaled pixels, so it
        // overrides whatever the layout gives.
        tv.setTextSize(14);
    }
}
