/*
 * Binds each smart-home device row in a list: the device image, name and room, an on/off image
 * pair chosen by status, and either a single switch or left/right keys chosen by device type and
 * point count. A per-row delete mode, driven by the item's show flag, swaps those controls for a
 * checkbox. Checked rows are remembered in boxes by adapter position and reported through the
 * AdapterCallBack. Taps on the on/off images and on the row all reach this adapter's onClick. It
 * reads the position from the view's tag and forwards it with a ViewName to the registered
 * OnItemClickListener.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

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
import com.pellaza.smarthome.interfaces.AdapterCallBack;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceDetailsAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> implements View.OnClickListener {
    private OnItemClickListener mOnItemClickListener;
    /**
     * Same list reference handed to the base adapter, exposed so callers can read the rows.
     */
    public List<SmartHomeBean.Device> data;

    /**
     * Adapter positions of checked delete boxes, stored as decimal strings, so row 3 is kept as
     * "3"; List.remove(Object) drops only the first matching entry.
     */
    public List<String>boxes;
    /**
     * Receives the position of a newly checked row, or -1 when a box is unchecked.
     */
    private AdapterCallBack callBack;
    public RoomDeviceDetailsAdapter(int layoutResId, @Nullable List<SmartHomeBean.Device> data, AdapterCallBack callBack) {
        super(layoutResId,data);
        this.data=data;
        boxes=new ArrayList<>();
        this.callBack=callBack;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Device item) {
        LinearLayout ll=helper.getView(R.id.smart_home_device_ll);
        LinearLayout left_rightLL=helper.getView(R.id.smart_home_key_left_right);
        LinearLayout switchLL=helper.getView(R.id.smart_home_checkbox_ll_switch);
        CheckBox delete = helper.getView(R.id.smart_home_checkbox_delete);
        ImageView icon = helper.getView(R.id.smart_home_device_image);
        TextView deviceName = helper.getView(R.id.smart_home_device_name);
        TextView roomName = helper.getView(R.id.smart_home_device_room);
        ImageView onImg = helper.getView(R.id.smart_home_device_switch_on);
        ImageView offImg = helper.getView(R.id.smart_home_device_switch_off);
        // Points are comma-separated: "1,2" splits to length 2 and selects the left/right keys,
        // while "1" gives length 1 and the single switch.
        String[] points = item.getPoint().split(",");
        // For these switch types, more than one point shows the left/right keys instead of the single switch
        if (
                !TextUtils.isEmpty(item.getType1())) {

            // The | operators evaluate every comparison instead of stopping at the first match,
            // but the result is the same as with ||.
            if (item.getType2().equals("0101") |
                    item.getType2().equals("0201")|
                    item.getType2().equals("0202")|
                    item.getType2().equals("0301")) {
                if (points.length>1) {
                    switchLL.setVisibility(View.GONE);
                    left_rightLL.setVisibility(View.VISIBLE);
                }else {
                    switchLL.setVisibility(View.VISIBLE);
                    left_rightLL.setVisibility(View.GONE);
                }
            }


        }

        // Any status not equal to 0 counts as on; the background resource is the same in every
        // branch.
        if(!item.getStatus().equals(0)){
            offImg.setVisibility(View.GONE);
            onImg.setVisibility(View.VISIBLE);
            if (item.getType2().equals("0101")|
                    item.getType2().equals("0201")|
                    item.getType2().equals("0202")|
                    item.getType2().equals("0301")){
                ll.setBackgroundResource(R.drawable.shape_stroke_white_10);
            }else {
                ll.setBackgroundResource(R.drawable.shape_stroke_white_10);
            }
        }else {
            offImg.setVisibility(View.VISIBLE);
            onImg.setVisibility(View.GONE);
            ll.setBackgroundResource(R.drawable.shape_stroke_white_10);
        }

        // Delete mode shows the checkbox and hides both switch layouts, overriding the choice made
        // above.
        if (item.isShow()){
            delete.setVisibility(View.VISIBLE);
            switchLL.setVisibility(View.GONE);
            left_rightLL.setVisibility(View.GONE);
        }else {
            delete.setVisibility(View.GONE);
            // Because | binds tighter than &&, this reads as non-empty type1 and one of the four
            // type2 codes, the same rule as above; other devices leave both layouts at whatever
            // visibility the reused view already had.
            if (!TextUtils.isEmpty(item.getType1())&&
                            item.getType2().equals("0101")|
                    item.getType2().equals("0201")|
                    item.getType2().equals("0202")|
                    item.getType2().equals("0301")){
                if (points.length>1) {
                    switchLL.setVisibility(View.GONE);
                    left_rightLL.setVisibility(View.VISIBLE);
                }else {
                    switchLL.setVisibility(View.VISIBLE);
                    left_rightLL.setVisibility(View.GONE);
                }
            }
        }

        // The placeholder shows until the image loads; DiskCacheStrategy.ALL keeps both the source
        // and the transformed image on disk.
        Glide.with(mContext).load(item.getImage()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        deviceName.setText(item.getName());
        roomName.setText(item.getRoomName());


        // The listener is removed before setChecked so that restoring a recycled row's state does
        // not fire the old listener, which would add or remove a position in boxes and call back.
        delete.setOnCheckedChangeListener(null);
        delete.setChecked(boxes.contains(""+helper.getAdapterPosition()));
        delete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    // The position is read at click time, so it follows the row if items have
                    // moved since binding.
                    boxes.add(""+helper.getAdapterPosition());


                    callBack.onAdapterCallBack(helper.getAdapterPosition());

                }else {
                    boxes.remove(""+helper.getAdapterPosition());
                    // The value -1 only signals an uncheck; the unchecked row's position is not
                    // passed.
                    callBack.onAdapterCallBack(-1);
                }

            }
        });
        //删除复选框

        onImg.setTag(helper.getAdapterPosition());
        // The tags set on these views hold the binding-time position that onClick casts back to
        // int.
        onImg.setOnClickListener(this);

        offImg.setTag(helper.getAdapterPosition());
        offImg.setOnClickListener(this);

        ll.setTag(helper.getAdapterPosition());
        ll.setOnClickListener(this);


    }

    /**
     * Only asks for a rebind of row i with device as the payload; device is not written into the
     * list, so the list entry must already hold the new values.
     */
    public void updateItemData(int i, SmartHomeBean.Device device) {
        notifyItemChanged(i,device);
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ViewName viewName, int pos);
        void onItemLongClick(View view);
    }


    @Override
    public void onClick(View v) {
        // The cast needs the Integer tag set in convert; the view id then decides which ViewName
        // the listener gets, and with no listener registered the tap is ignored.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            switch (v.getId()) {
                case R.id.smart_home_device_switch_on:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                case R.id.smart_home_device_switch_off:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                // Only the row container reaches this branch, so it reports ITEM.
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
                    break;
            }
        }
    }

    /**
     * PRACTISE marks taps on the on/off images and ITEM marks taps on the row.
     */
    public enum ViewName {
        ITEM,
        PRACTISE
    }
}
