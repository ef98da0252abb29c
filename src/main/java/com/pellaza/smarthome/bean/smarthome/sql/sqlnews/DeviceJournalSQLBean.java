/*
 * Adds nothing; the subclass exists so Sugar keeps these rows in a table named after it.
 */
package com.pellaza.smarthome.bean.smarthome.sql.sqlnews;

/**
 * A stored journal message of a device, in its own table (same fields as WaringSQLBean).
 */
public class DeviceJournalSQLBean extends WaringSQLBean {

    public DeviceJournalSQLBean() {
    }

}
