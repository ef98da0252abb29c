/*
 * Binds song rows with a 1-based number and the song name. The trailing button reports the row's
 * current adapter position through AdapterCallBack, and the screen looks the song up by that
 * position.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music.yodaar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarACKBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.List;

/**
 * YoDaar 播放列表（底部弹窗里的歌曲列表）：序号和歌名；
 * 行尾的按钮通过 AdapterCallBack(位置) 回调给界面。
 */
public class YodaarMusicSongAdapter extends BaseQuickAdapter<YoDaarACKBean.Arg.NodeList, BaseViewHolder> {

    private AdapterCallBack callBack;

    public YodaarMusicSongAdapter(int layoutResId, @Nullable List<YoDaarACKBean.Arg.NodeList> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, YoDaarACKBean.Arg.NodeList item) {
        TextView text_num = helper.getView(R.id.yodaar_song_list_item_num);
        TextView text_name = helper.getView(R.id.yodaar_song_list_item_name);
        ImageView img_more = helper.getView(R.id.yodaar_song_list_item_more);

        // Numbers count from 1, so position 0 shows "1".
        text_num.setText(String.valueOf(helper.getAdapterPosition() + 1));
        text_name.setText(item.getName());
        img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time; if the row has already been removed, RecyclerView returns
                // NO_POSITION (-1), and that value is passed on.
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });
    }
}
