/*
 * Holds one record of parameters as plain mutable fields, each with its own getter and setter and
 * no checks, plus a toString that prints all twenty fields. Values go in through the setters and
 * come back unchanged through the getters. No method reads or changes another field, so calls may
 * happen in any order. Twelve fields are text, six are int and two are long.
 */
package com.pellaza.smarthome.bean;

public class ParamKey {
    private String ctrl;
    private String cmd;
    private String point;
    private String masterId;
    private String deviceId;
    private String mac;
    private String pwd;
    /**
     * Text fields such as delay, tmp, hz and second keep exactly the string they were given.
     * Nothing here parses them as numbers, and a null that is set stays null.
     */
    private String delay;
    private String admin;    
    private String tmp;    
    private String hz;    
    private String second;    
    /**
     * The int fields start at 0, so an instance whose setter was never called reports 0 and cannot
     * be told apart from one explicitly set to 0.
     */
    private int combin;    
    private int normal;    
    private int voice;    
    private int pry;    
    private int keyId;    
    private int kid;
    /**
     * appId and sdId are long, so they accept values past the int range used by keyId and kid,
     * such as 3000000000, which setKeyId could not take.
     */
    private long appId;
    private long sdId;

    public int getKeyId() {
        return keyId;
    }

    public void setKeyId(int keyId) {
        this.keyId = keyId;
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
    
    
    
    public int getCombin() {
        return combin;
    }

    public void setCombin(int combin) {
        this.combin = combin;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public int getPry() {
        return pry;
    }

    public void setPry(int pry) {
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
        // Joins every field by string concatenation under the label Param{. The int fields are
        // wrapped in single quotes while the long ones are not, so combin 1 and appId 7 print as
        // combin='1' and appId=7. An unset String prints as 'null'.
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
