/*
 * Holds one set of parameters in sixteen text fields and one int field, each reached through a
 * plain getter and setter that neither checks nor converts the value. The fields are independent,
 * so setters can be called in any order. toString prints every field in declaration order.
 */
package com.pellaza.smarthome.bean;

public class Paramss {
    private String ctrl;
    private String cmd;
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
     * combin, normal, voice and pry are Strings as in Params, not ints as in ParamKey, so null
     * means the value was never set.
     */
    private String combin;    
    private String normal;    
    private String voice;    
    private String pry;   
    /**
     * percent is an int starting at 0, so a value that was never set reads as 0, unlike the String
     * percent in Params, where it reads null. setPercent accepts negative numbers and any other
     * int.
     */
    private int percent;//新风风速档  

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

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    @Override
    public String toString() {
        // The text opens with Param{, the same label that ParamKey's toString uses, so a printed
        // line alone does not show which of the two produced it. percent is printed without
        // quotes, e.g. percent=2, while every String is quoted and null shows as 'null'.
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
                ", percent=" + percent +
                '}';
    }
}
