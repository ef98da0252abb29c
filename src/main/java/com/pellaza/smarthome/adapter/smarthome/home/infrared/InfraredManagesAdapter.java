/*
 * Lists InfraredBean.Data remotes, labelling each row with a name built from the stored name and
 * model, and choosing a small icon from the numeric type.
 */
package com.pellaza.smarthome.adapter.smarthome.home.infrared;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.infrared.InfraredBean;

import java.util.List;

public class InfraredManagesAdapter extends BaseQuickAdapter<InfraredBean.Data, BaseViewHolder> {

    public InfraredManagesAdapter(int layoutResId, @Nullable List<InfraredBean.Data> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InfraredBean.Data item) {
        TextView tv = helper.getView(R.id.infrared_manage_item_name);
        ImageView iv = helper.getView(R.id.infrared_manage_item_img);

        // Only the part of the name before the first '&' is kept, followed by a space and the
        // model; for example, name "Brand&abc" with model "M1" shows "Brand M1", a name without
        // '&' is kept whole, and a null model is appended as the text null.
        if (!TextUtils.isEmpty(item.getName())) {
            String name = item.getName().split("&")[0] + " " + item.getModel();
            tv.setText(name);
        } else {
            tv.setText("遥控器");
        }

        // Types 1 to 10 each pick one icon; any other type sets nothing, so a recycled row keeps
        // the icon of the item it showed before.
        switch (item.getType()) {
            case 1:
                iv.setBackgroundResource(R.mipmap.ic_tv_small);
                break;
            case 2:
                iv.setBackgroundResource(R.mipmap.ic_aircondition_small);
                break;
            case 3:
                iv.setBackgroundResource(R.mipmap.ic_fan_small);
                break;
            case 4:
                iv.setBackgroundResource(R.mipmap.ic_projector_small);
                break;
            case 5:
                iv.setBackgroundResource(R.mipmap.ic_settopbox_small);
                break;
            case 6:
                iv.setBackgroundResource(R.mipmap.ic_dvd_small);
                break;
            case 7:
                iv.setBackgroundResource(R.mipmap.ic_camera_small);
                break;
            case 8:
                iv.setBackgroundResource(R.mipmap.ic_light_small);
                break;
            case 9:
                iv.setBackgroundResource(R.mipmap.ic_sound_small);
                break;
            case 10:
                iv.setBackgroundResource(R.mipmap.ic_box_small);
                break;
        }
    }
}
