/*
 * Parsed device-check reply: code picks the outcome and, for outcome 2, data lists the known
 * devices. Every level is Serializable, so the whole reply can go into an Intent extra without
 * conversion.
 */
package com.pellaza.smarthome.bean.smarthome.device;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /action/device/check; passed whole to UpdateDeviceInfoActivity.
 */
public class DeviceCheckBean implements Serializable {

    /**
     * 1 can be added, 2 known devices to move into rooms (data), 3 in another of your homes,
     * 4 belongs to another user, 5 bad parameters, 0 error.
     */
    private int code;
    /**
     * Null when the reply carries no list.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data implements Serializable {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
