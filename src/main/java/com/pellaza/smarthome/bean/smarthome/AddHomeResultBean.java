/*
 * Adds a data list to the generic reply. Each entry holds a mac and an ip, which stay null in
 * replies that do not carry them.
 */
package com.pellaza.smarthome.bean.smarthome;

import com.pellaza.smarthome.bean.Result;

import java.util.List;

/**
 * Reply of the add calls (home, room, device, pipes): Result plus the created records.
 */
public class AddHomeResultBean extends Result {

    /**
     * The records the server created (a device reply carries mac and ip).
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String mac;
        private String ip;

        public String getMac() {
            return mac;
        }

        public String getIp() {
            return ip;
        }
    }
}
