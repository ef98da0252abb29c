/*
 * Plain mutable holder with no checks: nothing here stops several chips from having show set at
 * once, so any single-choice rule belongs to the caller.
 */
package com.pellaza.smarthome.bean.smarthome.music;

/**
 * A filter chip of the singer list: label, the value sent to the host, selected state.
 */
public class SingerBean {

    private String name;
    private String value;
    private boolean show;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
