/*
 * One row of a message list, filled by setters from a device and its latest message, and ordered
 * newest first by compareTo on the time text. sqlId ties the row to its stored record. Two rows
 * with the same time, or both without one, compare as 0, so a TreeSet would keep only one of them.
 */
package com.pellaza.smarthome.bean.smarthome.news;

import java.io.Serializable;

/**
 * A row of the message lists (device journal, notices, warnings): the device it belongs to, its
 * latest message and the stored record it came from. The natural order is newest first.
 */
public class DeviceJournalBean implements Serializable, Comparable<DeviceJournalBean> {

    private String id;
    /**
     * Id of the stored record (NoticeSQLBean / WaringSQLBean), null when the row has none.
     */
    private Long sqlId;
    private String mac;
    private String name;
    private String imgUrl;
    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String time;
    private String data;
    /**
     * Push message type that last changed the row, as text.
     */
    private String type;
    private String type1;
    private String type2;
    private boolean read;

    public void setId(String id) {
        this.id = id;
    }

    public Long getSqlId() {
        return sqlId;
    }

    public void setSqlId(Long sqlId) {
        this.sqlId = sqlId;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType1(String type1) {
        this.type1 = type1;
    }

    public String getType2() {
        return type2;
    }

    public void setType2(String type2) {
        this.type2 = type2;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Later times come first; a row without a time goes last.
     */
    @Override
    public int compareTo(DeviceJournalBean o) {
        if (time == null) {
            return o.time == null ? 0 : 1;
        }
        if (o.time == null) {
            return -1;
        }
        // Text order matches time order only because the fixed zero-padded pattern puts the
        // largest unit first, and a time in any other format sorts wrongly. Putting o first gives
        // descending order, so "... 10:00:00" sorts before "... 09:05:00".
        return o.time.compareTo(time);
    }
}
