/*
 * Shows a device's name above two LineGraphicView fields bound from
 * activity_temperature_humidity_log, and closes on back.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.log;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.myview.charts.LineGraphicView;

/**
 * 温湿度记录（旧版）：the earlier form of TemperatureHumidityLogsActivity, kept because its view
 * binding (title, the two LineGraphicView curves, back) is part of the tree. Nothing opens it; the
 * curves are drawn by TemperatureHumidityLogsActivity, which SensorJournalActivity opens. Given a
 * "DEVICE_CONTROL" device it shows that device's name as the title.
 */
public class TemperatureHumidityLogActivity extends BaseActivity {

    @BindView(R.id.title_center)
    TextView tvTitle;
    @BindView(R.id.line_graphic_tem)
    LineGraphicView tu_tem;
    @BindView(R.id.line_graphic_hum)
    LineGraphicView tu_hum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_humidity_log);
    }

    @Override
    protected void initData() {
        SmartHomeBean.Device device = (SmartHomeBean.Device) getIntent().getSerializableExtra("DEVICE_CONTROL");
        // A missing extra gives a fixed title instead of a NullPointerException from getName.
        tvTitle.setText(device == null ? "温湿度记录" : device.getName());
    }

    @OnClick({R.id.back_img})
    public void onViewClick(View view) {
        // back_img is the only id in @OnClick, so every call that arrives here closes the screen.
        if (view.getId() == R.id.back_img) {
            closeSelf();
        }
    }
}
