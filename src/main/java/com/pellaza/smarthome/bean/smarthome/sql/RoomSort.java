/*
 * Stores one room ordering row through Sugar ORM as a unique ids string and an int serialNumber.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class RoomSort extends SugarRecord {
    /**
     * Unique constraint: no two rows may share an ids value.
     */
    @Unique
    private String ids;
    private int serialNumber;

    /**
     * The empty constructor is kept so the ORM can create instances when it loads rows.
     */
    public RoomSort() {
    }

    /**
     * Sets both fields; the row is persisted only by a later save.
     */
    public RoomSort(String ids, int serialNumber) {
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
