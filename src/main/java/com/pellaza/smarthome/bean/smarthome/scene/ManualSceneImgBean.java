/*
 * Holds the parsed reply of the icon request: a status code and a list of icons, each with an id,
 * a name and its image url. Nothing here sets or checks the fields, so absent ones stay null.
 */
package com.pellaza.smarthome.bean.smarthome.scene;

import java.util.List;

/**
 * Icon catalogue for scenes and switches (/action/common/icon/).
 */
public class ManualSceneImgBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String name;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
