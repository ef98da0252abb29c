/*
 * Sugar record of one home-page shortcut. Plain fields map straight to columns, while the scene's
 * condition and action lists live only in transient, ignored fields and reach the table through
 * their JSON twins. setCondition and setThen always update a list and its JSON together, so a
 * record must receive its lists through them before save(). After a load only the JSON is filled,
 * and getCondition and getThen decode it on first call and cache the result.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;

import java.util.List;

/**
 * A device or scene the user pinned to the home page, stored locally. category tells the two
 * apart ("设备" for a device). A scene's conditions and actions are lists, which Sugar cannot
 * keep in a column, so they are stored as JSON text (conditionJson, thenJson) and read back from
 * it after a load.
 */
public class RecommendBean extends SugarRecord {
    /**
     * Id of the device or scene (SugarRecord already has its own id).
     */
    private String ids;
    private String category;
    private String name;
    private String image;
    private String macAddress;
    private String point;
    private String roomName;
    private String type2;
    private int status;
    private String status1;
    private String status2;
    private int type;
    private int position;
    private boolean show;
    private String cmd;
    private String startTime;
    private String endTime;
    private int frequency;
    /**
     * Only stored form of the conditions; only setCondition writes it here, so it stays null until
     * a list has been given.
     */
    private String conditionJson;
    private String thenJson;
    @Ignore
    private transient List<SmartHomeBean.Scene.Condition> condition;
    @Ignore
    private transient List<SmartHomeBean.Scene.Then> then;

    public RecommendBean() {
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getPoint() {
        return point;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getType2() {
        return type2;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus1() {
        return status1;
    }

    public void setStatus1(String status1) {
        this.status1 = status1;
    }

    public String getStatus2() {
        return status2;
    }

    public void setStatus2(String status2) {
        this.status2 = status2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public List<SmartHomeBean.Scene.Condition> getCondition() {
        // Decodes at most once: the result is cached, and because setCondition replaces list and
        // JSON together the cache cannot go stale. Null JSON gives null, not an empty list; edits
        // to the returned list are not stored until it goes back through setCondition.
        if (condition == null && conditionJson != null) {
            // The anonymous TypeToken carries the element type, so Gson builds Condition objects
            // instead of maps.
            condition = new Gson().fromJson(conditionJson, new TypeToken<List<SmartHomeBean.Scene.Condition>>() {
            }.getType());
        }
        return condition;
    }

    public void setCondition(List<SmartHomeBean.Scene.Condition> condition) {
        this.condition = condition;
        // Encodes at once so the column is ready for the next save(); null clears both.
        this.conditionJson = condition == null ? null : new Gson().toJson(condition);
    }

    public List<SmartHomeBean.Scene.Then> getThen() {
        // Same lazy decode and caching as getCondition.
        if (then == null && thenJson != null) {
            then = new Gson().fromJson(thenJson, new TypeToken<List<SmartHomeBean.Scene.Then>>() {
            }.getType());
        }
        return then;
    }

    public void setThen(List<SmartHomeBean.Scene.Then> then) {
        this.then = then;
        // Same pairing as setCondition, for the actions.
        this.thenJson = then == null ? null : new Gson().toJson(then);
    }

}
