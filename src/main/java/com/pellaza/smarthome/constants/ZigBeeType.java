/*
 * Numbers device link types from 1 to 13, plus 14 for IPCAM. The fields are mutable statics, not
 * final, so they are not compile-time constants and cannot serve as switch case labels.
 */
package com.pellaza.smarthome.constants;

public class ZigBeeType {

    public static int DEVICE_TYPE_ZIGBEE = 1;
    public static int DEVICE_TYPE_BLE = 2;
    public static int DEVICE_TYPE_WIFI = 3;
    public static int DEVICE_TYPE_433 = 4;
    public static int DEVICE_TYPE_24G = 5;
    public static int DEVICE_TYPE_RS485 = 6;
    public static int DEVICE_TYPE_CAN = 7;
    public static int DEVICE_TYPE_SERIAL_PORT = 8;
    public static int DEVICE_TYPE_4_5_G = 9;
    public static int DEVICE_TYPE_NB_IOT = 10;
    public static int DEVICE_TYPE_LORA = 11;
    public static int DEVICE_TYPE_SIGFOX = 12;
    public static int DEVICE_TYPE_EMTC = 13;
    public static int IPCAM = 14;

}
