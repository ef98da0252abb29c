/*
 * Parsed member list of a home. Each Data carries a member's profile fields from the server plus a
 * show flag the app toggles for selection, so a freshly parsed list starts with every show false
 * unless the reply sets it.
 */
package com.pellaza.smarthome.bean.smarthome.mine;

import java.util.List;

/**
 * Members of a home (/action/user/family).
 */
public class FamilyMemberBean {

    private int code;
    /**
     * Null when the reply carries no list, so callers check it before iterating.
     */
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
        private String phone;
        private String avatar;
        /**
         * 1 administrator, 0 member.
         */
        private int role;
        /**
         * Local selection flag.
         */
        private boolean show;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRole() {
            return role;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
