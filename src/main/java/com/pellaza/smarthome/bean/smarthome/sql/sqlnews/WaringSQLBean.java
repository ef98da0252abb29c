/*
 * Sugar record of one device message: the device mac, a timestamp, the message text and a read
 * flag. The timestamp is a fixed-width, zero-padded string, so ordering by it as text gives time
 * order. read starts false, so a new message counts as unread until setRead(true) is saved.
 */
package com.pellaza.smarthome.bean.smarthome.sql.sqlnews;

import com.orm.SugarRecord;

/**
 * A stored warning message of a device (column "mac" is queried). NoticeSQLBean and
 * DeviceJournalSQLBean keep the same fields in their own tables.
 */
public class WaringSQLBean extends SugarRecord {
    private String mac;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String time;
    private String data;
    private boolean read;

    public WaringSQLBean() {
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
