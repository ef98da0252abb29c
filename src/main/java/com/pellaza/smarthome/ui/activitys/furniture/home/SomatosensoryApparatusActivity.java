package com.pellaza.smarthome.ui.activitys.furniture.home;

import com.pellaza.smarthome.ui.activitys.furniture.home.log.SensorJournalActivity;

/**
 * 人体感应（体感，type2 "0601"）设备界面
 * Opened for result with "DEVICE_CONTROL" (SmartHomeBean.Device) and "position". The sensor has
 * nothing to switch; its page is its day-grouped log, with "有人" for data "1" and "无人" for "0",
 * exactly as the sensor log page shows it, so it is that page under the name the callers use.
 */
public class SomatosensoryApparatusActivity extends SensorJournalActivity {
}
