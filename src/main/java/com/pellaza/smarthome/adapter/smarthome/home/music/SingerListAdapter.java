/*
 * Shows singers with their name and a picture loaded by Glide. The picture URL is first passed
 * through StringExp.decodeToString, and the placeholder icon shows until the image loads.
 * DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a row scrolled
 * back into view is reloaded from disk.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.SingerListBean;
import com.pellaza.smarthome.utils.StringExp;

import java.util.List;

public class SingerListAdapter extends BaseQuickAdapter<SingerListBean, BaseViewHolder> {
    public SingerListAdapter(int layoutResId, @Nullable List<SingerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingerListBean item) {

        TextView textView = helper.getView(R.id.singer_list_layout_singer_name);
        ImageView imageView = helper.getView(R.id.singer_list_layout_image);
        textView.setText(item.getFsinger_name());
        // Loading into the same ImageView replaces Glide's earlier request for that view, so a
        // recycled row does not show the previous singer's picture once this load lands.
        Glide.with(mContext)
                .load(StringExp.decodeToString(item.getPic_url()))
                .placeholder(R.mipmap.condition_timer_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
