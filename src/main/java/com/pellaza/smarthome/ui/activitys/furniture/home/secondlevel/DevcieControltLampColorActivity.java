/*
 * Shows one colour lamp device passed in through the intent and turns user input into control
 * commands for it. initData reads the device and presets the sliders and colour state. setListener
 * wires the colour wheel and three sliders, and onViewClicked handles the on/off icons, the five
 * preset colours and the menu panel. Each command is a JSON string handed to the presenter with a
 * tag, and onRequestSuccess gets that tag back as its url to choose how to react. Socket pushes
 * reach Evn through EventBus and change what is visible, while mColor, mHue and saturation are
 * shared so each command reuses the last chosen colour and slider value.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.ParamColor;
import com.pellaza.smarthome.bean.Params;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.constants.CtrlCommands;
import com.pellaza.smarthome.myview.BlurMaskCircularView;
import com.pellaza.smarthome.myview.colorpicker.ColorPicker;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 家具首页 - 全屋设备 - 灯光开关设备页面
 */
public class DevcieControltLampColorActivity extends BaseActivity implements IBaseView {
    String type;
    SmartHomeBean.Device device;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.switch_control_activity_on)
    ImageView iv_on;
    @BindView(R.id.switch_control_activity_off)
    ImageView iv_off;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.tab_rl)
    RelativeLayout rv;
    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;
    /**
     * Hue, saturation and value behind the preview colour, in the ranges android.graphics.Color
     * uses: hue 0 to 360, the other two 0 to 1.
     */
    private float mHue;
    private float mSat;
    private float mVal;
    /**
     * Last chosen colour; the saturation and brightness sliders take the preview hue from it, and
     * the wheel and preset taps overwrite it.
     */
    private int mColor;
    /**
     * Slider percentages, starting at 100 to match the bars set in initData; saturation is sent
     * with every hue command, so moving the saturation slider changes what later wheel and preset
     * commands carry.
     */
    private int saturation = 100;
    private int brightness = 100;
    private int color_temperature = 100;
    @BindView(R.id.scene_lamp_color_activity_color_ll)
    LinearLayout ll_color;
    @BindView(R.id.scene_lamp_color_activity_saturation)
    LinearLayout ll_saturation;
    @BindView(R.id.scene_lamp_color_activity_brightness)
    LinearLayout ll_brightness;
    @BindView(R.id.scene_lamp_color_activity_color_temperature)
    LinearLayout ll_color_temperature;
    @BindView(R.id.scene_lamp_color_activity_color_red)
    ImageView iv_red;
    @BindView(R.id.scene_lamp_color_activity_color_orange)
    ImageView iv_orange;
    @BindView(R.id.scene_lamp_color_activity_color_blue)
    ImageView iv_blue;
    @BindView(R.id.scene_lamp_color_activity_color_purple)
    ImageView iv_purple;
    @BindView(R.id.scene_lamp_color_activity_color_green)
    ImageView iv_green;
    @BindView(R.id.color_picker)
    ColorPicker mColorPicker;
    @BindView(R.id.mask_view)
    BlurMaskCircularView mMaskFilterView;
    @BindView(R.id.seek1)
    AppCompatSeekBar mSeekBar1;
    @BindView(R.id.seek2)
    AppCompatSeekBar mSeekBar2;
    @BindView(R.id.seek3)
    AppCompatSeekBar mSeekBar3;
    @BindView(R.id.tv_seek1)
    TextView tvSeekBar1;
    @BindView(R.id.tv_seek2)
    TextView tvSeekBar2;
    @BindView(R.id.tv_seek3)
    TextView tvSeekBar3;

    /**
     * Created in initData; request results come back through the IBaseView callbacks
     * onRequestSuccess and onRequestError.
     */
    SmartHomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devcie_controlt_lamp_color);
        // EventBus rejects a second registration of the same subscriber, so the check guards
        // against it; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    //通过粘性事件，注册Socket回传消息事件
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String s) {
        SocketBean socketBean = JsonUtil.parse(s, SocketBean.class);
        // Only messages whose mac matches this device are used. Type 11 decides whether the colour
        // controls or the tips panel are shown, and data values other than 0 or 1 leave the views
        // unchanged.
        if (device.getMacAddress().equals(socketBean.getMac()) && socketBean.getType() == 11) {
            // The data is read through its string form as a double and then truncated, so both "1"
            // and "1.0" give 1.
            int type = (int) Double.parseDouble(socketBean.getData().toString());
            if (type == 1) {
                mColorPicker.setVisibility(View.VISIBLE);
                ll_saturation.setVisibility(View.VISIBLE);
                ll_brightness.setVisibility(View.VISIBLE);
                ll_color_temperature.setVisibility(View.VISIBLE);
                ll_color.setVisibility(View.VISIBLE);
                ll_tips.setVisibility(View.GONE);
            } else if (type == 0) {
                mColorPicker.setVisibility(View.GONE);
                ll_saturation.setVisibility(View.GONE);
                ll_brightness.setVisibility(View.GONE);
                ll_color_temperature.setVisibility(View.GONE);
                ll_color.setVisibility(View.GONE);
                ll_tips.setVisibility(View.VISIBLE);
            }
        } else if (device.getMacAddress().equals(socketBean.getMac()) && socketBean.getType() == 1) {
            int type = (int) Double.parseDouble(socketBean.getData().toString());
            if (type == 1) {
                iv_off.setVisibility(View.GONE);
                iv_on.setVisibility(View.VISIBLE);
            } else {
                iv_off.setVisibility(View.VISIBLE);
                iv_on.setVisibility(View.GONE);
            }
        }
        Log.e("窗帘控制界面", "窗帘控制界面EvenBus接收到的消息: " + s);
    }

    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setBackgroundResource(R.mipmap.az4);
        presenter = new SmartHomePresenter(this);
        // The device arrives under the key DEVICE_CONTROL, the same key used when handing it on to
        // the room and log screens.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        // Because active is set to true here, the check below takes its first branch for this
        // screen.
        device.setActive(true);
        type = device.getType2();
        tvTitle.setText(device.getName());
        tvTitle.setTextColor(0xffffffff);
        // The starting colour is read from the preview view, so the wheel and mHue begin in step
        // with what is drawn.
        mColor = mMaskFilterView.getColor();
        float[] hsv = new float[3];
        Color.colorToHSV(mColor, hsv);
        mHue = hsv[0];
        mColorPicker.setColor(mColor);
        // All three bars and labels start at 100, which agrees with the saturation, brightness and
        // color_temperature defaults.
        mSeekBar1.setProgress(100);
        mSeekBar2.setProgress(100);
        mSeekBar3.setProgress(100);
        tvSeekBar1.setText("100%");
        tvSeekBar2.setText("100%");
        tvSeekBar3.setText("100%");
        if (device.getActive() == true) {
            // A status of "0" shows the off icon; any other status shows the on icon and paints
            // the preview 0xffe0e0e0.
            if (!device.getStatus().equals("0")) {
                mMaskFilterView.setColor(0xffe0e0e0);
                iv_off.setVisibility(View.GONE);
                iv_on.setVisibility(View.VISIBLE);
            } else {
                iv_off.setVisibility(View.VISIBLE);
                iv_on.setVisibility(View.GONE);
            }
            mColorPicker.setVisibility(View.VISIBLE);
            ll_saturation.setVisibility(View.VISIBLE);
            ll_brightness.setVisibility(View.VISIBLE);
            ll_color_temperature.setVisibility(View.VISIBLE);
            ll_color.setVisibility(View.VISIBLE);
            ll_tips.setVisibility(View.GONE);
        } else {
            mColorPicker.setVisibility(View.GONE);
            ll_saturation.setVisibility(View.GONE);
            ll_brightness.setVisibility(View.GONE);
            ll_color_temperature.setVisibility(View.GONE);
            ll_color.setVisibility(View.GONE);
            ll_tips.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();

        // Only the selected callback sends a command; the changed callback below only repaints the
        // preview.
        mColorPicker.setOnColorSelectedListener(new ColorPicker.OnColorSelectedListener() {
            @Override
            public void onColorSelected(int color) {
                mColor = color;
                float[] hsv = new float[3];
                Color.colorToHSV(color, hsv);
                mHue = hsv[0];
                Log.e("取色盘提取颜色", "mHue：" + mHue);
                ParamColor params = new ParamColor();
                params.setCmd("0");
                // The point may hold several comma-separated entries, and commands use only the
                // first. The status query in onRequestSuccess sends the whole string.
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.Color_Saturation);
                params.setDeviceId(device.getId());
                params.setMac(device.getMacAddress());
                params.setMasterId(MyApplication.deviceId);
                // Hue in degrees is scaled to the device range and truncated: 360 gives 253 and
                // 120 gives 84.
                params.setChroma((int) (mHue * 0.705));
                // The 0 to 100 percentage is scaled by 2.55 and truncated, so 50 gives 127.
                params.setSaturation((int) (saturation * 2.55));
                params.setTime(0);
                // Dropping bright and color leaves chroma and saturation as the only colour fields
                // in the payload.
                String param = toJsonStrings(new String[]{"bright", "color"}, params);
                Log.i("首页设备控制", "param: "+param);
                presenter.controlZb(param,"controlZbColor",DevcieControltLampColorActivity.this);
            }
        });

        mColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            @Override
            public void onColorChanged(int color) {
                mMaskFilterView.setColor(color);
            }
        });

        mSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Stored before sending so that later wheel and preset commands reuse this
                // saturation.
                saturation = progress;
                tvSeekBar1.setText(progress + "%");
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                mHue = hsv[0];
                // Saturation comes from the bar position (40 of a maximum of 100 gives 0.4), while
                // hue and value come from mColor, so the preview keeps the chosen hue.
                mSat = (float) progress / seekBar.getMax();
                mVal = hsv[2];
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
                Log.e("取色盘提取颜色", "saturation：" + saturation);
                ParamColor params = new ParamColor();
                params.setCmd("0");
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.Color_Saturation);
                params.setDeviceId(device.getId());
                params.setMac(device.getMacAddress());
                params.setMasterId(MyApplication.deviceId);
                params.setChroma((int) (mHue * 0.705));
                params.setSaturation((int) (saturation * 2.55));
                params.setTime(0);
                String param = toJsonStrings(new String[]{"bright", "color"}, params);
                Log.i("首页设备控制", "param: "+param);
                // fromUser is not checked, so a command goes out for every progress step,
                // including steps that come from code.
                presenter.controlZb(param,"controlZbColor",DevcieControltLampColorActivity.this);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBar2.setText(progress + "%");
                brightness = progress;
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                mHue = hsv[0];
                mSat = hsv[1];
                // The preview value is floored at 0.35 so the circle stays visible. For example,
                // progress 20 of 100 gives 0.2, which is raised to 0.35, while the command still
                // carries 20 scaled below.
                mVal = (float) progress / seekBar.getMax();
                if (mVal < 0.35) {
                    mVal = (float) 0.35;
                }
                logE(TAG, "亮度：" + Color.HSVToColor(new float[]{mHue, mSat, mVal}));
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
                ParamColor params = new ParamColor();
                params.setCmd("0");
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.Color_Light);
                params.setDeviceId(device.getId());
                params.setMac(device.getMacAddress());
                params.setMasterId(MyApplication.deviceId);
                // The percentage is scaled by 2.54 and truncated: 100 gives 254 and 20 gives 50.
                params.setBright((int) (brightness * 2.54));
                params.setTime(0);
                // Excluding saturation, chroma and color leaves bright as the only colour field
                // sent.
                String param = toJsonStrings(new String[]{"saturation", "chroma", "color"}, params);
                Log.i("首页设备控制", "param: "+param);
                presenter.controlZb(param,"controlZbColor",DevcieControltLampColorActivity.this);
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
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvSeekBar3.setText(progress + "%");
                color_temperature = progress;
                float[] hsv = new float[3];
                Color.colorToHSV(mColor, hsv);
                // The bar position maps onto the hue circle for the preview only: 50 gives 180
                // degrees. mColor is left unchanged, and later commands recompute mHue from a
                // colour.
                mHue = (float) (progress * 3.6);
                mSat = hsv[1];
                mVal = hsv[2];
                mMaskFilterView.setColor(Color.HSVToColor(new float[]{mHue, mSat, mVal}));
                ParamColor params = new ParamColor();
                params.setCmd("0");
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.Color_Temperature);
                params.setDeviceId(device.getId());
                params.setMac(device.getMacAddress());
                params.setMasterId(MyApplication.deviceId);
                // Unlike the other sliders, the raw 0 to 100 progress is sent without scaling.
                params.setColor(color_temperature);
                params.setTime(0);
                // Only the color field survives among the colour fields.
                String param = toJsonStrings(new String[]{"saturation", "chroma", "bright"}, params);
                Log.i("首页设备控制", "param: "+param);
                presenter.controlZb(param,"controlZbColor",DevcieControltLampColorActivity.this);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    @OnClick({R.id.back_img, R.id.switch_control_activity_position, R.id.switch_control_activity_on,
            R.id.switch_control_activity_off, R.id.right_img, R.id.llRank_close, R.id.switch_control_activity_log,
            R.id.scene_lamp_color_activity_color_blue, R.id.scene_lamp_color_activity_color_red,
            R.id.scene_lamp_color_activity_color_green, R.id.scene_lamp_color_activity_color_orange,
            R.id.scene_lamp_color_activity_color_purple})
    public void onViewClicked(View view) {
        // One Params is built up front, and only the on and off cases fill it.
        Params params = new Params();
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.switch_control_activity_position:
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                // The room screen gets the same device object, and the menu panel is closed behind
                // it.
                openActivityForResult(RoomManagementActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.right_img:
                // The menu panel slides in with the top-in animation before being made visible.
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(animation);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_on:
                // A tap on the on icon sends cmd "0" under the tag controlZbOff, whose success
                // branch shows the off icon. The off icon's case mirrors this with cmd "1" and
                // controlZbOn.
                params.setCmd("0");
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.switchs);
                params.setMac(device.getMacAddress());
                params.setDeviceId(device.getId());
                params.setMasterId(MyApplication.deviceId);
                String param = JsonUtil.toJsonString(params);
                Log.i("首页设备控制", "param: " + param);
                presenter.controlZb(param, "controlZbOff", this);
                break;
            case R.id.switch_control_activity_off:
                params.setCmd("1");
                params.setPoint(device.getPoint().split(",")[0]);
                params.setCtrl(CtrlCommands.switchs);
                params.setDeviceId(device.getId());
                params.setMasterId(MyApplication.deviceId);
                params.setMac(device.getMacAddress());
                param = JsonUtil.toJsonString(params);
                Log.i("首页设备控制", "param: " + param);
                presenter.controlZb(param, "controlZbOn", this);
                break;

            case R.id.switch_control_activity_log:
                bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivity(SensorJournalActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.scene_lamp_color_activity_color_blue:
                // The colour is read back from the picker after setting it, so mColor always
                // matches what the wheel holds before the command is sent.
                mColorPicker.setColor(Color.rgb(33,154,255));
                mColor = mColorPicker.getColor();
                controlZb(mColor);
                break;
            case R.id.scene_lamp_color_activity_color_red:
                mColorPicker.setColor(Color.rgb(249,48,33));
                mColor = mColorPicker.getColor();
                controlZb(mColor);
                break;
            case R.id.scene_lamp_color_activity_color_green:
                mColorPicker.setColor(Color.rgb(116,224,0));
                mColor = mColorPicker.getColor();
                controlZb(mColor);
                break;
            case R.id.scene_lamp_color_activity_color_orange:
                mColorPicker.setColor(Color.rgb(255,103,0));
                mColor = mColorPicker.getColor();
                controlZb(mColor);
                break;
            case R.id.scene_lamp_color_activity_color_purple:
                mColorPicker.setColor(Color.rgb(186,0,219));
                mColor = mColorPicker.getColor();
                controlZb(mColor);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the same hue and saturation command as the wheel: the hue comes from the given
     * colour, and saturation comes from the last slider value.
     */
    public void controlZb(int addColor){
        float[] hsv = new float[3];
        Color.colorToHSV(addColor, hsv);
        mHue = hsv[0];
        ParamColor p = new ParamColor();
        p.setCmd("0");
        p.setPoint(device.getPoint().split(",")[0]);
        p.setCtrl(CtrlCommands.Color_Saturation);
        p.setDeviceId(device.getId());
        p.setMac(device.getMacAddress());
        p.setMasterId(MyApplication.deviceId);
        p.setChroma((int) (mHue * 0.705));
        p.setSaturation((int) (saturation * 2.55));
        p.setTime(0);
        String param = toJsonStrings(new String[]{"bright", "color"}, p);
        Log.i("首页设备控制", "param: "+param);
        presenter.controlZb(param,"controlZbColor",DevcieControltLampColorActivity.this);
    }

    @Override
    public void onRequestError(String msg) {

    }

    @Override
    public void onRequestSuccess(String url, String result) {
        // Code "1" means success, "2" shows a host-offline toast and "0" a server-error toast.
        // Other codes, and tags without a case such as SEARCH_STATUS, change nothing.
        Result mResult = JsonUtil.parse(result, Result.class);
        switch (url) {
            case "controlZbOn":
                if (mResult.getCode().equals("1")) {
                    iv_off.setVisibility(View.GONE);
                    iv_on.setVisibility(View.VISIBLE);

                    // 发送查询设备状态的命令
                    Params pp = new Params();
                    // After a successful switch, the device status is queried with the full point
                    // string rather than only its first entry.
                    pp.setPoint(device.getPoint());
                    pp.setCtrl(CtrlCommands.SERACH_STATUS);
                    pp.setMac(device.getMacAddress());
                    pp.setDeviceId(device.getId());
                    pp.setMasterId(MyApplication.deviceId);
                    String param = JsonUtil.toJsonString(pp);
                    Log.i("首页设备控制", "param: "+param);
                    presenter.controlZb(param,"SEARCH_STATUS",DevcieControltLampColorActivity.this);
                } else if (mResult.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (mResult.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }

                break;
            case "controlZbOff":
                if (mResult.getCode().equals("1")) {
                    iv_off.setVisibility(View.VISIBLE);
                    iv_on.setVisibility(View.GONE);
                    // 发送查询设备状态的命令
                    Params pp = new Params();
                    pp.setPoint(device.getPoint());
                    pp.setCtrl(CtrlCommands.SERACH_STATUS);
                    pp.setMac(device.getMacAddress());
                    pp.setDeviceId(device.getId());
                    pp.setMasterId(MyApplication.deviceId);
                    String param = JsonUtil.toJsonString(pp);
                    Log.i("首页设备控制", "param: "+param);
                    presenter.controlZb(param,"SEARCH_STATUS",DevcieControltLampColorActivity.this);
                } else if (mResult.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (mResult.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;

            case "controlZbColor":
                // A successful colour command needs no UI change, because the preview was already
                // updated when the command was sent.
                if (mResult.getCode().equals("1")) {
                } else if (mResult.getCode().equals("2")) {
                    showToast("主机不在线");
                } else if (mResult.getCode().equals("0")) {
                    showToast("服务器出错请联系客服！");
                }
                break;
        }
    }


    /**
     * 指定属性不序列化成json内容。
     */
    public String toJsonStrings(final String[] s, ParamColor object) {
        // Fields are skipped by Java field name, so any field called bright, color and so on is
        // dropped from every class in the serialized object, not only from ParamColor.
        Gson gson = new GsonBuilder().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                for (String sTemp : s) {
                    if (sTemp.equals(f.getName())) {
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                return false;
            }
        }).create();
        return gson.toJson(object);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the finished activity stops receiving socket
        // messages.
        EventBus.getDefault().unregister(this);
    }

}
