/*
 * Parsed message from a YoDaar music host: ack or notify names what the message is, and arg is one
 * merged record of every field any reply or event can carry. Which arg fields are filled depends
 * on that name. nodeList carries song and album listings, and its entries also take fields the app
 * sets locally.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

/**
 * Reply (ack) or event (notify) of a YoDaar music host.
 */
public class YoDaarACKBean {

    /**
     * Name of the call answered.
     */
    private String ack;
    /**
     * Name of the event reported.
     */
    private String notify;
    private Arg arg;

    public String getAck() {
        return ack;
    }

    public String getNotify() {
        return notify;
    }

    public Arg getArg() {
        return arg;
    }

    /**
     * Fields a message leaves out keep Java defaults, so an int 0 may mean a real zero or a
     * missing value, and callers decide which from the ack or notify name.
     */
    public static class Arg {

        private int id;
        private String name;
        private String artist;
        private String picUrl;
        private int state;
        private int volume;
        private int mode;
        /**
         * source and playMode have no getters here: a player.info arg is copied into
         * MusicBean.PlayerInfo by a JSON round trip, which reads them there.
         */
        private int source;
        private int playMode;
        private int duration;
        private int playTime;
        private int time;
        private int total;
        private String uuid;
        private String mac;
        private String deviceType;
        private String I7name1;
        private String I7name2;
        private int channelCount;
        /**
         * A nested player record when the host sends one, separate from the flat source and
         * playMode fields above.
         */
        private MusicBean.PlayerInfo playerInfo;
        /**
         * Null unless the message carries a list.
         */
        private List<NodeList> nodeList;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getArtist() {
            return artist;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getState() {
            return state;
        }

        public int getVolume() {
            return volume;
        }

        public int getMode() {
            return mode;
        }

        public int getDuration() {
            return duration;
        }

        public int getPlayTime() {
            return playTime;
        }

        public int getTime() {
            return time;
        }

        public int getTotal() {
            return total;
        }

        public String getUuid() {
            return uuid;
        }

        public String getMac() {
            return mac;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public String getI7name1() {
            return I7name1;
        }

        public String getI7name2() {
            return I7name2;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public MusicBean.PlayerInfo getPlayerInfo() {
            return playerInfo;
        }

        public List<NodeList> getNodeList() {
            return nodeList;
        }

        /**
         * An entry of a song or album list.
         */
        public static class NodeList implements Serializable {

            private int id;
            private int type;
            private String name;
            /**
             * Local: channel numbers the item is played on.
             */
            private String wayNums;
            /**
             * Local: id of the album the song was listed from.
             */
            private int albumId;
            /**
             * Has a getter but no setter, so unlike wayNums and albumId it cannot be changed
             * through this class after parsing.
             */
            private boolean show;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getWayNums() {
                return wayNums;
            }

            public void setWayNums(String wayNums) {
                this.wayNums = wayNums;
            }

            public int getAlbumId() {
                return albumId;
            }

            public void setAlbumId(int albumId) {
                this.albumId = albumId;
            }

            public boolean isShow() {
                return show;
            }
        }
    }
}
