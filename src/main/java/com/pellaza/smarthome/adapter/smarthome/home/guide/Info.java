/*
 * Immutable pair for one guide page: a title and an int image resource id, both set in the
 * constructor and read through getters.
 */
package com.pellaza.smarthome.adapter.smarthome.home.guide;

/**
 * 引导页的一页：标题和图片资源 id
 */
public class Info {

    private String title;
    private int url;

    public Info(String title, int url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getUrl() {
        return url;
    }
}
