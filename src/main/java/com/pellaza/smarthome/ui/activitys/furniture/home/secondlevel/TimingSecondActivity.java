/*
 * Edits one new timer entry and stores it when the user taps save. initData reads TIMING_TYPE from
 * the launching intent and creates a TimingBean preset to the current hour and minute, a one-time
 * cycle and that type. The time picker and the two bottom-sheet dialogs write each choice into
 * both the bean and the on-screen labels. The right icon calls save and then finishes, while back
 * finishes without saving. The cycle is held as a string: 1 for once, or seven 0/1 day flags.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.sql.TimingBean;

import java.util.ArrayList;
import java.util.List;

public class TimingSecondActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tv_title;
    @BindView(R.id.right_img)
    ImageView add;
    @BindView(R.id.timing_activity_execution_cycle)
    TextView tv_execution_cycle;
    @BindView(R.id.timing_activity_secondtime)
    TextView tv_secondtime;
    /**
     * Built once in initData and changed by each picker until it is saved; unsaved changes are
     * lost when back is pressed.
     */
    TimingBean bean;
    String type;
    String execution_cycle_str;
    private View inflate;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timing_second);
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("TIMING_TYPE");
        bean = new TimingBean();
        bean.setTime(getTimeForHourMin());
        // A single 1 marks a one-time run; the seven-character forms come from the cycle dialogs.
        bean.setCycle("1");
        bean.setIsOpen(type);
        // Shared by show and shows, which each replace its content view.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        add.setBackgroundResource(R.mipmap.camera_select_all_white_press);
        tv_title.setText(type);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @OnClick({R.id.back_img, R.id.timing_activity_secondtime, R.id.right_img, R.id.timing_activity_execution_ll_cycle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            //保存按钮
            case R.id.right_img:
                // Persists the bean with the time and cycle last picked, or with the defaults from
                // initData if nothing was changed.
                bean.save();
                finish();
                break;
            //时间选择
            case R.id.timing_activity_secondtime:
                addTime();
                break;

            //周期选择
            case R.id.timing_activity_execution_ll_cycle:
                show();
                break;
        }
    }

    /**
     * Offers three choices. Once sets the cycle to 1, every day sets seven ones, and custom swaps
     * this dialog's content for the weekday picker without dismissing it.
     */
    public void show() {

        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;

        window.setAttributes(layoutParams);

        TextView one = inflate.findViewById(R.id.one);
        TextView everyday = inflate.findViewById(R.id.everyday);
        TextView custom = inflate.findViewById(R.id.dialog_layout_custom);

        one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_execution_cycle.setText("执行一次");
                bean.setCycle("1");
                dialog.dismiss();
            }
        });
        everyday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_execution_cycle.setText("每天");
                bean.setCycle("1111111");
                dialog.dismiss();
            }
        });

        custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shows(R.layout.dialog_layout_everyday);
            }
        });


        dialog.show();

    }


    /**
     * Replaces the content of the dialog that is already showing with the given layout. That
     * layout must contain the cancel, sure and seven weekday views looked up below.
     */
    public void shows(int layout) {

        inflate = LayoutInflater.from(this).inflate(layout, null);
        dialog.setContentView(inflate);

        Window window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);

        TextView cancel = inflate.findViewById(R.id.dialog_layout_cancel);

        TextView sure = inflate.findViewById(R.id.dialog_layout_sure);
        CheckBox monday = inflate.findViewById(R.id.dialog_layout_everyday_monday);
        CheckBox tuesday = inflate.findViewById(R.id.dialog_layout_everyday_Tuesday);
        CheckBox wednesday = inflate.findViewById(R.id.dialog_layout_everyday_Wednesday);
        CheckBox thursday = inflate.findViewById(R.id.dialog_layout_everyday_Thursday);
        CheckBox friday = inflate.findViewById(R.id.dialog_layout_everyday_Friday);
        CheckBox saturday = inflate.findViewById(R.id.dialog_layout_everyday_Saturday);
        CheckBox sunday = inflate.findViewById(R.id.dialog_layout_everyday_Sunday);

        // List order fixes what each position in the cycle string means: index 0 is Monday through
        // index 6 Sunday.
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
                // Builds one character per weekday, 1 if checked and 0 if not, plus a label
                // joining the checked day names with no separator. Example: Monday and Friday
                // checked give cycle 1000100. Nothing checked gives 0000000 and an empty label.
                String str = "";
                String time = "";
                for (CheckBox checkBox : checkBoxes) {
                    if (checkBox.isChecked()) {
                        str = str + "1";
                        if (checkBox.getId() == R.id.dialog_layout_everyday_monday) {
                            time = time + "周一";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Tuesday) {
                            time = time + "周二";

                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Wednesday) {
                            time = time + "周三";

                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Thursday) {
                            time = time + "周四";

                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Friday) {
                            time = time + "周五";

                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Saturday) {
                            time = time + "周六";

                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Sunday) {
                            time = time + "周日";

                        }
                    } else {
                        str = str + "0";
                    }
                }
                // Unlike the once choice, custom always yields seven characters, so checking every
                // day gives 1111111, the same value as the every-day choice.
                bean.setCycle(str);

                tv_execution_cycle.setText(time);
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    public void addTime() {
        // The picker opens at 00:00 in 24-hour mode whatever the current time is.
        TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int mi) {
                String time;
                String h = hour + "";
                String m = mi + "";
                // Zero-padding makes hour and minute two digits each, so 9 and 5 become 09:05.
                if (mi < 10) {
                    m = "0" + mi;
                }
                if (hour < 10) {
                    h = "0" + hour;
                }
                time = h + ":" + m;
                // getTimeForHourMin must return a numeric hour and minute separated by a colon,
                // because both parts are parsed as ints here.
                String[] s = getTimeForHourMin().split(":");
                // Compares minutes since midnight. With the current time at 14:30 (870), picking
                // 15:00 (900) gives 30 and counts as later, while 09:05 (545) gives -325. A choice
                // equal to the current time gives 0 and is not later.
                boolean after = ((hour * 60 + mi) - (Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]))) > 0;
                // Later times and 00:00 show the plain time, and any other choice shows the
                // next-day prefix on screen only. The bean always stores the bare time. Using |
                // instead of || changes nothing here, because both operands are plain booleans
                // already computed.
                if (time.equals("00:00") | after) {
                    tv_secondtime.setText(time);
                } else
                    tv_secondtime.setText("明天 " + time);
                bean.setIsOpen(type);
                bean.setTime(time);
            }
        }, 0, 0, true);
        timePickerDialog.show();
    }
}
