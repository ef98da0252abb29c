/*
 * Sugar record linking a room id to the url of its background picture; the two-argument
 * constructor builds the row to save, and getImgUrl is the only read access it gives.
 */
package com.pellaza.smarthome.bean.smarthome.sql;

import com.orm.SugarRecord;
import com.orm.dsl.Unique;

/**
 * Background picture chosen for a room. One row per room id (column "ids"); saving another
 * picture for the room replaces the row.
 */
public class RoomImg extends SugarRecord {
    @Unique
    private String ids;
    private String imgUrl;

    public RoomImg() {
    }

    public RoomImg(String ids, String imgUrl) {
        this.ids = ids;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

}
