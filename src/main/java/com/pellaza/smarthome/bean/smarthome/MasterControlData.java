/*
 * A write-only command record: every field has a setter and none has a getter, so only whatever
 * turns it into JSON reads it. Fields left unset stay null or 0. An unset type therefore reads 0,
 * which is not one of the protocol numbers listed below.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Command for the host sent through /action/master/control (as JSON) when a device is paired.
 */
public class MasterControlData {

    private String cmd;
    /**
     * Protocol of the device (1 ZigBee, 2 BLE, 3 Wi-Fi, 4 433 MHz).
     */
    private int type;
    private String data;
    private String productkey;
    private String productname;
    private String http_usrname;
    private String http_passwd;
    private int ipcam_count;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setHttp_usrname(String http_usrname) {
        this.http_usrname = http_usrname;
    }

    public void setHttp_passwd(String http_passwd) {
        this.http_passwd = http_passwd;
    }

    public void setIpcam_count(int ipcam_count) {
        this.ipcam_count = ipcam_count;
    }
}
