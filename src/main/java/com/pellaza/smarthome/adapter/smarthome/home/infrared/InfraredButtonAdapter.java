/*
 * Shows a list of InfraredKeyBean items through BaseQuickAdapter, one row per key, with the key's
 * name as the row's only content.
 */
package com.pellaza.smarthome.adapter.smarthome.home.infrared;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredKeyBean;

import java.util.List;

public class InfraredButtonAdapter extends BaseQuickAdapter<InfraredKeyBean, BaseViewHolder> {

    public InfraredButtonAdapter(int layoutResId, @Nullable List<InfraredKeyBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredKeyBean item) {

        // The row layout given to the constructor must hold a TextView with this id for the name
        // to appear.
        TextView btn = helper.getView(R.id.dialog_layout_tv_infrared_item_name);
        btn.setText(item.getName());
    }
}
