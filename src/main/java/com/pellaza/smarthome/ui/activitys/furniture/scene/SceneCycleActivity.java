/*
 * Lets the user choose the weekdays and the daily time window of a scene, and hands them back to
 * the caller as the result extras "cycle", "startTime" and "endTime". initData can prefill these
 * from a "SCENE" extra, and it wires two 24-hour TimePickers that write "HH:mm" text into the
 * start and end labels. The save button reads those label texts, not the pickers. The field times
 * holds the weekday pattern as a string of '0' and '1' characters, Monday first, and the weekday
 * dialog in shows() rewrites it. The all-day switch fixes 00:00–23:59 and, through isClick, stops
 * the time rows from opening pickers.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.utils.StringExp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SceneCycleActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.scene_cycle_activity_switch)
    Switch mSwitch;
    @BindView(R.id.scene_cycle_activity_tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.scene_cycle_activity_tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.scene_cycle_activity_tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.right_img)
    ImageView add;
    @BindView(R.id.timepicker_start)
    TimePicker mTimepicker_start;
    @BindView(R.id.timepicker_end)
    TimePicker mTimepicker_end;
    /**
     * Bottom sheet reused each time the weekday dialog opens; it is created in initData, so
     * shows() must not run before that.
     */
    private Dialog dialog;
    private View inflate;
    /**
     * Weekday pattern returned as "cycle"; it stays empty until a scene is loaded or the dialog is
     * confirmed.
     */
    String times = "";
    /**
     * Mirrors the all-day switch; while true, tapping the time rows leaves the pickers hidden.
     */
    boolean isClick = false;
    /**
     * Scene passed in by the caller, or null when there is nothing to prefill.
     */
    SmartHomeBean.Scene updateScene;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_cycle);
    }

    @Override
    protected void initData() {
        updateScene = (SmartHomeBean.Scene) getIntent().getSerializableExtra("SCENE");
        if (updateScene != null) {
            //获取二进制频率
            String s = StringExp.tenTurnTwo(updateScene.getFrequency());
            // times takes the reversed string without the padding applied below, so it can be
            // shorter than seven characters.
            times = TextUtils.getReverse(s, 0, s.length()).toString();
            //反转字符串
            String frequency = TextUtils.getReverse(s, 0, s.length()).toString();
            //补零
            String addZeroForNum = StringExp.addZeroRight(frequency, 7);
            //切割字符串
            String str = "";
            // The regex splits between every character, and the leading "-" shifts them so
            // split[1] is Monday and split[7] Sunday. For example, padded "1000001" gives
            // ["-","1","0","0","0","0","0","1"] and the label "周日 周一 ". Reading indices up to 7
            // needs the padded string to hold at least seven characters.
            String[] split = ("-" + addZeroForNum).split("(?!^)");
            if (split[1].equals("1")) str = str + "周一 ";
            if (split[2].equals("1")) str = str + "周二 ";
            if (split[3].equals("1")) str = str + "周三 ";
            if (split[4].equals("1")) str = str + "周四 ";
            if (split[5].equals("1")) str = str + "周五 ";
            if (split[6].equals("1")) str = str + "周六 ";
            // 周日放在最前面
            if (split[7].equals("1")) str = "周日 " + str;
            tv_cycle.setText(str);
            tv_starttime.setText(updateScene.getStartTime());
            tv_endtime.setText(updateScene.getEndTime());
        }
        // Created once here, then filled with a freshly inflated layout on every shows() call.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        add.setBackgroundResource(R.mipmap.icon_edit_select_all_black_normal);
        add.setVisibility(View.VISIBLE);

        tv_title.setText("生效时间段");
        //添加时间选择器
        mTimepicker_start.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        mTimepicker_start.setIs24HourView(true);
        mTimepicker_start.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                String hourOfDays, minutes;
                // Zero-pads to two digits so the label matches the "HH:mm" pattern that
                // timeCompare parses; hour 7, minute 5 becomes "07:05".
                if (hour < 10) hourOfDays = "0" + hour;
                else hourOfDays = hour + "";
                if (minute < 10) minutes = "0" + minute;
                else minutes = minute + "";
                tv_starttime.setText(hourOfDays + ":" + minutes);
            }
        });
        mTimepicker_end.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        mTimepicker_end.setIs24HourView(true);
        mTimepicker_end.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                String hourOfDays, minutes;
                if (hour < 10) hourOfDays = "0" + hour;
                else hourOfDays = hour + "";
                if (minute < 10) minutes = "0" + minute;
                else minutes = minute + "";
                // Compares against the current start label. A result of 1 means the new end is
                // earlier than the start, so the window runs past midnight: start "22:00" and end
                // 06:30 give "06:30(第二天)".
                int i = timeCompare(tv_starttime.getText().toString(), hourOfDays + ":" + minutes);
                if (i == 1)
                    tv_endtime.setText(hourOfDays + ":" + minutes + "(第二天)");
                else tv_endtime.setText(hourOfDays + ":" + minutes);
            }
        });
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch off only clears the flag; the all-day texts stay until a
                // picker changes them.
                isClick = isChecked;
                if (isClick) {
                    tv_starttime.setText("00:00");
                    tv_endtime.setText("23:59");
                    // Hides both pickers so the all-day times are not changed through them.
                    mTimepicker_start.setVisibility(View.GONE);
                    mTimepicker_end.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.back_img, R.id.scene_cycle_activity_ll_cycle,
            R.id.scene_cycle_activity_ll_starttime, R.id.scene_cycle_activity_ll_endtime,
            R.id.right_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.right_img:
                // The saved values are the label texts, so a next-day end is sent with its "(第二天)"
                // suffix.
                String startTime = tv_starttime.getText().toString();
                String endTime = tv_endtime.getText().toString();
                // timeCompare's result decides the outcome. Results 1 (end earlier, overnight) and
                // 3 (end later) both return the result, 2 (equal) only warns, and 0, when a text
                // cannot be parsed, does nothing.
                int i = timeCompare(startTime, endTime);
                Log.i(TAG, "开始时间与结束时间: " + i);
                if (i == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("cycle", times);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (i == 2) {
                    showToast("开始时间不能等于结束时间！");
                } else if (i == 3) {
                    Intent intent = new Intent();
                    intent.putExtra("cycle", times);
                    intent.putExtra("startTime", startTime);
                    intent.putExtra("endTime", endTime);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.scene_cycle_activity_ll_cycle:
                shows();
                break;
            case R.id.scene_cycle_activity_ll_starttime:
                // While all-day is on, neither time row opens a picker.
                if (!isClick) {
                    int visibility = mTimepicker_start.getVisibility();
                    mTimepicker_end.setVisibility(View.GONE);
                    // 8 is View.GONE. The tapped row's picker toggles and the other picker is
                    // always hidden, so at most one picker shows at a time.
                    if (visibility == 8) mTimepicker_start.setVisibility(View.VISIBLE);
                    else mTimepicker_start.setVisibility(View.GONE);
                }
                break;
            case R.id.scene_cycle_activity_ll_endtime:
                if (!isClick) {
                    int visibility = mTimepicker_end.getVisibility();
                    mTimepicker_start.setVisibility(View.GONE);
                    if (visibility == 8) mTimepicker_end.setVisibility(View.VISIBLE);
                    else mTimepicker_end.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows a yes/no alert with the given message; both buttons only dismiss it, so the answer is
     * not passed on.
     */
    public void showTime(String string) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("系统提示")//设置对话框标题
                .setMessage(string)//设置显示的内容
                .setIcon(R.mipmap.logo1)//设置标题的图片
                .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog create = builder.create();
        create.show();
    }

    /**
     * 判断时间先后
     *
     * @return 第一个时间小  3
     * 第一个时间大  1
     * 两个时间相等  2
     */
    public static int timeCompare(String time1, String time2) {
        // A new formatter is made on each call. parse(String) reads the leading "HH:mm" and
        // ignores trailing text, so an end label with the next-day suffix still compares by its
        // time. Both strings land on the same base day, so comparing getTime compares times of day
        // only.
        SimpleDateFormat dft = new SimpleDateFormat("HH:mm");
        // Stays 0 when either string fails to parse, since any exception is swallowed below.
        int flag = 0;
        try {
            Date dt1 = dft.parse(time1);
            Date dt2 = dft.parse(time2);
            // dt2 earlier than dt1 means the first time is the later one, e.g. ("22:00", "06:30")
            // returns 1.
            if (dt2.getTime() < dt1.getTime()) {
                // 2比1小
                flag = 1;
            } else if (dt2.getTime() == dt1.getTime()) {
                // 两个时间相等
                flag = 2;
            } else if (dt2.getTime() > dt1.getTime()) {
                flag = 3;
            }
        } catch (Exception e) {
        }
        return flag;
    }

    public void shows() {

        // Inflated anew on each call, so the checkboxes start from the layout's defaults rather
        // than from the current times pattern.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_everyday, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Moves the bottom-anchored window 20 pixels up from the screen edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        TextView cancel = inflate.findViewById(R.id.dialog_layout_cancel);
        TextView sure = inflate.findViewById(R.id.dialog_layout_sure);
        CheckBox monday = inflate.findViewById(R.id.dialog_layout_everyday_monday);
        CheckBox tuesday = inflate.findViewById(R.id.dialog_layout_everyday_Tuesday);
        CheckBox wednesday = inflate.findViewById(R.id.dialog_layout_everyday_Wednesday);
        CheckBox thursday = inflate.findViewById(R.id.dialog_layout_everyday_Thursday);
        CheckBox friday = inflate.findViewById(R.id.dialog_layout_everyday_Friday);
        CheckBox saturday = inflate.findViewById(R.id.dialog_layout_everyday_Saturday);
        CheckBox sunday = inflate.findViewById(R.id.dialog_layout_everyday_Sunday);
        // The list order, Monday to Sunday, sets the character order of times, matching the
        // Monday-first reading in initData.
        List<CheckBox> checkBoxes = new ArrayList<>();
        checkBoxes.add(monday);
        checkBoxes.add(tuesday);
        checkBoxes.add(wednesday);
        checkBoxes.add(thursday);
        checkBoxes.add(friday);
        checkBoxes.add(saturday);
        checkBoxes.add(sunday);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str1 = "";
                String str2 = "";
                // Each box adds one character, so times always ends with seven. With only Monday
                // and Sunday checked, times is "1000001" and the label is "周一，周日".
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.isChecked()) {
                        str1 = str1 + "1";
                        if (checkBox.getId() == R.id.dialog_layout_everyday_monday) {
                            str2 = str2 + "周一，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Tuesday) {
                            str2 = str2 + "周二，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Wednesday) {
                            str2 = str2 + "周三，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Thursday) {
                            str2 = str2 + "周四，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Friday) {
                            str2 = str2 + "周五，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Saturday) {
                            str2 = str2 + "周六，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Sunday) {
                            str2 = str2 + "周日";
                        }
                    } else str1 = str1 + "0";
                    // Assigned inside the loop, so the complete values are the ones left after the
                    // last box.
                    times = str1;
                    tv_cycle.setText(str2);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
