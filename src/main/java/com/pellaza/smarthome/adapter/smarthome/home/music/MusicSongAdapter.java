/*
 * Lists play-history media entries with a name (the song name, else the title) and the first
 * singer's name. Taps on each row's delete icon go to the AdapterCallBack as the row's adapter
 * position.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.HistoryPlayListBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.List;

public class MusicSongAdapter extends BaseQuickAdapter<HistoryPlayListBean.Arg.MediaList, BaseViewHolder> {

    private AdapterCallBack callBack;

    public MusicSongAdapter(int layoutResId, @Nullable List<HistoryPlayListBean.Arg.MediaList> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPlayListBean.Arg.MediaList item) {

        TextView text_name = helper.getView(R.id.song_list_item_song_name);
        TextView text_singer = helper.getView(R.id.song_list_item_song_singer);
        ImageView img_state = helper.getView(R.id.song_list_item_play_state);
        ImageView img_delete = helper.getView(R.id.song_list_item_delete);

        // TextUtils.isEmpty covers both null and an empty string, so either one makes the title
        // show instead.
        if (TextUtils.isEmpty(item.getSongName())) {
            text_name.setText(item.getTitle());
        } else {
            text_name.setText(item.getSongName());
        }

        // Only the first singer in the list is shown. With a null or empty singer list setText is
        // skipped, and the view keeps whatever text it already holds.
        if (item.getSinger() != null && item.getSinger().size() > 0) {
            text_singer.setText(item.getSinger().get(0).getName());
        }

        img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the icon is tapped, so it reflects any inserts or
                // removals made after binding.
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });
    }
}
