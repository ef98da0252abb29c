/*
 * Adds no fields; being its own class gives these rows a separate Sugar table.
 */
package com.pellaza.smarthome.bean.smarthome.sql.sqlnews;

/**
 * A stored notice message of a device, in its own table (same fields as WaringSQLBean).
 */
public class NoticeSQLBean extends WaringSQLBean {

    public NoticeSQLBean() {
    }

}
