/*
 * Holds the shop's display name, the drawable id of its tile, a web address and a position index.
 * Being Serializable lets the whole bean go into an Intent extra. All fields are Strings or ints,
 * so serialising it needs nothing more.
 */
package com.pellaza.smarthome.bean.community;

import java.io.Serializable;

/**
 * Community shop tile, passed whole as the "SHOP_ITEM" extra.
 */
public class ShopBean implements Serializable {

    private String name;
    /**
     * Drawable resource of the tile.
     */
    private int imgUrl;
    private String webUrl;
    private int position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
