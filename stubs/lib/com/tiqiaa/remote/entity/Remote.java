// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
// A remote control (type 2 = air conditioner) with its brand and keys.
package com.tiqiaa.remote.entity;

import java.util.ArrayList;
import java.util.List;

public class Remote {

    private String id;
    private String name;
    private int type;
    private String model;
    private long brand_id;
    private Brand brand;
    private String app_ver;
    private long author_id;
    private boolean deleted;
    private int diy_device;
    private int down_count;
    private int download_count;
    private int lang;
    private int layout_id;
    private long modifier_id;
    private int sub_type;
    private int up_count;
    private List<Key> keys = new ArrayList<>();

    public Remote() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getModel() {
        return model;
    }

    public long getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(long brand_id) {
        this.brand_id = brand_id;
    }

    public Brand getBrand() {
        return brand;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setApp_ver(String app_ver) {
        this.app_ver = app_ver;
    }

    public void setAuthor_id(long author_id) {
        this.author_id = author_id;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDiy_device(int diy_device) {
        this.diy_device = diy_device;
    }

    public void setDown_count(int down_count) {
        this.down_count = down_count;
    }

    public void setDownload_count(int download_count) {
        this.download_count = download_count;
    }

    public void setLang(int lang) {
        this.lang = lang;
    }

    public void setLayout_id(int layout_id) {
        this.layout_id = layout_id;
    }

    public void setModifier_id(long modifier_id) {
        this.modifier_id = modifier_id;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public void setUp_count(int up_count) {
        this.up_count = up_count;
    }

    public List<Key> getKeys() {
        return keys;
    }

    public void setKeys(List<Key> keys) {
        this.keys = keys;
    }
}
