/*
 * Carries one set of parameters entirely as text, with a getter and setter for each of the
 * twenty-one fields that store and return the value as given. Nothing ties fields together or
 * checks them, so setters may be called in any order and any field may be left null. toString
 * renders all fields in declaration order.
 */
package com.pellaza.smarthome.bean;

public class Params {
    /**
     * Among Params, ParamKey and Paramss, only this class has subid, ctl_cmd, data and status1.
     */
    private String subid;
    private String ctrl;
    private String cmd;
    /**
     * Under JavaBeans naming, getCtl_cmd and setCtl_cmd expose a property called ctl_cmd that is
     * separate from cmd. Renaming the field or its accessors changes the property name that
     * introspection sees.
     */
    private String ctl_cmd;
    private String point;
    private String masterId;
    private String deviceId;
    private String mac;
    private String pwd;
    private String delay;
    private String admin;
    private String tmp;
    private String hz;
    private String second;
    /**
     * Unlike ParamKey, combin, normal, voice and pry are Strings here, so an unset value is null
     * rather than 0 and any text is accepted. Copying values between the two classes needs a
     * conversion such as Integer.parseInt, which throws on null or non-numeric text.
     */
    private String combin;
    private String normal;
    private String voice;
    private String pry;
    /**
     * data is kept as one opaque string, and no structure is imposed on it or checked.
     */
    private String data;
    /**
     * percent is a String here but an int in Paramss, so a value that was never set arrives as
     * null here rather than 0.
     */
    private String percent;//新风风速档
    private String status1;//新风管电开关状态；

    public String getSubid() {
        return subid;
    }

    public void setSubid(String subid) {
        this.subid = subid;
    }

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

    public String getCtl_cmd() {

        return ctl_cmd;
    }

    public void setCtl_cmd(String ctl_cmd) {
        this.ctl_cmd = ctl_cmd;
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

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    @Override
    public String toString() {
        // All fields are Strings, so every value is wrapped in single quotes, and a field that was
        // never set appears as 'null', for example subid='null'. The text starts with Params{.
        return "Params{" +
                "subid='" + subid + '\'' +
                ", ctrl='" + ctrl + '\'' +
                ", cmd='" + cmd + '\'' +
                ", ctl_cmd='" + ctl_cmd + '\'' +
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
                ", status1='" + status1 + '\'' +
                '}';
    }
}
