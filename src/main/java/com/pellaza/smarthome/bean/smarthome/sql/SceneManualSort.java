/*
 * Stores one manual-scene ordering row through Sugar ORM: a unique ids string, an int serialNumber
 * and an orders string.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

//定义SQLite数据库的表名、字段名时要注意下划线
public class SceneManualSort extends SugarRecord {
    /**
     * Unique column, so each ids value maps to at most one row.
     */
    @Unique
    private String ids;
    private int serialNumber;
    /**
     * Not set by either constructor, so it stays null until setOrder is called.
     */
    private String orders;

    /**
     * The empty constructor is kept so the ORM can create instances when it loads rows.
     */
    public SceneManualSort() {
    }

    public SceneManualSort(String ids, int serialNumber) {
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

    /**
     * getOrder and setOrder read and write the field orders; the accessor names drop the trailing
     * s, so code that looks for a property by name must use order.
     */
    public String getOrder() {
        return orders;
    }

    public void setOrder(String orders) {
        this.orders = orders;
    }

}
