/*
 * Models the home's IR remotes as a tree read from the remote list: each remote (Data) owns its
 * keys, and each Key owns the IR codes (Infrared) it is made of. Key and Infrared are inner
 * classes like Data, so each node keeps a hidden link to the object that created it and cannot be
 * made without one. The setters on every level let the app fill in remotes, keys and codes of its
 * own, which then sit in the same tree as the parsed ones.
 */
package com.pellaza.smarthome.bean.smarthome.infrared;

import java.io.Serializable;
import java.util.List;

/**
 * IR remotes of the home (/action/remote/list): remote, its keys and their codes.
 */
public class InfraredBean implements Serializable {

    private int code;
    /**
     * Remotes of the home; null when the reply has no list, so callers check it before iterating.
     */
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * An IR remote of the home. Inner class: created as infraredBean.new Data(). Serialising it also
     * serialises its InfraredBean, so every level is Serializable.
     */
    public class Data implements Serializable {

        private String id;
        /**
         * Brand id of the remote library.
         */
        private long bid;
        /**
         * Write-only in this class: it has a setter but no getter.
         */
        private String homeId;
        /**
         * "<brand>&<library id>" or a learnt name.
         */
        private String name;
        /**
         * "JTX" for a learnt remote.
         */
        private String model;
        /**
         * 1 TV, 2 air conditioner, 3 fan, 4 projector, 5 set-top box, 6 DVD, 7 camera, 8 light, 9 sound, 10 box.
         */
        private int type;
        /**
         * Keys of this remote; null when neither the reply nor a setter gave any, so callers check
         * before use.
         */
        private List<Key> keys;

        public String getId() {
            return id;
        }

        public long getBid() {
            return bid;
        }

        /**
         * Data's setters let the app assemble a remote itself, such as a learnt one marked "JTX"
         * in model, instead of taking it from the reply.
         */
        public void setBid(long bid) {
            this.bid = bid;
        }

        public void setHomeId(String homeId) {
            this.homeId = homeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<Key> getKeys() {
            return keys;
        }

        public void setKeys(List<Key> keys) {
            this.keys = keys;
        }

        /**
         * A key of a remote. Inner class: created as data.new Key().
         */
        public class Key implements Serializable {

            private long id;
            private String name;
            /**
             * Key code, e.g. 800 power.
             */
            private int type;
            private int protocol;
            private String remoteId;
            /**
             * One key may carry several codes, hence a list; null when none were parsed or set.
             */
            private List<Infrared> infrareds;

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

            public int getProtocol() {
                return protocol;
            }

            public void setProtocol(int protocol) {
                this.protocol = protocol;
            }

            public String getRemoteId() {
                return remoteId;
            }

            public void setRemoteId(String remoteId) {
                this.remoteId = remoteId;
            }

            public List<Infrared> getInfrareds() {
                return infrareds;
            }

            public void setInfrareds(List<Infrared> infrareds) {
                this.infrareds = infrareds;
            }

            /**
             * One IR code of a key.
             */
            public class Infrared implements Serializable {

                private long id;
                private long keyId;
                /**
                 * freq, data, func, mark, ir_mark, priority and quality have getters but no
                 * setters, so an Infrared the app builds itself keeps them at 0 or null and only
                 * parsing fills them.
                 */
                private int freq;
                /**
                 * getData returns this array itself, not a copy, so writing into the result
                 * changes the stored code.
                 */
                private byte[] data;
                /**
                 * Pulse times, e.g. "[9000, 4500, ...]".
                 */
                private String time_code;
                /**
                 * Length of time_code in characters, as text.
                 */
                private String time_code_len;
                private int key_type;
                private int func;
                private int mark;
                private int ir_mark;
                private int priority;
                private int quality;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public long getKeyId() {
                    return keyId;
                }

                public void setKeyId(long keyId) {
                    this.keyId = keyId;
                }

                public int getFreq() {
                    return freq;
                }

                public byte[] getData() {
                    return data;
                }

                public String getTime_code() {
                    return time_code;
                }

                public void setTime_code(String time_code) {
                    this.time_code = time_code;
                }

                public String getTime_code_len() {
                    return time_code_len;
                }

                public void setTime_code_len(String time_code_len) {
                    this.time_code_len = time_code_len;
                }

                public int getKey_type() {
                    return key_type;
                }

                public void setKey_type(int key_type) {
                    this.key_type = key_type;
                }

                public int getFunc() {
                    return func;
                }

                public int getMark() {
                    return mark;
                }

                public int getIr_mark() {
                    return ir_mark;
                }

                public int getPriority() {
                    return priority;
                }

                public int getQuality() {
                    return quality;
                }
            }
        }
    }
}
