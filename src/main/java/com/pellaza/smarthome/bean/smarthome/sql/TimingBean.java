/*
 * Sugar record of one timer, also Serializable so the whole record can travel in a Bundle or
 * Intent extra. All three fields are strings, the on/off flag included, so their exact format is
 * fixed by whoever fills them.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;

import java.io.Serializable;

/**
 * A saved timer: time of day, repeat cycle and whether it switches on or off.
 */
public class TimingBean extends SugarRecord implements Serializable {
    /**
     * "HH:mm"
     */
    private String time;
    private String cycle;
    private String isOpen;

    public TimingBean() {
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

}
