/*
 * Shows each node's name in a single text view. Clicks are not handled here; whatever listens to
 * the list decides what opening a node does.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music.yodaar;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;

import java.util.List;

/**
 * YoDaar 主机的音乐目录（节点）列表：每行一个目录名，点进去看目录里的歌曲。
 */
public class YodaarNodeLisAdapter extends BaseQuickAdapter<YoDaarACKBean.Arg.NodeList, BaseViewHolder> {

    public YodaarNodeLisAdapter(int layoutResId, @Nullable List<YoDaarACKBean.Arg.NodeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YoDaarACKBean.Arg.NodeList item) {
        TextView text_name = helper.getView(R.id.yodaar_node_item_name);
        // Only the name is bound; a node's type is ignored.
        text_name.setText(item.getName());
    }
}
