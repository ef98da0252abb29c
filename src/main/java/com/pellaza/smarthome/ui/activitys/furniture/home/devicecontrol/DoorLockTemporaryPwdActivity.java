/*
 * Collects a door lock's admin password, temporary password, allowed unlock count and a start/end
 * validity window, then sends them as one JSON control request through the presenter. setListener
 * seeds the start fields with the current time and the end fields with five minutes later, and the
 * date and time pickers rewrite those text fields as the user moves them. complete reads the
 * fields back, turns the window into a span in seconds and, once the inputs pass, shows a loading
 * dialog that onRequestSuccess or onRequestError closes. Device reports arrive over EventBus while
 * the activity is registered, between onCreate and onDestroy.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.devicecontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pellaza.smarthome.R;
import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.Param;
import com.pellaza.smarthome.bean.Result;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketBean;
import com.pellaza.smarthome.request.presenter.IBaseView;
import com.pellaza.smarthome.request.presenter.SmartHomePresenter;
import com.pellaza.smarthome.utils.DialogUtils;
import com.pellaza.smarthome.utils.JsonUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁临时密码
 */
public class DoorLockTemporaryPwdActivity extends BaseActivity implements IBaseView {

    @BindView(R.id.title_center)
    TextView tv_title;//标题
    @BindView(R.id.door_lock_temporary_pwd_activity_admin_pwd)
    EditText edt_admin_pwd;//管理员密码
    @BindView(R.id.door_lock_temporary_pwd_activity_temporary_pwd)
    EditText edt_temporary_pwd;//临时密码
    @BindView(R.id.door_lock_temporary_pwd_activity_open_num)
    EditText edt_open_num;//开锁次数
    @BindView(R.id.door_lock_temporary_pwd_activity_effective_time)
    EditText edt_effective_time;//有效时间
    @BindView(R.id.datepicker_start)
    DatePicker mDatePicker_start;
    @BindView(R.id.timepicker_start)
    TimePicker mTimepicker_start;
    @BindView(R.id.scene_cycle_activity_tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.scene_cycle_activity_tv_datepicker_starttime)
    TextView tv_datepicker_starttime;
    @BindView(R.id.datepicker_end)
    DatePicker mDatePicker_end;
    @BindView(R.id.timepicker_end)
    TimePicker mTimepicker_end;
    @BindView(R.id.scene_cycle_activity_tv_endtime)
    TextView tv_endtime;
    @BindView(R.id.scene_cycle_activity_tv_datepicker_endtime)
    TextView tv_datepicker_endtime;

    @BindView(R.id.start_ll)
    LinearLayout ll_start;//开始时间选择
    @BindView(R.id.end_ll)
    LinearLayout ll_end;//结束时间选择

    /**
     * Created in initData with this activity as the callback view; results come back through
     * onRequestSuccess and onRequestError.
     */
    SmartHomePresenter presenter;//控制类
    /**
     * Passed in under the "DEVICE_CONTROL" extra; its MAC address addresses the request and
     * filters incoming device reports.
     */
    SmartHomeBean.Device device;//该设备的device

    @Override
    public void onRequestSuccess(String sign, String message) {
        // Responses are routed by request sign, and only the lock control request is handled.
        // Result codes 1, 2, 3 and 0 each close the loading dialog and show their own toast:
        // success, host offline, failure, server error.
        switch (sign) {
            case "http://pc.smarthome-cloud.example/action/control/lock":
                Result result = JsonUtil.parse(message, Result.class);
                if (result.getCode().equals("1")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作成功!");
                } else if (result.getCode().equals("2")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("主机不在线!");
                } else if (result.getCode().equals("3")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("操作失败!");
                } else if (result.getCode().equals("0")) {
                    DialogUtils.getInstance().closeDialog();
                    showToast("服务器错误，请联系管理员!");
                }
                break;
        }
    }

    @Override
    public void onRequestError(String sign) {
        // Any failed request, whatever its sign, closes the loading dialog and reports failure.
        DialogUtils.getInstance().closeDialog();
        showToast("操作失败!");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_lock_temporary_pwd);
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    //设备上传回来的消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void Evn(String evenBusMessage) {
        // Being sticky, the most recent sticky String event is delivered on the main thread as
        // soon as the activity registers. Messages are parsed as SocketBean and ignored unless
        // their MAC matches this device; data "1" shows the success toast.
        SocketBean socketBean = JsonUtil.parse(evenBusMessage, SocketBean.class);
        if (device.getMacAddress().equals(socketBean.getMac())) {
            if (socketBean.getData().equals("1")) {
                showToast("设置成功!");
            }
            Log.i("设备EvenBus接收到的消息", "设备EvenBus接收到的消息: " + evenBusMessage);
        }
    }

    @Override
    protected void initData() {
        presenter = new SmartHomePresenter(this);
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText("临时密码");
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Both times use the same "yyyy-MM-dd HH:mm" pattern, so splitting on the space yields a
        // date part and an HH:mm part. For example, a now of 09:58 gives an end of 10:03, and near
        // midnight the end date moves to the next day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date nowDate = new Date();
        Date dateAfter5Minutes = new Date(nowDate.getTime() + 5 * 60 * 1000);

        String nowTime = formatter.format(nowDate);
        String nowTime_5minutes = formatter.format(dateAfter5Minutes);

        String times[] = nowTime.split(" ");
        String times_5minutes[] = nowTime_5minutes.split(" ");

        tv_starttime.setText(times[1]);
        tv_datepicker_starttime.setText(times[0]);
        tv_endtime.setText(times_5minutes[1]);
        tv_datepicker_endtime.setText(times_5minutes[0]);

        String startDate[] = times[0].split("-");
        mDatePicker_start.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//取消点击弹出软键盘
        // Year, month and day are parsed back out of the formatted date to seed the picker. The
        // picker takes a zero-based month, so month field 03 becomes 2.
        int startDatePickerYear = Integer.parseInt(startDate[0]);
        // DatePicker 的月份从 0 开始
        int startDatePickerMonth = Integer.parseInt(startDate[1]) - 1;
        int startDatePickerDay = Integer.parseInt(startDate[2]);
        // 日期变跟踪器
        mDatePicker_start.init(startDatePickerYear, startDatePickerMonth, startDatePickerDay, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                // The text is rebuilt as yyyy-MM-dd: monthOfYear 0 plus 1 gives "01" and day 7
                // gives "07", so the text stays in the form fromDateStringToLong parses.
                String m; // 月
                String d; // 日
                int mon = monthOfYear;
                mon = mon + 1;
                if (mon < 10) {
                    m = "0" + mon;
                } else {
                    m = mon + "";
                }
                if (dayOfMonth < 10) {
                    d = "0" + dayOfMonth;
                } else {
                    d = dayOfMonth + "";
                }
                tv_datepicker_starttime.setText(year + "-" + m + "-" + d);
            }
        });

        // Split from the five-minutes-later string, so a window crossing midnight seeds the end
        // picker with the next day.
        String endDate[] = times_5minutes[0].split("-");
        mTimepicker_start.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//取消点击弹出软键盘

        mTimepicker_start.setIs24HourView(true);//设置为true的时候为24小时模式，false的时候为12小时模式

        // Only changes are tracked, so the time text keeps its seeded value until the user moves
        // this picker.
        mTimepicker_start.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
                String h; // 小时
                String m; // 分钟
                // Hour and minute are zero padded, so for example 7 and 5 become "07:05", matching
                // the HH:mm part parsed later.
                if (arg1 < 10) {
                    h = "0" + arg1;
                } else {
                    h = "" + arg1;
                }
                if (arg2 < 10) {
                    m = "0" + arg2;
                } else {
                    m = "" + arg2;
                }
                tv_starttime.setText(h + ":" + m);
            }
        });

        mDatePicker_end.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//取消点击弹出软键盘
        int endDatePickerYear = Integer.parseInt(endDate[0]);
        // DatePicker 的月份从 0 开始
        int endDatePickerMonth = Integer.parseInt(endDate[1]) - 1;
        int endDatePickerDay = Integer.parseInt(endDate[2]);
        // 日期变跟踪器
        mDatePicker_end.init(endDatePickerYear, endDatePickerMonth, endDatePickerDay, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {

                String m; // 月
                String d; // 日
                int mon = monthOfYear;
                mon = mon + 1;
                if (mon < 10) {
                    m = "0" + mon;
                } else {
                    m = mon + "";
                }
                if (dayOfMonth < 10) {
                    d = "0" + dayOfMonth;
                } else {
                    d = dayOfMonth + "";
                }
                tv_datepicker_endtime.setText(year + "-" + m + "-" + d);
            }
        });

        mTimepicker_end.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);//取消点击弹出软键盘

        mTimepicker_end.setIs24HourView(true);//设置为true的时候为24小时模式，false的时候为12小时模式

        mTimepicker_end.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

            @Override
            public void onTimeChanged(TimePicker arg0, int arg1, int arg2) {
                String h; // 小时
                String m; // 分钟
                if (arg1 < 10) {
                    h = "0" + arg1;
                } else {
                    h = "" + arg1;
                }
                if (arg2 < 10) {
                    m = "0" + arg2;
                } else {
                    m = "" + arg2;
                }
                tv_endtime.setText(h + ":" + m);
            }
        });
    }

    @OnClick({R.id.back_img, R.id.scene_cycle_activity_ll_starttime, R.id.scene_cycle_activity_ll_endtime,
    R.id.door_lock_temporary_pwd_activity_complete})
    public void onViewClick(View view){
        int vis;
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.scene_cycle_activity_ll_starttime:
                // 8 is the value of View.GONE. Tapping the start row shows the start pickers if
                // they are hidden and hides them otherwise, and it always hides the end pickers,
                // so at most one picker panel is open.
                vis = ll_start.getVisibility();
                ll_end.setVisibility(View.GONE);
                if (vis == 8) {
                    ll_start.setVisibility(View.VISIBLE);
                } else {
                    ll_start.setVisibility(View.GONE);
                }
                break;
            case R.id.scene_cycle_activity_ll_endtime:
                vis = ll_end.getVisibility();
                ll_start.setVisibility(View.GONE);
                if (vis == 8) {
                    ll_end.setVisibility(View.VISIBLE);
                } else {
                    ll_end.setVisibility(View.GONE);
                }
                break;
            case R.id.door_lock_temporary_pwd_activity_complete:
                complete();
                break;
            default:
                break;
        }
    }

    public void complete() {
        String admin = edt_admin_pwd.getText().toString();
        String temporary = edt_temporary_pwd.getText().toString();
        String openNum = edt_open_num.getText().toString();
        String effectiveTime = edt_effective_time.getText().toString();
        // Each bound is rebuilt as "yyyy-MM-dd HH:mm" from its date text and time text, and the
        // span is computed in milliseconds before any field is checked.
        String startTime = tv_datepicker_starttime.getText().toString() + " " + tv_starttime.getText().toString();
        String endTime = tv_datepicker_endtime.getText().toString() + " " + tv_endtime.getText().toString();
        long start = fromDateStringToLong(startTime);
        long end = fromDateStringToLong(endTime);
        long timeSpan = end - start;
        Log.e(TAG, "timeSpan: " + timeSpan);
        // Checks run in order and only the first failure is reported: admin password, temporary
        // password, unlock count, then a span of at least 300000 ms. For example, 09:58 to 10:03
        // is exactly 300000 ms and passes, while an end before the start gives a negative span and
        // is rejected.
        if (TextUtils.isEmpty(admin)) {
            showToast("管理员不能为空!");
        } else if (TextUtils.isEmpty(temporary)) {
            showToast("临时密码不能为空!");
        } else if (TextUtils.isEmpty(openNum)) {
            showToast("开锁次数不能为空!");
        }
        else if (timeSpan < 300 * 1000) {
            showToast("有效时间不能低于5分钟！");
        }
        else {
            DialogUtils.getInstance().createLoadingDialog(DoorLockTemporaryPwdActivity.this);
            DialogUtils.getInstance().showDialog();

            Param param = new Param();
            Gson gson = new Gson();
            param.setCtrl("04");
            param.setAdmin(admin);
            param.setTmp(temporary);
            param.setHz(openNum);
            // The window is sent as whole seconds, so the 300000 ms example becomes "300".
            param.setSecond(timeSpan / 1000 + "");
            param.setMasterId(MyApplication.deviceId);
            param.setMac(device.getMacAddress());
            // appId and sdId take separate random draws, so they may differ.
            param.setAppId(getNum());
            param.setSdId(getNum());
            String json = gson.toJson(param);

            Log.i(TAG, "controlZb: " + device.getMacAddress());

            // The loading dialog shown above stays up until a presenter callback closes it.
            presenter.openLock(json, DoorLockTemporaryPwdActivity.this);
        }
    }

    public int getNum() {
        // Each call makes its own Random, and the bound 11 is exclusive.
        return new Random().nextInt(11);//0~10
    }

    public static long fromDateStringToLong(String inVal) { //此方法计算时间毫秒
        Date date = null;   //定义时间类型
        // Parses in the default time zone and returns epoch milliseconds at minute precision, so
        // seconds are zero.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = inputFormat.parse(inVal); //将字符型转换成日期型
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date.getTime();   //返回毫秒数
    }

    /**
     * 算出时间的大小
     *
     * @param dat1
     * @param dat2
     * @return 1 = dat1大; 2 = 两参数相等; 3 = dat2大; 0 = 解析失败
     */
    public static int timeCompare(String dat1, String dat2) {
        int result = 0;
        // Only hours and minutes are compared, with no date, so "00:10" counts as earlier than
        // "23:50" even when it belongs to the next day. For example, "10:03" and "09:58" give 1.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date d1 = sdf.parse(dat1);
            Date d2 = sdf.parse(dat2);
            if (d2.getTime() < d1.getTime()) {
                result = 1; // d1大
            } else if (d2.getTime() == d1.getTime())
                result = 2;
            else if (d2.getTime() > d1.getTime()) {
                result = 3; // d2大
            }
        } catch (Exception exception) {

        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


}
