/*
 * Wraps the home-list reply: a String status code and the list of Home records. Each Home mixes
 * server fields with position and show, which only the app sets. Home is Serializable so a chosen
 * home can be handed on whole; its fields are all Strings and primitives, which keeps that
 * working.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.io.Serializable;
import java.util.List;

/**
 * Homes of the user (/action/home/list).
 */
public class HomeBean {

    /**
     * This is a String, not an int as in EquipmentCategoryRightBean, so a check against it must
     * compare text.
     */
    private String code;
    private List<Home> home;

    public String getCode() {
        return code;
    }

    public List<Home> getHome() {
        return home;
    }

    public static class Home implements Serializable {

        private String id;
        private String name;
        /**
         * User id of the home owner.
         */
        private String owner;
        /**
         * "<ssid>&<bssid>"
         */
        private String wifi;
        /**
         * "province,city,district,detail"
         */
        private String street;
        /**
         * address, address_detail, district and num have setters while street has none. Edits to
         * an address therefore go through these four fields, and street keeps the value it was
         * built with.
         */
        private String address;
        private String address_detail;
        private String district;
        private String num;
        /**
         * 1 for the default home.
         */
        private int chief;
        /**
         * Local list position.
         */
        private int position;
        /**
         * Local selection flag.
         */
        private boolean show;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOwner() {
            return owner;
        }

        public String getWifi() {
            return wifi;
        }

        /**
         * The caller must join ssid and bssid with "&" into one string before calling this.
         */
        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getStreet() {
            return street;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        /**
         * Compare with 1 to find the default home. Any other value means not default, including
         * the int default 0 when the field was never set.
         */
        public int getChief() {
            return chief;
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
    }
}
