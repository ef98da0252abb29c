/*
 * Stores one recommendation ordering row through Sugar ORM, keyed by a unique ids string and
 * holding an int serialNumber.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

public class RecommendSort extends SugarRecord {
    /**
     * Declared unique, so the database rejects a second row that repeats an ids value.
     */
    @Unique
    private String ids;
    private int serialNumber;

    /**
     * The empty constructor is kept for the ORM to create instances when it loads rows.
     */
    public RecommendSort() {
    }

    /**
     * Fills both fields in one step; nothing is written until the record is saved.
     */
    public RecommendSort(String ids, int serialNumber) {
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
