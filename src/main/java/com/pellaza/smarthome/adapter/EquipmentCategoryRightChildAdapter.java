/*
 * Fills one grid cell per product: the name goes in as text, and the image address is loaded into
 * the icon through Glide. A placeholder icon shows while the image loads, and
 * DiskCacheStrategy.ALL keeps both the fetched and the resized image on disk.
 */
package com.pellaza.smarthome.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryRightBean;

import java.util.List;

public class EquipmentCategoryRightChildAdapter extends BaseQuickAdapter<EquipmentCategoryRightBean.Data, BaseViewHolder> {

    public EquipmentCategoryRightChildAdapter(int layoutResId, @Nullable List<EquipmentCategoryRightBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentCategoryRightBean.Data item) {
        ImageView item_product_icon = helper.getView(R.id.item_product_icon);
        TextView item_product_name = helper.getView(R.id.item_product_name);
        item_product_name.setText(item.getName());

        Glide.with(mContext).load(item.getImg())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(item_product_icon);
    }
}
