/*
 * Mutable holder for one cart entry. Icon, names and shop are strings; quantity and price are
 * ints. Nothing here checks ranges, so a quantity of zero or a negative price is stored as given.
 * Any total, such as goodsNumber × price, is left to the caller: 3 items at 25 give 75.
 */
package com.pellaza.smarthome.bean.community.shoppcar;

/**
 * One shopping-cart row.
 */
public class ShoppCarBean {

    private String goodsIcon;
    private String goodsName;
    private String goodsTitle;
    private String shopName;
    private int goodsNumber;
    private int price;

    public String getGoodsIcon() {
        return goodsIcon;
    }

    public void setGoodsIcon(String goodsIcon) {
        this.goodsIcon = goodsIcon;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
