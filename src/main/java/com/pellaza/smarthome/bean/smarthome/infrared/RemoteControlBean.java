/*
 * Groups brands under an index letter for a sectioned picker: each section holds its title and its
 * list of Type entries. Only Type is Serializable, so a single picked brand can go into an Intent
 * while a section itself cannot.
 */
package com.pellaza.smarthome.bean.smarthome.infrared;

import java.io.Serializable;
import java.util.List;

/**
 * A section of the brand list: its title letter and the brands under it.
 */
public class RemoteControlBean {

    private String title;
    /**
     * Brands listed under title, in the order the list holds them; null until set or parsed.
     */
    private List<Type> types;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    /**
     * A brand; sent in an Intent when picked.
     */
    public static class Type implements Serializable {

        /**
         * Brand id of the remote library.
         */
        private long id;
        private String name;
        /**
         * Remote type (see InfraredManageBean.id).
         */
        private int type;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
