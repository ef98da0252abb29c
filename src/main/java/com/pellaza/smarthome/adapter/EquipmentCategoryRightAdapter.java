/*
 * Renders each category as a titled section holding its own two-column grid of products. On every
 * bind it builds a child adapter over that category's product list. A tap in that grid puts the
 * tapped product into a Bundle under the key DEVICE_MODEL and hands it to the callback given at
 * construction.
 */
package com.pellaza.smarthome.adapter;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.EquipmentCategoryBean;
import com.pellaza.smarthome.interfaces.IAdapterCallBack;

import java.io.Serializable;
import java.util.List;

public class EquipmentCategoryRightAdapter extends BaseQuickAdapter<EquipmentCategoryBean.Data, BaseViewHolder> {

    /**
     * Receives every product tap from every section's grid; this adapter does not act on the taps
     * itself.
     */
    private IAdapterCallBack callBack;

    public EquipmentCategoryRightAdapter(int layoutResId, @Nullable List<EquipmentCategoryBean.Data> data, IAdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentCategoryBean.Data item) {
        TextView item_right_title = helper.getView(R.id.item_right_title);
        RecyclerView item_right_rv = helper.getView(R.id.item_right_rv);
        item_right_title.setText(item.getName());

        // A new child adapter and layout manager are made on each bind, so a reused row never
        // keeps the grid of the category it showed before.
        EquipmentCategoryRightChildAdapter mAdapter = new EquipmentCategoryRightChildAdapter(R.layout.equipment_category_item_right_child, item.getDatas());
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        item_right_rv.setLayoutManager(mLayoutManager);
        item_right_rv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The position comes from the child grid, so it indexes item.getDatas(); the cast
            // means the product object must be Serializable or this tap throws.
            bundle.putSerializable("DEVICE_MODEL", (Serializable) item.getDatas().get(position));
            callBack.onAdapterCallBack(bundle);
        });
    }
}
