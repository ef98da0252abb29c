/*
 * Holds a type code, a display name and a drawable resource id. These are filled through setters
 * and read back by the screen that receives the bean.
 */
package com.pellaza.smarthome.bean;

import java.io.Serializable;

/**
 * One remote-type tile. The whole bean travels in a Bundle, so it is Serializable.
 */
public class InfraredManageBean implements Serializable {

    /**
     * Remote type code (1 TV, 2 air conditioner, ...).
     */
    private int id;
    private String name;
    /**
     * Drawable resource of the tile.
     */
    private int image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
