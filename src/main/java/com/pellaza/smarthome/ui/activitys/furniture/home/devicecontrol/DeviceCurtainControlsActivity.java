/*
 * Shows and controls a curtain motor. The device record read from the intent is drawn as either a
 * single curtain or a two-sided curtain with a pair of mirrored seek bars, and a percentage
 * command goes through the presenter when the user releases the single bar or the first double
 * bar. The record is fetched again from the server on every resume and patched by sticky EventBus
 * string messages; both paths end in initDeviceInfo, which derives the layout and bar positions
 * from active, status2 and status3. Bar progress is percent plus 10, so progress 10 means 0 and a
 * command sends progress minus 10. A menu panel (llRank) leads to the rename, room, log and set-up
 * actions.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Paramss;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.myview.curtain.CurtainViewReversesDouble;
import com.pellaza.smarthome.myview.curtain.CurtainViews;
import com.pellaza.smarthome.myview.curtain.CurtainViewsDouble;
import com.pellaza.smarthome.myview.curtain.ValidateSeekBar;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;
import com.pellaza.smarthome.ui.activitys.furniture.mine.RoomManagementActivity;
import com.pellaza.smarthome.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCurtainControlsActivity extends BaseActivity implements IBaseView {

    /**
     * Single curtain view; its progress is a fraction in which a larger value appears to mean a
     * more closed curtain, since it is set to 110 minus bar progress.
     */
    @BindView(R.id.device_curtain_controls_activity_curtain_single)
    CurtainViews curtains_single;
    @BindView(R.id.device_curtain_controls_activity_curtain_seeks)
    ValidateSeekBar seekBar;

    @BindView(R.id.device_curtain_controls_activity_curtains_double)
    CurtainViewsDouble curtains_double;
    /**
     * seeks_double and seeks_doubles are mirrored, so that one bar's progress p puts the other at
     * 110 - p.
     */
    @BindView(R.id.device_curtain_controls_activity_curtain_seeks_double)
    ValidateSeekBar seeks_double;

    @BindView(R.id.device_curtain_controls_activity_curtain_seeks_doubles)
    ValidateSeekBar seeks_doubles;

    @BindView(R.id.device_curtain_controls_activity_curtains_double_reverse)
    CurtainViewReversesDouble curtains_double_reverse;


    @BindView(R.id.device_curtain_controls_activity_curtains_rl)
    RelativeLayout curtains_rl;
    @BindView(R.id.device_curtain_controls_activity_curtains_ll_double)
    RelativeLayout curtains_ll_double;
    @BindView(R.id.title_center)
    TextView tv_title;
    /**
     * Current device record; the server info response replaces it with a new object, so no other
     * object should keep a reference to the old one.
     */
    SmartHomeBean.Device device;
    @BindView(R.id.right_img)
    ImageView ivRight;
    @BindView(R.id.llRank)
    LinearLayout llRank;
    @BindView(R.id.switch_control_activity_tips)
    LinearLayout ll_tips;
    SmartHomePresenter presenter;
    EditText edtName;
    AlertDialog dialog;
    /**
     * List index received from the intent; it is returned as the result on back and passed on to
     * the set-up screen.
     */
    int position;
    /**
     * Copied back onto every device parsed from the info response, so the value from the intent
     * survives each refresh.
     */
    String type2="";
    String type="";

    String direction = "0";
    /**
     * "1" selects the two-sided layout and "0" the single one; any other value leaves both
     * layouts' visibility unchanged.
     */
    String status3 = "0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_curtain_controls);
    // The guard prevents a second registration, which EventBus rejects with an exception.
    if (!EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        ivRight.setVisibility(View.VISIBLE);
        // Both extras are required: device is dereferenced at once and position is unboxed from an
        // Integer.
        ivRight.setBackgroundResource(R.mipmap.az4);
        presenter = new SmartHomePresenter(this);
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
         position = (Integer) getIntent().getSerializableExtra("position");
        type2=device.getType2();
        logE("窗帘控制",JsonUtil.toJsonString(device));
        // The first render uses the intent's data; the server copy requested in onResume redraws
        // the screen later.
        initDeviceInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the set-up or room screens re-reads the
        // device; the reply arrives in onRequestSuccess under the info tag.
        presenter.getDeviceInfo(device.getId(), this);
    }

    @Override
    protected void setListener() {
        super.setListener();

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // At progress 20 or below the curtain view keeps its last value; at 60 it becomes
                // (110-60)/100 = 0.5.
                if (seekBar.getProgress() > 20) {
                    curtains_single.setProgress((110 - progress) / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A status2 above 100 is treated as uncalibrated travel: a dialog is shown and no
                // command is sent.
                if (Integer.parseInt(device.getStatus2()) > 100) {
                    showMsgDialog("电机行程有误，请先在设置界面校对行程!");
                } else {
                    // Removes the offset of 10, so releasing the bar at 60 sends 50.
                    controlCurtain(seekBar.getProgress() - 10);
                }

                logE("onProgressChanged", "Progress：" + seekBar.getProgress());
            }
        });

        seeks_double.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // When this bar is the one being dragged, the other bar is mirrored, for example
                // 40 to 70; the flags stop the mirrored bar's listener from writing back and
                // causing a loop.
                if (is_move_doubles) {
                    seeks_doubles.setProgress(110 - progress);
                }
                // At 30 or below both halves keep their last drawn value, as in initDeviceInfo,
                // which holds them at 0.80.
                if (seekBar.getProgress() > 30) {
                    curtains_double.setProgress((110 - progress) / 100.0f);
                    curtains_double_reverse.setProgress((110 - progress) / 100.0f);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Marks this bar as the one being dragged, so only it drives the other bar.
                is_move_double = false;
                is_move_doubles = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only this double bar sends commands; releasing seeks_doubles only logs.
                controlCurtain(seekBar.getProgress() - 10);

                logE("onStopTrackingTouch", "Progress：" + (seekBar.getProgress() - 10));
            }
        });

        seeks_doubles.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (is_move_double) {
                    seeks_double.setProgress(110 - progress);
                }

                // Maps directly from this bar, so 50 gives 0.40, which matches the other bar at 60
                // giving (110-60)/100; at 90 and above the views are held at 0.80.
                if (seekBar.getProgress() >= 90) {
                    curtains_double.setProgress(0.80f);
                    curtains_double_reverse.setProgress(0.80f);
                } else {
                    curtains_double.setProgress((progress - 10) / 100.0f);
                    curtains_double_reverse.setProgress((progress - 10) / 100.0f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                is_move_double = true;
                is_move_doubles = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                logE("onProgressChanged", "seeks_doubles：" + (seekBar.getProgress() - 10));
            }
        });
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        SocketObjectBean bean = JsonUtil.parse(message, SocketObjectBean.class);
        if (device.getMacAddress().equals(bean.getMac())) {
            if (bean.getType() == 11) {
                // The data is passed through toString and parseDouble, so text such as "1" and
                // "1.0" both give 1; the cast truncates the fraction.
                int state = (int) Double.parseDouble(bean.getData().toString());
                if (device.getMacAddress().equals(bean.getMac())) {
                    // States other than 0 and 1 leave the tip as it is.
                    if (state == 1) {
                        ll_tips.setVisibility(View.GONE);
                    } else if (state == 0) {
                        ll_tips.setVisibility(View.VISIBLE);
                    }
                }
            }else if (bean.getType() == 88) {
                device.setStatus3(bean.getData().toString());
                initDeviceInfo();
            } else if (bean.getType() == 8) {
                logE("窗帘详情界面方向","方向："+(int) Double.parseDouble(bean.getData().toString()));
                device.setStatus1(""+(int) Double.parseDouble(bean.getData().toString()));
                initDeviceInfo();
            }
        }
    }

    @OnClick({R.id.back_img, R.id.device_curtain_control_activity_log, R.id.switch_control_activity_set_up, R.id.right_img, R.id.llRank_close, R.id.switch_control_activity_alter_name, R.id.switch_control_activity_position})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                // Returns the list position to the caller as the result.
                closeSelfForResult(position);
                break;
            case R.id.right_img:    // 菜单栏
                // Slides the menu panel in; every menu action below hides it again.
                Animation leftInAnim = AnimationUtils.loadAnimation(this, R.anim.dialog_top_in);
                llRank.startAnimation(leftInAnim);
                llRank.setVisibility(View.VISIBLE);
                break;
            case R.id.switch_control_activity_position:    // 位置
                llRank.setVisibility(View.GONE);
                Bundle bundle3 = new Bundle();
                bundle3.putSerializable("DEVICE_CONTROL", device);
                // The room screen is opened for a result, but this class handles no result, and
                // the next onResume fetch picks up any change.
                openActivityForResult(RoomManagementActivity.class, bundle3);
                break;
            case R.id.device_curtain_control_activity_log:    // 日志
                Bundle bundle = new Bundle();
                bundle.putSerializable("DEVICE_CONTROL", device);
                openActivity(SensorJournalActivity.class, bundle);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.switch_control_activity_alter_name:    // 修改名字
                llRank.setVisibility(View.GONE);
                alterName();
                break;
            case R.id.switch_control_activity_set_up:    // 设置
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("DEVICE_CONTROL", device);
                bundle2.putSerializable("position", position);
                openActivity(DeviceCurtainControlSetUpActivity.class, bundle2);
                llRank.setVisibility(View.GONE);
                break;
            case R.id.llRank_close:
                llRank.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Redraws the screen from device and is called from initData, Evn and the info response.
     * Active devices get their bars and views set from status2 and the tip hidden. Inactive
     * two-sided devices get only their bars set, and every inactive device shows the tip.
     */
    public void initDeviceInfo() {
        tv_title.setText(device.getName());  //标题页
        direction = device.getStatus1();
        status3 = device.getStatus3();
        if (device.getActive()) {
            if (status3.equals("1")) { // 窗帘左右两开类型
                curtains_ll_double.setVisibility(View.VISIBLE);
                curtains_rl.setVisibility(View.GONE);
                // For status2 40: seeks_double 50, seeks_doubles 60, views 0.6. For status2 20 or
                // less, the views are held at 0.80.
                if (Integer.parseInt(device.getStatus2()) <= 100) {
                    // Applies the offset of 10 so the bar shows status2 as a percentage.
                    int statusprorgess = Integer.parseInt(device.getStatus2()) + 10;
                    seeks_double.setProgress(statusprorgess);
                    seeks_doubles.setProgress(100 - Integer.parseInt(device.getStatus2()));
                    if (statusprorgess <= 30) {
                        curtains_double.setProgress(0.80f);
                        curtains_double_reverse.setProgress(0.80f);
                    } else {
                        curtains_double.setProgress((110 - statusprorgess) / 100.0f);
                        curtains_double_reverse.setProgress((110 - statusprorgess) / 100.0f);
                    }
                } else {
                    // A status2 above 100 means the travel is not set, so the bars go to their
                    // ends and both halves are drawn at 0.
                    seeks_double.setProgress(110);
                    seeks_doubles.setProgress(0);
                    curtains_double.setProgress(0);
                    curtains_double_reverse.setProgress(0);
                }
            } else if (status3.equals("0")) {//窗帘单开类型
                curtains_ll_double.setVisibility(View.GONE);
                curtains_rl.setVisibility(View.VISIBLE);
                if (Integer.parseInt(device.getStatus2()) <= 100) {
                    logE("单开正向", "行程：" + (Integer.parseInt(device.getStatus2()) / 100.0f));
                    // The check reads the bar's previous position before the setProgress below,
                    // and if the listener is attached that setProgress triggers onProgressChanged,
                    // which can redraw the view again; status2 50 gives 0.5 and bar 60 either way.
                    if (seekBar.getProgress() <= 20) {
                        curtains_single.setProgress(0.9f);
                    } else {
                        curtains_single.setProgress((100 - Integer.parseInt(device.getStatus2())) / 100.0f);
                    }
                    // Sets the bar after drawing the view, so the listener's formula, 110 minus
                    // progress, gives the same result as the line above.
                    seekBar.setProgress(Integer.parseInt(device.getStatus2()) + 10);
                } else {
                    curtains_single.setProgress(0);
                    seekBar.setProgress(110);
                }
            }
            ll_tips.setVisibility(View.GONE);
        } else {
            if (status3.equals("1")) {
                curtains_ll_double.setVisibility(View.VISIBLE);
                curtains_rl.setVisibility(View.GONE);
                // Even when inactive, the two-sided bars are positioned; a changed bar then
                // redraws the halves through its listener.
                seeks_double.setProgress(Integer.parseInt(device.getStatus2()) + 10);
                seeks_doubles.setProgress(100 - Integer.parseInt(device.getStatus2()));
            } else if (status3.equals("0")) {
                curtains_ll_double.setVisibility(View.GONE);
                curtains_rl.setVisibility(View.VISIBLE);
            }
            ll_tips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends a go-to-percentage command (ctrl "0304") for this device's mac under the selected
     * master id. With no master id it shows a toast and sends nothing. The reply is tagged
     * controlWinOff.
     */
    public void controlCurtain(int percent) {
        type="off";
        Paramss params = new Paramss();
        params.setCtrl("0304");
        if (TextUtils.isEmpty(MyApplication.deviceId)) {
            showToast("请先选择家庭");
            return;
        }
        params.setMasterId(MyApplication.deviceId);
        params.setMac(device.getMacAddress());
        params.setPercent(percent);
        String json = JsonUtil.toJsonString(params);
        Log.e(TAG, "onViewClick: " + json);
        Log.i(TAG, "direction: " + direction);
        presenter.controlWin(json, "controlWinOff", this);
    }
    /**
     * These flags record which double bar the user is dragging. Both start true, so before any
     * touch each bar mirrors the other.
     */
    boolean is_move_double=true;
    boolean is_move_doubles=true;

    @Override
    public void onRequestSuccess(String tag, String response) {
        switch (tag) {
            // The command tags share one handling: a toast appears only when the returned code is
            // not "1".
            case "controlWinFlip":
            case "controlWinOff":
                Result result_state = JsonUtil.parse(response, Result.class);
                if(!result_state.getCode().equals("1")){
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://pc.smarthome-cloud.example/action/device/rename":
                // The name is read from the dialog that is still open, and it is applied only on
                // success; on failure the dialog stays open so the user can send again.
                String name = edtName.getText().toString();
                Result result = JsonUtil.parse(response, Result.class);
                if (result.getCode().equals("1")) {
                    tv_title.setText(name);
                    device.setName(name);
                    dialog.dismiss();
                } else {
                    Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case "http://pc.smarthome-cloud.example/action/device/info":
                logE("获取的设备信息",response);
                try {
                    JSONObject object=new JSONObject(response);
                    // Only a code of 1 replaces the device; other codes and JSON parse errors
                    // leave the current record and screen unchanged.
                    if(object.getInt("code")==1){
                        device=JsonUtil.parse(object.getJSONObject("data").toString(), SmartHomeBean.Device.class);
                        device.setType2(type2);
                        initDeviceInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onRequestError(String msg) {
    }

    /**
     * Builds a new dialog on each call and replaces the dialog and edtName fields that the rename
     * reply reads. Confirm only sends the request, and the dialog closes when the reply succeeds.
     */
    public void alterName() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.alter_name_dialog, null);
        builder.setView(view);
        dialog = builder.create();
        edtName = view.findViewById(R.id.alter_name_dialog_name);
        edtName.setText(device.getName());
        TextView cancel = view.findViewById(R.id.alter_name_dialog_cancel);
        TextView determine = view.findViewById(R.id.alter_name_dialog_determine);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.alterName(edtName.getText().toString(), device, DeviceCurtainControlsActivity.this);
            }
        });
        dialog.show();
    }
}
