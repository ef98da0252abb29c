/*
 * Holds one message of the push channel or the EventBus, where type tells which kind of message it
 * is and so how data must be read: either raw through this class, or as text through SocketBean's
 * override of getData.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * The message envelope of the push channel and of the local EventBus: a type code (1 on/off
 * state, 2 temperature, 7 scene result, 100 frame to a music host, 101/102 reply of a music host,
 * 10010 end of the guide, ...), the device mac, the time and the payload. The payload may be a
 * string, a number or an object, so it is kept as an Object: a number parses as a Double and an
 * object as a map.
 */
public class SocketObjectBean {

    private int type;
    private String mac;
    private String ip;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String time;
    /**
     * Untyped so one class fits every message type; callers check the runtime type (String, Double
     * or map) before casting, and it stays null when the message has no payload.
     */
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTime() {
        return time;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
