/*
 * Binds scenes to rows that show the name, an icon chosen from the scene's first action, a run
 * button and a selection checkbox, and keeps checked rows in boxes as position strings. The run
 * button reports the position tagged "implement", and a user checkbox change updates boxes and
 * reports tagged "box". A tap on the whole row goes through this adapter's own onClick to the
 * listener given to setOnItemClickListener. For that path, the row's position at bind time is
 * stored as the view tag. updateItemData only requests a partial refresh of one row.
 */
package com.pellaza.smarthome.adapter.smarthome.scene;

import android.content.Context;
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
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.interfaces.SceneAdapterCallBack;
import com.pellaza.smarthome.utils.StringExp;

import java.util.ArrayList;
import java.util.List;

public class SceneManualsAdapter extends BaseQuickAdapter<SmartHomeBean.Scene, BaseViewHolder> implements View.OnClickListener {

    private SceneAdapterCallBack callBack;
    /**
     * Holds positions as strings, such as "4" for row 4, and is read by callers through
     * getBoxList. An entry keeps its number when rows move, so it may stop matching the scene that
     * was checked.
     */
    public List<String> boxes;
    public List<String> getBoxList() {
        return boxes;
    }

    private Context context;



    /**
     * @param layoutResId      The layout resource id of each item.
     */
    public SceneManualsAdapter(int layoutResId, Context context, @Nullable List<SmartHomeBean.Scene> data, SceneAdapterCallBack callBack) {
        super(layoutResId, data);
        this.context = context;
        boxes = new ArrayList<>();
        this.callBack = callBack;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SmartHomeBean.Scene listBean) {
        final ImageView scene_item_img = helper.getView(R.id.scene_item_img3);
        final CheckBox mDelete = helper.getView(R.id.scene_room_device_checkbox_delete);
        LinearLayout item_ll = helper.getView(R.id.scene_item_ll);
        TextView tv = helper.getView(R.id.scene_room_device_implement);

        // Restored before the listener is replaced. The isPressed guard in the listener left from
        // an earlier bind ignores this programmatic change.
        mDelete.setChecked(boxes.contains(helper.getAdapterPosition()+""));
        if (listBean.isShow() == true) {
            mDelete.setVisibility(View.VISIBLE);
        } else {
            mDelete.setVisibility(View.GONE);
        }

        // The tag is the position at bind time, so onClick reports that value even if rows have
        // moved since. The run button and the checkbox instead read getAdapterPosition when
        // tapped.
        item_ll.setTag(helper.getAdapterPosition());
        item_ll.setOnClickListener(this);
        TextView tv_area_name = helper.getView(R.id.scene_room_name);
        tv_area_name.setText(listBean.getName());
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onAdapterCallBack(helper.getAdapterPosition(), "implement");
            }
        });
        // A scene with an empty action list gets no Glide call, so a recycled view keeps whatever
        // image its previous row showed.
        if (listBean.getThen().size() > 0) {
            // 首个动作类型转为4位十六进制字符串
            String then_type = StringExp.addZeroForNum(Integer.toHexString(listBean.getThen().get(0).getType()), 4);
            // Each of the three listed action types gets a fixed icon. Any other type uses the
            // first action's device image when there is a device, and otherwise the placeholder.
            // For example, type 26 becomes "1a" through Integer.toHexString and is then widened to
            // four characters before these comparisons.
            if (then_type.equals(ScenesType.delayed)) {
                // The empty-string load fails, so the placeholder icon is what stays on screen.
                Glide.with(mContext).load("").placeholder(R.mipmap.condition_timer_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            } else if (then_type.equals(ScenesType.sunrise)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.scene_sun_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            } else if (then_type.equals(ScenesType.timing)) {
                Glide.with(mContext).load("").placeholder(R.mipmap.std_scene_icon_timing).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            } else if (listBean.getThen().get(0).getDevice() != null) {
                Glide.with(mContext).load(listBean.getThen().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            } else if (listBean.getThen().get(0).getDevice() != null) {
                Glide.with(mContext).load(listBean.getThen().get(0).getDevice().getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            } else {
                Glide.with(mContext).load("").placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene_item_img);
            }
        }

        mDelete.setVisibility(View.VISIBLE);
        mDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 仅点击 checkbox 才会触发
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checking adds the current position and reports it. Unchecking removes the first
                // matching string and reports -1 instead of a position.
                if (isChecked) {
                    boxes.add(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), "box");
                } else {
                    boxes.remove(helper.getAdapterPosition()+"");
                    callBack.onAdapterCallBack(-1, "box");
                }
            }
        });
    }

    /**
     * 更新adapter中的系列数据
     *
     * @param position      数据在列表中的位置
     * @param message       设备数据
     */
    public void updateItemData(int position, SmartHomeBean.Device message) {
        notifyItemChanged(position, message);
    }

    /**
     * Tells the item click listener which kind of target was tapped.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    @Override
    public void onClick(View v) {
        // The cast unboxes the Integer tag that convert put on item_ll, the only view given this
        // adapter as its click listener.
        final int position = (int) v.getTag();
        // Row taps are ignored until setOnItemClickListener has been called.
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                // A whole-row tap reports PRACTISE, as the delete id does. Any other id reports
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

    /**
     * Receives row taps from onClick with the target kind and bind-time position. This adapter
     * does not call onItemLongClick.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
