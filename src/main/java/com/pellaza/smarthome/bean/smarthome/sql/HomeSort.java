/*
 * Stores one home ordering row through Sugar ORM as a unique ids string paired with an int
 * serialNumber.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class HomeSort extends SugarRecord {
    /**
     * Unique constraint: each ids value can appear in at most one row.
     */
    @Unique
    private String ids;
    private int serialNumber;

    /**
     * The empty constructor lets the ORM build instances when it loads rows, so it must stay even
     * though the two-argument one exists.
     */
    public HomeSort() {
    }

    /**
     * Sets both columns at once; the row is stored only when save is called on it.
     */
    public HomeSort(String ids, int serialNumber) {
        this.ids = ids;
        this.serialNumber = serialNumber;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

}
