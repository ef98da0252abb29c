/*
 * Renders category items as single text rows showing each item's category name; CloundMusicAdapter
 * uses it with R.layout.text_item for the nested list in each group row and attaches the click
 * handling itself.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.SongClassBean;

import java.util.List;

public class CloundMusicItemAdapter extends BaseQuickAdapter<SongClassBean.Arg.Categories.Items, BaseViewHolder> {
    public CloundMusicItemAdapter(int layoutResId, @Nullable List<SongClassBean.Arg.Categories.Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SongClassBean.Arg.Categories.Items item) {
        TextView text_title = helper.getView(R.id.text_item_info);
        text_title.setText(item.getCategoryName());
    }
}
