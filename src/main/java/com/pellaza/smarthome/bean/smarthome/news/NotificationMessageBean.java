/*
 * Holds the parsed reply of the home-invitation request: a status code and a list of invitations,
 * each with its own id, a time string and a User naming the inviting administrator and the home.
 * Nothing in these classes sets or checks a field, so a value the reply lacks stays null, or 0 for
 * code.
 */
package com.pellaza.smarthome.bean.smarthome.news;

import java.util.List;

/**
 * Invitations to join a home (/action/user/note).
 */
public class NotificationMessageBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String time;
        private User user;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public User getUser() {
            return user;
        }

        /**
         * The administrator who invites and the home.
         */
        public static class User {

            private String adminId;
            private String adminName;
            private String homeId;
            private String homeName;

            public String getAdminId() {
                return adminId;
            }

            public String getAdminName() {
                return adminName;
            }

            public String getHomeId() {
                return homeId;
            }

            public String getHomeName() {
                return homeName;
            }
        }
    }
}
