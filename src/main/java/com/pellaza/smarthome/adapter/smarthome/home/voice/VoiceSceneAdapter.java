/*
 * Lists scenes for voice setup, showing only each scene's name in a row that uses the device row's
 * view ids.
 */
package com.pellaza.smarthome.adapter.smarthome.home.voice;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.myview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class VoiceSceneAdapter extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> {
    /**
     * The same list reference passed to the constructor, exposed for callers.
     */
    public List<SmartHomeBean.Scene> data;
    public List<String> boxes;

    public VoiceSceneAdapter(int layoutResId,  @Nullable List<SmartHomeBean.Scene> data) {
        super(layoutResId, data);
        this.data = data;
        boxes = new ArrayList<>();
    }


    /**
     * Reuses the device row ids, so the scene name lands in the device-name text view.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SmartHomeBean.Scene item) {
        CircleImageView firm_image = helper.getView(R.id.smart_home_device_image);
        TextView scene_name = helper.getView(R.id.smart_home_device_name);

        scene_name.setText(item.getName());

    }
}
