/*
 * Builds an outgoing call to a YoDaar host: set call to the command name, create an Arg from this
 * same object, fill only the fields that command uses and attach the Arg with setArg before the
 * object is written as JSON. Arg has setters but no getters, so its values leave only through the
 * JSON writer.
 */
package com.pellaza.smarthome.bean.smarthome.music;

/**
 * Call to a YoDaar music host: the call name and its arguments.
 */
public class YoDaarCallBean {

    private String call;
    private Arg arg;

    public String getCall() {
        return call;
    }

    public void setCall(String call) {
        this.call = call;
    }

    public void setArg(Arg arg) {
        this.arg = arg;
    }

    /**
     * Inner class: created as yoDaarCallBean.new Arg(). Each call sends only its own fields
     * (the others are left out by name when the JSON is written).
     */
    public class Arg {

        private int id;
        private int source;
        private int volume;
        private int mode;
        private int begin;
        private int size;
        private int time;
        private String name;
        private String key;
        private String path;
        /**
         * type and metaLevel are strings here, whereas YoDaarCallBeans sends them as numbers for
         * list browsing.
         */
        private String type;
        private String metaLevel;
        /**
         * Booleans and ints start as false and 0, so a field never set still has a value to write
         * unless the writer leaves it out by name.
         */
        private boolean autoOpen;
        private boolean devInfo;
        private boolean moreInfo;

        public void setId(int id) {
            this.id = id;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setMetaLevel(String metaLevel) {
            this.metaLevel = metaLevel;
        }

        public void setAutoOpen(boolean autoOpen) {
            this.autoOpen = autoOpen;
        }

        public void setDevInfo(boolean devInfo) {
            this.devInfo = devInfo;
        }

        public void setMoreInfo(boolean moreInfo) {
            this.moreInfo = moreInfo;
        }
    }
}
