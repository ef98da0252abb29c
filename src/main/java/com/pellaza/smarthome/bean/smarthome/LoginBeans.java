/*
 * Models the login reply: a String status code and the user, whose home list gives the current
 * home as its first entry. Only name and avatar on User have setters, so they are the profile
 * fields that can be changed before the reply is stored again; id, token and phone keep the
 * reply's values. Home here is its own small record, separate from HomeBean.Home, and carries only
 * id, name and owner.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * Reply of /passport/login. The same text is kept as LOGIN_RESULT and read back as LoginBean.
 */
public class LoginBeans {

    /**
     * "1" ok, "2" no such account, "3" wrong password, "4" empty parameters, "0" server error.
     */
    private String code;
    private User user;

    public String getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }

    public static class User {

        private String id;
        /**
         * The token has no setter, so a new token can arrive only with a new reply object.
         */
        private String token;
        private String name;
        private String phone;
        private String avatar;
        /**
         * Homes of the user; the first one is the current home.
         */
        private List<Home> home;

        public String getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<Home> getHome() {
            return home;
        }

        public static class Home {

            private String id;
            private String name;
            /**
             * User id of the owner.
             */
            private String owner;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getOwner() {
                return owner;
            }
        }
    }
}
