/*
 * Binds each BillBean to one bill row. BaseQuickAdapter inflates the layout given to the
 * constructor and calls convert for every visible position. convert copies the title, amount, type
 * and time strings into their text views and has Glide load the icon.
 */
package com.pellaza.smarthome.adapter.smarthome.community;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.community.shoppcar.BillBean;

import java.util.List;

public class BillAdapter extends BaseQuickAdapter<BillBean ,BaseViewHolder> {
    /**
     * layoutId must contain the five view ids that convert looks up.
     */
    public BillAdapter(int layoutId, @Nullable List<BillBean> list) {
        super(layoutId,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        TextView bill_item_title = helper.getView(R.id.bill_item_title);
        TextView bill_item_amount = helper.getView(R.id.bill_item_amount_of_money);
        TextView bill_item_type = helper.getView(R.id.bill_item_type);
        TextView bill_item_time = helper.getView(R.id.bill_item_time);
        ImageView bill_item_icon = helper.getView(R.id.bill_item_icon);

        bill_item_title.setText(item.getTitle());
        bill_item_amount.setText(item.getMoney());
        bill_item_type.setText(item.getType());
        bill_item_time.setText(item.getTime());
        // Glide shows the bbs_feel_icon mipmap until the icon loads, and DiskCacheStrategy.ALL
        // caches both the source and the resized image on disk.
        Glide
                .with(mContext)
                .load(item.getIcon())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(bill_item_icon);
    }
}
