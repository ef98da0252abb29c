/*
 * Binds scene rows, each with the scene name, a switch, a delete tick box and two icons: one for
 * the scene's first condition and one for its first action. Ticked rows are tracked in boxes as
 * adapter positions stored as strings, and getBoxList hands that list to the caller. Flipping the
 * switch reports the position and "true" or "false" to the SceneAdapterCallBack. Taps on the row
 * or its delete icon go through onClick to the listener set by setOnItemClickListener. Bind order
 * matters: old listeners are cleared or made inert before checked states are restored, and new
 * ones are attached last.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

public class SceneAdapter extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> implements View.OnClickListener {
    /**
     * A separate listener from the base adapter's own item-click listener; only onClick calls it.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    private SceneAdapterCallBack callBack;
    /**
     * Positions of ticked rows as decimal strings, such as "3". Entries are added or removed only
     * when the user touches a tick box.
     */
    public List<String> boxes;

    public SceneAdapter(int layoutResId, Context context, @Nullable List<SmartHomeBean.Scene> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        this.boxes = new ArrayList<>();
        this.callBack = callBack;
    }

    /**
     * Returns the live list itself, so the caller sees later ticks and can clear it.
     */
    public List<String> getBoxList() {
        return boxes;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene item) {
        ImageView delete;
        ImageView img1, img2, img3;
        Switch switch_bt;
        CheckBox checkBox_delete;
        TextView scene_room_state;
        LinearLayout itemView, device_view;
        switch_bt = helper.getView(R.id.scene_room_device_switch);
        checkBox_delete = helper.getView(R.id.scene_room_device_checkbox_delete);
        scene_room_state = helper.getView(R.id.scene_room_state);
        itemView = helper.getView(R.id.scene_item_ll);
        delete = helper.getView(R.id.scene_room_device_delete);
        img1 = helper.getView(R.id.scene_item_img1);
        img2 = helper.getView(R.id.scene_item_img2);
        img3 = helper.getView(R.id.scene_item_img3);
        device_view = helper.getView(R.id.scene_room_device_ll);

        // A scene type of 0 or 1 turns the switch on and hides the state text; any other type
        // turns it off and shows the state text.
        boolean isOpenScene = item.getType() == 0 | item.getType() == 1;
        switch_bt.setVisibility(View.VISIBLE);
        // Detached before setChecked, so restoring a recycled row's state does not fire the
        // callback for the scene it showed before.
        switch_bt.setOnCheckedChangeListener(null);
        if (isOpenScene) {
            scene_room_state.setVisibility(View.GONE);
            switch_bt.setChecked(true);
        } else {
            switch_bt.setChecked(false);
            scene_room_state.setVisibility(View.VISIBLE);
        }
        // Set from boxes on every bind so a recycled row does not show another scene's tick. The old
        // listener is still attached at this point, but its isPressed check keeps boxes unchanged.
        checkBox_delete.setChecked(boxes.contains(helper.getAdapterPosition() + ""));
        // Visibility follows the scene's own isShow flag, while the checked state above follows
        // boxes.
        if (item.isShow()) checkBox_delete.setVisibility(View.VISIBLE);
        else checkBox_delete.setVisibility(View.GONE);
        // Hidden on every bind, yet still tagged and wired, so if it is made visible later it
        // reports this row's position.
        delete.setVisibility(View.GONE);
        // The position is stored as an Integer tag, which onClick casts back to int.
        delete.setTag(helper.getAdapterPosition());
        delete.setOnClickListener(this);
        itemView.setTag(helper.getAdapterPosition());
        itemView.setOnClickListener(this);

        TextView tv_room_name = helper.getView(R.id.scene_room_name);
        String scene_name = item.getName();
        tv_room_name.setText(scene_name);
        // Only the first condition sets img1; with an empty condition list, img1 is not touched
        // during this bind.
        if (item.getCondition().size() > 0) {
            // toHexString gives hex without leading zeros, so 256 becomes "100". addZeroForNum
            // with 4 then shapes it for comparison with the ScenesType constants.
            String if_type = Integer.toHexString(item.getCondition().get(0).getType());
            if_type = StringExp.addZeroForNum(if_type, 4);
            if (if_type.equals(ScenesType.delayed)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_delayed)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img1);
            } else if (if_type.equals(ScenesType.sunrise)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_sunrise)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img1);
            } else if (if_type.equals(ScenesType.timing)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_timing)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img1);
            } else {
                // A condition without a device gets the generic icon. For device type2 "0201",
                // icon2 is used, and icon is used when icon2 is null or empty; other types always
                // use icon.
                if (item.getCondition().get(0).getDevice() != null) {
                    if (item.getCondition().get(0).getDevice().getType2().equals("0201")){
                        if (TextUtils.isEmpty(item.getCondition().get(0).getDevice().getIcon2())){
                            Glide.with(mContext)
                                    .load(item.getCondition().get(0).getDevice().getIcon())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img1);
                        }else {
                            Glide.with(mContext)
                                    .load(item.getCondition().get(0).getDevice().getIcon2())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img1);
                        }
                    }else {
                    Glide.with(mContext)
                            .load(item.getCondition().get(0).getDevice().getIcon())
                            .placeholder(R.mipmap.bbs_feel_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img1);}
                } else {
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.bbs_feel_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img1);
                }
            }
        }

        // img3 follows the same rules for the first action, with one extra built-in type, "0500",
        // that has its own icon.
        if (item.getThen().size() > 0) {
            String then_type = Integer.toHexString(item.getThen().get(0).getType());
            then_type = StringExp.addZeroForNum(then_type, 4);
            Log.i("场景执行", "序号：" + helper.getAdapterPosition() + "  then_type : " + then_type);
            if (then_type.equals(ScenesType.delayed)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_delayed)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img3);
            } else if (then_type.equals(ScenesType.sunrise)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_sunrise)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img3);
            } else if (then_type.equals(ScenesType.timing)) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.add_scene_timing)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img3);
            } else if (then_type.equals("0500")) {
                Glide.with(mContext)
                        .load("")
                        .placeholder(R.mipmap.cloud_device_xiaoai_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img3);
            } else {
                if (item.getThen().get(0).getDevice() != null) {
                    if (item.getThen().get(0).getDevice().getType2().equals("0201")){
                        if (TextUtils.isEmpty(item.getThen().get(0).getDevice().getIcon2())){
                            Glide.with(mContext)
                                    .load(item.getThen().get(0).getDevice().getIcon())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img3);
                        }else {
                            Glide.with(mContext)
                                    .load(item.getThen().get(0).getDevice().getIcon2())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img3);
                        }
                    }else {
                    Glide.with(mContext)
                            .load(item.getThen().get(0).getDevice().getIcon())
                            .placeholder(R.mipmap.bbs_feel_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img3);}
                } else {
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.bbs_feel_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img3);
                }
            }
        }

        // A new listener is attached on every bind, replacing the old one. It reads
        // helper.getAdapterPosition() when it fires, so it records the row's position at tap time.
        checkBox_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // Calls to setChecked from code, such as the one during bind, fail this test and
                // leave boxes untouched.
                if (!compoundButton.isPressed()) {
                    return;
                }
                if (b) {
                    boxes.add(helper.getAdapterPosition() + "");
                } else {
                    // The strings go through remove(Object), which drops the first equal entry; an
                    // int here would remove by index instead.
                    boxes.remove(helper.getAdapterPosition() + "");
                }
            }
        });

        // Attached only after the state was restored above, so the bind itself never reports a
        // change. From here on, any change, by touch or by code, reaches the callback.
        switch_bt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The callback receives the new state as the text "true" or "false", not as a
                    // boolean.
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "true");
                } else {
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "false");
                }
            }
        });

    }

    public void updateItemData(int position, SmartHomeBean.Device device) {
        // Marks only the row at position as changed, with the device attached as the change
        // payload.
        notifyItemChanged(position, device);
    }

    //声明接口
    public interface OnItemClickListener {
        /**
         * The position given is the Integer tag set on the tapped view during bind.
         */
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);

    }

    /**
     * 枚举类型进行声明
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    //提供set方法
    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mOnItemClickListener = mListener;
    }

    @Override
    public void onClick(View v) {

        /*强调 在对象中，getTag()方法返回Object类型，setTag(Object)可以在过去上下文中的任何类型的对象，比如这个例子的position的,string等等。*/
        int position = (int) v.getTag();

        // With no listener set, taps are ignored. The row and the delete icon both report
        // PRACTISE. ITEM would come only from another view using this adapter as its click
        // listener, and convert wires only these two. Any such view also needs an Integer tag, or
        // the cast above throws.
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.scene_item_ll:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                case R.id.scene_room_device_delete:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
                    break;
            }
        }
    }

}
