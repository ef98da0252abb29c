/*
 * Binds scenes to rows with a name, an image and a selection checkbox, and keeps the checked rows
 * in the public boxes list as position strings. The checkbox is shown only when the scene's isShow
 * flag is set, and every bind restores its state from boxes, so selections survive view recycling.
 * An image tap reports the position tagged "implement", and a user checkbox change updates boxes
 * and reports tagged "box". The image and the name are also registered for the base adapter's
 * child click and long-click handling.
 */
package com.pellaza.smarthome.adapter.smarthome.scene;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;

import java.util.ArrayList;
import java.util.List;

public class SceneManualAdapters extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> {
    /**
     * Positions are stored as strings, so row 3 is kept as "3". Entries are positions, not scenes,
     * so they point at different scenes once items are inserted or removed ahead of them.
     */
    public List<String> boxes = new ArrayList<>();
    private SceneAdapterCallBack callBack;
    public List<String> getBoxList() {
        return boxes;
    }

    /**
     * @param layoutResId      The layout resource id of each item.
     */
    public SceneManualAdapters(int layoutResId, @Nullable List<SmartHomeBean.Scene> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SmartHomeBean.Scene listBean) {
        final ImageView scene_item_img = helper.getView(R.id.scene_item_img3);
        final CheckBox mDelete = helper.getView(R.id.scene_room_device_checkbox_delete);
        final LinearLayout item_ll = helper.getView(R.id.scene_item_ll);
        TextView textView = helper.getView(R.id.scene_room_name);
        textView.setText(listBean.getName());

        // The listener from an earlier bind is still attached at this point, but its isPressed
        // guard keeps this programmatic change from editing boxes or firing the callback.
        mDelete.setChecked(boxes.contains(helper.getAdapterPosition() + ""));
        if (listBean.isShow() == true) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }
        scene_item_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onAdapterCallBack(helper.getAdapterPosition(), "implement");
            }
        });
        if (TextUtils.isEmpty(listBean.getImg())) {
            Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
        } else {
            Glide.with(mContext).load(listBean.getImg()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
        }
        mDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 仅点击 checkbox 才会触发
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checking adds the current position and reports it. Unchecking removes the first
                // matching string and reports -1, so the receiver gets no position for a
                // deselection.
                if (isChecked) {
                    boxes.add(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "box");
                } else {
                    boxes.remove(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(-1, "box");
                }
            }
        });
        //->添加子view的点击事件
        helper.addOnClickListener(R.id.scene_item_img3);

        // The name view gets the same child click and long-click registration as the image, so
        // both parts of the row report through the base adapter's child listeners.
        helper.addOnClickListener(R.id.scene_room_name);

        //->添加子View的长按事件
        helper.addOnLongClickListener(R.id.scene_item_img3);
        helper.addOnLongClickListener(R.id.scene_room_name);
    }

    /**
     * 更新adapter中的系列数据
     *
     * @param position      数据在列表中的位置
     * @param message       设备数据
     */
    public void updateItemData(int position, SmartHomeBean.Device message) {
        // Only requests a rebind of the row at position, with the device as payload. The scene
        // list is left unchanged.
        notifyItemChanged(position, message);
    }


}
