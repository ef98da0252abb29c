/*
 * Binds shop rows, each showing a name and an image whose top two corners are rounded while the
 * bottom corners stay square.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.community.RoundedCornersTransform;
import com.pellaza.smarthome.bean.community.ShopBean;
import com.pellaza.smarthome.myview.community.NiceImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {

    /**
     * Same list reference passed to the base adapter.
     */
    public List<ShopBean> data;

    public ShopAdapter(int layoutResId, @Nullable List<ShopBean> data) {
        super(layoutResId,data);
        this.data=data;
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        NiceImageView ri = helper.getView(R.id.smart_home_room_bg);

        TextView textView =  helper.getView(R.id.smart_home_room_name);
        textView.setText(item.getName());

        // dp2px turns the 10 dp radius into pixels for the current screen density.
        RoundedCornersTransform transform1 = new RoundedCornersTransform(mContext, DensityUtil.dp2px(10.0F));
        //上左 上右 下左 下右
        transform1.setNeedCorner(true,true,false,false);
        // imgUrl must hold a decimal integer, which Glide loads as an Android resource id; a
        // non-numeric value makes Integer.valueOf throw NumberFormatException. Disk caching is off
        // while the memory cache stays on.
        Glide.with(mContext)
                .load(Integer.valueOf(item.getImgUrl()))
                .skipMemoryCache(false)
                .transform(transform1)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(ri);


    }

}
