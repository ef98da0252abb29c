/*
 * Lists rooms by name, with a checkbox on each row that lets at most one room be ticked at a time.
 * The ticked position lives in map and checkedPosition. Ticking a row clears the others and
 * triggers a full rebind, and during that rebind an onBind guard stops the checkbox listener from
 * asking for another refresh. A long press on any row makes every checkbox collected in boxes
 * visible, and taps on the row container or delete image reach an OnItemClickListener through
 * their position tags.
 */
package com.pellaza.smarthome.adapter.smarthome.mine;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房间列表适配器
 *
 */
public class RoomAdapter extends BaseQuickAdapter<SmartHomeBean.Room, BaseViewHolder> implements View.OnClickListener {

    /**
     * -1 means no room is ticked; otherwise it equals the single key in map.
     */
    private int checkedPosition = -1;// 很明显 这个值也会被添加到map

    /**
     * Holds at most one entry after a tick, since ticking clears it first. convert reads it to
     * restore each row's checkbox.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Receives the bound row's CheckBox on every convert call, so the long-press handler can reach
     * the checkboxes of rows already bound.
     */
    List<CheckBox> boxes = new ArrayList<>();
    /**
     * True only between the two assignments in convert, while the checkbox state is being
     * restored.
     */
    private boolean onBind;

    private OnItemClickListener mOnItemClickListener;

    // 定义两种枚举ITEM PRACTISE
    public enum ViewName {
        ITEM,
        PRACTISE
    }

    // 定义构造方法
    public RoomAdapter(int layoutResId, Context context, @Nullable List<SmartHomeBean.Room> data) {
        super(layoutResId, data);

    }

    public int getCheckedPosition() {

        return checkedPosition;
    }

    public List<CheckBox> getBoxes() {
        return boxes;
    }

    public void setBoxes() {
        this.boxes = boxes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SmartHomeBean.Room item) {
        LinearLayout family_item_ll = helper.getView(R.id.famil_item_ll);
        ImageView check_image = helper.getView(R.id.family_item_delete);
        TextView family_name = helper.getView(R.id.family_name);
        TextView family_time = helper.getView(R.id.family_time);
        CheckBox check_delete = helper.getView(R.id.family_item_checkbox_delete);
        family_name.setText(item.getName());
        boxes.add(check_delete);
        check_delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Suppose row 2 is ticked and the user ticks row 4: map becomes {4=true},
                // checkedPosition becomes 4, and the following notifyDataSetChanged rebinds row 2
                // unticked. Unticking row 4 then empties map and resets checkedPosition to -1.
                if (isChecked) {
                    map.clear();
                    map.put(helper.getAdapterPosition(), true);
                    checkedPosition = helper.getAdapterPosition();
                } else {
                    map.remove(helper.getAdapterPosition());
                    if (map.size() == 0) {
                        checkedPosition = -1;
                    }
                }
                // Skipped when the change comes from setChecked during binding, because notifying
                // the adapter while RecyclerView is laying out rows throws an
                // IllegalStateException.
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });
        // Set after the listener is attached and before setChecked, so the restore below runs the
        // listener with onBind true.
        onBind = true;
        if (map != null && map.containsKey(helper.getAdapterPosition())) {
            check_delete.setChecked(true);
        } else {
            check_delete.setChecked(false);
        }

        check_image.setTag(helper.getAdapterPosition());
        check_image.setOnClickListener(this);
        family_item_ll.setTag(helper.getAdapterPosition());
        family_item_ll.setOnClickListener(this);
        family_item_ll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                for (int i = 0; i < boxes.size(); i++) {
                    boxes.get(i).setVisibility(View.VISIBLE);
                }
                return false;

            }
        });

        onBind = false;

    }

    /**
     * 更新adapter中的某一项数据
     *
     * @param position
     */
    public void updateItemData(int position, SmartHomeBean.Device device) {
        notifyItemChanged(position, device);
    }

    /**
     * 设置item点击事件的回调
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Both the delete image and the row container carry Integer position tags, and neither id
        // matches the two cases. Both therefore arrive as ITEM, and the caller tells them apart by
        // view.getId().
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            switch (view.getId()) {

                case R.id.scene_item_ll:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                case R.id.scene_room_device_delete:
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                    break;
            }
        }
    }

    /**
     * item点击事件回调接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int position);

        void onItemLongClick(View view, ViewName viewName, int position);

    }
}
