/*
 * Holds a message made of type, uid, conn and mac plus a nested Data block of six further fields,
 * each reached through a plain getter and setter. The outer toString embeds Data's own toString,
 * so printing an instance shows both levels.
 */
package com.pellaza.smarthome.bean.smarthome;

public class SocketBeans {
    private int type;//2升级了 ,6版本
    private String uid;
    private String conn;
    private String mac;
    /**
     * data is null until setData is called, and in that case toString prints data=null.
     */
    private Data data;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getConn() {
        return conn;
    }

    public void setConn(String conn) {
        this.conn = conn;
    }
    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SocketBeans{" +
                "type=" + type +
                ", uid='" + uid + '\'' +
                ", conn='" + conn + '\'' +
                ", mac='" + mac + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Data is a non-static inner class, so creating one needs an enclosing instance, as in
     * beans.new Data(). The Data later passed to setData need not belong to the same outer object.
     */
    public class Data{
        private int hearttime;
        private String id;
        /**
         * localip stays as text, and the two port fields are separate ints that default to 0.
         * Nothing checks that a port lies between 0 and 65535.
         */
        private String localip;
        private int localport;
        private int localport_wifi_in;
        private String version;

        public void setHearttime(int hearttime) {
            this.hearttime = hearttime;
        }

        public int getHearttime() {
            return hearttime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setLocalip(String localip) {
            this.localip = localip;
        }

        public String getLocalip() {
            return localip;
        }

        public void setLocalport(int localport) {
            this.localport = localport;
        }

        public int getLocalport() {
            return localport;
        }

        public void setLocalport_wifi_in(int localport_wifi_in) {
            this.localport_wifi_in = localport_wifi_in;
        }

        public int getLocalport_wifi_in() {
            return localport_wifi_in;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getVersion() {
            return version;
        }

        @Override
        public String toString() {
            // Prints the int fields bare and the String fields in quotes, e.g. localport=0 for a
            // port that was never set and version='null'.
            return "Data{" +
                    "hearttime=" + hearttime +
                    ", id='" + id + '\'' +
                    ", localip='" + localip + '\'' +
                    ", localport=" + localport +
                    ", localport_wifi_in=" + localport_wifi_in +
                    ", version='" + version + '\'' +
                    '}';
        }
    }
}
