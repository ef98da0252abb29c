// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
package com.tiqiaa.remote.entity;

public class Brand {

    private long id;
    private String brand_cn;
    private String brand_en;
    private String brand_tw;
    private String brand_other;
    private String pinyin;
    private String py;
    private String remarks;

    public Brand() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBrand_cn() {
        return brand_cn;
    }

    public void setBrand_cn(String brand_cn) {
        this.brand_cn = brand_cn;
    }

    public void setBrand_en(String brand_en) {
        this.brand_en = brand_en;
    }

    public void setBrand_tw(String brand_tw) {
        this.brand_tw = brand_tw;
    }

    public void setBrand_other(String brand_other) {
        this.brand_other = brand_other;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
