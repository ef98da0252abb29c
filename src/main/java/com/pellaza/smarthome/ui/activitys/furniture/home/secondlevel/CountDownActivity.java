/*
 * Lets the user pick a countdown length for a device and shows it with the action it leads to.
 * initData saves three preset lengths on first use, loads every stored length into timeBeans and
 * lists them. Tapping a length, or choosing hours and minutes in a time picker, writes that length
 * and the action into the time label. addTime saves a new length to storage and appends it to the
 * same list the adapter shows.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.adapter.smarthome.home.CountDownAdapter;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.sql.CountDownTimeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CountDownActivity extends BaseActivity {

    CountDownAdapter adapter;
    @BindView(R.id.count_down_activity_rv_time)
    RecyclerView rv_time;

    List<CountDownTimeBean> timeBeans = new ArrayList<>();

    SmartHomeBean.Device device;

    @BindView(R.id.title_center)
    TextView tv_title;

    @BindView(R.id.count_down_activity_time)
    TextView tv_time;

    /**
     * Action added to every countdown text: 开 when the device status is "0", otherwise 关.
     */
    String status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_down);
    }

    @Override
    protected void initData() {
        // The DEVICE_CONTROL extra must be present, because its status is read at once.
        device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        tv_title.setText("倒计时");
        if (device.getStatus().equals("0")) {
            status = "开";
        } else {
            status = "关";
        }
        // The three presets are saved only when no rows are stored yet. listAll then returns every stored row,
        // including rows from earlier visits and from addTime.
        if (CountDownTimeBean.listAll(CountDownTimeBean.class).isEmpty()) {
            CountDownTimeBean mCountDownTimeBean1 = new CountDownTimeBean("10分钟", 10);
            mCountDownTimeBean1.setTime("10分钟");
            mCountDownTimeBean1.setValue(10);
            mCountDownTimeBean1.save();
            CountDownTimeBean mCountDownTimeBean2 = new CountDownTimeBean("30分钟", 30);
            mCountDownTimeBean2.setTime("30分钟");
            mCountDownTimeBean2.setValue(30);
            mCountDownTimeBean2.save();
            CountDownTimeBean mCountDownTimeBean3 = new CountDownTimeBean("1小时", 60);
            mCountDownTimeBean3.setTime("1小时");
            mCountDownTimeBean3.setValue(60);
            mCountDownTimeBean3.save();
        }
        timeBeans = CountDownTimeBean.listAll(CountDownTimeBean.class);
        Log.i(TAG, "initData: " + timeBeans.size());
        // The adapter holds timeBeans itself, so addTime can append to this list and refresh it.
        adapter = new CountDownAdapter(R.layout.count_down_item, timeBeans);
        rv_time.setLayoutManager(new LinearLayoutManager(this));
        rv_time.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv_time.setAdapter(adapter);
        adapter.setNewData(timeBeans);
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // Example: picking the 30-minute preset while status is 开 shows 30分钟后开.
            tv_time.setText(timeBeans.get(position).getTime() + "后" + status);
        });
    }

    @OnClick({R.id.back_img, R.id.count_down_activity_add_time, R.id.count_down_activity_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                closeSelf();
                break;
            case R.id.count_down_activity_add_time:
                addTime();
                break;
            case R.id.count_down_activity_time:
                Calendar mCalendar = Calendar.getInstance(Locale.CHINA);
                showTimePickerDialog(CountDownActivity.this, 0, tv_time, mCalendar);
                break;
        }
    }


    /**
     * The picker opens at 0:00 in 24-hour mode. Hours and minutes are printed without padding, so
     * 1 h 5 min with status 关 reads 1小时5分后关. The chosen time only changes the label and is not
     * saved.
     */
    public void showTimePickerDialog(Activity activity, int theme, final TextView textView, Calendar calendar) {
        new TimePickerDialog(activity, theme, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = "" + hourOfDay;
                String min = "" + minute;
                textView.setText("" + hour + "小时" + min + "分后" + status);
            }
        }, 0, 0, true).show();
    }

    public void addTime() {
        new TimePickerDialog(CountDownActivity.this, 0, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                String hour = "" + hourOfDay;
                String min = "" + minute;
                // hour and min come from ints and have no leading zero, so the check is met only
                // at 0:00, which is rejected.
                boolean isZero = (hour.equals("0") && min.equals("0")) | (min.equals("00") && hour.equals("00"));
                if (isZero) {
                    showToast("请选择倒计时时间");
                } else {
                    // Whole hours drop the minutes from the label, and value is the total in
                    // minutes: 2:00 gives 2小时 and 120, 1:30 gives 1小时30分 and 90.
                    if (min.equals("0") | min.equals("00")) {
                        hour = hour + "小时";
                    } else
                        hour = hour + "小时" + min + "分";
                    int value = hourOfDay * 60 + minute;
                    CountDownTimeBean cTimeBean = new CountDownTimeBean(hour, value);
                    // Saved first so listAll returns it on later visits, then appended to the
                    // shown list.
                    cTimeBean.save();
                    timeBeans.add(cTimeBean);
                    adapter.setNewData(timeBeans);
                }
            }
        }, 0, 0, true).show();
    }
}
