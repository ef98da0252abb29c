/*
 * Holder for a colour or lighting command. It has the same sixteen string fields as Param plus
 * data and percent, and five ints: bright, chroma, saturation, color and time. It has no keyId,
 * kid, appId or sdId. Every setter stores its argument unchanged, and toString prints the strings
 * quoted and the ints bare.
 */
package com.pellaza.smarthome.bean;

public class ParamColor {

    private String hz;
    private String second;
    private String combin;
    private String normal;
    private String pry;
    private String masterId;
    private String deviceId;
    private String point;
    private String cmd;
    private String ctrl;
    /**
     * data and percent are strings not found in Param. No format is imposed on either.
     */
    private String data;
    private String admin;
    private String delay;
    /**
     * percent is a string, while bright, chroma and saturation below are ints. No range is
     * enforced on any of them.
     */
    private String percent;

    private String tmp;
    private String pwd;
    private String mac;

    private String voice;
    /**
     * The int fields default to 0, so an unset bright and an explicit 0 look the same.
     */
    private int bright;
    private int chroma;
    private int saturation;
    /**
     * A plain int stored as given. Its setter does no range check or conversion.
     */
    private int color;
    /**
     * Defaults to 0 when never set.
     */
    private int time;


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

    public int getBright() {
        return bright;
    }

    public void setBright(int bright) {
        this.bright = bright;
    }

    public int getChroma() {
        return chroma;
    }

    public void setChroma(int chroma) {
        this.chroma = chroma;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getColor() {
        return color;
    }

    /**
     * Stores the argument as is, with no masking or clamping.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Prints fields in Param's order, then data and percent, then the ints unquoted,
        // regardless of declaration order. For example, ctrl "x" and bright 80 give
        // ParamColor{ctrl='x', ..., data='null', percent='null', bright=80, chroma=0, ...}.
        return "ParamColor{" +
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
                ", bright=" + bright +
                ", chroma=" + chroma +
                ", saturation=" + saturation +
                ", color=" + color +
                ", time=" + time +
                '}';
    }
}
