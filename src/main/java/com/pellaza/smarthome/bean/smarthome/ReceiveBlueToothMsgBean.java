/*
 * Holds the host's Bluetooth reply. Only name can be changed afterwards; rtncode, mac and version
 * keep the values they were built with, and rtncode reads 0 if it was never set.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.io.Serializable;

/**
 * Reply of the host over Bluetooth; passed on to the next screen in a Bundle.
 */
public class ReceiveBlueToothMsgBean implements Serializable {

    private int rtncode;
    private String mac;
    private String name;
    private String version;

    public int getRtncode() {
        return rtncode;
    }

    public String getMac() {
        return mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }
}
