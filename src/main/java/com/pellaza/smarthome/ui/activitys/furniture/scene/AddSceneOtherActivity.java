/*
 * Builds the trigger conditions for one device inside a scene editor and returns them to the
 * calling screen. initData reads a comma-separated list of hex type codes from the launching
 * intent and shows the input block that matches each code. The user then confirms in one of two
 * ways. Tapping the complete button runs complete(), which reads thresholds, motor state and
 * checkboxes. Tapping a single choice (on/off, alarm, motion, camera event, or a time picked in
 * pvTime) runs completeSwitch() with a fixed data string. Both build one EquipmentTypeBean per
 * code that has data, put the list into the result intent and finish the activity.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.constants.ScenesType;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each of the two confirm paths ends the activity, so only one of them ever produces a result per
 * launch.
 */
public class AddSceneOtherActivity extends BaseActivity {

    @BindView(R.id.add_scene_other_activity_human_motion_sensing)
    LinearLayout ll_human;
    @BindView(R.id.add_scene_other_activity_human_motion_sensing_someone)
    TextView tv_human_time;
    @BindView(R.id.add_scene_other_activity_human_motion_sensing_unmanned)
    TextView tv_unmanned;
    @BindView(R.id.add_scene_other_activity_temperature)
    LinearLayout ll_temperature;
    @BindView(R.id.add_scene_other_activity_humidity)
    LinearLayout ll_humidity;
    @BindView(R.id.add_scene_other_activity_pm)
    LinearLayout ll_pm;
    @BindView(R.id.add_scene_other_activity_co2)
    LinearLayout ll_co2;
    @BindView(R.id.add_scene_other_activity_co)
    LinearLayout ll_co;
    @BindView(R.id.add_scene_other_activity_beam)
    LinearLayout ll_beam;
    @BindView(R.id.add_scene_other_activity_electric_light_brightness)
    LinearLayout ll_light;
    @BindView(R.id.add_scene_other_activity_electric_machinery)
    LinearLayout ll_electric;
    @BindView(R.id.add_scene_other_activity_rg_switch)
    LinearLayout rg_switch;
    @BindView(R.id.add_scene_other_activity_complete)
    Button btn_complete;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.add_scene_other_activity_rg_switch_on)
    TextView tv_on;
    @BindView(R.id.add_scene_other_activity_rg_switch_off)
    TextView tv_off;
    @BindView(R.id.add_scene_other_activity_temperature_edt)
    EditText edt_temperature;
    @BindView(R.id.add_scene_other_activity_humidity_edt)
    EditText edt_humidity;
    @BindView(R.id.add_scene_other_activity_pm_edt)
    EditText edt_pm;
    @BindView(R.id.add_scene_other_activity_co2_edt)
    EditText edt_co2;
    @BindView(R.id.add_scene_other_activity_co_edt)
    EditText edt_co;
    @BindView(R.id.add_scene_other_activity_beam_edt)
    EditText edt_beam;
    @BindView(R.id.add_scene_other_activity_temperature_rg)
    RadioGroup rg_temperature;
    @BindView(R.id.add_scene_other_activity_humidity_rg)
    RadioGroup rg_humidity;
    @BindView(R.id.add_scene_other_activity_pm_rg)
    RadioGroup rg_pm;
    @BindView(R.id.add_scene_other_activity_co2_rg)
    RadioGroup rg_co2;
    @BindView(R.id.add_scene_other_activity_co_rg)
    RadioGroup rg_co;
    @BindView(R.id.add_scene_other_activity_beam_rg)
    RadioGroup rg_beam;
    @BindView(R.id.add_scene_other_activity_rg_electric_machinery)
    RadioGroup rg_electric;
    @BindView(R.id.seek1)
    AppCompatSeekBar seek1;
    @BindView(R.id.add_scene_other_activity_rg_electric_machinery_position)
    TextView tv_position;
    @BindView(R.id.add_scene_other_activity_rg_door_alarm)
    LinearLayout rg_door;
    @BindView(R.id.add_scene_other_activity_rg_door_alarm_pry_open)
    CheckBox cb_pry_open;
    @BindView(R.id.add_scene_other_activity_rg_door_alarm_anti_prying)
    CheckBox cb_anti_prying;
    @BindView(R.id.add_scene_other_activity_camera_alarm_ll)
    LinearLayout ll_camera_alarm;
    /**
     * Type codes taken from the "add_device_type" extra, e.g. "0300,0301"; both the layout setup
     * and both result builders iterate this same array.
     */
    String[] scenes;

    /**
     * Echoed back unchanged in every result intent so the caller can tell whether the result adds
     * a scene or updates one.
     */
    String ADD_UPDATE_SCENES;
    /**
     * Built in initData by initTimePicker; the "unmanned" click calls show() on it, so initData
     * must have run before that click.
     */
    private TimePickerView pvTime;
    /**
     * Echoed back as the "position" extra; defaults to 0 when the launcher did not supply it.
     */
    int position;

    /**
     * Set only inside the 030A and 030B branches and never reset; they decide whether the
     * door-alarm entries are added to the result list.
     */
    boolean isPry_open = false;
    boolean isAnti_prying = false;
    /**
     * Supplies the title text and the "on"/"off" label prefix, and is attached to every returned
     * bean; it must be present in the intent as a SmartHomeBean.Device, or the getName() calls
     * fail.
     */
    SmartHomeBean.Device device;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_scene_other);
        // Fills every @BindView field; initData, setListener and the result builders all read
        // those views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The extra must be present, because split is called on it directly; a single code without
        // commas yields a one-element array.
        scenes = getIntent().getStringExtra("add_device_type").split(",");
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        logE("场景添加", JsonUtil.toJsonString(device));
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        position = getIntent().getIntExtra("position", 0);

        tvTitle.setText(device.getName());
        tvTitle.setTextColor(Color.WHITE);
        // The picker is created here, before any click can reach pvTime.show().
        initTimePicker();
        // A device can carry several codes, and each one reveals its own block, so several blocks
        // may be visible at once.
        for (String s : scenes) {
            // These codes use tap-to-confirm: the on/off labels become the device name plus the
            // on/off words, and the complete button is hidden, so only completeSwitch can end the
            // screen.
            if (s.equals("0200") | s.equals("0307") | s.equals("0205")) {
                rg_switch.setVisibility(View.VISIBLE);
                tv_on.setText(device.getName() + "开");
                tv_off.setText(device.getName() + "关");
                btn_complete.setVisibility(View.GONE);
            } else if (s.equals("0300")) {
                ll_temperature.setVisibility(View.VISIBLE);

            } else if (s.equals("0301")) {
                ll_humidity.setVisibility(View.VISIBLE);

            } else if (s.equals("0302")) {
                ll_pm.setVisibility(View.VISIBLE);

            } else if (s.equals("0303")) {
                ll_co2.setVisibility(View.VISIBLE);

            } else if (s.equals("0304")) {
                ll_co.setVisibility(View.VISIBLE);

            } else if (s.equals("0305")) {
                ll_beam.setVisibility(View.VISIBLE);

            } else if (s.equals("0306")) {
                ll_human.setVisibility(View.VISIBLE);

            } else if (s.equals("0308") | s.equals("0309")) {
                rg_switch.setVisibility(View.VISIBLE);
                tv_on.setText(device.getName() + "报警");
                tv_off.setText(device.getName() + "解除报警");
                btn_complete.setVisibility(View.GONE);

            } else if (s.equals("0400")) {
                ll_electric.setVisibility(View.VISIBLE);
            } else if (s.equals("030A")) {
                rg_door.setVisibility(View.VISIBLE);
                cb_anti_prying.setVisibility(View.VISIBLE);
            } else if (s.equals("030B")) {
                rg_door.setVisibility(View.VISIBLE);
                cb_pry_open.setVisibility(View.VISIBLE);
            } else if (s.equals(ScenesType.camera_alarm)) {
                ll_camera_alarm.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 加一个seek监听移动数据
     */
    @Override
    protected void setListener() {
        super.setListener();
        // The seek bar itself is never read when the result is built; complete() reads the
        // percentage back from tv_position, so this label is the only place the motor position is
        // kept.
        seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // For example, progress 45 shows "45%", which complete() later turns back into 45
                // by removing "%".
                tv_position.setText(seekBar.getProgress() + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.back_img, R.id.add_scene_other_activity_complete, R.id.add_scene_other_activity_rg_switch_on, R.id.add_scene_other_activity_rg_switch_off, R.id.add_scene_other_activity_human_motion_sensing_someone, R.id.add_scene_other_activity_human_motion_sensing_unmanned, R.id.add_scene_other_activity_camera_alarm_tv_occlusion, R.id.add_scene_other_activity_camera_alarm_tv_intrusion, R.id.add_scene_other_activity_camera_alarm_tv_move, R.id.add_scene_other_activity_camera_alarm_tv_cross_the_border})
    public void onViewClicked(View view) {
        // Every handled id except back and "unmanned" ends the activity at once, through
        // complete() or completeSwitch().
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_other_activity_complete:
                complete();
                break;
            case R.id.add_scene_other_activity_rg_switch_on:
                // "01" and "00" are passed through unchanged as the data of switch and alarm
                // codes, and as the prefix for 0205.
                completeSwitch("01");
                break;
            case R.id.add_scene_other_activity_rg_switch_off:
                completeSwitch("00");
                break;
            case R.id.add_scene_other_activity_human_motion_sensing_someone:
                // completeSwitch compares against this exact string to choose the zero-duration
                // encoding, so the two literals must stay identical.
                completeSwitch("有人移动");
                break;
            case R.id.add_scene_other_activity_human_motion_sensing_unmanned:
                // The result is built later, in the picker's onTimeSelect callback, and not here.
                pvTime.show();
                break;
            case R.id.add_scene_other_activity_camera_alarm_tv_cross_the_border:
                // Each camera event passes a fixed eight-character string; only the first byte
                // differs between the four buttons.
                completeSwitch("05" + "05" + "04" + "00");
                break;
            case R.id.add_scene_other_activity_camera_alarm_tv_intrusion:
                completeSwitch("06" + "05" + "04" + "00");
                break;
            case R.id.add_scene_other_activity_camera_alarm_tv_move:
                completeSwitch("02" + "05" + "04" + "00");
                break;
            case R.id.add_scene_other_activity_camera_alarm_tv_occlusion:
                completeSwitch("0B" + "05" + "04" + "00");
                break;
            default:
                break;
        }
    }

    /**
     * 用于多个按钮操作
     */
    public void complete() {
        // The list collects only beans that end up with data, apart from the door-alarm special
        // cases below.
        List<EquipmentTypeBean> typeBeans = new ArrayList<>();
        for (String s : scenes) {
            EquipmentTypeBean typeBean = new EquipmentTypeBean();
            //转10进制
            int temp = Integer.valueOf(s, 16);
            logE("complete_types", temp + "");
            typeBean.setType(temp + "");

            typeBean.setDevice(device);
            // The six threshold blocks (0300 to 0305) share one pattern: the value comes from the
            // EditText, and the checked radio button picks the leading flag "0" or "1". If no
            // radio is checked, no data is set and the code is left out of the result.
            if (s.equals("0300")) {
                for (int i = 0; i < rg_temperature.getChildCount(); i++) {
                    String temperature;
                    // An empty field counts as 0; non-numeric text makes Integer.parseInt throw
                    // when the data is built.
                    if (TextUtils.isEmpty(edt_temperature.getText().toString())) {
                        temperature = "0";
                    } else {
                        temperature = edt_temperature.getText().toString();
                    }
                    // Every child of the radio group is cast to RadioButton, so the layout must
                    // hold nothing else in that group.
                    RadioButton rb = (RadioButton) rg_temperature.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_temperature_lower_than:
                                // The value goes through tenTurnTwo and addZeroForNum with a width
                                // of 15, then the flag bit is put in front; twoTurnHex converts
                                // the resulting string to the stored data.
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(temperature)), 15)));
                                break;
                            case R.id.add_scene_other_activity_temperature_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(temperature)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0301")) {
                for (int i = 0; i < rg_humidity.getChildCount(); i++) {
                    String humidity;
                    if (TextUtils.isEmpty(edt_humidity.getText().toString())) {
                        humidity = "0";
                    } else {
                        humidity = edt_humidity.getText().toString();
                    }
                    RadioButton rb = (RadioButton) rg_humidity.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_humidity_lower_than:
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(humidity)), 15)));
                                break;
                            case R.id.add_scene_other_activity_humidity_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(humidity)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0302")) {
                for (int i = 0; i < rg_pm.getChildCount(); i++) {
                    String pm;
                    if (TextUtils.isEmpty(edt_pm.getText().toString())) {
                        pm = "0";
                    } else {
                        pm = edt_pm.getText().toString();
                    }
                    RadioButton rb = (RadioButton) rg_pm.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_pm_lower_than:
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(pm)), 15)));
                                break;
                            case R.id.add_scene_other_activity_pm_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(pm)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0303")) {
                for (int i = 0; i < rg_co2.getChildCount(); i++) {
                    String co2;
                    if (TextUtils.isEmpty(edt_co2.getText().toString())) {
                        co2 = "0";
                    } else {
                        co2 = edt_co2.getText().toString();
                    }
                    RadioButton rb = (RadioButton) rg_co2.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_co2_lower_than:
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(co2)), 15)));
                                break;
                            case R.id.add_scene_other_activity_co2_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(co2)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0304")) {
                for (int i = 0; i < rg_co.getChildCount(); i++) {
                    String co;
                    if (TextUtils.isEmpty(edt_co.getText().toString())) {
                        co = "0";
                    } else {
                        co = edt_co.getText().toString();
                    }
                    RadioButton rb = (RadioButton) rg_co.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_co_lower_than:
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(co)), 15)));
                                break;
                            case R.id.add_scene_other_activity_co_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(co)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0305")) {
                for (int i = 0; i < rg_beam.getChildCount(); i++) {
                    String beam;
                    if (TextUtils.isEmpty(edt_beam.getText().toString())) {
                        beam = "0";
                    } else {
                        beam = edt_beam.getText().toString();
                    }
                    RadioButton rb = (RadioButton) rg_beam.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_beam_lower_than:
                                typeBean.setData(StringExp.twoTurnHex("0" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(beam)), 15)));
                                break;
                            case R.id.add_scene_other_activity_beam_higher_than:
                                typeBean.setData(StringExp.twoTurnHex("1" + StringExp.addZeroForNum(StringExp.tenTurnTwo(Integer.parseInt(beam)), 15)));
                                break;
                            default:
                                break;
                        }
                    }
                }
            } else if (s.equals("0400")) {
                // The percentage comes from the label the seek listener keeps, not from the seek
                // bar, so a label never updated leaves this empty or at its layout text.
                String position = tv_position.getText().toString().replace("%", "");
                // "02" is kept when no motor radio is checked, the same value as the stop choice.
                String Switch = "02";
                for (int i = 0; i < rg_electric.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_electric.getChildAt(i);
                    if (rb.isChecked()) {
                        switch (rb.getId()) {
                            case R.id.add_scene_other_activity_rg_electric_machinery_off:
                                Switch = "00";
                                break;
                            case R.id.add_scene_other_activity_rg_electric_machinery_on:
                                Switch = "01";
                                break;
                            case R.id.add_scene_other_activity_rg_electric_machinery_stop:
                                Switch = "02";
                                break;
                            default:
                                break;
                        }
                    }
                }
                // With an empty position, data is the switch code plus "00"; otherwise the
                // position is converted with tenTurnHex, e.g. "01" followed by the converted 45.
                if (TextUtils.isEmpty(position)) {
                    typeBean.setData(Switch + "00");
                } else {
                    typeBean.setData(Switch + StringExp.tenTurnHex(Integer.parseInt(position)));
                }

            } else if (s.equals("030A")) {

                // 030A data comes from cb_anti_prying, and 030B below from cb_pry_open; an
                // unchecked box leaves data empty and the flag false.
                if (cb_anti_prying.isChecked()) {
                    isPry_open = true;
                    typeBean.setData("04");
                }

            } else if (s.equals("030B")) {

                if (cb_pry_open.isChecked()) {
                    isAnti_prying = true;
                    typeBean.setData("05");
                }

            }
            // The door codes are added only when their flag is set; any other code is added only
            // when some branch gave it non-empty data, so switch-only codes such as 0200 are
            // dropped on this path.
            if (s.equals("030A") && isPry_open) {
                typeBeans.add(typeBean);
            } else if (s.equals("030B") && isAnti_prying) {
                typeBeans.add(typeBean);
            } else if (!TextUtils.isEmpty(typeBean.getData())) {
                typeBeans.add(typeBean);
            }

        }
        // Both result builders fill this same set of extras, and the caller reads the bean list
        // under "Add_Scene_Data"; the list is cast to Serializable, so an ArrayList of beans is
        // passed.
        Intent intent = new Intent();
        intent.putExtra("Add_Scene_Data", (Serializable) typeBeans);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        intent.putExtra("position", position);
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Gets one fixed value from a click or from the time picker and applies it to every code in
     * scenes that understands a single value; codes it does not handle keep empty data and are
     * skipped. It ends the activity just like complete().
     */
    public void completeSwitch(String Switch) {
        List<EquipmentTypeBean> typeBeans = new ArrayList<>();
        for (String s : scenes) {
            EquipmentTypeBean typeBean = new EquipmentTypeBean();
            //转10进制
            int temp = Integer.valueOf(s, 16);
            logE("complete_types", temp + "");
            typeBean.setType(temp + "");
            typeBean.setDevice(device);
            // For these codes the click value is the whole payload, e.g. "01" for on or for an
            // alarm.
            if (s.equals("0200") | s.equals("0307") | s.equals("0308") | s.equals("0309")) {
                typeBean.setData(Switch);
                Log.e(TAG, "  typeBean: " + typeBean.toString());
            } else if (s.equals("0205")) {
                // 0205 appends the device's subId to the on/off value, e.g. "01" followed by the
                // subId.
                typeBean.setData(Switch + device.getSubId());
            } else if (s.equals(ScenesType.human_motion_sensing)) {
                // "Someone moving" is encoded as a zero duration: Integer.toHexString(0) is "0",
                // padded by addZeroForNum to width 8.
                if (Switch.equals("有人移动")) {
                    typeBean.setData(StringExp.addZeroForNum(Integer.toHexString(0), 8));
                } else {
                    // Undoes the text built by getTimes plus "无人移动". For example, "02小时30分无人移动"
                    // loses its suffix to become "02小时30", and the split gives ["02","30"].
                    String[] T = Switch.replace("分无人移动", "").split("小时");
                    String second;
                    // Converts hours and minutes to seconds, then to hex: 2*3600 + 30*60 = 9000,
                    // and toHexString gives "2328", which addZeroForNum pads to width 8. Input not
                    // in the picker's format throws on parseInt or on T[1].
                    second = Integer.toHexString((Integer.parseInt(T[0]) * 60 * 60) + Integer.parseInt(T[1]) * 60);
                    Log.e("人体传感器", "complete: " + second);
                    typeBean.setData(StringExp.addZeroForNum(second, 8));
                }


            } else if (s.equals("030A")) {

                // Same door-checkbox rules as in complete(), so a door code is still returned when
                // a switch or camera tap ends the screen.
                if (cb_anti_prying.isChecked()) {
                    isPry_open = true;
                    typeBean.setData("04");
                }

            } else if (s.equals("030B")) {

                if (cb_pry_open.isChecked()) {
                    isAnti_prying = true;
                    typeBean.setData("05");
                }

            } else if (s.equals(ScenesType.camera_alarm)) {
                // The camera code takes the eight-character event string from the clicked row as
                // its data.
                typeBean.setData(Switch);
            }
            // Same list rules as in complete(): door codes depend on their flags, and all other
            // codes need non-empty data.
            if (s.equals("030A") && isPry_open) {
                typeBeans.add(typeBean);
            } else if (s.equals("030B") && isAnti_prying) {
                typeBeans.add(typeBean);
            } else if (!TextUtils.isEmpty(typeBean.getData())) {
                typeBeans.add(typeBean);
            }
        }

        Intent intent = new Intent();
        intent.putExtra("Add_Scene_Data", (Serializable) typeBeans);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        intent.putExtra("position", position);
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);

        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * 初始化小时、分钟选择器
     */
    private void initTimePicker() {
        // Shows only the hour and minute wheels (positions 3 and 4 of the type array are true),
        // with unit labels per column. Confirming a time calls completeSwitch, so picking a time
        // ends the activity; the change listener only logs.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                completeSwitch(getTimes(date) + "无人移动");
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "小时", "分", "秒")
                .isDialog(false)
                .setLineSpacingMultiplier(2f)
                .build();
    }

    /**
     * Formats the picked time as two-digit hour, "小时", two-digit minute, "分". For example, 02:30
     * gives "02小时30分", the exact layout that completeSwitch splits on "小时" and strips "分无人移动"
     * from. The date part of the Date is ignored.
     */
    private String getTimes(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH小时mm分");
        return format.format(date);
    }
}
