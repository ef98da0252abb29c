/*
 * Fills each row of an InfraredManageBean list with the bean's name and an icon, reading getImage
 * as a drawable resource id.
 */
package com.pellaza.smarthome.adapter.smarthome.home.infrared;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.InfraredManageBean;

import java.util.List;

public class InfraredManageAdapter extends BaseQuickAdapter<InfraredManageBean, BaseViewHolder> {

    public InfraredManageAdapter(int layoutResId, @Nullable List<InfraredManageBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredManageBean item) {
        TextView tv = helper.getView(R.id.infrared_manage_item_name);
        ImageView iv = helper.getView(R.id.infrared_manage_item_img);

        tv.setText(item.getName());
        // getImage must return a valid drawable resource id; the icon is set as the view's
        // background rather than its image source, so it is stretched to the view's bounds.
        iv.setBackgroundResource(item.getImage());
    }
}
