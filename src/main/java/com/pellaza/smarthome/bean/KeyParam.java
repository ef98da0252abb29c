/*
 * Plain data holder for a key parameter set: identifying strings, a password, two long ids and two
 * pairs of int fields. Every field has a getter and setter with no validation. toString renders
 * all fields on one line.
 */
package com.pellaza.smarthome.bean;

public class KeyParam {
    private String ctrl;
    private String admin;
    private String masterId;

    private String deviceId;
    private String mac;
    private String pwd;

    /**
     * Primitive longs, so a value never set reads as 0 rather than null.
     */
    private long appId;
    private long sdId;

    /**
     * The four int fields default to 0 when unset. Nothing ties kt1 to kid1 or kt2 to kid2; each
     * is set on its own.
     */
    private int kt1;
    private int kid1;
    private int kt2;
    private int kid2;

    public String getCtrl() {
        return ctrl;
    }

    public void setCtrl(String ctrl) {
        this.ctrl = ctrl;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public long getSdId() {
        return sdId;
    }

    public void setSdId(long sdId) {
        this.sdId = sdId;
    }

    public int getKt1() {
        return kt1;
    }

    public void setKt1(int kt1) {
        this.kt1 = kt1;
    }

    public int getKid1() {
        return kid1;
    }

    public void setKid1(int kid1) {
        this.kid1 = kid1;
    }

    public int getKt2() {
        return kt2;
    }

    public void setKt2(int kt2) {
        this.kt2 = kt2;
    }

    public int getKid2() {
        return kid2;
    }

    public void setKid2(int kid2) {
        this.kid2 = kid2;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and a null one prints as null. Numbers are
        // unquoted, and pwd is included as stored. For example, ctrl "a" with kt1 3 and the rest
        // unset gives KeyParam{ctrl='a', admin='null', ..., appId=0, sdId=0, kt1=3, kid1=0, kt2=0,
        // kid2=0}.
        return "KeyParam{" +
                "ctrl='" + ctrl + '\'' +
                ", admin='" + admin + '\'' +
                ", masterId='" + masterId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", mac='" + mac + '\'' +
                ", pwd='" + pwd + '\'' +
                ", appId=" + appId +
                ", sdId=" + sdId +
                ", kt1=" + kt1 +
                ", kid1=" + kid1 +
                ", kt2=" + kt2 +
                ", kid2=" + kid2 +
                '}';
    }
}
