/*
 * Stores one scene ordering row through Sugar ORM: a unique ids string and an int serialNumber.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

//定义SQLite数据库的表名、字段名时要注意下划线
public class SceneSort extends SugarRecord {
    /**
     * Unique column: ids must differ across rows, while serialNumber has no such constraint.
     */
    @Unique
    private String ids;
    private int serialNumber;

    /**
     * The empty constructor is kept so the ORM can create instances when it loads rows.
     */
    public SceneSort() {
    }

    /**
     * Fills both fields; nothing is written to the table until save is called.
     */
    public SceneSort(String ids, int serialNumber) {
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
