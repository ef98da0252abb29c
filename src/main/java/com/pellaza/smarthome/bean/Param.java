/*
 * Holder for a command parameter set, mostly strings, plus an int kid and two long ids. Callers
 * fill it through setters; none of them checks or converts input. toString lists every field in a
 * fixed order that differs from declaration order.
 */
package com.pellaza.smarthome.bean;

public class Param {

    /**
     * Unlike ParamControl, cmd and point are strings here, so an unset value is null rather than
     * 0.
     */
    private String ctrl;
    private String cmd;
    private String point;
    private String masterId;
    private String deviceId;

    private String mac;
    private String pwd;
    /**
     * delay through pry are all strings. Any numeric meaning must be parsed by whoever reads them,
     * since no setter checks the format.
     */
    private String delay;
    private String admin;
    private String tmp;
    private String hz;
    private String second;
    private String combin;
    private String normal;
    private String voice;
    private String pry;

    /**
     * keyId (a string) and kid (an int) are separate fields set independently. Nothing keeps them
     * consistent.
     */
    private String keyId;

    /**
     * Defaults to 0 when never set.
     */
    private int kid;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    /**
     * Declared after some methods but ordinary instance fields, defaulting to 0.
     */
    private long appId;
    private long sdId;

    public void setCtrl(String ctrl) {
        this.ctrl = ctrl;
    }

    public String getCtrl() {
        return ctrl;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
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

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getAdmin() {
        return admin;
    }

    public void setAdmin(String admin) {
        this.admin = admin;
    }

    public String getTmp() {
        return tmp;
    }

    public void setTmp(String tmp) {
        this.tmp = tmp;
    }

    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public String getSecond() {
        return second;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getCombin() {
        return combin;
    }

    public void setCombin(String combin) {
        this.combin = combin;
    }

    public String getNormal() {
        return normal;
    }

    public void setNormal(String normal) {
        this.normal = normal;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getPry() {
        return pry;
    }

    public void setPry(String pry) {
        this.pry = pry;
    }

    public int getKid() {
        return kid;
    }

    public void setKid(int kid) {
        this.kid = kid;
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

    @Override
    public String toString() {
        // kid is quoted like a string even though it is an int, while appId and sdId are not. For
        // example, kid 5 and appId 7 print as kid='5', appId=7.
        return "Param{" +
                "ctrl='" + ctrl + '\'' +
                ", cmd='" + cmd + '\'' +
                ", point='" + point + '\'' +
                ", masterId='" + masterId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", mac='" + mac + '\'' +
                ", pwd='" + pwd + '\'' +
                ", delay='" + delay + '\'' +
                ", admin='" + admin + '\'' +
                ", tmp='" + tmp + '\'' +
                ", hz='" + hz + '\'' +
                ", second='" + second + '\'' +
                ", combin='" + combin + '\'' +
                ", normal='" + normal + '\'' +
                ", voice='" + voice + '\'' +
                ", pry='" + pry + '\'' +
                ", keyId='" + keyId + '\'' +
                ", kid='" + kid + '\'' +
                ", appId=" + appId +
                ", sdId=" + sdId +
                '}';
    }
}
