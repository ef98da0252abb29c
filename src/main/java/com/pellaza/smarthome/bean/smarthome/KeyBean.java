/*
 * Lists the keys held by a door lock as read-only records. Only isShow, a UI flag kept as a String
 * rather than a boolean, can be changed after the object is built. keyType and userType are short
 * code strings, so they are matched as text.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * Keys stored in a door lock (/action/lock/keys).
 */
public class KeyBean {

    /**
     * There is no status field, unlike the other replies, so this class gives no way to tell a
     * failed reply from an empty one.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        /**
         * Key number on the lock, in hex.
         */
        private String keyId;
        /**
         * "01" password, "02" fingerprint, "04" card, "80" ...
         */
        private String keyType;
        private String name;
        /**
         * "02" user, "80" administrator.
         */
        private String userType;
        private String sdId;
        /**
         * Local: whether the row is expanded.
         */
        private String isShow;

        public String getId() {
            return id;
        }

        public String getKeyId() {
            return keyId;
        }

        public String getKeyType() {
            return keyType;
        }

        public String getName() {
            return name;
        }

        public String getUserType() {
            return userType;
        }

        public String getSdId() {
            return sdId;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }
}
