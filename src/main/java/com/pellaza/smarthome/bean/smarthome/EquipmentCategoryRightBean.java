/*
 * Holds a device-model query reply: an int status code plus a list of models, each model a flat
 * set of string fields read through getters. Only mac and subId on a model have setters, so they
 * are the only fields that can be changed after the object is built; the other private fields can
 * be set only from inside the class or by reflection. Data is the record other beans use for a
 * model; EquipmentCategoryScrollBean, for example, groups these records under categories.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.io.Serializable;
import java.util.List;

/**
 * Device models (/action/device/model/query). A model travels in Bundles, so Data is Serializable.
 */
public class EquipmentCategoryRightBean {

    /**
     * The status is an int here, while HomeBean and SmartHomeBean keep their code as a String, so
     * one check can't serve both kinds of reply.
     */
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * Because Data is Serializable, every field it holds must be serializable too. All of them are
     * Strings now, but adding a field of a non-serializable type would make writing a model into a
     * Bundle throw NotSerializableException.
     */
    public static class Data implements Serializable {

        private String id;
        private String name;
        private String img;
        private String icon;
        private String guide;
        private String type1;
        /**
         * Category code of the model, e.g. "0401" for the host.
         */
        private String type2;
        private String corpCode;
        private String corpName;
        private String protocolType;
        private String port;
        private String point;
        private String orders;
        private String scenes;
        private String mac;
        private String subId;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getIcon() {
            return icon;
        }

        public String getGuide() {
            return guide;
        }

        public String getType1() {
            return type1;
        }

        public String getType2() {
            return type2;
        }

        public String getCorpCode() {
            return corpCode;
        }

        public String getCorpName() {
            return corpName;
        }

        public String getProtocolType() {
            return protocolType;
        }

        public String getPort() {
            return port;
        }

        public String getPoint() {
            return point;
        }

        public String getOrders() {
            return orders;
        }

        public String getScenes() {
            return scenes;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getSubId() {
            return subId;
        }

        public void setSubId(String subId) {
            this.subId = subId;
        }
    }
}
