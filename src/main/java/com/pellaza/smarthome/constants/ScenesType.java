package com.pellaza.smarthome.constants;

/**
 * The first two digits group the codes: 01 time-based, 02 light and 433 remote, 03 sensors, 04
 * curtain, 05 manual, 06 music, 07 camera. The fields are not final, so compare them with equals.
 */
public class ScenesType {

    //手动控制
    public static String Manual_Scene = "0500";//手动控制
    //定时
    public static String delayed = "0100";//延时
    public static String timing = "0101";//定时
    public static String sunrise = "0102";//日出日落
    //传感器
    public static String humidity = "0301";//湿度
    public static String temperature = "0300";//温度
    public static String PM = "0302";//PM
    public static String CO2 = "0303";//CO2
    public static String CO = "0304";//CO
    public static String Illumination = "0305";//照度
    public static String human_motion_sensing = "0306";//人体运动
    public static String smoke = "0309";//烟雾
    /**
     * Sensor codes continue in uppercase hex after 0309. equals is case-sensitive, so "030b" would
     * not match.
     */
    public static String gate_pry_open = "030B";//门禁撬开
    public static String gate_anti_prying = "030A";//门禁撬开
    public static String water_immersion = "0308";//水浸
    public static String gate_magnetism = "0307";//门磁
    //窗帘
    public static String electric_machinery = "0400";//电机
    //背景音乐
    public static String BG_Music = "0600";//背景音乐
    //灯光
    public static String switchs = "0200";//开关
    public static String light_brightness = "0201";//亮度
    public static String light_colour = "0202";//色彩
    public static String light_color_temperature = "0203";//色温
    public static String light_color = "0204";//灯光
    //433遥控器
    public static String RF_433 = "0205";//遥控器
    //摄像机报警
    public static String camera_alarm = "0700";//摄像机报警

}
