/*
 * Lists devices that can be added to a scene; each row shows the name, status, room and an online
 * or offline label from getActive(). The row container and the online label both carry the adapter
 * position as a tag and send clicks to onClick. onClick tells the caller PRACTISE for the
 * container and ITEM for any other view, and only after setOnItemClickListener has set a listener.
 */
package com.pellaza.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.List;

public class AddSceneDevicesAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> implements View.OnClickListener {

    private OnItemClickListener mOnItemClickListener = null;


    /**
     * Holds the same list reference that the constructor passes to the base adapter.
     */
    public List<SmartHomeBean.Device> data;

    /**
     * Set from the constructor; convert and onClick do not read it.
     */
    String type;

    //添加设备
    public AddSceneDevicesAdapter(int layoutResId, String type, @Nullable List<SmartHomeBean.Device> data) {
        super(layoutResId, data);
        this.type = type;
        this.data = data;
    }

    /**
     * 添加设备
     */
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Device item) {
        LinearLayout add = helper.getView(R.id.add_scene_device_ll);
        ImageView image = helper.getView(R.id.add_scene_device_image);
        TextView name = helper.getView(R.id.add_scene_device_name);
        TextView room = helper.getView(R.id.add_scene_device_room);
        TextView status = helper.getView(R.id.add_scene_device_status);
        TextView active = helper.getView(R.id.add_scene_device_active);
        name.setText(item.getName());
        // Appending "" turns whatever getStatus() returns into text, so a null shows as "null".
        status.setText(item.getStatus() + "");
        room.setText(item.getRoomName());
        if (item.getActive()) {
            active.setText("在线");
        } else {
            active.setText("离线");
        }
        // Both tagged views store the position at bind time, which onClick casts back to int
        // before forwarding it.
        add.setTag(helper.getAdapterPosition());
        add.setOnClickListener(this);
        active.setTag(helper.getAdapterPosition());
        active.setOnClickListener(this);
    }

    /**
     * 更新数据
     */
    public void updateItemData(int position, SmartHomeBean.Device device) {
        notifyItemChanged(position, device);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 实现的抽象监听接口
     */
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // Clicks are dropped until setOnItemClickListener has set a listener.
        if (mOnItemClickListener != null) {
            switch (view.getId()) {
                // Tapping the whole row reports PRACTISE; the online label and any other view
                // report ITEM.
                case R.id.add_scene_device_ll:
                    mOnItemClickListener.onItemClick(view, AddSceneDevicesAdapter.ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(view, AddSceneDevicesAdapter.ViewName.ITEM, position);
                    break;
            }
        }
    }

    /**
     * 返回监听接口
     */
    public interface OnItemClickListener {
        /**
         * Gets the view, the click kind and the row position read from the view's tag.
         */
        void onItemClick(View view, AddSceneDevicesAdapter.ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    /**
     * 点击事件的枚举
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }
}
