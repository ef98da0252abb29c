/*
 * Wraps the reply code and a nested Data record. Both are Serializable, so the whole reply can be
 * put into an Intent or Bundle.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.io.Serializable;

/**
 * Reply of /action/device/info.
 */
public class DeviceInfo implements Serializable {

    private String code;
    private Data data;

    public String getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * The device record; only its on/off state is read.
     */
    public static class Data implements Serializable {

        /**
         * 1 on, 0 off (curtains also 2).
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
