/*
 * Exposes the pushed payload's mac, subId and corpCode. With no setters, the values come only from
 * the parsed message, and a missing data object leaves getData() null.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Push message (type 0) announcing a sub-device that joined the host during pairing.
 */
public class DeviceRegisterBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        private String mac;
        private String subId;
        private String corpCode;

        public String getMac() {
            return mac;
        }

        public String getSubId() {
            return subId;
        }

        public String getCorpCode() {
            return corpCode;
        }
    }
}
