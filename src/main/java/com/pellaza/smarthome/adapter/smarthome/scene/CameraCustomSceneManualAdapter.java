/*
 * Binds each scene to a list row that shows its name and an image, and passes taps on the image to
 * the supplied AdapterCallBack. The image is loaded through Glide from the scene's img value, with
 * a placeholder icon used when that value is empty.
 */
package com.pellaza.smarthome.adapter.smarthome.scene;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

public class CameraCustomSceneManualAdapter extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> {
    private AdapterCallBack callBack;

    /**
     * @param layoutResId      The layout resource id of each item.
     */
    public CameraCustomSceneManualAdapter(int layoutResId, @Nullable List<SmartHomeBean.Scene> data, AdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SmartHomeBean.Scene listBean) {
        final ImageView scene_item_img = helper.getView(R.id.scene_item_img3);
        TextView textView = helper.getView(R.id.scene_room_name);
        textView.setText(listBean.getName());
        // The listener reads getAdapterPosition when the tap happens rather than capturing a
        // position at bind time, so it reports where the row is now, even after inserts or
        // removals have moved it.
        scene_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onAdapterCallBack(helper.getAdapterPosition());
            }
        });
        // An empty img still starts a Glide request, with an empty string. This replaces any
        // earlier request on the recycled view, and because the load fails, the placeholder stays
        // in place of the previous row's picture.
        if (TextUtils.isEmpty(listBean.getImg())) {
            Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
        } else {
            Glide.with(mContext).load(listBean.getImg()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
        }
    }

    /**
     * 更新adapter中的系列数据
     *
     * @param position      数据在列表中的位置
     * @param message       设备数据
     */
    public void updateItemData(int position, SmartHomeBean.Device message) {
        // This only tells the RecyclerView that one row changed, passing the device as payload.
        // The scene list is not touched, so the row is rebound from whatever the data list already
        // holds.
        notifyItemChanged(position, message);
    }
}
