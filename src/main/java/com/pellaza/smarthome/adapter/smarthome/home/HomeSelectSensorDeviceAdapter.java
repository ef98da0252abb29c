/*
 * Lists sensor devices for single selection and pre-selects the device whose MAC address is stored
 * under SENSOR_TEMP or SENSOR_HUMI, depending on type. The selection lives in map, which holds at
 * most one position mapped to true, and in checkedPosition, which holds that position or -1. While
 * isCheckeds is true, every bind compares the row's MAC with the stored one. After the first
 * toggle, only checkbox changes move the selection. Each change to a checkbox rewrites map and
 * redraws the whole list, so the row that was ticked before is unticked when it rebinds.
 */
package com.pellaza.smarthome.adapter.smarthome.home;

import android.text.TextUtils;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.utils.SPUtils;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeSelectSensorDeviceAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> {
    /**
     * The same list reference passed to the base class, kept so callers can read the items.
     */
    public List<SmartHomeBean.Device> data;
    /**
     * Position-to-checked map; convert and the listener clear it before each put, so it holds at
     * most one entry.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * True while convert sets the checkbox from map, so the listener does not call
     * notifyDataSetChanged in the middle of a bind.
     */
    private boolean onBind;
    /**
     * Only "temperature" and "humidity" trigger pre-selection from the stored MAC; any other value
     * skips it.
     */
    private String type;
    /**
     * Set to false by the first checkbox change, after which the stored MAC no longer overrides
     * the selection.
     */
    private boolean isCheckeds = true;
    public HomeSelectSensorDeviceAdapter(int layoutResId, @Nullable List<SmartHomeBean.Device> data, String type) {
        super(layoutResId, data);
        this.data = data;
        this.type = type;
    }

    /**
     * -1 means no row is selected.
     */
    private int checkedPosition=-1;
    public int getCheckedPosition() {
        return checkedPosition;
    }
    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }
    @Override
    protected void convert(final BaseViewHolder helper, SmartHomeBean.Device item) {
        ImageView select_sensor_item_image = helper.getView(R.id.select_sensor_item_image);
        TextView select_sensor_item_name = helper.getView(R.id.select_sensor_item_name);
        TextView select_sensor_item_room = helper.getView(R.id.select_sensor_item_room);//房间
        TextView select_sensor_item_temperature = helper.getView(R.id.select_sensor_item_temperature);//温度
        TextView select_sensor_item_humidity = helper.getView(R.id.select_sensor_item_humidity);//湿度
        CheckBox checkbox = helper.getView(R.id.family_item_checkbox_delete);//单选框

        checkbox.setOnCheckedChangeListener(null);
        // Only ever ticks here; unticking happens further down, based on map.
        if (helper.getAdapterPosition() == checkedPosition) {//点击时，设置当前item的位置为选中状态
            checkbox.setChecked(true);
        }
        if (type.equals("temperature")&&isCheckeds) {
            Log.i(TAG, "MacAddress: "+SPUtils.getInstance().getString("SENSOR_TEMP"));
            Log.i(TAG, "getMacAddress: "+item.getMacAddress());
            // On a match, this row replaces whatever map held before it is read below, so the row
            // shows as ticked on this same bind.
            if (item.getMacAddress()
                    .equals(SPUtils.getInstance().getString("SENSOR_TEMP"))){
                map.clear();
                map.put(helper.getAdapterPosition(),true);
                checkedPosition=helper.getAdapterPosition();
            }
        }else if (type.equals("humidity")&&isCheckeds){
            if (item.getMacAddress()
                    .equals(SPUtils.getInstance().getString("SENSOR_HUMI"))){
                map.clear();
                map.put(helper.getAdapterPosition(),true);
                checkedPosition=helper.getAdapterPosition();
            }
        }

        // "#.0" keeps one fraction digit and no required integer digit: "23.456" prints as "23.5"
        // and "0.4" as ".4"; a non-numeric status throws NumberFormatException from parseDouble.
        DecimalFormat df = new DecimalFormat("#.0");
        if (!TextUtils.isEmpty(item.getStatus1())){
            select_sensor_item_temperature.setText(df.format(Double.parseDouble(item.getStatus1()))+"℃");
        }
        if (!TextUtils.isEmpty(item.getStatus2())){
            select_sensor_item_humidity.setText(df.format(Double.parseDouble(item.getStatus2()))+"%");
        }
        select_sensor_item_name.setText(item.getName());
        // Rows without a room name show the default room label.
        if (TextUtils.isEmpty(item.getRoomName())){
            select_sensor_item_room.setText("默认房间");
        }else {
            select_sensor_item_room.setText(item.getRoomName());
        }

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckeds = false;
                if (isChecked) {
                    //点击时，移除其他item的选中状态，设置当前为选中。
                    map.clear();
                    map.put(helper.getAdapterPosition(),true);
                    checkedPosition = helper.getAdapterPosition();
                } else {
                    // Unticking removes this row, and checkedPosition falls back to -1 only once
                    // map is empty.
                    map.remove(helper.getAdapterPosition());
                    if (map.size()==0) {
                        checkedPosition = -1;
                    }
                }
                Log.e(TAG, "onCheckedChanged: "+checkedPosition );
                if (!onBind) {
                    notifyDataSetChanged();
                }
            }
        });

        // setChecked can fire the listener attached just above; onBind stops that call from
        // running notifyDataSetChanged, but the rest of the listener still runs.
        onBind = true;
        if (map!=null&&map.containsKey(helper.getAdapterPosition())){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }
        onBind = false;

        Glide
                .with(mContext)
                .load(item.getImage())
                .placeholder(R.mipmap.bbs_feel_icon)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(select_sensor_item_image);
        // Registers the checkbox for the base adapter's child-click handling, so an item-child
        // click listener set by the caller also receives taps on it.
        helper.addOnClickListener(R.id.family_item_checkbox_delete);

    }
}
