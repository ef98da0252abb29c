package com.pellaza.smarthome.constants;

/**
 * name() and valueOf use these exact lowercase spellings, and reordering the constants changes
 * ordinal().
 */
public enum JWsType {
    reg,// 注册上线
    status,// 普通设备状态
    temp, // 温湿度状态:温度
    humidity,// 温湿度状态:湿度
    alarm, // 传感器告警
}
