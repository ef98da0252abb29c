/*
 * Lets the user define one time-related scene trigger and returns it to the calling screen as an
 * EquipmentTypeBean in the result intent. The hex code passed in add_device_type picks the panel
 * shown: a delay in hours, minutes and seconds, a daily time plus weekday selection, or a
 * sunrise/sunset choice. Two TimePickerView instances write the chosen times into text views as
 * formatted strings. The weekday dialog writes a seven-character 0/1 mask into the times field.
 * complete later parses those same texts and the mask back into the bean's data string, and both
 * complete and completeSwitch finish with RESULT_OK, the tag TIME and the caller's
 * ADD_UPDATE_SCENE and position extras.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.utils.StringExp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 延时器界面
 */
public class AddSceneDelayedActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tvTitle;

    @BindView(R.id.add_scene_delayed_time)
    TextView tvTime;

    @BindView(R.id.add_scene_delayed_cycle_time)
    TextView tv_cycle_time;

    @BindView(R.id.add_scene_delayed_cycle_week)
    TextView tv_cycle_time_week;

    @BindView(R.id.add_scene_delayed_delayed)
    LinearLayout ll_delayed;

    @BindView(R.id.add_scene_delayed_cycle)
    LinearLayout ll_cycle;

    @BindView(R.id.add_scene_delayed_ll_sunrise)
    LinearLayout ll_sunrise;

    /**
     * Weekday mask, one character per day from Monday to Sunday, "1" meaning selected; it starts
     * with every day selected and is replaced when the weekday dialog is confirmed.
     */
    String times = "1111111";
    /**
     * Created once in initData and reused by shows, which replaces its content view on each call.
     */
    private Dialog dialog;
    private View inflate;
    TimePickerView pvCustomTime;
    TimePickerView pvCycleTime;
    /**
     * Hex code string from the caller; only 0100, 0101 and 0102 select a panel here.
     */
    String type;
    /**
     * Value from the caller that is passed back unchanged in the result.
     */
    String ADD_UPDATE_SCENES;
    /**
     * Index supplied by the caller (0 if absent) and returned unchanged, so the caller can match
     * the result to its own entry.
     */
    int position;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_delayed);
        // Views must be bound here before initData reads or changes them.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        dialog = new Dialog(this,R.style.ActionSheetDialogStyle);
        // The caller must supply add_device_type; with a null type the equals checks below would
        // throw.
        type = getIntent().getStringExtra("add_device_type");
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        position = getIntent().getIntExtra("position", 0);
       if (type.equals("0100")) {
            ll_delayed.setVisibility(View.VISIBLE);
            tvTitle.setText("延时");
        }else if (type.equals("0101")) {
            ll_cycle.setVisibility(View.VISIBLE);
           tvTitle.setText("定时");
           String time = times;
           String time1 = "";
           // Prefixing a dash and splitting at every position except the start yields one string
           // per character, so split[1] to split[7] are the mask's seven digits, Monday first;
           // "-1000100" would give Monday and Friday. The mask needs at least seven characters or
           // the indexes fail, and with the starting mask all seven day names are shown.
           String[] split = ("-" + time).split("(?!^)");
           if (split[1].equals("1")) {
               time1 = time1 + "" + "周一，";
           }
           if (split[2].equals("1")) {
               time1 = time1 + "周二，";
           }
           if (split[3].equals("1")) {
               time1 = time1 + "周三，";
           }
           if (split[4].equals("1")) {
               time1 = time1 + "周四，";
           }
           if (split[5].equals("1")) {
               time1 = time1 + "周五，";
           }
           if (split[6].equals("1")) {
               time1 = time1 + "周六，";
           }
           if (split[7].equals("1")) {
               // Only the Sunday label has no trailing comma, so a list without Sunday ends with a
               // comma.
               time1 = time1 + "周日";
           }
           tv_cycle_time_week.setText(time1);

        }else if (type.equals("0102")){
            ll_sunrise.setVisibility(View.VISIBLE);
            tvTitle.setText("室外天气");
        }

        tvTitle.setTextColor(Color.WHITE);

        // Both pickers are built here whatever the type, so they exist before any click handler
        // calls show on them.
        initCycleTime();
        initCustomTimePicker();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @OnClick({R.id.back_img, R.id.add_scene_delayed_complete, R.id.add_scene_delayed_time,
            R.id.add_scene_delayed_cycle_time, R.id.add_scene_delayed_cycle_week,
            R.id.add_scene_delayed_sunrise, R.id.add_scene_delayed_sunset})
    public void onViewClicked(View view) {
        // One handler for the seven annotated ids: the sunrise and sunset buttons finish at once
        // with a fixed data code, while the time views only open a picker and the week view opens
        // the weekday dialog.
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_delayed_complete:
                complete();
                break;
            case R.id.add_scene_delayed_time:
                pvCustomTime.show();
                break;

            case R.id.add_scene_delayed_cycle_time:
                pvCycleTime.show();
                break;

            case R.id.add_scene_delayed_cycle_week:

                shows();
                break;

            case R.id.add_scene_delayed_sunrise:
                completeSwitch("01");
                break;

            case R.id.add_scene_delayed_sunset:

                completeSwitch("00");
                break;
        }
    }

    /**
     * Builds the bean from the visible panel's text and returns it; for type 0102 neither branch
     * runs, so the bean goes back with only its type set.
     */
    public void complete(){
        EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
        // The hex code is stored as its decimal string: "0100" becomes "256", "0101" "257" and
        // "0102" "258".
        equipmentTypeBean.setType(Integer.valueOf(type,16)+"");

        if (type.equals("0100")) {
            ll_delayed.setVisibility(View.VISIBLE);
            String time = tvTime.getText().toString();
            String[] time1 = time.split(":");
            // Converts the H:M:S text written by getTime into total seconds, for example
            // "01:30:15" gives 3600 + 1800 + 15 = 5415. The text must hold three colon-separated
            // integers or parsing throws.
            int v = Integer.parseInt(time1[0]) * 60 * 60 + Integer.parseInt(time1[1]) * 60 + Integer.parseInt(time1[2]);

            // The seconds are written in lowercase hex (5415 becomes "152f") and passed to
            // addZeroForNum with a width of 8.
            equipmentTypeBean.setData(StringExp.addZeroForNum((Integer.toHexString(v)),8));
        }else if (type.equals("0101")) {
            ll_cycle.setVisibility(View.VISIBLE);
            String time = tv_cycle_time.getText().toString();
            String[] time1 = time.split(":");
            // Seconds since midnight from the H:M text written by getTimes, for example "08:30"
            // gives 28800 + 1800 = 30600.
            int v =  ((Integer.parseInt(time1[0])) * 60 * 60) + (Integer.parseInt(time1[1])) * 60;
            Log.e("定时时长","cycle_time: "+v);
            // Two parts are joined. First comes the weekday mask reversed so Sunday leads
            // ("1000100" becomes "0010001"), passed through addZeroForNum with width 7, then
            // twoTurnHex, then addZeroForNum with width 2. Then comes the seconds value passed
            // through tenTurnHex and addZeroForNum with width 6.
            equipmentTypeBean.setData(StringExp.addZeroForNum(StringExp.twoTurnHex(StringExp.addZeroForNum(TextUtils.getReverse(times, 0, times.length()).toString(), 7)), 2) + StringExp.addZeroForNum(StringExp.tenTurnHex(v),6));

        }


        // The result keys must match what the caller reads; ADD_SCENE_TYPE is always TIME for this
        // screen.
        Intent intent = new Intent();
        intent.putExtra("Add_Scene_Data",equipmentTypeBean);
        intent.putExtra("ADD_SCENE_TYPE","TIME");
        intent.putExtra("ADD_UPDATE_SCENE",ADD_UPDATE_SCENES);
        intent.putExtra("position",position);
        setResult(RESULT_OK,intent);

        finish();
    }



    /**
     * Serves the sunrise and sunset buttons: the given code ("01" for sunrise, "00" for sunset)
     * becomes the data unchanged, and the screen closes with the same result extras as complete.
     */
    public void completeSwitch(String s){
        EquipmentTypeBean equipmentTypeBean = new EquipmentTypeBean();
        equipmentTypeBean.setType(Integer.valueOf(type,16)+"");

            ll_sunrise.setVisibility(View.VISIBLE);
            equipmentTypeBean.setData(s);

        Intent intent = new Intent();
        intent.putExtra("Add_Scene_Data",equipmentTypeBean);
        intent.putExtra("ADD_SCENE_TYPE","TIME");
        intent.putExtra("ADD_UPDATE_SCENE",ADD_UPDATE_SCENES);
        intent.putExtra("position",position);
        setResult(RESULT_OK,intent);

        finish();
    }

    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Only the hour, minute and second columns are shown (see setType), so the date parts here
        // act only as the picker's range, and the picker starts at 00:00:00.
        selectedDate.set(2019, 8, 27, 0, 0,0);

        Calendar startDates = Calendar.getInstance();
        startDates.set(2010, 1, 23);
        //终止时间
        Calendar endDates = Calendar.getInstance();
        endDates.set(2040, 2, 28);

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Stores the pick as HH:mm:ss text, which complete parses back into seconds.
                tvTime.setText(getTime(date));
            }
        })
                .setDividerColor(Color.RED)
                .setDate(selectedDate)
                .setRangDate(startDates, endDates)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData hands the current wheel values to the
                                // OnTimeSelectListener above before the picker closes; cancel only
                                // dismisses and leaves tvTime unchanged.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private void initCycleTime() {
        Calendar selectedDate = Calendar.getInstance();
        // This picker shows only hours and minutes, and starts at 00:00.
        selectedDate.set(2020, 8, 27, 0, 0,0);

        Calendar startDates = Calendar.getInstance();
        startDates.set(2010, 1, 23);
        //终止时间
        Calendar endDates = Calendar.getInstance();
        endDates.set(2040, 2, 28);

        pvCycleTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Two-part HH:mm text, matching the two-field split in complete.
                tv_cycle_time.setText(getTimes(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDates, endDates)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCycleTime.returnData();
                                pvCycleTime.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCycleTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // HH is the 24-hour field, so the hour that complete parses lies between 0 and 23.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }

    private String getTimes(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }



    public void shows() {
        // A new view is inflated on each call, so the checkboxes start in the layout's default
        // state rather than reflecting the current mask.
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout_everyday, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, this y offset lifts the sheet 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        TextView cancel = inflate.findViewById(R.id.dialog_layout_cancel);
        TextView sure = inflate.findViewById(R.id.dialog_layout_sure);
        CheckBox dialog_layout_everyday_monday = inflate.findViewById(R.id.dialog_layout_everyday_monday);
        CheckBox dialog_layout_everyday_Tuesday = inflate.findViewById(R.id.dialog_layout_everyday_Tuesday);
        CheckBox dialog_layout_everyday_Wednesday = inflate.findViewById(R.id.dialog_layout_everyday_Wednesday);
        CheckBox dialog_layout_everyday_Thursday = inflate.findViewById(R.id.dialog_layout_everyday_Thursday);
        CheckBox dialog_layout_everyday_Friday = inflate.findViewById(R.id.dialog_layout_everyday_Friday);
        CheckBox dialog_layout_everyday_Saturday = inflate.findViewById(R.id.dialog_layout_everyday_Saturday);
        CheckBox dialog_layout_everyday_Sunday = inflate.findViewById(R.id.dialog_layout_everyday_Sunday);
        // List order is Monday to Sunday, matching the character order of the mask that initData
        // and complete read.
        List<CheckBox> checkBoxList = new ArrayList<>();
        checkBoxList.add(dialog_layout_everyday_monday);
        checkBoxList.add(dialog_layout_everyday_Tuesday);
        checkBoxList.add(dialog_layout_everyday_Wednesday);
        checkBoxList.add(dialog_layout_everyday_Thursday);
        checkBoxList.add(dialog_layout_everyday_Friday);
        checkBoxList.add(dialog_layout_everyday_Saturday);
        checkBoxList.add(dialog_layout_everyday_Sunday);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                String times1 = "";
                String time = "";
                // Builds the mask and the label in one pass: each checked box adds "1" and its day
                // name, each unchecked box adds "0". With Monday and Friday checked this gives
                // "1000100" and "周一，周五，".
                for (CheckBox checkBox : checkBoxList) {
                    if (checkBox.isChecked()) {
                        times1 = times1 + "1";
                        if (checkBox.getId() == R.id.dialog_layout_everyday_monday) {
                            time = time + "周一，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Tuesday) {
                            time = time + "周二，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Wednesday) {
                            time = time + "周三，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Thursday) {
                            time = time + "周四，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Friday) {
                            time = time + "周五，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Saturday) {
                            time = time + "周六，";
                        } else if (checkBox.getId() == R.id.dialog_layout_everyday_Sunday) {
                            time = time + "周日";
                        }
                    } else {
                        times1 = times1 + "0";
                    }
                    // Written on every pass, so after the last box the field and the label hold
                    // the full seven-day results; with nothing checked the mask becomes "0000000"
                    // and the label is empty.
                    times = times1;
                    tv_cycle_time_week.setText(time);
                }
                dialog.dismiss();


            }
        });

        // Cancel only dismisses, leaving times and the label as they were.
        dialog.show();

    }
}
