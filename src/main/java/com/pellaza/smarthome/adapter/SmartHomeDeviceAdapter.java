/*
 * Binds each device record to one list row. The base adapter calls convert for every row it shows.
 * convert reads the record's type2 code, its delete-mode flag (isShow), its active flag and its
 * status strings, and uses them to choose which of the row's views are shown: image or colour
 * mask, switch icons or texts, temperature and humidity readings, battery, click, alarm and door
 * icons. Every path then loads the row icon with Glide, fills in the room name and wires the
 * listeners. Checkbox ticks are kept in boxes as position strings. Ticks and mask colour changes
 * are reported through AdapterCallBacks.onAdapterCallBack. Taps on the child views are registered
 * with the holder so the base adapter can forward them.
 */
package com.pellaza.smarthome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import com.pellaza.smarthome.interfaces.AdapterCallBacks;
import com.pellaza.smarthome.myview.CircleImageView;
import com.pellaza.smarthome.myview.home.ColorPickViews;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Items are SmartHomeBean.Device records. The base adapter inflates layoutResId for each row and
 * hands convert a BaseViewHolder that may be recycled from another position.
 */
public class SmartHomeDeviceAdapter extends BaseQuickAdapter<SmartHomeBean.Device, BaseViewHolder> {
    public List<SmartHomeBean.Device> data;
    /**
     * Holds the adapter positions of rows whose delete checkbox is ticked, as decimal strings:
     * ticking row 3 adds "3". Because the elements are Strings, remove("3") matches by value
     * rather than being taken as an index.
     */
    public List<String> boxes;
    /**
     * Receives (position, -1) when a delete box is ticked, (-1, -1) when one is unticked, and
     * (position, packed ARGB) when a mask colour changes.
     */
    private AdapterCallBacks callBack;
    /**
     * Used only to resolve colour resources. Glide is given the base adapter's mContext instead.
     */
    private Context context;

    /**
     * Passes the layout and the list to the base adapter. It starts boxes empty, so no row counts
     * as selected until a user ticks its box.
     */
    public SmartHomeDeviceAdapter(Context context, int layoutResId, @Nullable List<SmartHomeBean.Device> data, AdapterCallBacks callBack) {
        super(layoutResId, data);
        this.data = data;
        boxes = new ArrayList<>();
        this.callBack = callBack;
        this.context = context;

    }

    /**
     * Returns the live boxes list rather than a copy. Callers see later ticks and unticks, and any
     * change they make alters the adapter's own selection record.
     */
    public List<String> getBoxList() {
        return boxes;
    }

    /**
     * Runs for each bind. A recycled holder keeps every visibility, colour, text, image and
     * animation that an earlier bind set, unless the branch taken here sets it again. Any new
     * type2 branch must therefore set each view it depends on. Comparisons call item.getType2()
     * directly, so type2 has to be non-null from the checks below onward.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SmartHomeBean.Device item) {

        //设备背景布局
        LinearLayout deviceLayout = helper.getView(R.id.smart_home_device_ll);
        //按键布局
        LinearLayout keyLayout = helper.getView(R.id.smart_home_key_left_right);
        //开关布局
        LinearLayout switchLayout = helper.getView(R.id.smart_home_checkbox_ll_switch);

        //遮罩
        ColorPickViews maskView = helper.getView(R.id.smart_home_device_image_mask_view);

        //开/关状态
        TextView switchOn = helper.getView(R.id.smart_home_device_tv_switch_on);
        // The text pair switchOn/switchOff is used by type 0405. The image pair
        // switchOn_s/switchOff_s further down is used by the other switchable types.
        TextView switchOff = helper.getView(R.id.smart_home_device_tv_switch_off);

        //按键需要显示的数值
        TextView keyLeft = helper.getView(R.id.smart_home_key_left);
        // The left and right key texts show temperature and humidity for type 0601. Otherwise
        // their colour follows the active state.
        TextView keyRight = helper.getView(R.id.smart_home_key_right);

        TextView deviceName = helper.getView(R.id.smart_home_device_name);
        // The host image replaces the name text for type 0401 only.
        ImageView imageView = helper.getView(R.id.smart_home_device_host_image);

        TextView deviceRoom = helper.getView(R.id.smart_home_device_room);
        CheckBox checkBox = helper.getView(R.id.smart_home_checkbox_delete);
        CircleImageView deviceImage = helper.getView(R.id.smart_home_device_image);
        ImageView deviceBattery = helper.getView(R.id.smart_home_device_battery);
        ImageView deviceClick = helper.getView(R.id.smart_home_device_click);
        ImageView alarm = helper.getView(R.id.smart_home_device_alarm_icon);
        ImageView door = helper.getView(R.id.smart_home_device_door);
        ImageView switchOff_s = helper.getView(R.id.smart_home_device_switch_off);
        ImageView switchOn_s = helper.getView(R.id.smart_home_device_switch_on);
        // With an empty type2, none of the visibility or colour setup below runs, and the row
        // keeps whatever an earlier bind left.
        if (!TextUtils.isEmpty(item.getType2())) {
            // For type 0401 the name is hidden and never set. Every other type writes getName()
            // into the name text each time.
            if (item.getType2().equals("0401")) {
                imageView.setVisibility(View.VISIBLE);
                deviceName.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
                deviceName.setVisibility(View.VISIBLE);
                deviceName.setText(item.getName());
            }


            // The listener from an earlier bind is still attached at this point. If the box was
            // ticked, this call fires it, which removes that position string from boxes and sends
            // callBack(-1, -1) before the new listener is installed.
            checkBox.setChecked(false);
            // Non-short-circuit | evaluates every equals call, but the boolean result is the same
            // as with ||. Types outside both lists keep the border colour a previous bind gave the
            // recycled image.
            if (item.getType2().equals("0101") | item.getType2().equals("0201") | item.getType2().equals("0202") | item.getType2().equals("0301") | item.getType2().equals("0303")) {
                deviceImage.setBorderColor(context.getResources().getColor(R.color.text_2D2D2D));
            } else if (item.getType2().equals("0602") | item.getType2().equals("0603") | item.getType2().equals("0604") | item.getType2().equals("0606") | item.getType2().equals("0404") | item.getType2().equals("0601")) {
                deviceImage.setBorderColor(context.getResources().getColor(R.color.middle_blue));
            }
            // In delete mode (isShow) the checkbox appears and every status extra is hidden,
            // whatever the status. Only the text colour (active or line) and the image-or-mask
            // choice still vary.
            if (item.isShow()) {
                checkBox.setVisibility(View.VISIBLE);
                if (item.getActive()) {
                    // Types 0303 and 0301 show the colour mask in place of the round image. Each
                    // other type shows the image.
                    if (item.getType2().equals("0303") | item.getType2().equals("0301")) {
                        deviceImage.setVisibility(View.GONE);
                        maskView.setVisibility(View.VISIBLE);
                        switchLayout.setVisibility(View.GONE);
                        deviceClick.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.text_434343));
                        keyRight.setTextColor(context.getResources().getColor(R.color.text_434343));
                        deviceName.setTextColor(context.getResources().getColor(R.color.text_434343));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.text_434343));
                    } else {
                        deviceImage.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.GONE);
                        switchLayout.setVisibility(View.GONE);
                        deviceClick.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.text_434343));
                        keyRight.setTextColor(context.getResources().getColor(R.color.text_434343));
                        deviceName.setTextColor(context.getResources().getColor(R.color.text_434343));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.text_434343));
                    }
                } else {
                    // Same layout as the active delete-mode case, with texts drawn in the line
                    // colour instead of text_434343.
                    if (item.getType2().equals("0303") | item.getType2().equals("0301")) {
                        deviceImage.setVisibility(View.GONE);
                        maskView.setVisibility(View.VISIBLE);
                        switchLayout.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        deviceClick.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.line));
                        keyRight.setTextColor(context.getResources().getColor(R.color.line));
                        deviceName.setTextColor(context.getResources().getColor(R.color.line));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.line));
                    } else {
                        deviceImage.setVisibility(View.VISIBLE);
                        maskView.setVisibility(View.GONE);
                        switchLayout.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        deviceClick.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.line));
                        keyRight.setTextColor(context.getResources().getColor(R.color.line));
                        deviceName.setTextColor(context.getResources().getColor(R.color.line));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.line));
                    }

                }
            } else {
                // In normal mode the checkbox is hidden. Only active devices get per-type status
                // icons. Inactive ones are greyed out in the final else block.
                checkBox.setVisibility(View.GONE);
                if (item.getActive()) {
                    keyLeft.setTextColor(context.getResources().getColor(R.color.text_434343));
                    keyRight.setTextColor(context.getResources().getColor(R.color.text_434343));
                    deviceName.setTextColor(context.getResources().getColor(R.color.text_434343));
                    deviceRoom.setTextColor(context.getResources().getColor(R.color.text_434343));
                    if (!TextUtils.isEmpty(item.getType2())) {
                        // Any status other than "0", including null, takes this first branch. Only
                        // the exact string "0" counts as the off or idle state below.
                        if (!"0".equals(item.getStatus())) {//按状态值区分显示
                            // For switchable types with a non-zero status, the switch layout is
                            // shown with only the "on" image. The text pair is hidden.
                            if (item.getType2().equals("0202") | item.getType2().equals("0201") | item.getType2().equals("040B") | item.getType2().equals("0C02")) {
                                switchLayout.setVisibility(View.VISIBLE);
                                keyLayout.setVisibility(View.GONE);
                                switchOff.setVisibility(android.view.View.GONE);
                                switchOn.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(View.GONE);
                                switchOn_s.setVisibility(View.VISIBLE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(View.GONE);
                                alarm.setVisibility(View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(View.VISIBLE);
                                maskView.setVisibility(View.GONE);

                            } else if (item.getType2().equals("0101")) {
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                maskView.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                keyLeft.setTextColor(context.getResources().getColor(R.color.text_434343));
                                keyRight.setTextColor(context.getResources().getColor(R.color.text_434343));
                                deviceName.setTextColor(context.getResources().getColor(R.color.text_434343));
                                deviceRoom.setTextColor(context.getResources().getColor(R.color.text_434343));
                            } else if (item.getType2().equals("0407") | item.getType2().equals("0804")) {
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                maskView.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.VISIBLE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                            } else if (item.getType2().equals("0303") | item.getType2().equals("0301")) {
                                deviceImage.setVisibility(View.GONE);

                                maskView.setVisibility(View.VISIBLE);

                                switchLayout.setVisibility(View.VISIBLE);

                                keyLayout.setVisibility(View.GONE);
                                switchOff_s.setVisibility(View.GONE);
                                switchOn_s.setVisibility(View.VISIBLE);
                                switchOff.setVisibility(View.GONE);
                                switchOn.setVisibility(View.GONE);
                                deviceBattery.setVisibility(View.GONE);
                                deviceClick.setVisibility(View.GONE);
                                alarm.setVisibility(View.GONE);

                                door.setVisibility(View.GONE);
                            } else if (item.getType2().equals("0404")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);

                                deviceClick.setVisibility(android.view.View.GONE);
                                // Only status "3" turns the battery icon on. Any other status
                                // hides it.
                                if ("3".equals(item.getStatus())) {
                                    deviceBattery.setVisibility(android.view.View.VISIBLE);
                                } else {
                                    deviceBattery.setVisibility(android.view.View.GONE);
                                }
                            } else if (item.getType2().equals("0401")) {
                                maskView.setVisibility(View.GONE);
                                deviceImage.setVisibility(View.VISIBLE);
                                switchLayout.setVisibility(View.GONE);
                                keyLayout.setVisibility(View.GONE);
                                deviceBattery.setVisibility(View.GONE);
                                deviceClick.setVisibility(View.GONE);
                                alarm.setVisibility(View.GONE);
                                door.setVisibility(View.GONE);

                            } else if (item.getType2().equals("0405")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.VISIBLE);
                                alarm.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(android.view.View.GONE);
                                switchOn_s.setVisibility(android.view.View.GONE);
                                // status2 must be an integer string: null, "" or "1.0" makes
                                // Integer.parseInt throw. A negative value matches neither branch,
                                // so both texts keep their earlier visibility.
                                int status = Integer.parseInt(item.getStatus2());
                                if (status > 0) {
                                    switchOff.setVisibility(View.VISIBLE);
                                    switchOn.setVisibility(View.GONE);
                                } else if (status == 0) {//0表示开，大于0表示关。
                                    switchOff.setVisibility(View.GONE);
                                    switchOn.setVisibility(View.VISIBLE);
                                }
                            } else if (item.getType2().equals("0602") | item.getType2().equals("0603") | item.getType2().equals("0604") | item.getType2().equals("0606")) {
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(View.GONE);
                                door.setVisibility(android.view.View.GONE);

                                // Status is parsed as a double and truncated: "7.9" becomes 7,
                                // which is over 5, so the battery icon shows. The alarm tests
                                // compare the raw string, so "1.0" becomes 1, is not over 5 and
                                // does not equal "1", and shows nothing. A null or non-numeric
                                // status throws here.
                                int status = (int) Double.parseDouble(item.getStatus());
                                if (status > 5) {
                                    deviceBattery.setVisibility(android.view.View.VISIBLE);
                                } else if (item.getStatus().equals("1")) {
                                    alarm.setVisibility(android.view.View.VISIBLE);
                                } else if (item.getStatus().equals("0")) {
                                    alarm.setVisibility(View.GONE);
                                }

                            } else if (item.getType2().equals("0601")) {
                                switchLayout.setVisibility(android.view.View.GONE);
                                maskView.setVisibility(android.view.View.GONE);

                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.VISIBLE);
                                if (TextUtils.isEmpty(item.getStatus1())) {
                                    keyLeft.setText("");
                                } else {
                                    // The pattern "#.0" keeps one decimal using DecimalFormat's
                                    // default half-even rounding and the default locale's
                                    // separator. For example, "23.46" gives "23.5℃", and "0.5"
                                    // gives ".5℃" because the integer part has no required digit.
                                    String deviceStatus = new DecimalFormat("#.0").format(Double.parseDouble(item.getStatus1()));
                                    keyLeft.setText(deviceStatus + "℃");
                                }

                                if (TextUtils.isEmpty(item.getStatus2())) {
                                    keyRight.setText("");
                                } else {
                                    // Same formatting for humidity: "60" gives "60.0%".
                                    String deviceStatus = new DecimalFormat("#.0").format(Double.parseDouble(item.getStatus2()));
                                    keyRight.setText(deviceStatus + "%");
                                }
                            } else if (item.getType2().equals("0605")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.VISIBLE);

                                deviceClick.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                // clearAnimation stops any blink a recycled alarm view still runs
                                // from an earlier "4" or "5" bind.
                                if ("1".equals(item.getStatus())) {
                                    alarm.clearAnimation();
                                    alarm.setVisibility(android.view.View.GONE);
                                    keyLayout.setVisibility(android.view.View.GONE);
                                    door.setImageResource(R.mipmap.open_door);
                                } else if ("4".equals(item.getStatus())) {
                                    alarm.setVisibility(android.view.View.VISIBLE);
                                    // Alpha goes from 0.1 to fully opaque over 2000 ms. RESTART
                                    // jumps back to faint at each cycle, so this gives one slow
                                    // pulse every 2 seconds, forever, until clearAnimation is
                                    // called.
                                    final AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
                                    alphaAnimation.setDuration(2000);
                                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                                    //设置动画的重复模式：反复执行
                                    alphaAnimation.setRepeatMode(Animation.RESTART);
                                    //将alphaAnimation对象添加到iv组件
                                    alarm.setAnimation(alphaAnimation);
                                    // setAnimation only attaches the animation. The explicit
                                    // start() begins it.
                                    alphaAnimation.start();

                                } else if ("5".equals(item.getStatus())) {
                                    alarm.setVisibility(android.view.View.VISIBLE);
                                    // Same blink with a 500 ms cycle, which gives four pulses a
                                    // second for status "5".
                                    final AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1);
                                    alphaAnimation.setDuration(500);
                                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                                    //设置动画的重复模式：反复执行
                                    alphaAnimation.setRepeatMode(Animation.RESTART);
                                    //将alphaAnimation对象添加到iv组件
                                    alarm.setAnimation(alphaAnimation);
                                    //启动动画
                                    alphaAnimation.start();

                                } else if (item.getStatus() != null && (int) Double.parseDouble(item.getStatus()) > 5) {
                                    deviceBattery.setVisibility(android.view.View.VISIBLE);
                                }

                            } else {
                                // For any other type with a non-zero status, only the background
                                // changes. Every other view keeps its earlier state.
                                deviceLayout.setBackgroundResource(R.mipmap.device_item_bg);

                            }
                        } else {
                            if (item.getType2().equals("0303") | item.getType2().equals("0301")) {
                                deviceImage.setVisibility(View.GONE);
                                maskView.setVisibility(View.VISIBLE);
                                switchLayout.setVisibility(View.VISIBLE);
                                keyLayout.setVisibility(View.GONE);
                                // Off state for the mask types: the "off" switch image replaces
                                // the "on" one.
                                switchOff_s.setVisibility(View.VISIBLE);
                                switchOn_s.setVisibility(View.GONE);
                                switchOff.setVisibility(View.GONE);
                                switchOn.setVisibility(View.GONE);
                                deviceBattery.setVisibility(View.GONE);
                                alarm.setVisibility(View.GONE);
                                door.setVisibility(View.GONE);
                                deviceClick.setVisibility(View.GONE);
                            } else if (item.getType2().equals("0401")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                            } else if (item.getType2().equals("0405")) {
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                maskView.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.VISIBLE);
                                alarm.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(android.view.View.GONE);
                                switchOn_s.setVisibility(android.view.View.GONE);
                                int status = Integer.parseInt(item.getStatus2());
                                if (status > 0) {
                                    switchOff.setVisibility(View.VISIBLE);
                                    switchOn.setVisibility(View.GONE);
                                } else if (status == 0) {//0表示开，大于0表示关。
                                    switchOff.setVisibility(View.GONE);
                                    switchOn.setVisibility(View.VISIBLE);
                                }
                            } else if (item.getType2().equals("0407") | item.getType2().equals("0804")) {
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                maskView.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                            } else if (item.getType2().equals("0601")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.VISIBLE);
                                if (TextUtils.isEmpty(item.getStatus1())) {
                                    keyLeft.setText("");
                                } else {
                                    // Same "#.0" formatting as the non-zero branch: "21" gives
                                    // "21.0℃".
                                    String deviceStatus = new DecimalFormat("#.0").format(Double.parseDouble(item.getStatus1()));
                                    keyLeft.setText(deviceStatus + "℃");
                                }
                                if (TextUtils.isEmpty(item.getStatus2())) {
                                    keyRight.setText("");
                                } else {
                                    String deviceStatus = new DecimalFormat("#.0").format(Double.parseDouble(item.getStatus2()));
                                    keyRight.setText(deviceStatus + "%");
                                }
                            } else if (item.getType2().equals("0602") | item.getType2().equals("0603") | item.getType2().equals("0604") | item.getType2().equals("0606")) {
                                switchLayout.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                maskView.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);

                            } else if (item.getType2().equals("0605")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.VISIBLE);
                                door.setImageResource(R.mipmap.close_door);
                                alarm.clearAnimation();
                                deviceBattery.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(View.VISIBLE);
                                switchOn_s.setVisibility(View.GONE);
                                switchOff.setVisibility(android.view.View.GONE);
                                switchOn.setVisibility(android.view.View.GONE);
                                deviceLayout.setBackgroundResource(R.mipmap.device_item_bg);
                            } else if (item.getType2().equals("0201") | item.getType2().equals("0202") | item.getType2().equals("040B") | item.getType2().equals("0C02")) {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                switchLayout.setVisibility(android.view.View.VISIBLE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(android.view.View.VISIBLE);
                                switchOn_s.setVisibility(android.view.View.GONE);
                                switchOff.setVisibility(android.view.View.GONE);
                                switchOn.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);

                            } else if (item.getType2().equals("0101") | item.getType2().equals("Remote")| item.getType2().equals("music")| item.getType2().equals("music")) {
                                maskView.setVisibility(android.view.View.GONE);
                                switchLayout.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                keyLayout.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                deviceBattery.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                door.setVisibility(android.view.View.GONE);
                                keyLayout.setVisibility(android.view.View.GONE);
                            } else {
                                maskView.setVisibility(android.view.View.GONE);
                                deviceImage.setVisibility(android.view.View.VISIBLE);
                                door.setVisibility(android.view.View.GONE);
                                alarm.clearAnimation();
                                deviceBattery.setVisibility(android.view.View.GONE);
                                alarm.setVisibility(android.view.View.GONE);
                                deviceClick.setVisibility(android.view.View.GONE);
                                switchOff_s.setVisibility(View.VISIBLE);
                                switchOn_s.setVisibility(View.GONE);
                                switchOff.setVisibility(android.view.View.GONE);
                                switchOn.setVisibility(android.view.View.GONE);
                                deviceLayout.setBackgroundResource(R.mipmap.device_item_bg);

                            }
                        }
                    }
                } else {
                    // Inactive devices in normal mode have their texts drawn in the line colour.
                    // The mask types keep the mask in place of the image.
                    if (item.getType2().equals("0303") | item.getType2().equals("0301")) {
                        deviceImage.setVisibility(View.GONE);
                        maskView.setVisibility(View.VISIBLE);
                        keyLayout.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        deviceClick.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.line));
                        keyRight.setTextColor(context.getResources().getColor(R.color.line));
                        deviceName.setTextColor(context.getResources().getColor(R.color.line));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.line));
                    } else {
                        // Every extra is hidden for an inactive device that is not a mask type.
                        deviceImage.setVisibility(View.VISIBLE);
                        deviceClick.setVisibility(View.GONE);
                        maskView.setVisibility(View.GONE);
                        switchLayout.setVisibility(View.GONE);
                        deviceBattery.setVisibility(View.GONE);
                        alarm.setVisibility(View.GONE);
                        door.setVisibility(View.GONE);
                        keyLayout.setVisibility(View.GONE);
                        keyLeft.setTextColor(context.getResources().getColor(R.color.line));
                        keyRight.setTextColor(context.getResources().getColor(R.color.line));
                        deviceName.setTextColor(context.getResources().getColor(R.color.line));
                        deviceRoom.setTextColor(context.getResources().getColor(R.color.line));
                    }

                }
            }
        }

        // Icon loading runs for every row after the visibility block. "music" and "new_music" use
        // the bundled bc1 image, "Remote" picks a bundled icon by getType(), and every other type
        // loads getIcon().
        if (item.getType2().equals("music")) {
            Glide
                    .with(mContext)
                    .load(R.mipmap.bc1)
                    .placeholder(R.mipmap.bc1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(deviceImage);
        }

        else if (item.getType2().equals("new_music")) {
            Glide
                    .with(mContext)
                    .load(R.mipmap.bc1)
                    .placeholder(R.mipmap.bc1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(deviceImage);
        } else if (item.getType2().equals("Remote")) {
            // For Remote rows the image gets a circle background, and getType() values 1 to 10
            // each pick one bundled small icon. Any other value loads nothing, so the view keeps
            // the picture from an earlier bind.
            deviceImage.setBackgroundResource(R.drawable.circle_background);
            switch (item.getType()) {
                case 1:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_tv_small)
                            .placeholder(R.mipmap.ic_tv_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;
                case 2:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_aircondition_small)
                            .placeholder(R.mipmap.ic_aircondition_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;
                case 3:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_fan_small)
                            .placeholder(R.mipmap.ic_fan_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;
                case 4:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_projector_small)
                            .placeholder(R.mipmap.ic_projector_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;


                case 5:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_settopbox_small)
                            .placeholder(R.mipmap.ic_settopbox_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;


                case 6:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_dvd_small)
                            .placeholder(R.mipmap.ic_dvd_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;

                case 7:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_camera_small)
                            .placeholder(R.mipmap.ic_camera_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;

                case 8:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_light_small)
                            .placeholder(R.mipmap.ic_light_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;

                case 9:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_sound_small)
                            .placeholder(R.mipmap.ic_sound_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;


                case 10:
                    Glide
                            .with(mContext)
                            .load(R.mipmap.ic_box_small)
                            .placeholder(R.mipmap.ic_box_small)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(deviceImage);
                    break;

                default:
                    break;
            }
        } else {
            // DiskCacheStrategy.ALL makes Glide keep both the fetched data and the resized result
            // on disk, so rebinding the same row reuses the cached file.
            Glide
                    .with(mContext)
                    .load(item.getIcon())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(deviceImage);
        }


        // If the room name is empty, the fixed Chinese label for "default room" is shown.
        if (TextUtils.isEmpty(item.getRoomName())) {
            deviceRoom.setText("默认房间");
        } else {
            deviceRoom.setText(item.getRoomName());
        }

        //删除设备的单选按钮变化监听
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    boxes.add("" + helper.getAdapterPosition());
                    callBack.onAdapterCallBack(helper.getAdapterPosition(), -1);
                } else {
                    boxes.remove("" + helper.getAdapterPosition());
                    callBack.onAdapterCallBack(-1, -1);
                }
            }
        });

        // Color.argb packs the four 0–255 channels into one int: (255, 255, 0, 0) gives
        // 0xFFFF0000. Opaque white packs to -1, which is the same second argument a checkbox tick
        // sends.
        maskView.setOnColorChangedListener(new ColorPickViews.OnColorChangedListener() {


            @Override
            public void onColorChange(int current_a, int current_r, int current_g, int current_b) {

                callBack.onAdapterCallBack(helper.getAdapterPosition(), Color.argb(current_a, current_r, current_g, current_b));
            }
        });

        // Registering these ids lets the base adapter forward taps on them to its item-child click
        // listener, along with the tapped view and the row position.
        helper.addOnClickListener(R.id.smart_home_device_tv_switch_on);

        helper.addOnClickListener(R.id.smart_home_device_tv_switch_off);
        helper.addOnClickListener(R.id.smart_home_device_switch_on);
        helper.addOnClickListener(R.id.smart_home_device_switch_off);
        // These two ids are only registered here. convert never reads or changes those views.
        helper.addOnClickListener(R.id.smart_home_device_switch_ons);
        helper.addOnClickListener(R.id.smart_home_device_switch_offs);//开关控制


        // The whole row background is also a tap target. Taps on the inner child views above are
        // registered on their own ids.
        helper.addOnClickListener(R.id.smart_home_device_ll);


        helper.addOnClickListener(R.id.smart_home_device_view);
        helper.addOnClickListener(R.id.smart_home_device_image);
        helper.addOnClickListener(R.id.smart_home_key_left);
        helper.addOnClickListener(R.id.smart_home_key_right);

        helper.addOnClickListener(R.id.smart_home_device_name);
        helper.addOnClickListener(R.id.smart_home_device_room);
        helper.addOnClickListener(R.id.smart_home_device_image_mask_view);

        // Long clicks go to the base adapter's item-child long-click listener. The text switch
        // pair and the mask view are not registered for long clicks.
        helper.addOnLongClickListener(R.id.smart_home_device_switch_on);
        helper.addOnLongClickListener(R.id.smart_home_device_switch_off);
        helper.addOnLongClickListener(R.id.smart_home_device_switch_ons);
        helper.addOnLongClickListener(R.id.smart_home_device_switch_offs);//开关控制
        helper.addOnLongClickListener(R.id.smart_home_device_ll);
        helper.addOnLongClickListener(R.id.smart_home_device_view);
        helper.addOnLongClickListener(R.id.smart_home_device_image);
        helper.addOnLongClickListener(R.id.smart_home_key_left);
        helper.addOnLongClickListener(R.id.smart_home_key_right);
        helper.addOnLongClickListener(R.id.smart_home_device_name);
        helper.addOnLongClickListener(R.id.smart_home_device_room);

    }

    /**
     * Only sends item as the change payload for position. The list itself is not modified here, so
     * the caller must already have put the new record in the list at that position.
     */
    public void updateItemData(int position, SmartHomeBean.Device item) {
        this.notifyItemChanged(position, item);
    }
}
