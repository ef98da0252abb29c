/*
 * Lists songs by name only, falling back to the title when the song name is null or empty; a
 * SongBean with an empty song name and title X shows X. It has no click handling of its own.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.SongBean;

import java.util.List;

public class SingerSongListAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {
    public SingerSongListAdapter(int layoutResId, @Nullable List<SongBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongBean item) {

        TextView text_name = helper.getView(R.id.song_list_item_song_name);
        if (TextUtils.isEmpty(item.getSongName())) {
            text_name.setText(item.getTitle());
        } else {
            text_name.setText(item.getSongName());
        }
    }
}
