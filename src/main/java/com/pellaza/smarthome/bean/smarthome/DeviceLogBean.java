/*
 * Holds an int reply code and a list of entries, each with a timestamp string, an event code
 * string and an int type. Entries stay in the order the reply lists them; nothing is sorted or
 * parsed here.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * One page of a device log (/action/device/log).
 */
public class DeviceLogBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * "yyyy-MM-dd HH:mm:ss"
         */
        private String time;
        /**
         * Event code, its meaning depends on the device type.
         */
        private String data;
        private int type;

        public String getTime() {
            return time;
        }

        public String getData() {
            return data;
        }

        public int getType() {
            return type;
        }
    }
}
