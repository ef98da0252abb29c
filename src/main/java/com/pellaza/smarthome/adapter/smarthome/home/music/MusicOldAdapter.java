/*
 * Shows one row per MusicBean channel with its name, an on/off switch and a play line that shows
 * the song name when the state is "1" and a fixed not-open message otherwise. Switch changes go to
 * the SceneAdapterCallBack with the adapter position and "true" or "false". Taps and long presses
 * on five child views go through BaseQuickAdapter's child listeners, which the adapter's owner
 * registers.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.MusicBean;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;

import java.util.List;

public class MusicOldAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    private SceneAdapterCallBack callBack;

    public MusicOldAdapter(int layoutResId, @Nullable List<MusicBean> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);

        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicBean item) {
        Switch st_state = helper.getView(R.id.music_item_old_state);
        TextView text_path = helper.getView(R.id.music_item_path);
        TextView text_name = helper.getView(R.id.music_item_play_state);

        // The listener is cleared before the switch is restored, so rebinding a recycled row does
        // not report a toggle through the old listener.
        st_state.setOnCheckedChangeListener(null);
        // A null state, an empty state and any value other than "1" all leave the switch off and
        // show the not-open text; state "0" and state null give the same row.
        if (!TextUtils.isEmpty(item.getState())) {
            if (item.getState().equals("1")) {
                st_state.setChecked(true);
                text_name.setText(item.getSongName());
            } else {
                st_state.setChecked(false);
                text_name.setText("通道未打开");
            }
        } else {
            st_state.setChecked(false);
            text_name.setText("通道未打开");
        }

        // The listener is set after the switch is restored, so only user toggles are reported,
        // with the position read at the moment of the toggle.
        st_state.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "true");
                } else {
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "false");
                }
            }
        });
        text_path.setText(item.getName());

        // Registering these ids makes BaseQuickAdapter pass clicks on those views to its
        // item-child click listener with the clicked view and the position, so the owner can tell
        // which part of the row was tapped.
        helper.addOnClickListener(R.id.music_old_item_ll);
        helper.addOnClickListener(R.id.music_old_item_img);
        helper.addOnClickListener(R.id.music_item_path);
        helper.addOnClickListener(R.id.music_item_play_state);
        helper.addOnClickListener(R.id.music_item_state);

        // The same five views are registered for long presses, which go to the item-child
        // long-click listener.
        helper.addOnLongClickListener(R.id.music_old_item_ll);
        helper.addOnLongClickListener(R.id.music_old_item_img);
        helper.addOnLongClickListener(R.id.music_item_path);
        helper.addOnLongClickListener(R.id.music_item_play_state);
        helper.addOnLongClickListener(R.id.music_item_state);
    }
}
