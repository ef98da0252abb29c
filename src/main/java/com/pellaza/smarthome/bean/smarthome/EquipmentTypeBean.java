/*
 * Describes one equipment entry with four text fields, two int fields and a linked
 * SmartHomeBean.Device, exposed through plain getters and setters and marked Serializable.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.io.Serializable;

/**
 * Java serialization writes the device reference along with the other fields. Writing an instance
 * therefore fails with NotSerializableException if device is non-null and its class is not
 * Serializable.
 */
public class EquipmentTypeBean implements Serializable{
    private String name;
    private String type;
    private String productkey;
    private String data;
    private int commtype;
    private int point;
    private SmartHomeBean.Device device;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductkey() {
        return productkey;
    }

    public void setProductkey(String productkey) {
        this.productkey = productkey;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public int getCommtype() {
        return commtype;
    }

    public void setCommtype(int commtype) {
        this.commtype = commtype;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public SmartHomeBean.Device getDevice() {
        return device;
    }

    public void setDevice(SmartHomeBean.Device device) {
        this.device = device;
    }

    @Override
    public String toString() {
        // productkey is left out of this text, so two instances that differ only in productkey
        // print the same. device is printed through its own toString, or as null.
        return "EquipmentTypeBean{" +
                "name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", data='" + data + '\'' +
                ", commtype=" + commtype +
                ", point=" + point +
                ", device=" + device +
                '}';
    }
}
