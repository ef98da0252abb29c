/*
 * Stores one device ordering record as a database row through Sugar ORM, which gives SugarRecord
 * subclasses their save and query methods. Each row pairs an ids string with an orders string and
 * an int serialNumber. toString prints all three for logging.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class DeviceSort extends SugarRecord {
    /**
     * Marked unique, so the table cannot hold two rows with the same ids value.
     */
    @Unique
    private String ids;
    private String orders;
    /**
     * Primitive int, so a record built without setSerialNumber stores 0.
     */
    private int serialNumber;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getOrders() {
        return orders;
    }

    public void setOrders(String orders) {
        this.orders = orders;
    }

    public int getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    @Override
    public String toString() {
        // Quotes each string, so a null shows as 'null': ids "a", orders null and serialNumber 3
        // print as DeviceSort{ids='a', orders='null', serialNumber=3}.
        return "DeviceSort{" +
                "ids='" + ids + '\'' +
                ", orders='" + orders + '\'' +
                ", serialNumber=" + serialNumber +
                '}';
    }
}
