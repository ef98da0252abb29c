/*
 * Shows one node per row with its name. Type 1 gets the folder icon and a visible "more" arrow;
 * any other type is treated as a song, with the note icon and no arrow.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music.yodaar;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;

import java.util.List;

/**
 * YoDaar 云音乐列表：一行一个节点，类型 1 为目录（文件夹图标，带进入箭头），类型 0 为歌曲（音符图标）。
 */
public class YodaarCloudMusicAdapter extends BaseQuickAdapter<YoDaarACKBean.Arg.NodeList, BaseViewHolder> {

    public YodaarCloudMusicAdapter(int layoutResId, @Nullable List<YoDaarACKBean.Arg.NodeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YoDaarACKBean.Arg.NodeList item) {
        ImageView img_type = helper.getView(R.id.yodaar_cloud_music_item_img);
        TextView text_name = helper.getView(R.id.yodaar_cloud_music_item_name);

        text_name.setText(item.getName());
        // Every value other than 1, not just 0, takes the song branch.
        if (item.getType() == 1) {
            img_type.setImageResource(R.mipmap.minibar_btn_default_playlist);
            // Both branches set the arrow's visibility, because a recycled row may still hold the
            // other state.
            helper.setVisible(R.id.yodaar_cloud_music_item_more, true);
        } else {
            img_type.setImageResource(R.mipmap.play_icon);
            helper.setVisible(R.id.yodaar_cloud_music_item_more, false);
        }
    }
}
