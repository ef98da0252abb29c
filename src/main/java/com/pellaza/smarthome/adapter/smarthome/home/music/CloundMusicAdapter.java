/*
 * Shows one row per music category group, each with a title and a nested list of that group's
 * categories drawn by CloundMusicItemAdapter. Tapping a category opens
 * MusicPathHomeCloundSongListActivity with the tapped category and the room and host objects given
 * to the constructor. Every screen opened from this list therefore receives the same room and
 * host.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.bean.smarthome.music.SearchHostBackBean;
import com.pellaza.smarthome.bean.smarthome.music.SongClassBean;
import com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol.music.cloudmusic.MusicPathHomeCloundSongListActivity;

import java.io.Serializable;
import java.util.List;

public class CloundMusicAdapter extends BaseQuickAdapter<SongClassBean.Arg.Categories, BaseViewHolder> {

    /**
     * The host info and room are shared by every row and are put into each Intent as Serializable
     * extras.
     */
    SearchHostBackBean hostInfo;
    HostRoomList.Arg.RoomList roomList;

    public CloundMusicAdapter(int layoutResId, @Nullable List<SongClassBean.Arg.Categories> data, HostRoomList.Arg.RoomList roomList, SearchHostBackBean hostInfo) {
        super(layoutResId, data);
        this.roomList = roomList;
        this.hostInfo = hostInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, SongClassBean.Arg.Categories item) {
        TextView text_title = helper.getView(R.id.song_class_item_home_title);
        RecyclerView recyclerView = helper.getView(R.id.song_class_item_home_rv);
        text_title.setText(item.getCategoryGroupName());
        CloundMusicItemAdapter caterAdapter = new CloundMusicItemAdapter(R.layout.text_item, item.getItems());
        recyclerView.setAdapter(caterAdapter);
        // The listener closes over this row's item, so position indexes that group's own items
        // list; tapping the third entry sends item.getItems().get(2).
        caterAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The cast needs the category item type to be Serializable; if it is not, a
            // ClassCastException is thrown at tap time, not at bind time.
            bundle.putSerializable("Categories_Items", (Serializable) item.getItems().get(position));
            bundle.putSerializable("ROOM_LIST_MUSIC", roomList);
            bundle.putSerializable("deviceIP", hostInfo);
            Intent intent = new Intent(mContext, MusicPathHomeCloundSongListActivity.class);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        });

    }
}
