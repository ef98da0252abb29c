/*
 * Binds each PipeResultBean.Data record to one list row. The row's name view shows the record's
 * name, and the second view shows "通道 " followed by the channel number. The adapter base calls
 * convert once for each row it binds.
 */
package com.pellaza.smarthome.adapter.smarthome.scene.music;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.PipeResultBean;

import java.util.List;

/**
 * 添加背景音乐场景时的通道列表：每行一个通道（名称和通道号），点一行进入该通道的场景设置。
 */
public class AddMusicSceneAdapter extends BaseQuickAdapter<PipeResultBean.Data, BaseViewHolder> {

    public AddMusicSceneAdapter(int layoutResId, @Nullable List<PipeResultBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PipeResultBean.Data item) {
        TextView text_name = helper.getView(R.id.add_music_scene_item_name);
        TextView text_pno = helper.getView(R.id.add_music_scene_item_pno);

        text_name.setText(item.getName());
        // An empty or null channel number clears the view, so a reused row does not keep the
        // previous row's text.
        if (!TextUtils.isEmpty(item.getPno())) {
            text_pno.setText("通道 " + item.getPno());
        } else {
            text_pno.setText("");
        }
    }
}
