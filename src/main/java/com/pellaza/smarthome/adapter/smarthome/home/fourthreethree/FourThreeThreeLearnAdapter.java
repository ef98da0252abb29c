/*
 * Shows a list of InfraredBean.Data.Key items through BaseQuickAdapter, one row per key, with the
 * key's name as the row's only content.
 */
package com.pellaza.smarthome.adapter.smarthome.home.fourthreethree;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;

import java.util.List;

public class FourThreeThreeLearnAdapter extends BaseQuickAdapter<InfraredBean.Data.Key, BaseViewHolder> {

    public FourThreeThreeLearnAdapter(int layoutResId, @Nullable List<InfraredBean.Data.Key> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredBean.Data.Key item) {
        // The row layout given to the constructor must hold a TextView with this id for the name
        // to appear.
        TextView btn = helper.getView(R.id.device_item_name);
        btn.setText(item.getName());
    }

}
