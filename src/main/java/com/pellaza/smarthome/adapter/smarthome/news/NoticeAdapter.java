/*
 * Binds device journal entries as alert rows showing name, time, image, a low-battery line and an
 * unread marker. The release button is registered as a child click for the adapter's listener to
 * handle.
 */
package com.pellaza.smarthome.adapter.smarthome.news;

import android.content.Context;
import android.view.View;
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

public class NoticeAdapter extends BaseQuickAdapter<DeviceJournalBean,BaseViewHolder> {
    private Context mContext;
    public NoticeAdapter(Context context, int layoutId, @Nullable List<DeviceJournalBean> data){
        super(layoutId,data);
        mContext=context;
    }

    public void updateItemData(int position, DeviceJournalBean mListBean) {

        notifyItemChanged(position, mListBean);

    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceJournalBean item) {
        ImageView img=helper.getView(R.id.waring_img);
        ImageView alarm=helper.getView(R.id.waring_alarm);
        TextView name=helper.getView(R.id.waring_name);
        TextView release=helper.getView(R.id.waring_release_alarm);
        TextView time=helper.getView(R.id.waring_time);
        TextView log=helper.getView(R.id.waring_log);
        name.setText(item.getName());
        // this fixed time stands for "no time" and is not shown
        if(item.getTime().equals("2018-11-12 10:10:10")){
            time.setText("");
        }else{
            time.setText(item.getTime());
        }
        // data must be a decimal integer string, or Integer.parseInt throws NumberFormatException.
        // Values above 5 show 电量不足，请更换电池 (battery low, please replace it), so "6" shows the text
        // and "5" shows none.
        if(Integer.parseInt(item.getData())>5){
            log.setText("电量不足，请更换电池");

        }else{
            log.setText("");
        }

        // The marker shows only for unread entries whose data is not "0". For example, an unread
        // entry with data "3" shows the marker next to a blank log line.
        if(item.isRead()){
            alarm.setVisibility(View.GONE);
        }else{
            if(item.getData().equals("0")){
                alarm.setVisibility(View.GONE);
            }else{
                alarm.setVisibility(View.VISIBLE);
            }
        }




        Glide.with(mContext).load(item.getImgUrl())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(img);

        // Taps on the release button reach the adapter's child-click listener, not the row's item
        // click.
        helper.addOnClickListener(R.id.waring_release_alarm);
    }
}
