/*
 * Binds each manual scene to a list row with its name, an icon chosen from the type of its first
 * action, an execute button, and a selection checkbox that shows when the scene's isShow flag is
 * set. Checked rows are kept in boxes as decimal strings of their adapter positions. convert reads
 * them back to restore each checkbox on rebinding, and callers get the same list through
 * getBoxList. Execute taps and checkbox changes go to SceneAdapterCallBack with the action string
 * "implement" or "box". Row taps go through onClick, which reads the position stored in the row's
 * tag, to the optional OnItemClickListener.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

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

public class SceneManualAdapter extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> implements View.OnClickListener {
    private ItemTouchHelper mItemHelper;//列表项拖动
    private Context context;
    //箱子类
    public List<String> boxes;
    /**
     * Receives execute and checkbox events, and must be non-null because the listeners in convert
     * call it without a check.
     */
    private SceneAdapterCallBack callBack;

    public SceneManualAdapter(int layoutResId, ItemTouchHelper mItemHelper, Context context, @Nullable List<SmartHomeBean.Scene> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.mItemHelper = mItemHelper;
        this.context = context;
        //箱子类
        boxes = new ArrayList<>();
        this.callBack = callBack;
    }

    //对外开的get方法，返回箱子类
    public List<String> getBoxList() {
        // Returns the live list itself, so the caller sees later checkbox changes, and any edit
        // the caller makes is what convert reads on the next bind.
        return boxes;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene item) {
        ImageView scene_item_img3 = helper.getView(R.id.scene_item_img3);
        CheckBox scene_room_device_checkbox_delete = helper.getView(R.id.scene_room_device_checkbox_delete);
        LinearLayout scene_item_ll = helper.getView(R.id.scene_item_ll);

        TextView  scene_room_device_implement = helper.getView(R.id.scene_room_device_implement);

        // The listener from the previous bind is still attached here. It ignores changes that were
        // not pressed, so restoring the state from boxes never alters boxes.
        scene_room_device_checkbox_delete.setChecked(boxes.contains("" + helper.getAdapterPosition()));
        if (item.isShow()) {
            scene_room_device_checkbox_delete.setVisibility(View.VISIBLE);
        } else {
            scene_room_device_checkbox_delete.setVisibility(View.GONE);
        }

        // The bind-time adapter position is stored as an Integer tag and unboxed by onClick, so
        // the tag only follows an item that moves if its row is rebound.
        scene_item_ll.setTag(helper.getAdapterPosition());
        scene_item_ll.setOnClickListener(this);
        TextView textView = helper.getView(R.id.scene_room_name);
        textView.setText(item.getName());
        scene_room_device_implement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row was bound.
                callBack.onAdapterCallBack(helper.getAdapterPosition(), "implement");
            }
        });
        // With an empty action list no load is started, so the image view keeps whatever it showed
        // last.
        if (item.getThen().size() > 0) {
            // The first action's type is written in hex and widened to four characters to match
            // the ScenesType strings; for example, type 255 becomes "ff" before
            // StringExp.addZeroForNum widens it.
            String codeStr = StringExp.addZeroForNum(Integer.toHexString(item.getThen().get(0).getType()), 4);
            if (codeStr.equals(ScenesType.delayed)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.condition_timer_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            } else if (codeStr.equals(ScenesType.sunrise)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.scene_sun_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            } else if (codeStr.equals(ScenesType.timing)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.std_scene_icon_timing).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            } else if (item.getThen().get(0).getDevice() != null) {
                Glide.with(mContext).load(item.getThen().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            } else if (item.getThen().get(0).getDevice() != null) {
                Glide.with(mContext).load(item.getThen().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            } else {
                Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img3);
            }
        }
        scene_room_device_checkbox_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) return;//没按我，是子选项联动你下（自动刷新），我不管
                if (isChecked) {
                    boxes.add("" + helper.getAdapterPosition());
                    // A check reports the row's position together with the "box" action.
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "box");

                } else {
                    // Passing a String selects List.remove(Object), so for row 3 the entry "3" is
                    // removed by value, not the element at index 3.
                    boxes.remove("" + helper.getAdapterPosition());
                    // An uncheck reports -1 instead of a position, so the receiver learns only
                    // that a box was cleared.
                    callBack.onAdapterCallBack(-1, "box");
                }
            }
        });
    }

    public void updateItemData(int position, SmartHomeBean.Device device) {
        // Asks RecyclerView to rebind this position, with device passed along as the change
        // payload.
        notifyItemChanged(position, device);
    }


    //列表项点击监听
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public enum ViewName {
        ITEM,
        PRACTISE
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag set in convert; a view without such a tag would throw here.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                // The row and the delete view both report PRACTISE, and any other view id falls to
                // ITEM.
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
