/*
 * Models a message whose payload is a list of playlists. The outer bean holds the string fields
 * cmd, direct, direction, recvId and sendId plus an Arg. Arg holds a result code and a list of
 * PlayList entries, each with an id, a name and an int editStat. All three levels implement
 * Serializable and only store and return values.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

public class CollectionListBean implements Serializable{

    private Arg arg;
    private String cmd;
    private String direct;
    private String direction;
    private String recvId;
    private String sendId;

    public void setArg(Arg arg) {
        this.arg = arg;
    }

    public Arg getArg() {
        return arg;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public String getRecvId() {
        return recvId;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }

    /**
     * Arg is a non-static inner class, so each instance keeps a reference to an enclosing
     * CollectionListBean and must be created as outer.new Arg(). Java serialization of an Arg
     * therefore also writes that enclosing bean.
     */
    public class Arg implements Serializable{

        private int resultCode;
        private List<PlayList> playList;

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        /**
         * The list reference is stored as given, so later changes by the caller show through
         * getPlayList, and the field stays null until set.
         */
        public void setPlayList(List<PlayList> playList) {
            this.playList = playList;
        }

        public List<PlayList> getPlayList() {
            return playList;
        }

        /**
         * PlayList is nested one level deeper, so creating one needs an existing Arg (arg.new
         * PlayList()), and serializing it also carries its Arg and, through that, the outer bean.
         */
        public class PlayList implements Serializable{

            private int editStat;
            private String playListId;
            private String playListName;

            public void setEditStat(int editStat) {
                this.editStat = editStat;
            }

            public int getEditStat() {
                return editStat;
            }

            public void setPlayListId(String playListId) {
                this.playListId = playListId;
            }

            public String getPlayListId() {
                return playListId;
            }

            public void setPlayListName(String playListName) {
                this.playListName = playListName;
            }

            public String getPlayListName() {
                return playListName;
            }
        }
    }
}
