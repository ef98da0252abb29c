/*
 * Stores one in-room device ordering row through Sugar ORM: a unique ids string and an int
 * serialNumber.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

//定义SQLite数据库的表名、字段名时要注意下划线
public class RoomDeviceSort extends SugarRecord {
    /**
     * Unique column, so ids must differ between rows.
     */
    @Unique
    private String ids;
    private int serialNumber;

    /**
     * The empty constructor is kept so the ORM can create instances when it loads rows.
     */
    public RoomDeviceSort() {
    }

    /**
     * Convenience constructor; the serialNumber given here is stored as is, with no range check.
     */
    public RoomDeviceSort(String ids, int serialNumber) {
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
