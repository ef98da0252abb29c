/*
 * Parsed channel list of a background-music host. Each Data is one channel with id, name and pno
 * and is Serializable, so a single channel can be passed on by itself; MusicPipeBean extends it to
 * build a channel before it is added.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

/**
 * Channels of a background-music host (/action/music/pipe/query).
 */
public class PipeResultBean {

    /**
     * Null when the reply has no list.
     */
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    /**
     * A music channel (pipe) of a host.
     */
    public static class Data implements Serializable {

        private String id;
        private String name;
        /**
         * Channel number, e.g. "00".
         */
        private String pno;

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

        public String getPno() {
            return pno;
        }

        public void setPno(String pno) {
            this.pno = pno;
        }
    }
}
