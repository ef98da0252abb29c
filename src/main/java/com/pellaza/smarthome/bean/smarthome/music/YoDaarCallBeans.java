/*
 * Same shape as YoDaarCallBean, but Arg holds the list-browsing fields, with type and metaLevel as
 * ints so they are written as JSON numbers rather than strings. Build it by setting call, creating
 * the Arg via new on this object, filling the needed fields and attaching it with setArg.
 */
package com.pellaza.smarthome.bean.smarthome.music;

/**
 * Call to a YoDaar music host for list browsing, whose arguments are numbers (metaLevel, type).
 */
public class YoDaarCallBeans {

    private String call;
    private Arg arg;

    public void setCall(String call) {
        this.call = call;
    }

    public void setArg(Arg arg) {
        this.arg = arg;
    }

    /**
     * Inner class: created as yoDaarCallBeans.new Arg().
     */
    public class Arg {

        /**
         * Fields never set keep 0, false or null; nothing in this class marks them as absent.
         */
        private int id;
        private int begin;
        private int size;
        private int type;
        private int metaLevel;
        private String path;
        private int albumId;
        private boolean tmp;

        public void setId(int id) {
            this.id = id;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setMetaLevel(int metaLevel) {
            this.metaLevel = metaLevel;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setAlbumId(int albumId) {
            this.albumId = albumId;
        }

        public void setTmp(boolean tmp) {
            this.tmp = tmp;
        }
    }
}
