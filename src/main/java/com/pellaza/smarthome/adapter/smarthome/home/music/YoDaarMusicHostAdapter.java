/*
 * Binds one music host per row. It shows the host name with its optional channel name, open or
 * closed state, current song, and a cover loaded with Glide. The on and off switch views are
 * registered as item child clicks for the list's own child-click listener. The source button
 * instead calls SceneAdapterCallBack with the row position and the host uuid. Every bind sets
 * every view, because rows are recycled.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;

import java.util.List;

/**
 * YoDaar 背景音乐主机列表：每行一台主机，显示名称、通道状态和正在播放的歌曲。
 * 开关按钮（music_yodaar_item_switch_off / _on）通过条目子控件点击回调给界面，
 * “音源”按钮通过 SceneAdapterCallBack(位置, 主机 uuid) 回调。
 */
public class YoDaarMusicHostAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    private Context context;
    private SceneAdapterCallBack callBack;

    public YoDaarMusicHostAdapter(Context context, int layoutResId, @Nullable List<MusicBean> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        TextView text_name = helper.getView(R.id.music_yodaar_item_name);
        TextView text_song = helper.getView(R.id.music_yodaar_item_song);
        ImageView img_cover = helper.getView(R.id.music_yodaar_item_img);
        View img_switch_off = helper.getView(R.id.music_yodaar_item_switch_off);
        View img_switch_on = helper.getView(R.id.music_yodaar_item_switch_on);
        TextView text_source = helper.getView(R.id.music_yodaar_item_source);

        // 主机名，通道名（channel.info 回来后才有）跟在后面
        String name = item.getName();
        // With name "Host" and channel "Zone A" the row reads "Host  Zone A"; with no channel name
        // only the host name is shown.
        if (!TextUtils.isEmpty(item.getI7name1())) {
            name = name + "  " + item.getI7name1();
        }
        text_name.setText(name);

        // 只有状态 "1" 算通道已打开：显示“开”按钮（点了关闭）和正在播放的歌曲
        boolean open = "1".equals(item.getState());
        // Exactly one of the two switch views is visible at a time.
        img_switch_on.setVisibility(open ? View.VISIBLE : View.GONE);
        img_switch_off.setVisibility(open ? View.GONE : View.VISIBLE);
        MusicBean.PlayerInfo playerInfo = item.getPlayerInfo();
        // A closed channel shows the fixed "not open" text even if player info is present.
        if (!open) {
            text_song.setText("通道未打开");
        } else if (playerInfo != null && !TextUtils.isEmpty(playerInfo.getName())) {
            // Gives "Name - Artist", or just the name when there is no artist.
            String song = playerInfo.getName();
            if (!TextUtils.isEmpty(playerInfo.getArtist())) {
                song = song + " - " + playerInfo.getArtist();
            }
            text_song.setText(song);
        } else {
            text_song.setText("暂无播放");
        }

        // The cover is chosen independently of the open state; without a picture URL the
        // placeholder icon is set directly.
        if (playerInfo != null && !TextUtils.isEmpty(playerInfo.getPicUrl())) {
            Glide.with(context).load(playerInfo.getPicUrl()).placeholder(R.mipmap.bbs_feel_icon).into(img_cover);
        } else {
            img_cover.setImageResource(R.mipmap.bbs_feel_icon);
        }

        // A new listener replaces the old one on each bind. The position is read when the click
        // happens, so it is current even after items move.
        text_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onAdapterCallBack(helper.getAdapterPosition(), item.getUuid());
            }
        });

        // Switch clicks go to the adapter's item-child click listener instead of a callback.
        helper.addOnClickListener(R.id.music_yodaar_item_switch_off);
        helper.addOnClickListener(R.id.music_yodaar_item_switch_on);
    }
}
