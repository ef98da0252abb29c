/*
 * One button of a fixed remote layout, pairing the label shown with the key code sent; both fields
 * are plain mutable values with no checks.
 */
package com.pellaza.smarthome.bean.smarthome.infrared;

/**
 * A button of a built-in remote layout.
 */
public class InfraredKeyBean {

    private String name;
    /**
     * Key code sent for the button.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
