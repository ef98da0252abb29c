/*
 * Holds one chart point, a horizontal-axis label and its value, which QuXianView reads in list
 * order to place and label it.
 */
package com.pellaza.smarthome.myview.home;

/**
 * 曲线上的一个点：横轴标签（如 "05-20 13:45"）和数值
 */
public class PointDataBean {

    private String label;
    private float value;

    public PointDataBean(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }
}
