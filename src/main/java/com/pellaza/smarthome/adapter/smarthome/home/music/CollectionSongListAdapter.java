/*
 * Lists collected songs, showing the song name with a fallback to the title. Taps on each row's
 * collection icon go to the AdapterCallBack as the row's adapter position.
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
import com.pellaza.smarthome.bean.smarthome.music.SongBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.List;

public class CollectionSongListAdapter extends BaseQuickAdapter<SongBean, BaseViewHolder> {


    private AdapterCallBack callBack;

    public CollectionSongListAdapter(int layoutResId, @Nullable List<SongBean> data, AdapterCallBack callBack) {
        super(layoutResId, data);

        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongBean item) {

        TextView text_name = helper.getView(R.id.song_list_item_song_name);
        ImageView imageView = helper.getView(R.id.song_list_item_collection);
        // The icon is set visible on each bind, so it shows in this list whatever the layout's
        // default visibility is.
        imageView.setVisibility(View.VISIBLE);

        // TextUtils.isEmpty treats null and an empty string alike, so a song whose name is null
        // and whose title is Intro displays Intro.
        if (TextUtils.isEmpty(item.getSongName())) {
            text_name.setText(item.getTitle());
        } else {
            text_name.setText(item.getSongName());
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is taken at tap time, so it still matches the row after the list
                // above it changes.
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });

    }
}
