/*
 * Lets the user set values for one lamp device inside a scene and returns them to the caller as a
 * list of EquipmentTypeBean. The comma-separated add_device_type codes from the intent decide
 * which controls initData shows. The colour picker and three seek bars update shared colour and
 * level fields, and a BlurMaskCircularView previews the result. complete() turns those fields into
 * one data string per code. A field still at -1 counts as unset and is skipped or rejected, and
 * the list goes back through setResult together with the ADD_UPDATE_SCENE value that came in.
 */
package com.pellaza.smarthome.ui.activitys.furniture.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.EquipmentTypeBean;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.myview.BlurMaskCircularView;
import com.pellaza.smarthome.myview.colorpicker.ColorPicker;
import com.pellaza.smarthome.utils.StringExp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SceneLampColorActivity extends BaseActivity {
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.seek1)
    AppCompatSeekBar mSeekBar1;
    @BindView(R.id.tv_seek1)
    TextView tvSeekBar1;
    @BindView(R.id.seek2)
    AppCompatSeekBar mSeekBar2;
    @BindView(R.id.tv_seek2)
    TextView tvSeekBar2;
    @BindView(R.id.seek3)
    AppCompatSeekBar mSeekBar3;
    @BindView(R.id.tv_seek3)
    TextView tvSeekBar3;
    @BindView(R.id.color_picker)
    ColorPicker mColorPicker;
    @BindView(R.id.mask_view)
    BlurMaskCircularView mMaskFilterView;
    @BindView(R.id.add_scene_other_activity_rg_switch)
    RadioGroup rg_switch;
    @BindView(R.id.scene_lamp_color_activity_color_red)
    ImageView iv_red;
    @BindView(R.id.scene_lamp_color_activity_color_orange)
    ImageView iv_orange;
    @BindView(R.id.scene_lamp_color_activity_color_green)
    ImageView iv_green;
    @BindView(R.id.scene_lamp_color_activity_color_blue)
    ImageView iv_blue;
    @BindView(R.id.scene_lamp_color_activity_color_purple)
    ImageView iv_purple;
    @BindView(R.id.scene_lamp_color_activity_color_ll)
    LinearLayout ll_color;
    @BindView(R.id.add_scene_other_activity_switch)
    LinearLayout ll_switch;
    @BindView(R.id.scene_lamp_color_activity_saturation)
    LinearLayout ll_saturation;
    @BindView(R.id.scene_lamp_color_activity_brightness)
    LinearLayout ll_brightness;
    @BindView(R.id.scene_lamp_color_activity_color_temperature)
    LinearLayout ll_color_temperature;
    @BindView(R.id.tab_rl)
    RelativeLayout rv;

    /**
     * Base colour for the seek-bar previews; after initData, only the picker's selection listener
     * changes it.
     */
    private int mColor;
    /**
     * Colour sent for code 0204; both a picker selection and every swatch click update it.
     */
    private int mColors = -1;
    private int saturation = -1;
    private int brightness = -1;
    private int color_temperature = -1;

    /**
     * Hue, saturation and value of the preview colour. mHue stays -1 until a colour is selected in
     * the picker, and complete() reads -1 as no colour chosen.
     */
    private float mHue = -1;
    private float mSat = -1;
    private float mVal = -1;
    String[] scenes;
    SmartHomeBean.Device device;
    String ADD_UPDATE_SCENES;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scene_lamp_color);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both the Device and add_device_type extras must be present, since the code below
        // dereferences them without a check.
        String add_device_type = getIntent().getStringExtra("add_device_type");
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("Device");
        ADD_UPDATE_SCENES = getIntent().getStringExtra("ADD_UPDATE_SCENE");
        tvTitle.setText(device.getName());
        tvTitle.setTextColor(Color.WHITE);
        rv.setBackgroundResource(R.color.color_29144c);
        mColor = mMaskFilterView.getColor();
        // mColors is read before the picker takes the preview's colour, so it holds the picker's
        // own starting colour.
        mColors = mColorPicker.getColor();
        mColorPicker.setColor(mColor);
        // The bars and labels start at 100%, but saturation, brightness and color_temperature stay
        // -1 until a bar's listener reports progress.
        mSeekBar1.setProgress(100);
        mSeekBar2.setProgress(100);
        mSeekBar3.setProgress(100);
        tvSeekBar1.setText("100%");
        tvSeekBar2.setText("100%");
        tvSeekBar3.setText("100%");
        // Each code is checked on its own, so a device with several codes shows the controls of
        // all of them; an unknown code shows nothing.
        scenes = add_device_type.split(",");
        //判断Module类型
        for (String scene : scenes) {
            if (scene.equals("0200") | scene.equals("0307")) {
                ll_switch.setVisibility(View.VISIBLE);
            } else if (scene.equals("0201")) {
                ll_brightness.setVisibility(View.VISIBLE);
            } else if (scene.equals("0202")) {
                ll_saturation.setVisibility(View.VISIBLE);
                mColorPicker.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
            } else if (scene.equals("0203")) {
                ll_color_temperature.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
            } else if (scene.equals("0204")) {
                mColorPicker.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mColorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                // A selection updates both the base colour and the output colour, but only its hue
                // is kept, because saturation and value come from the bars.
                mColor = color;
                mColors = color;
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                mHue = hsv[0];
            }
        });
        // Changes while dragging only move the preview and store nothing.
        mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mMaskFilterView.setColor(color);
            }
        });
        mSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                saturation = progress;
                tvSeekBar1.setText(progress + "%");
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                // Saturation is the bar's fraction of its maximum, while value is taken from
                // mColor. With a maximum of 100, progress 40 gives 0.4, and the raw 40 is what
                // complete() sends.
                mSat = progress / (float) seekBar.getMax();
                mVal = hsv[2];
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tvSeekBar2.setText(progress + "%");
                brightness = progress;
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                mSat = hsv[1];
                mVal = progress / (float) seekBar.getMax();
                // The preview value has a floor of 0.35: progress 20 of 100 gives 0.2, which is
                // raised to 0.35. The brightness field still keeps the raw 20.
                if (mVal < 0.35) {
                    mVal = (float) 0.35;
                }
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tvSeekBar3.setText(progress + "%");
                // Only the progress is recorded here. The preview is rebuilt from mHue and
                // mColor's saturation and value, so its colour does not follow this bar.
                color_temperature = progress;
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                mSat = hsv[1];
                mVal = hsv[2];
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @OnClick({R.id.back_img, R.id.add_scene_other_activity_complete,
            R.id.scene_lamp_color_activity_color_red, R.id.scene_lamp_color_activity_color_orange,
            R.id.scene_lamp_color_activity_color_green, R.id.scene_lamp_color_activity_color_blue,
            R.id.scene_lamp_color_activity_color_purple,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.add_scene_other_activity_complete:
                complete();
                break;
            case R.id.scene_lamp_color_activity_color_red:
                // Each swatch sets the picker to a fixed RGB colour and reads it back into
                // mColors. mColor and mHue are not assigned here, so code 0202 and the seek-bar
                // previews keep the last picker selection.
                mColorPicker.setColor(Color.rgb(249, 48, 33));
                mColors = mColorPicker.getColor();
                break;
            case R.id.scene_lamp_color_activity_color_orange:
                mColorPicker.setColor(Color.rgb(255, 103, 0));
                mColors = mColorPicker.getColor();
                break;
            case R.id.scene_lamp_color_activity_color_green:
                mColorPicker.setColor(Color.rgb(116, 224, 0));
                mColors = mColorPicker.getColor();
                break;
            case R.id.scene_lamp_color_activity_color_blue:
                mColorPicker.setColor(Color.rgb(33, 154, 255));
                mColors = mColorPicker.getColor();
                break;
            case R.id.scene_lamp_color_activity_color_purple:
                mColorPicker.setColor(Color.rgb(186, 0, 219));
                mColors = mColorPicker.getColor();
                break;
            default:break;
        }
    }

    /**
     * Builds one bean per code, and a code whose value is unset adds no bean. Only for code 0202,
     * with exactly one of hue or saturation missing, does it show a toast and return without a
     * result, which leaves the activity open.
     */
    public void complete() {
        List<EquipmentTypeBean> typeBeans = new ArrayList<>();
        for (String scene : scenes) {
            EquipmentTypeBean typeBean = new EquipmentTypeBean();
            // The type is the code read as hexadecimal and written in decimal: "0201" becomes 513
            // and is stored as "513". A code with characters that are not hex digits throws
            // NumberFormatException.
            int i1 = Integer.valueOf(scene, 16);
            typeBean.setType("" + i1);
            typeBean.setDevice(device);
            if (scene.equals("0200") | scene.equals("0307")) {
                // Only a checked button whose id is the on or off id adds the bean, with data "01"
                // or "00". If no button is checked, this code adds no bean.
                for (int i = 0; i < rg_switch.getChildCount(); i++) {
                    RadioButton rb = (RadioButton) rg_switch.getChildAt(i);
                    if (rb.isChecked()) {
                        if (rb.getId() == R.id.add_scene_other_activity_rg_switch_on) {
                            typeBean.setData("01");
                            Log.i(TAG, "  typeBean: " + typeBean.toString());
                            typeBeans.add(typeBean);
                        } else if (rb.getId() == R.id.add_scene_other_activity_rg_switch_off) {
                            typeBean.setData("00");
                            Log.i(TAG, "  typeBean: " + typeBean.toString());
                            typeBeans.add(typeBean);
                        }
                    }
                }
            } else if (scene.equals("0201")) {
                String bs = StringExp.tenTurnHex(brightness);
                String reserve = StringExp.tenTurnHex(0);
                // The data is the converted brightness, run through addZeroForNum with width 2,
                // followed by the converted reserve with width 4. It is skipped while brightness
                // is still -1.
                if (brightness != -1) {
                    typeBean.setData(StringExp.addZeroForNum(bs, 2) + StringExp.addZeroForNum(reserve, 4));
                    typeBeans.add(typeBean);
                }
            } else if (scene.equals("0202")) {
                // The hue, from 0 to 360, is scaled by 0.705, and the saturation percentage by
                // 2.55, with the fractions cut off: hue 120 gives 84 and saturation 50 gives 127.
                // Both are computed before the -1 checks but are used only when both are set.
                String h = StringExp.tenTurnHex((int) (mHue * 0.705));
                String s = StringExp.tenTurnHex((int) (saturation * 2.55));
                String r = StringExp.tenTurnHex(0);
                if (mHue == -1 && saturation == -1) {
                    // neither colour nor saturation chosen: nothing to add
                } else if (mHue == -1) {
                    showToast("请选择灯的颜色！");
                    return;
                } else if (saturation == -1) {
                    showToast("请选择饱和度！");
                    return;
                } else {
                    typeBean.setData(StringExp.addZeroForNum(h, 2) + StringExp.addZeroForNum(s, 2) + StringExp.addZeroForNum(r, 4));
                    typeBeans.add(typeBean);
                }
            }else if (scene.equals("0203")){
                // The colour-temperature percentage goes through addZeroForNum with width 4, then
                // the reserve part is added; it is skipped while still -1.
                String color = StringExp.tenTurnHex(color_temperature);
                if (color_temperature != -1) {
                    String reserve = StringExp.tenTurnHex(0);
                    typeBean.setData(StringExp.addZeroForNum(color, 4) + StringExp.addZeroForNum(reserve, 4));
                    typeBeans.add(typeBean);
                }
            }else if (scene.equals("0204")){
                // mColors is written in hex without its first two digits, which drops the alpha
                // byte. The orange swatch, 0xFFFF6700, becomes "ffff6700", then "FF6700", and the
                // reserve part is added after it.
                if (mColors != 0) {
                    String reserve = StringExp.tenTurnHex(0);
                    typeBean.setData(Integer.toHexString(mColors).substring(2).toUpperCase() + StringExp.addZeroForNum(reserve, 4));
                    typeBeans.add(typeBean);
                }
            }
        }
        Intent intent = new Intent();
        // The caller receives the bean list under Add_Scene_Data, the fixed type "Device", and the
        // incoming ADD_UPDATE_SCENE value passed back unchanged.
        intent.putExtra("Add_Scene_Data", (Serializable) typeBeans);
        intent.putExtra("ADD_SCENE_TYPE", "Device");
        intent.putExtra("ADD_UPDATE_SCENE", ADD_UPDATE_SCENES);
        setResult(RESULT_OK, intent);
        finish();
    }
}
