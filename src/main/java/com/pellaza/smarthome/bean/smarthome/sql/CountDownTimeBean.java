/*
 * Sugar record of one countdown preset. The two-argument constructor fills both columns at once
 * for a new row, while the setters change an existing record before it is saved again.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;

/**
 * A saved countdown preset: its text and its value.
 */
public class CountDownTimeBean extends SugarRecord {
    private String time;
    private int value;

    /**
     * Sugar ORM builds records on load through the no-arg constructor.
     */
    public CountDownTimeBean() {
    }

    public CountDownTimeBean(String time, int value) {
        this.time = time;
        this.value = value;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
