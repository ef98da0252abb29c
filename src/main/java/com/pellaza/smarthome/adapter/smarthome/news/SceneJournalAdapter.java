/*
 * Binds scene journal entries to list rows using the same view ids as the device journal rows, but
 * fills in only name, time and image; no log text is derived from type or data. updateItemData
 * redraws one row from the entry already held in the list.
 */
package com.pellaza.smarthome.adapter.smarthome.news;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.news.DeviceJournalBean;

import java.util.List;

public class SceneJournalAdapter extends BaseQuickAdapter<DeviceJournalBean,BaseViewHolder> {
    private Context mContext;
    public SceneJournalAdapter(Context context, int layoutId, @Nullable List<DeviceJournalBean> data){
        super(layoutId,data);
        // Kept for Glide.with in convert, so image loads follow this context's lifecycle.
        mContext=context;
    }

    public void updateItemData(int position, DeviceJournalBean mListBean) {

        notifyItemChanged(position, mListBean);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceJournalBean item) {
        ImageView img=helper.getView(R.id.device_journal_img);
        TextView name=helper.getView(R.id.device_journal_name);
        TextView time=helper.getView(R.id.device_journal_time);
        TextView log=helper.getView(R.id.device_journal_log);
        name.setText(item.getName());
        // this fixed time stands for "no time" and is not shown
        if(item.getTime().equals("2018-11-12 10:10:10")){
            time.setText("");
        }else{
            time.setText(item.getTime());
        }


        // Loads the entry's image, showing the placeholder meanwhile and caching both source and
        // resized images on disk. It replaces any load left on a recycled view.
        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);
    }
}
