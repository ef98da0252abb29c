/*
 * Sugar record with phone as its only column besides Sugar's own id; the @Unique constraint below
 * enforces the one-row-per-number rule.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

/**
 * A phone number that has logged in on this phone. Each number is stored once; saving it again
 * replaces the row.
 */
public class LoginPhone extends SugarRecord {
    @Unique
    private String phone;

    public LoginPhone() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
