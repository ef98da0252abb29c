/*
 * Turns each scene action (SmartHomeBean.Scene.Then) into a list row: it turns the item's type
 * into a four-character code, picks a branch by comparing that code with the ScenesType constants,
 * and decodes the item's hex data string into the action text. A second pass then fills the name,
 * room and icon from the attached device, or from fixed icons when there is none. Each row's
 * delete button carries its adapter position as a tag. Clicks go through onClick to the
 * OnItemClickListener set by setOnItemClickListener; until a listener is set, clicks do nothing.
 */
package com.pellaza.smarthome.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.music.HTSendDataBean;
import com.pellaza.smarthome.bean.smarthome.music.YoDaarCallBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.List;

/**
 * 添加/编辑场景，添加的那个
 */

public class AddSceneDetailsThenAdapter extends BaseQuickAdapter<SmartHomeBean.Scene.Then, BaseViewHolder> implements View.OnClickListener {

    private ItemTouchHelper mItemHelper;

    /**
     * Stays null until setOnItemClickListener is called; onClick checks it and drops clicks while
     * it is null.
     */
    private OnItemClickListener mOnItemClickListener = null;

    /**
     * itemTouchHelper is kept in mItemHelper; rows are dragged by its own long-press drag.
     */
    public AddSceneDetailsThenAdapter(int layoutResId, ItemTouchHelper itemTouchHelper, @Nullable List<SmartHomeBean.Scene.Then> data) {
        super(layoutResId, data);
        mItemHelper = itemTouchHelper;
    }

    //添加/编辑场景，添加的那个
    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene.Then item) {

        ImageView img = helper.getView(R.id.scene_item_conditon_img);
        ImageView delete = helper.getView(R.id.scene_room_device_delete);
        TextView action = helper.getView(R.id.scene_item_conditon_action);
        TextView name = helper.getView(R.id.scene_item_conditon_name);
        TextView room = helper.getView(R.id.scene_item_conditon_room);
        // Rows are recycled and the Manual_Scene icon branch below hides name and room, so both
        // are made visible again on every bind before any branch runs.
        name.setVisibility(View.VISIBLE);
        room.setVisibility(View.VISIBLE);
        // The position is read at bind time and cast back to int in onClick, which passes it to
        // the listener so the caller knows which row's delete was tapped.
        delete.setTag(helper.getAdapterPosition());
        delete.setOnClickListener(this);
        // item.getType() is passed through StringExp.tenTurnHex and padded by
        // StringExp.addZeroForNum to width 4, so it can be compared as a string with the
        // ScenesType constants in the chain below.
        String type = StringExp.addZeroForNum(StringExp.tenTurnHex(item.getType()), 4);
        if (type.equals(ScenesType.delayed)) {
            name.setText("延时");
            // The whole data string is parsed as base 16 and handed to StringExp.secToTime; for
            // example, data "3C" gives 60.
            action.setText(StringExp.secToTime(Integer.parseInt(item.getData(), 16)));
            Log.i("场景添加", "条件: " + item.getDevice());
        } else if (type.equals(ScenesType.Manual_Scene)) {
            //手动场景
            action.setText(item.getName());
        } else if (type.equals(ScenesType.timing)) {
            name.setText("定时");
            String week = "";
            // The first two data characters go through StringExp.hexTurnTwo and are padded to
            // seven characters. A "-" is put in front, and split("(?!^)") cuts between every
            // character without making an empty first element, so index 1 to 7 line up with Monday
            // to Sunday. For example, "1000001" gives ["-","1","0","0","0","0","0","1"].
            String[] weekArray = ("-" + StringExp.addZeroForNum(StringExp.hexTurnTwo(item.getData().substring(0, 2)), 7)).split("(?!^)");
            // Each day whose flag is "1" adds a label with a leading space. With the example above
            // the text is " 周一 周日"; with no flags set it is an empty string.
            if (weekArray[1].equals("1")) {             //周一
                week += " 周一";
            }
            if (weekArray[2].equals("1")) {             //周二
                week += " 周二";
            }
            if (weekArray[3].equals("1")) {             //周三
                week += " 周三";
            }
            if (weekArray[4].equals("1")) {             //周四
                week += " 周四";
            }
            if (weekArray[5].equals("1")) {             //周五
                week += " 周五";
            }
            if (weekArray[6].equals("1")) {             //周六
                week += " 周六";
            }
            if (weekArray[7].equals("1")) {             //周日
                week += " 周日";
            }
            action.setText(week);
        } else if (type.equals(ScenesType.sunrise)) {
            // Only the exact string "01" counts as sunrise; any other data, including an empty
            // string, shows the sunset label.
            if (item.getData().equals("01")) {
                action.setText("日出时");
            } else {
                action.setText("日落时");
            }
        } else if (type.equals(ScenesType.switchs)) {
            // Only the exact data "01" shows on; every other value shows off.
            if (item.getData().equals("01")) {
                action.setText("开");
            } else {
                action.setText("关");
            }
        } else if (type.equals(ScenesType.light_brightness)) {
            // The first two hex characters are the brightness and the rest are the time; for
            // example, "6405" gives brightness 100 and time 5.
            action.setText("亮度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 时间: " + Integer.parseInt(item.getData().substring(2, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_colour)) {
            // Data is split as two hex characters, two more, then the rest; "FF8003" gives 255,
            // 128 and 3.
            action.setText("彩度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 饱和度: " + Integer.parseInt(item.getData().substring(2, 4), 16)
                    + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_color_temperature)) {
            // Four hex characters hold the colour temperature and the rest hold the time; "0FA00A"
            // gives 4000 and 10.
            action.setText("色温: " + Integer.parseInt(item.getData().substring(0, 4), 16) + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_color)) {
            // Six hex characters are shown as one decimal number, not as separate channels;
            // "FF0000" followed by "05" shows 16711680 and time 5.
            action.setText("灯颜色: " + Integer.parseInt(item.getData().substring(0, 6), 16) + " 时间: " + Integer.parseInt(item.getData().substring(6, item.getData().length()), 16));
        } else if (type.equals(ScenesType.temperature)) {
            // 二进制不足16位为小于，否则去掉最高位为高于
            String data = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            // Worked example: data "8019" becomes the binary string "1000000000011001", which has
            // 16 digits, so the top bit is dropped and the text is "高于 25". Data "0019" becomes
            // "11001", which is shorter than 16 digits, so it is padded to 15 and read as "小于 25".
            if (data.length() < 16) {
                int num = Integer.parseInt(StringExp.addZeroForNum(data, 15), 2);
                action.setText("温度小于：" + num);
            } else {
                action.setText("温度高于：" + Integer.parseInt(data.substring(1, data.length()), 2));
            }
        } else if (type.equals(ScenesType.humidity)) {
            // Humidity uses the same 16-bit scheme as temperature, where the top bit picks above
            // or below and the low 15 bits hold the value.
            String data = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (data.length() < 16) {
                int num = Integer.parseInt(StringExp.addZeroForNum(data, 15), 2);
                action.setText("湿度小于：" + num);
            } else {
                action.setText("湿度高于：" + Integer.parseInt(data.substring(1, data.length()), 2));
            }
        } else if (type.equals(ScenesType.PM)) {
            // PM2.5 thresholds are decoded with the same top-bit scheme as temperature.
            String data = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (data.length() < 16) {
                int num = Integer.parseInt(StringExp.addZeroForNum(data, 15), 2);
                action.setText("PM2.5小于：" + num);
            } else {
                action.setText("PM2.5高于：" + Integer.parseInt(data.substring(1, data.length()), 2));
            }
        } else if (type.equals(ScenesType.CO2)) {
            // CO2 thresholds use the same top-bit scheme.
            String data = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (data.length() < 16) {
                int num = Integer.parseInt(StringExp.addZeroForNum(data, 15), 2);
                action.setText("CO2小于：" + num);
            } else {
                action.setText("CO2高于" + Integer.parseInt(data.substring(1, data.length()), 2));
            }
        } else if (type.equals(ScenesType.CO)) {
            // CO thresholds use the same top-bit scheme.
            String data = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (data.length() < 16) {
                int num = Integer.parseInt(StringExp.addZeroForNum(data, 15), 2);
                action.setText("CO小于：" + num);
            } else {
                action.setText("CO高于：" + Integer.parseInt(data.substring(1, data.length()), 2));
            }
        } else if (type.equals(ScenesType.human_motion_sensing)) {
            // A value of zero means motion is present. A positive value is a duration passed to
            // secToTime and is followed by the no-movement label; for example, "78" parses to 120.
            int state = Integer.parseInt(item.getData(), 16);
            if (state > 0) {
                action.setText(StringExp.secToTime(state) + "无人移动");
            } else {
                action.setText("有人移动");
            }
        } else if (type.equals(ScenesType.gate_magnetism)) {
            // Only the exact data "01" shows open; everything else shows closed.
            if (item.getData().equals("01")) {
                action.setText("开");
            } else {
                action.setText("关");
            }

        } else if (type.equals(ScenesType.RF_433)) {
            // Only the first two characters are compared, so any data after them does not change
            // the open or closed label.
            if (item.getData().substring(0, 2).equals("01")) {
                action.setText("开");
            } else {
                action.setText("关");
            }
        } else if (type.equals(ScenesType.smoke)) {
            // Only the exact "01" shows the alarm; any other value shows the alarm as cleared.
            if (item.getData().equals("01")) {
                action.setText("报警");
            } else {
                action.setText("报警解除");
            }
        } else if (type.equals(ScenesType.water_immersion)) {
            // Same rule as smoke: only "01" is shown as an alarm.
            if (item.getData().equals("01")) {
                action.setText("报警");
            } else {
                action.setText("报警解除");
            }
        } else if (type.equals(ScenesType.smoke)) {
            if (item.getData().equals("01")) {
                action.setText("报警");
            } else {
                action.setText("报警解除");
            }
            action.setText("彩度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 饱和度: " + Integer.parseInt(item.getData().substring(2, 4), 16)
                    + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
        } else if (type.equals(ScenesType.electric_machinery)) {
            // The first two hex characters are the action (0 close, 1 open, 2 stop) and the rest
            // is the position in percent; "0132" gives open at 50%.
            int status = Integer.parseInt(item.getData().substring(0, 2), 16);
            int proportion = Integer.parseInt(item.getData().substring(2, item.getData().length()), 16);
            if (status == 0) {
                action.setText("动作: 关  位置: " + proportion + "%");
            } else if (status == 1) {
                action.setText("动作: 开  位置: " + proportion + "%");
            } else if (status == 2) {
                action.setText("动作: 停止  位置: " + proportion + "%");
            }
        } else if (type.equals(ScenesType.BG_Music)) {
            // Background-music rows need the device to find the pipe name; with no device, the row
            // only shows the offline text.
            if (item.getDevice() != null) {
                // A MAC address containing "BS" together with a port containing "T" picks the JSON
                // command format. Other "BS" ports use fixed opcodes in the data, and MACs without
                // "BS" use the 云笛 JSON format.
                if (item.getDevice().getMacAddress().indexOf("BS") != -1) {
                    if (item.getDevice().getPort().indexOf("T") != -1) {
                        Log.e(TAG, "data: " + item.getData().substring(8, item.getData().length()));
                        // Everything from index 8 onward is treated as a hex-encoded string,
                        // decoded by StringExp.hexStringToString and parsed as HTSendDataBean
                        // JSON.
                        HTSendDataBean mHTSendDataBean = JsonUtil.parse(StringExp.hexStringToString(item.getData().substring(8, item.getData().length())), HTSendDataBean.class);
                        String pipeName = "";
                        // Every pipe is checked and the last one whose id equals recvId wins; if
                        // none matches, pipeName stays empty and the action text is only the
                        // command label.
                        for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                            if (mHTSendDataBean.getRecvId().equals(item.getDevice().getPipe().get(i).getId())) {
                                pipeName = item.getDevice().getPipe().get(i).getName();
                            }
                        }
                        // A cmd of "PlayCmd" reads arg.playCmd (next, prev, resume, pause); any
                        // other cmd reads arg.devStat (open or close).
                        if (mHTSendDataBean.getCmd().equals("PlayCmd")) {
                            if (mHTSendDataBean.getArg().getPlayCmd().equals("next")) {
                                action.setText(pipeName + "下一首");
                            } else if (mHTSendDataBean.getArg().getPlayCmd().equals("prev")) {
                                action.setText(pipeName + "上一首");
                            } else if (mHTSendDataBean.getArg().getPlayCmd().equals("resume")) {
                                action.setText(pipeName + "播放");
                            } else if (mHTSendDataBean.getArg().getPlayCmd().equals("pause")) {
                                action.setText(pipeName + "暂停");
                            }
                        } else {
                            if (mHTSendDataBean.getArg().getDevStat().equals("open")) {
                                action.setText(pipeName + "开");
                            } else if (mHTSendDataBean.getArg().getDevStat().equals("close")) {
                                action.setText(pipeName + "关");
                            }
                        }
                    } else {
                        String pipeName = "";
                        // The single character at index 3 of data is searched for inside each
                        // pipe's pno with indexOf, and the last pipe that contains it supplies the
                        // name.
                        for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                            if (item.getDevice().getPipe().get(i).getPno().indexOf(item.getData().substring(3, 4)) != -1) {
                                pipeName = item.getDevice().getPipe().get(i).getName();
                            }
                        }
                        // First the two characters at index 4–5 are checked against "07" for on.
                        // After that, the four characters at index 4–7 are matched against the
                        // off, previous, next, play and pause codes in that order.
                        if (item.getData().substring(4, 6).equals("07")) {
                            action.setText(pipeName + "开");
                        } else if (item.getData().substring(4, 8).equals("0300")) {
                            action.setText(pipeName + "关");
                        } else if (item.getData().substring(4, 8).equals("0500")) {
                            action.setText(pipeName + "上一首");
                        } else if (item.getData().substring(4, 8).equals("0900")) {
                            action.setText(pipeName + "下一首");
                        } else if (item.getData().substring(4, 8).equals("0200")) {
                            action.setText(pipeName + "播放");
                        } else if (item.getData().substring(4, 8).equals("0201")) {
                            action.setText(pipeName + "暂停");
                        }
                    }
                } else {
                    //云笛
                    YoDaarCallBean mYoDaarCallBean = JsonUtil.parse(StringExp.hexStringToString(item.getData().substring(8, item.getData().length() - 2)), YoDaarCallBean.class);
                    Log.e(TAG, "convert: " + JsonUtil.toJsonString(item.getDevice()));
                    String pipeName = "";
                    // In this format the two characters at index 2–3 pick the pipe. The JSON
                    // parsed just above leaves out the first eight and the last two characters of
                    // data.
                    for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                        if (item.getDevice().getPipe().get(i).getPno().indexOf(item.getData().substring(2, 4)) != -1) {
                            pipeName = item.getDevice().getPipe().get(i).getName();
                        }
                    }
                    // The call string names the command; each known call maps to one label, which
                    // follows pipeName.
                    if (mYoDaarCallBean.getCall().equals("channel.close")) {
                        action.setText(pipeName + "关");
                    } else if (mYoDaarCallBean.getCall().equals("channel.open")) {
                        action.setText(pipeName + "开");
                    } else if (mYoDaarCallBean.getCall().equals("player.playPrev")) {
                        action.setText(pipeName + "上一首");
                    } else if (mYoDaarCallBean.getCall().equals("player.playNext")) {
                        action.setText(pipeName + "下一首");
                    } else if (mYoDaarCallBean.getCall().equals("player.resume")) {
                        action.setText(pipeName + "播放");
                    } else if (mYoDaarCallBean.getCall().equals("player.pause")) {
                        action.setText(pipeName + "暂停");
                    }
                }
            } else {
                action.setText("设备离线");
            }
        }
        // This runs after the type branches, so for a device with a non-empty image, the name set
        // earlier (such as 延时 or 定时) is replaced by the device name. For devices with type2
        // "0201", icon2 is used when it is present and icon otherwise; for all other devices icon
        // is used.
        if (item.getDevice() != null) {
            if (!TextUtils.isEmpty(item.getDevice().getImage())) {
                name.setText(item.getDevice().getName());
                room.setText(item.getDevice().getRoomName());            //房间设备
                if (item.getDevice().getType2().equals("0201")) {
                    if (TextUtils.isEmpty(item.getDevice().getIcon2())) {
                        Glide.with(mContext)
                                .load(item.getDevice().getIcon())
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    } else {
                        Glide.with(mContext)
                                .load(item.getDevice().getIcon2())
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    }
                } else {
                    Glide.with(mContext)
                            .load(item.getDevice().getIcon())
                            .placeholder(R.mipmap.bbs_feel_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                }
            } else {
                // With an empty device image, timing, delay and sunrise rows load "" so that the
                // fixed placeholder drawable serves as their icon.
                if (type.equals(ScenesType.timing)) {
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.std_scene_icon_timing)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else if (type.equals(ScenesType.delayed)) {
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.condition_timer_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else if (type.equals(ScenesType.sunrise)) {
                    Glide.with(mContext)
                            .load("")
                            .placeholder(R.mipmap.scene_sun_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else if (type.equals(ScenesType.Manual_Scene)) {
                    //手动场景无设备名，房间名
                    name.setVisibility(View.INVISIBLE);
                    // In this branch getImage() is null or empty, since the outer check failed,
                    // and the name and room views are hidden.
                    room.setVisibility(View.INVISIBLE);
                    Glide.with(mContext)
                            .load(item.getDevice().getImage())
                            .placeholder(R.mipmap.cloud_device_xiaoai_icon)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(img);
                } else {
                    // Other types without an image still show the device name and room, and choose
                    // the icon with the same type2 "0201" rule as above.
                    name.setText(item.getDevice().getName());
                    room.setText(item.getDevice().getRoomName());
                    if (item.getDevice().getType2().equals("0201")) {
                        if (TextUtils.isEmpty(item.getDevice().getIcon2())) {
                            Glide.with(mContext)
                                    .load(item.getDevice().getIcon())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img);
                        } else {
                            Glide.with(mContext)
                                    .load(item.getDevice().getIcon2())
                                    .placeholder(R.mipmap.bbs_feel_icon)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(item.getDevice().getIcon())
                                .placeholder(R.mipmap.bbs_feel_icon)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img);
                    }
                }
            }
        } else {
            //设备离线
            name.setText("设备离线");
            // With no device, the name becomes the offline text for every type, even timing or
            // delay, and room is cleared so the text from a recycled row does not stay.
            room.setText("");
            Glide.with(mContext)
                    .load("")
                    .placeholder(R.mipmap.alert_yellow)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }

    /**
     * 更新数据
     */
    public void updateItemData(int position, SmartHomeBean.Device device) {
        // Only calls notifyItemChanged with the device as payload; the list item itself is not
        // replaced, so the row rebinds from the data already in the list.
        notifyItemChanged(position, device);
    }

    /**
     * 设置点击事件
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Replaces any earlier listener; passing null turns click forwarding off.
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 实现的抽象监听接口
     */
    @Override
    public void onClick(View view) {
        // The tag must be the Integer set in convert; any view that reaches here without one fails
        // on the cast.
        int position = (int) view.getTag();
        if (mOnItemClickListener != null) {
            // The two switch ids report PRACTISE, and every other view, including the delete
            // button wired in convert, reports ITEM.
            switch (view.getId()) {
                case R.id.smart_home_device_switch_on:
                    //开
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                case R.id.smart_home_device_switch_off:
                    //关
                    mOnItemClickListener.onItemClick(view, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(view, ViewName.ITEM, position);
                    break;
            }
        }
    }

    /**
     * 返回监听接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the tapped view, which kind of click it was, and the adapter position taken
         * from the view's tag.
         */
        void onItemClick(View view, AddSceneDetailsThenAdapter.ViewName viewName, int position);

        void onItemLongClick(View view);
    }

    /**
     * 点击事件的枚举
     */
    public enum ViewName {
        /**
         * Reported for the delete button and any view that does not have a switch id.
         */
        ITEM,
        /**
         * Reported for the on and off switch views.
         */
        PRACTISE
    }
}
