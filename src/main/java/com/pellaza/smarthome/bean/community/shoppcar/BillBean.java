/*
 * Mutable holder for one bill entry. Icon, title, time, money and type are all kept as strings, so
 * they are shown as given, with no parsing or formatting here. Callers fill it through setters and
 * read it when binding rows.
 */
package com.pellaza.smarthome.bean.community.shoppcar;

/**
 * One bill row.
 */
public class BillBean {

    private String icon;
    private String title;
    private String time;
    private String money;
    private String type;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
