/*
 * Binds home-invitation notifications to list rows. Each row shows who invited the user to which
 * home and when, and registers the join button as a child click, so the adapter's child-click
 * listener handles joining.
 */
package com.pellaza.smarthome.adapter.smarthome.news;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.news.NotificationMessageBean;

import java.util.List;

public class NoticationMessageAdapter extends BaseQuickAdapter<NotificationMessageBean.Data, BaseViewHolder> {
    public NoticationMessageAdapter(int layoutId, @Nullable List<NotificationMessageBean.Data> data){
        super(layoutId,data);
    }

    public void updateItemData(int position, NotificationMessageBean.Data mListBean) {

        notifyItemChanged(position, mListBean);

    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationMessageBean.Data item) {
        TextView info=helper.getView(R.id.fragment_notification_message_info);
        TextView time=helper.getView(R.id.fragment_notification_message_time);
        // Reads "<admin name> 邀请您加入 <home name>", meaning "invites you to join". getUser() must
        // return a user for every item.
        info.setText(item.getUser().getAdminName()+" "+"邀请您加入 "+item.getUser().getHomeName());
        time.setText(item.getTime());


        helper.addOnClickListener(R.id.fragment_notification_message_join);

    }
}
