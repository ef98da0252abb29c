/*
 * Parsed scene-run push; data stays null if the message has no data object, so callers check it
 * before reading code and sid.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Push message of type 7: result of a scene run.
 */
public class SocketSceneBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * "0" when the scene ran.
         */
        private String code;
        private String sid;

        public String getCode() {
            return code;
        }

        public String getSid() {
            return sid;
        }
    }
}
