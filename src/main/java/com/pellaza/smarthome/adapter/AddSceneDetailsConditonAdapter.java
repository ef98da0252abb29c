/*
 * Binds scene condition rows for a BaseQuickAdapter list. convert turns each condition's numeric
 * type into a four-character string that picks how its hex data string is decoded into the action
 * text. It then fills the name, room and icon from the attached device, with Glide loading the
 * image. The delete icon of every row reports clicks through onClick, using the position stored in
 * its tag, to the listener set by setOnItemClickListener; until one is set, clicks do nothing. cal
 * formats the time part of timing conditions, and the static helpers read bytes out of strings.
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
 * 场景条件列表Adapter
 */
public class AddSceneDetailsConditonAdapter extends BaseQuickAdapter<SmartHomeBean.Scene.Condition, BaseViewHolder> implements View.OnClickListener {
    /**
     * Receives row clicks; stays null until setOnItemClickListener is called, and onClick checks
     * for that.
     */
    private AddSceneDetailsConditonAdapter.OnItemClickListener mOnItemClickListener;
    private ItemTouchHelper mItemHelper;

    /**
     * itemHelper is kept in mItemHelper; rows are dragged by its own long-press drag.
     */
    public AddSceneDetailsConditonAdapter(int layout, ItemTouchHelper itemHelper, @Nullable List<SmartHomeBean.Scene.Condition> data) {
        super(layout, data);
        this.mItemHelper = itemHelper;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmartHomeBean.Scene.Condition item) {
        ImageView scene__conditon_img = helper.getView(R.id.scene_item_conditon_img);
        ImageView scene__room_device_delete = helper.getView(R.id.scene_room_device_delete);
        TextView scene_item_conditon_action = helper.getView(R.id.scene_item_conditon_action);
        TextView scene_item_conditon_name = helper.getView(R.id.scene_item_conditon_name);
        TextView scene_item_conditon_room = helper.getView(R.id.scene_item_conditon_room);

        // The position is taken when the row is bound, so onClick reports whatever position was
        // stored at the last bind of that view.
        scene__room_device_delete.setTag(helper.getAdapterPosition());
        scene__room_device_delete.setOnClickListener(this);

        // The numeric type goes through tenTurnHex and is padded to four characters by
        // addZeroForNum, so it can be compared as a string with the ScenesType constants. The
        // branches below test those constants in order, and the first match wins.
        String type = StringExp.addZeroForNum(StringExp.tenTurnHex(item.getType()), 4);
        Log.i("场景添加", "type: " + type);

        if (type.equals(ScenesType.delayed)) {
            // The literal "00000NAN" is shown as 0. Any other value is read as a hexadecimal
            // number of seconds and formatted by secToTime.
            if (item.getData().equals("00000NAN")) {
                scene_item_conditon_action.setText("0");
            } else {
                int num = Integer.valueOf(item.getData(), 16);
                scene_item_conditon_action.setText(StringExp.secToTime(num));
            }
        } else if (type.equals(ScenesType.timing)) {
            // The first two characters of data hold the weekday mask and the rest hold the time of
            // day. The result of hexTurnTwo on the mask is padded to seven characters.
            String time = StringExp.hexTurnTwo(item.getData().substring(0, 2));
            //定时周
            String start = StringExp.addZeroForNum(time, 7);
            // Reversing makes the last character of the padded mask the first entry, so the day
            // order runs from the right end of the string.
            String result = TextUtils.getReverse(start, 0, start.length()).toString();
            // The leading "-" together with the "(?!^)" split gives one string per character.
            // Index 0 is the dash, so indexes 1 to 7 line up with Monday to Sunday. For example,
            // the padded mask "0000011" reverses to "1100000" and gives " 周一 周二".
            String[] arrayresult = ("-" + result).split("(?!^)");

            String week = "";

            if (arrayresult[1].equals("1")) {
                week = week + "" + " 周一";
            }

            if (arrayresult[2].equals("1")) {
                week = week + " 周二";
            }

            if (arrayresult[3].equals("1")) {
                week = week + " 周三";
            }

            if (arrayresult[4].equals("1")) {
                week = week + " 周四";
            }

            if (arrayresult[5].equals("1")) {
                week = week + " 周五";
            }

            if (arrayresult[6].equals("1")) {
                week = week + " 周六";
            }

            // Sunday is checked last but goes at the front of the text, so "1000001" reversed
            // marks both index 1 and index 7 and gives "周日  周一".
            if (arrayresult[7].equals("1")) {
                week = "周日 " + week;
            }

            scene_item_conditon_action.setText(week);
            scene_item_conditon_action.setTextSize(8);
            // The rest of data is converted by hexTurnTens and formatted by cal as HH:MM, and the
            // result goes into the room field. The device block below only leaves that text in
            // place when the device is non-null and has an empty image, because its other paths
            // set the room text again.
            scene_item_conditon_room.setText(cal(StringExp.hexTurnTens(item.getData().substring(2, item.getData().length()))));

        } else if (type.equals(ScenesType.sunrise)) {
            // "01" means sunrise. Any other value, including an empty one, is shown as sunset.
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("日出时");
            } else {
                scene_item_conditon_action.setText("日落时");
            }
        } else if (type.equals(ScenesType.switchs)) {
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("开");
            } else {
                scene_item_conditon_action.setText("关");
            }
        } else if (type.equals(ScenesType.light_brightness)) {
            // The first two hex characters are the brightness and the rest are the time. For
            // example, "3205" shows 亮度: 50 时间: 5.
            scene_item_conditon_action.setText("亮度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 时间: " + Integer.parseInt(item.getData().substring(2, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_colour)) {
            // The data is split by fixed offsets: two hex characters, then two, then the rest. A
            // string shorter than four characters throws from substring.
            scene_item_conditon_action.setText("彩度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 饱和度: " + Integer.parseInt(item.getData().substring(2, 4), 16) + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_color_temperature)) {
            // The first four hex characters are the colour temperature and the rest are the time.
            // For example, "0FA00A" shows 4000 and 10.
            scene_item_conditon_action.setText("色温: " + Integer.parseInt(item.getData().substring(0, 4), 16) + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
        } else if (type.equals(ScenesType.light_color)) {
            // The first six hex characters are parsed as one integer for the colour and the rest
            // as the time.
            scene_item_conditon_action.setText("灯颜色: " + Integer.parseInt(item.getData().substring(0, 6), 16) + " 时间: " + Integer.parseInt(item.getData().substring(6, item.getData().length()), 16));
        } else if (type.equals(ScenesType.temperature)) {
            // Bit 15 of the value chooses the comparison. A binary string shorter than 16 digits
            // means the bit is clear, so the value is a "less than" threshold. Padding it to 15
            // digits does not change the number. For example, "0019" gives 25 and shows 温度小于：25.
            String str = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (str.length() < 16) {
                scene_item_conditon_action.setText("温度小于：" + Integer.parseInt(StringExp.addZeroForNum(str, 15), 2));
            } else {
                // With bit 15 set, the first binary digit is dropped and the rest is the
                // threshold. For example, "8019" is 32793, or 1000000000011001, and shows 温度高于：25.
                scene_item_conditon_action.setText("温度高于：" + Integer.parseInt(str.substring(1, str.length()), 2));
            }
        } else if (type.equals(ScenesType.humidity)) {
            // Humidity uses the same layout as temperature: bit 15 picks higher or lower, and the
            // lower 15 bits hold the value.
            String str = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (str.length() < 16) {
                scene_item_conditon_action.setText("湿度小于：" + Integer.parseInt(StringExp.addZeroForNum(str, 15), 2));
            } else {
                scene_item_conditon_action.setText("湿度高于：" + Integer.parseInt(str.substring(1, str.length()), 2));
            }
        } else if (type.equals(ScenesType.PM)) {
            // PM2.5 uses the same bit-15 rule as temperature.
            String str = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (str.length() < 16) {
                scene_item_conditon_action.setText("PM2.5小于：" + Integer.parseInt(StringExp.addZeroForNum(str, 15), 2));
            } else {
                scene_item_conditon_action.setText("PM2.5高于：" + Integer.parseInt(str.substring(1, str.length()), 2));
            }
        } else if (type.equals(ScenesType.CO2)) {
            // CO2 uses the same bit-15 rule as temperature.
            String str = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (str.length() < 16) {
                scene_item_conditon_action.setText("CO2小于：" + Integer.parseInt(StringExp.addZeroForNum(str, 15), 2));
            } else {
                scene_item_conditon_action.setText("CO2高于：" + Integer.parseInt(str.substring(1, str.length()), 2));
            }
        } else if (type.equals(ScenesType.CO)) {
            // CO uses the same bit-15 rule as temperature.
            String str = Integer.toBinaryString(Integer.parseInt(item.getData(), 16));
            if (str.length() < 16) {
                scene_item_conditon_action.setText("CO小于：" + Integer.parseInt(StringExp.addZeroForNum(str, 15), 2));
            } else {
                scene_item_conditon_action.setText("CO高于：" + Integer.parseInt(str.substring(1, str.length()), 2));
            }
        } else if (type.equals(ScenesType.human_motion_sensing)) {
            // A positive value is a number of seconds with no movement, formatted by secToTime.
            // Zero means movement was seen.
            int sed = Integer.parseInt(item.getData(), 16);
            if (sed > 0) {
                scene_item_conditon_action.setText(StringExp.secToTime(sed) + "无人移动");
            } else {
                scene_item_conditon_action.setText("有人移动");
            }
        } else if (type.equals(ScenesType.gate_magnetism)) {
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("开");
            } else {
                scene_item_conditon_action.setText("关");
            }
        } else if (type.equals(ScenesType.gate_pry_open)) {
            // Data plus the type string is the fallback text, and it is replaced only when data is
            // exactly "05".
            scene_item_conditon_action.setText(item.getData() + type);
            if (item.getData().equals("05")) {
                scene_item_conditon_action.setText("撬开报警");
            }
        } else if (type.equals(ScenesType.gate_anti_prying)) {
            // Same fallback as the branch above. Only "04" gives the anti-prying alarm text.
            scene_item_conditon_action.setText(item.getData() + type);
            if (item.getData().equals("04")) {
                scene_item_conditon_action.setText("防撬报警");
            }
        } else if (type.equals(ScenesType.smoke)) {
            // "01" means the alarm is raised. Any other value is shown as cleared.
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("报警");
            } else {
                scene_item_conditon_action.setText("报警解除");
            }
        } else if (type.equals(ScenesType.water_immersion)) {
            // Same rule as smoke: "01" is the alarm and everything else is cleared.
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("报警");
            } else {
                scene_item_conditon_action.setText("报警解除");
            }
        } else if (type.equals(ScenesType.smoke)) {
            if (item.getData().equals("01")) {
                scene_item_conditon_action.setText("报警");
            } else {
                scene_item_conditon_action.setText("报警解除");
            }
            scene_item_conditon_action.setText("彩度: " + Integer.parseInt(item.getData().substring(0, 2), 16) + " 饱和度: " + Integer.parseInt(item.getData().substring(2, 4), 16) + " 时间: " + Integer.parseInt(item.getData().substring(4, item.getData().length()), 16));
            //窗帘电机
        } else if (type.equals(ScenesType.electric_machinery)) {
            // The first byte picks the action: 0 is close, 1 is open and 2 is stop. The rest of
            // data is the position. For other action values, no text is set on this row.
            int Functions = Integer.parseInt(item.getData().substring(0, 2), 16);
            int Function = Integer.parseInt(item.getData().substring(2, item.getData().length()), 16);
            if (Functions == 0) {
                scene_item_conditon_action.setText("动作: 关" + "  位置: " + Function);
            } else if (Functions == 1) {
                scene_item_conditon_action.setText("动作: 开" + "  位置: " + Function);
            } else if (Functions == 2) {
                scene_item_conditon_action.setText("动作: 停止" + "  位置: " + Function);
            }
            //背景音乐
        } else if (type.equals(ScenesType.BG_Music)) {
            // Devices whose MAC address contains "BS" use the two command layouts below. All other
            // devices go to the JSON "call" layout in the last else.
            if (item.getDevice().getMacAddress().indexOf("BS") != -1) {
                if (item.getDevice().getPort().indexOf("T") != -1) {

                    Log.e(TAG, "data: " + item.getData().substring(8, item.getData().length()));
                    // From index 8 onward, data is hex-encoded text. It is turned back into a
                    // string and parsed as an HTSendDataBean.
                    HTSendDataBean htSendDataBean = (HTSendDataBean) JsonUtil.parse(StringExp.hexStringToString(item.getData().substring(8, item.getData().length())), HTSendDataBean.class);
                    String Pipes = "";
                    // The channel name comes from the pipe whose id equals recvId. If several
                    // pipes match, the last one wins, and with no match the prefix stays empty.
                    for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                        if (htSendDataBean.getRecvId().equals(item.getDevice().getPipe().get(i).getId())) {
                            Pipes = item.getDevice().getPipe().get(i).getName();
                        }
                    }
                    if (htSendDataBean.getCmd().equals("PlayCmd")) {
                        if (htSendDataBean.getArg().getPlayCmd().equals("next")) {
                            scene_item_conditon_action.setText(Pipes + "下一首");
                        } else if (htSendDataBean.getArg().getPlayCmd().equals("prev")) {
                            scene_item_conditon_action.setText(Pipes + "上一首");
                        } else if (htSendDataBean.getArg().getPlayCmd().equals("resume")) {
                            scene_item_conditon_action.setText(Pipes + "播放");
                        } else if (htSendDataBean.getArg().getPlayCmd().equals("pause")) {
                            scene_item_conditon_action.setText(Pipes + "暂停");
                        }
                    } else if (htSendDataBean.getArg().getDevStat().equals("open")) {
                        scene_item_conditon_action.setText(Pipes + "开");
                    } else if (htSendDataBean.getArg().getDevStat().equals("close")) {
                        scene_item_conditon_action.setText(Pipes + "关");
                    }
                } else {
                    String Pipes = "";
                    for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                        // Here the channel is matched by looking for the single character at index
                        // 3 of data inside each pipe id, so any id that contains that character
                        // matches.
                        if (item.getDevice().getPipe().get(i).getId().indexOf(item.getData().substring(3, 4)) != -1) {
                            Pipes = item.getDevice().getPipe().get(i).getName();
                        }
                    }
                    // Only two characters are checked for "07" (open). The other commands compare
                    // four characters starting at index 4. For example, "0200" is play and "0201"
                    // is pause.
                    if (item.getData().substring(4, 6).equals("07")) {
                        scene_item_conditon_action.setText(Pipes + "开");
                    } else if (item.getData().substring(4, 8).equals("0300")) {
                        scene_item_conditon_action.setText(Pipes + "关");
                    } else if (item.getData().substring(4, 8).equals("0500")) {
                        scene_item_conditon_action.setText(Pipes + "上一首");
                    } else if (item.getData().substring(4, 8).equals("0900")) {
                        scene_item_conditon_action.setText(Pipes + "下一首");
                    } else if (item.getData().substring(4, 8).equals("0200")) {
                        scene_item_conditon_action.setText(Pipes + "播放");
                    } else if (item.getData().substring(4, 8).equals("0201")) {
                        scene_item_conditon_action.setText(Pipes + "暂停");
                    }
                }

            } else {
                // In this layout the JSON text runs from index 8 to two characters before the end,
                // so the last two characters are left out of the decode.
                YoDaarCallBean callBack = (YoDaarCallBean) JsonUtil.parse(StringExp.hexStringToString(item.getData().substring(8, item.getData().length() - 2)), YoDaarCallBean.class);
                String Pipes = "";
                for (int i = 0; i < item.getDevice().getPipe().size(); i++) {
                    // The channel is matched by looking for data characters 2 to 4 inside each
                    // pipe id, and the last match wins.
                    if (item.getDevice().getPipe().get(i).getId().indexOf(item.getData().substring(2, 4)) != -1) {
                        Pipes = item.getDevice().getPipe().get(i).getName();
                    }
                }
                if (callBack.getCall().equals("channel.close")) {
                    scene_item_conditon_action.setText(Pipes + "关");
                } else if (callBack.getCall().equals("channel.open")) {
                    scene_item_conditon_action.setText(Pipes + "开");
                } else if (callBack.getCall().equals("player.playPrev")) {
                    scene_item_conditon_action.setText(Pipes + "上一首");
                } else if (callBack.getCall().equals("player.playNext")) {
                    scene_item_conditon_action.setText(Pipes + "下一首");
                } else if (callBack.getCall().equals("player.resume")) {
                    scene_item_conditon_action.setText(Pipes + "播放");
                } else if (callBack.getCall().equals("player.pause")) {
                    scene_item_conditon_action.setText(Pipes + "暂停");
                }

            }
            //摄像头
        } else if (type.equals(ScenesType.camera_alarm)) {
            // Camera alarms are matched against whole eight-character codes. Any other code sets
            // no text.
            if (item.getData().equals("02050400")) {
                scene_item_conditon_action.setText("移动检测");
            } else if (item.getData().equals("06050400")) {
                scene_item_conditon_action.setText("入侵报警");
            } else if (item.getData().equals("0B050400")) {
                scene_item_conditon_action.setText("遮挡报警");
            } else if (item.getData().equals("05050400")) {
                scene_item_conditon_action.setText("越界报警");
            }
        }

        // A condition without a device is shown as offline with an alert icon. The name, room and
        // icon are filled only when a device is attached.
        if (item.getDevice() != null) {
            // A non-empty image string selects the regular device display. An empty one falls
            // through to the fixed icons for timing, delay and sunrise.
            if (!TextUtils.isEmpty(item.getDevice().getImage())) {
                scene_item_conditon_name.setText(item.getDevice().getName());
                // An empty room name is shown as the default room label.
                if (TextUtils.isEmpty(item.getDevice().getRoomName())) {
                    scene_item_conditon_room.setText("默认房间");
                } else {
                    scene_item_conditon_room.setText(item.getDevice().getRoomName());
                }

                // Devices with type2 "0201" prefer icon2 and fall back to icon when icon2 is
                // empty. All other devices use icon.
                if (item.getDevice().getType2().equals("0201")) {
                    if (TextUtils.isEmpty(item.getDevice().getIcon2())) {
                        Glide.with(mContext).load(item.getDevice().getIcon()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                    } else {
                        Glide.with(mContext).load(item.getDevice().getIcon2()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                    }
                } else {
                    Glide.with(mContext).load(item.getDevice().getIcon()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                }
            } else {
                if (type.equals(ScenesType.timing)) {
                    scene_item_conditon_name.setText("定时");
                    // Loading an empty string leaves Glide showing the placeholder, so the
                    // placeholder resource acts as the fixed timing icon.
                    Glide.with(mContext).load("").placeholder(R.mipmap.std_scene_icon_timing).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                } else if (type.equals(ScenesType.delayed)) {
                    scene_item_conditon_name.setText("延时");
                    Glide.with(mContext).load("").placeholder(R.mipmap.condition_timer_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                } else if (type.equals(ScenesType.sunrise)) {
                    // The sunrise branch sets only the icon. The name and room texts keep whatever
                    // the view already held.
                    Glide.with(mContext).load("").placeholder(R.mipmap.scene_sun_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                } else {
                    // Other condition types without an image still use the device name, room and
                    // icon, but here the room name is shown as it is, without the default label.
                    scene_item_conditon_name.setText(item.getDevice().getName());
                    scene_item_conditon_room.setText(item.getDevice().getRoomName());
                    if (item.getDevice().getType2().equals("0201")) {
                        if (TextUtils.isEmpty(item.getDevice().getIcon2())) {
                            Glide.with(mContext).load(item.getDevice().getIcon()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                        } else {
                            Glide.with(mContext).load(item.getDevice().getIcon2()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                        }
                    } else {
                        Glide.with(mContext).load(item.getDevice().getIcon()).placeholder(R.mipmap.bbs_feel_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
                    }
                }

            }
        } else {
            scene_item_conditon_name.setText("设备离线");
            // Clearing the room also removes any time that the timing branch wrote above.
            scene_item_conditon_room.setText("");
            Glide.with(mContext).load("").placeholder(R.mipmap.alert_yellow).diskCacheStrategy(DiskCacheStrategy.ALL).into(scene__conditon_img);
        }

    }

    // 取字符串前4个字节，按大端拼成int
    public static int bytes4ToInt(String hexString) {
        // The string's own character bytes are read, not hex digits. They are joined big-endian.
        // For example, "ABCD" gives 0x41424344. A string shorter than four bytes throws
        // ArrayIndexOutOfBoundsException.
        byte[] hex = hexString.getBytes();
        int value = (hex[0] & 0xFF) << 24 | (hex[1] & 0xFF) << 16
                | (hex[2] & 0xFF) << 8 | (hex[3] & 0xFF);
        return value;
    }

    // 秒数转为 时:分
    public String cal(int seconds) {
        // Leftover seconds are dropped. For example, 3725 seconds is 1 hour with 125 left over,
        // which is 2 minutes, giving "01:02". Hours are not wrapped at 24, so 90000 gives "25:00".
        if (seconds >= 3600) {
            int hour = seconds / 3600;
            int minute = seconds % 3600;
            if (minute != 0) {
                // A remainder under 60 seconds counts as zero minutes, so 3659 gives "01:00".
                if (minute >= 60) {
                    seconds = minute;
                    minute = seconds / 60;
                } else {
                    minute = 00;
                }
            } else {
                minute = 00;
            }
            //小于10前面加0
            StringBuilder sb = new StringBuilder();
            sb.append(hour < 10 ? "0" + hour : "" + hour)
                    .append(":")
                    .append(minute < 10 ? "0" + minute : "" + minute);
            return sb.toString();
        } else {
            int hour = 00;
            // Below one hour only whole minutes count. For example, 90 seconds gives "00:01" and
            // 59 gives "00:00".
            int minute = seconds / 60;
            //小于10前面加0
            StringBuilder sb = new StringBuilder();
            sb.append(hour < 10 ? "0" + hour : "" + hour)
                    .append(":")
                    .append(minute < 10 ? "0" + minute : "" + minute);
            return sb.toString();
        }
    }


    public static byte[] hexToByte(String hex) {
        // Each pair of characters becomes one byte. With an odd length, the last character is
        // ignored.
        int ml = hex.length() / 2;
        byte[] ret = new byte[ml];
        for (int i = 0; i < ml; i++) {
            String tmp = hex.substring(i * 2, i * 2 + 1)
                    + hex.substring(i * 2 + 1, i * 2 + 1 + 1);
            // Values above 127 wrap around when cast to byte, so "FF" decodes to 255 and is stored
            // as -1. Characters that are not hex digits make Integer.decode throw
            // NumberFormatException.
            ret[i] = Integer.decode("0x" + tmp).byteValue();
        }
        return ret;
    }

    public void updateItemData(int position, SmartHomeBean.Device data) {
        // The device is passed as the change payload for the row at that position. The position
        // must be an adapter position in the current list.
        notifyItemChanged(position, data);
    }

    /**
     * 设置监听器
     */
    public void setOnItemClickListener(AddSceneDetailsConditonAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The tag was set in convert as the row's adapter position, and the cast assumes it is an
        // Integer.
        int position = (int) v.getTag();
        if (mOnItemClickListener != null) {
            // In convert only the delete icon gets this listener, so its clicks reach the default
            // branch and are reported as ITEM. The two switch ids report PRACTISE.
            switch (v.getId()) {
                case R.id.smart_home_device_switch_on:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                case R.id.smart_home_device_switch_off:
                    mOnItemClickListener.onItemClick(v, ViewName.PRACTISE, position);
                    break;
                default:
                    mOnItemClickListener.onItemClick(v, ViewName.ITEM, position);
            }
        }
    }

    /**
     * 自定义点击事件
     */
    public interface OnItemClickListener {
        // 点击
        void onItemClick(View v, AddSceneDetailsConditonAdapter.ViewName viewName, int position);

        /**
         * onClick never calls this method. Only onItemClick is invoked.
         */
        void onItemLongClick(View v);
    }

    /**
     * 行为名
     */
    public enum ViewName {
        //点击item、开、关
        ITEM, PRACTISE
    }


}
