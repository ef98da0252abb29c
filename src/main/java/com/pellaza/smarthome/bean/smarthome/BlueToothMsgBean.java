/*
 * Has setters and no getters, so its fields are read only when the whole object is turned into the
 * JSON that is sent. A field never set stays null in the object.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Command written to the host over Bluetooth while it is given the Wi-Fi network (sent as JSON).
 */
public class BlueToothMsgBean {

    private String cmd;
    private String id;
    private String version;
    private String ssid;
    private String passwd;
    private String enc;
    private String netaddr;
    private String netport;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setEnc(String enc) {
        this.enc = enc;
    }

    public void setNetaddr(String netaddr) {
        this.netaddr = netaddr;
    }

    public void setNetport(String netport) {
        this.netport = netport;
    }
}
