/*
 * Carries the parameters of one video device request as a plain mutable holder: eleven fields,
 * each read and written only through its matching getter and setter, with no validation, defaults
 * or derived values. Callers fill in whichever fields a request needs and leave the rest at null
 * or 0.
 */
package com.pellaza.smarthome.bean.smarthome.device.video;

public class VideoParamBean {

    /**
     * The six String fields stay null until their setter is called, and each getter returns
     * whatever was last stored, null included.
     */
    private String masterId;
    private String mac;
    private String ctrl;
    private String starttime;
    private String endtime;
    private String guardcmd;
    /**
     * The five int fields start at 0 when never set, so a reader cannot tell an explicit 0 from an
     * omitted value.
     */
    private int leftright;
    private int updown;
    private int movespeed;
    private int zoominout;
    private int zoomspeed;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getCtrl() {
        return ctrl;
    }

    public void setCtrl(String ctrl) {
        this.ctrl = ctrl;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getGuardcmd() {
        return guardcmd;
    }

    public void setGuardcmd(String guardcmd) {
        this.guardcmd = guardcmd;
    }

    public int getLeftright() {
        return leftright;
    }

    public void setLeftright(int leftright) {
        this.leftright = leftright;
    }

    public int getUpdown() {
        return updown;
    }

    public void setUpdown(int updown) {
        this.updown = updown;
    }

    public int getMovespeed() {
        return movespeed;
    }

    public void setMovespeed(int movespeed) {
        this.movespeed = movespeed;
    }

    public int getZoominout() {
        return zoominout;
    }

    public void setZoominout(int zoominout) {
        this.zoominout = zoominout;
    }

    public int getZoomspeed() {
        return zoomspeed;
    }

    public void setZoomspeed(int zoomspeed) {
        this.zoomspeed = zoomspeed;
    }
}
