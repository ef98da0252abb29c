/*
 * Holds a message that describes a host and its rooms. The outer bean carries the string fields
 * cmd, direct, direction, recvId and sendId. Its Arg carries cloudId, hostId, serverName, hostIP
 * and an int resultCode, and Arg's roomList holds RoomList entries, each with a room name, id,
 * volume, mute and play state. All three levels implement Serializable and only store and return
 * values, with no validation.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

public class HostRoomList implements Serializable{

    private Arg arg;
    private String cmd;
    private String direct;
    private String direction;
    private String recvId;
    private String sendId;

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getSendId() {
        return sendId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public Arg getArg() {
        return arg;
    }

    public void setArg(Arg arg) {
        this.arg = arg;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getRecvId() {
        return recvId;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    /**
     * Arg is a non-static inner class, so it must be built from an existing HostRoomList
     * (outer.new Arg()), and serializing it also writes that enclosing bean.
     */
    public class Arg implements Serializable{

        /**
         * Arg.cloudId and RoomList.cloudId are separate fields. Setting one does not fill the
         * other, and nothing checks that they match.
         */
        private String cloudId;
        private String hostId;
        private String serverName;
        /**
         * hostIP is kept as a String with no format check.
         */
        private String hostIP;
        private int resultCode;
        private List<RoomList> roomList;

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setCloudId(String cloudId) {
            this.cloudId = cloudId;
        }

        public String getCloudId() {
            return cloudId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public String getHostId() {
            return hostId;
        }

        public void setServerName(String serverName) {
            this.serverName = serverName;
        }

        public String getServerName() {
            return serverName;
        }

        public String getHostIP() {
            return hostIP;
        }

        public void setHostIP(String hostIP) {
            this.hostIP = hostIP;
        }

        /**
         * The list reference is stored as given, so it stays null until set and later changes by
         * the caller show through getRoomList.
         */
        public void setRoomList(List<RoomList> roomList) {
            this.roomList = roomList;
        }

        public List<RoomList> getRoomList() {
            return roomList;
        }

        /**
         * RoomList is an inner class of Arg, so each entry needs an Arg instance to be created
         * (arg.new RoomList()). It holds a reference back to that Arg and, through it, to the
         * outer bean.
         */
        public class RoomList implements Serializable {

            /**
             * auxCount, noDisturbStat and volume are ints that default to 0. channelStat, mute,
             * devStat and playStat are Strings that stay null until set, so mute here is text, not
             * a boolean.
             */
            private int auxCount;
            private String channelStat;
            private String cloudId;
            private String mute;
            private int noDisturbStat;
            private String devStat;
            private String roomName;
            private int volume;
            private String playName;
            private String playStat;
            private String roomId;

            public void setAuxCount(int auxCount) {
                this.auxCount = auxCount;
            }

            public int getAuxCount() {
                return auxCount;
            }

            public void setCloudId(String cloudId) {
                this.cloudId = cloudId;
            }

            public String getCloudId() {
                return cloudId;
            }

            public void setNoDisturbStat(int noDisturbStat) {
                this.noDisturbStat = noDisturbStat;
            }

            public int getNoDisturbStat() {
                return noDisturbStat;
            }

            public void setChannelStat(String channelStat) {
                this.channelStat = channelStat;
            }

            public String getChannelStat() {
                return channelStat;
            }

            public void setDevStat(String devStat) {
                this.devStat = devStat;
            }

            public String getDevStat() {
                return devStat;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public String getRoomName() {
                return roomName;
            }

            public void setVolume(int volume) {
                this.volume = volume;
            }

            public int getVolume() {
                return volume;
            }

            public void setPlayStat(String playStat) {
                this.playStat = playStat;
            }

            public String getPlayStat() {
                return playStat;
            }

            public void setRoomId(String roomId) {
                this.roomId = roomId;
            }

            public String getRoomId() {
                return roomId;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getPlayName() {
                return playName;
            }

            public void setMute(String mute) {
                this.mute = mute;
            }

            public String getMute() {
                return mute;
            }

        }
    }
}
