/*
 * Control command holder with cmd and point as ints, plus the string fields shared with
 * ParamColor. It has none of ParamColor's int colour fields and none of Param's ids. Setters store
 * values unchecked, and toString renders all fields for logging.
 */
package com.pellaza.smarthome.bean;

public class ParamControl {

    private String ctrl;
    /**
     * cmd and point are ints here, so a command never set reads as 0. In Param and ParamColor the
     * same fields are strings and read as null.
     */
    private int cmd;
    private int point;
    private String masterId;
    private String deviceId;

    private String tmp;
    private String hz;
    private String second;
    private String combin;
    private String normal;
    private String voice;
    private String pry;

    private String mac;
    private String delay;
    /**
     * data and percent match the string fields of the same names in ParamColor.
     */
    private String data;
    private String admin;
    private String percent;

    /**
     * Declared apart from the other strings but handled the same way, and toString prints it as
     * stored.
     */
    private String pwd;

    public void setCtrl(String ctrl) {
        this.ctrl = ctrl;
    }

    public String getCtrl() {
        return ctrl;
    }

    /**
     * Takes an int directly. A string command like Param's must be converted before it is passed
     * in.
     */
    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // The prefix is "Params{", not the class name. cmd and point are quoted though they are
        // ints, so cmd 3 and point 1 print as cmd='3', point='1'.
        return "Params{" +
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
                ", data='" + data + '\'' +
                ", percent='" + percent + '\'' +
                '}';
    }
}
