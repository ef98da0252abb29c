/*
 * Shows one row per room with its room name, its current play name and an on/off switch that
 * reflects whether the room's device status is "open". Flipping the switch sends the row's adapter
 * position and the string "true" or "false" to the SceneAdapterCallBack. The adapter never changes
 * the item itself, so the switch stays as the user left it until the data is rebound.
 */
package com.pellaza.smarthome.adapter.smarthome.home.music;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.music.HostRoomList;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;

import java.util.List;

public class MusicAdapter extends BaseQuickAdapter<HostRoomList.Arg.RoomList, BaseViewHolder> {
    private SceneAdapterCallBack callBack;

    public MusicAdapter(int layoutResId, @Nullable List<HostRoomList.Arg.RoomList> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);

        this.callBack = callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, HostRoomList.Arg.RoomList item) {
        Switch st_state = helper.getView(R.id.music_item_old_state);
        TextView text_path = helper.getView(R.id.music_item_path);
        TextView text_name = helper.getView(R.id.music_item_play_state);
        // The old listener is removed before setChecked. Without this, restoring the state on a
        // recycled row would fire the previous binding's listener and report a toggle the user
        // never made.
        st_state.setOnCheckedChangeListener(null);
        // Putting the constant first in equals means a null status counts as off and does not
        // throw.
        if ("open".equals(item.getDevStat())) {
            st_state.setChecked(true);
        } else {
            st_state.setChecked(false);
        }
        // The listener is attached only after the switch state has been set, so only user toggles
        // reach the callback.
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
        text_name.setText(item.getPlayName());
        text_path.setText(item.getRoomName());

    }

}
