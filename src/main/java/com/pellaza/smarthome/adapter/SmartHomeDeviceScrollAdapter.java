/*
 * Binds each device to a row that shows its name, its room and its icon, and reports taps on the
 * row to AdapterCallBack with the tapped position. When the device has no room name, the room
 * label falls back to a fixed default text. The icon loads through Glide with a placeholder and
 * full disk caching.
 */
package com.pellaza.smarthome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.List;

public class SmartHomeDeviceScrollAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> {
    private AdapterCallBack callBack;
    /**
     * The same list reference that the constructor hands to the base adapter, exposed so callers
     * can reach it.
     */
    public List<SmartHomeBean.Device> data;
    public SmartHomeDeviceScrollAdapter(int layoutResId, @Nullable List<SmartHomeBean.Device> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.data=data;
        this.callBack  =callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Device item) {
        LinearLayout linearLayout = helper.getView(R.id.smart_home_device_ll);
        ImageView imageView = helper.getView(R.id.smart_home_device_image);

        TextView textView = helper.getView(R.id.smart_home_device_name);
        TextView device_room = helper.getView(R.id.smart_home_device_room);
        // TextUtils.isEmpty counts both null and the empty string as empty, so either case shows
        // the default room label.
        if (TextUtils.isEmpty(item.getRoomName()))
            device_room.setText("默认房间");
        else
            device_room.setText(item.getRoomName());
        //开启缓先
        Glide.with(mContext).load(item.getIcon()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);

        textView.setText(item.getName());

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after items above the row
                // are inserted or removed.
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });
    }

    /**
     * @param position 需要更新的列表项索引
     * @param device   包含了新数据的item
     */
    public void updateItemData(int position, SmartHomeBean.Device device) {
        // Triggers a rebind of that position, with device sent as the change payload.
        notifyItemChanged(position, device);
    }

}
