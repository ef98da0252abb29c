/*
 * Models a page of scene runs. Each Data entry is an outer record (time, uname, frequency) and,
 * through its data field, points to an inner record of the same class that holds sid, code and
 * name. Because one class serves both levels, which fields are filled depends on the level being
 * read. frequency and name have setters so they can be adjusted for display.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * One page of the scene-run log (/action/device/log with the host mac).
 */
public class SceneLogBean {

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
        private String uname;
        private String frequency;
        /**
         * The run itself: sid, code (0 success) and name of the scene.
         */
        private Data data;
        private String sid;
        private int code;
        private String name;

        public String getTime() {
            return time;
        }

        public String getUname() {
            return uname;
        }

        public String getFrequency() {
            return frequency;
        }

        public void setFrequency(String frequency) {
            this.frequency = frequency;
        }

        public Data getData() {
            return data;
        }

        public String getSid() {
            return sid;
        }

        /**
         * code is an int and 0 means success, so a run whose code was never set also reads as
         * success.
         */
        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
