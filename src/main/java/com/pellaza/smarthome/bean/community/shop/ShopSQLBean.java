/*
 * A Sugar ORM record: each instance is a table row holding a name and a serialNumber. The empty
 * constructor lets the library create instances when it loads rows.
 */
package com.pellaza.smarthome.bean.community.shop;

import com.orm.SugarRecord;

/**
 * Stored order of a community shop tile, keyed by the shop name.
 */
public class ShopSQLBean extends SugarRecord {
    private String name;
    private int serialNumber;

    public ShopSQLBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

}
