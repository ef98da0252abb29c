/*
 * Shows a plain list of strings, one per row, in the music_menu_name text view of the given
 * layout, and attaches no click handling of its own.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;

import java.util.List;

public class MusicMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MusicMenuAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_name = helper.getView(R.id.music_menu_name);
        tv_name.setText(item);
    }
}
