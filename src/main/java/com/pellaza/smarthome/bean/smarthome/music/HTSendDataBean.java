/*
 * Assembles an outgoing command. The outer bean holds the string fields cmd, direct, direction,
 * recvId and sendId plus one Arg. Arg is a wide parameter bag with fields named for paging,
 * search, playlist, media, room, device and playback settings. Callers set only the Arg fields
 * their cmd needs; every other String stays null and every int stays 0, so an unset int cannot be
 * told from an explicit 0. Neither class implements Serializable, and no method validates or
 * derives anything.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.util.List;

public class HTSendDataBean {

    private Arg arg;
    private String cmd;
    private String direct;
    private String direction;
    private String recvId;
    private String sendId;

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getDirect() {
        return direct;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }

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

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public String getRecvId() {
        return recvId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Arg is a non-static inner class, so an instance needs an enclosing HTSendDataBean (bean.new
     * Arg()) and keeps a reference to it. Its media fields reuse
     * HistoryPlayListBean.Arg.MediaList, so the same entry type serves for the single media, for
     * playMedia and for the mediaList list.
     */
    public class Arg {
        private String audioSource;
        /**
         * begin and size sit beside pageNo, pageNum, pageSize and perpage as six separate int
         * fields. Setting one never changes another, so each must be set on its own.
         */
        private int begin;
        private String id;
        private String index;
        private int pageNo;
        private String singerMid;
        /**
         * order and sort are two separate String fields, and neither is checked against a set of
         * allowed values.
         */
        private String order;
        private int size;
        private String area;
        private String categoryId;
        private String category;
        /**
         * roomName, hostId and devName are free text, and nothing here links them to the outer
         * recvId or sendId.
         */
        private String roomName;
        private String playListId;
        private String searchText;
        private String sort;
        /**
         * media and playMedia are two independent references of the same type, so setting one
         * leaves the other untouched.
         */
        private HistoryPlayListBean.Arg.MediaList media;
        /**
         * mediaList has no access modifier, so code in this package can read or replace it
         * directly without going through getMediaList or setMediaList.
         */
        List<HistoryPlayListBean.Arg.MediaList> mediaList;
        private int pageNum;
        private int pageSize;
        /**
         * muteStat, devStat, partyStat and playMode are Strings rather than booleans or ints, so
         * their values pass through as text with no checking.
         */
        private String muteStat;

        private int perpage;
        private String playListName;

        private String devStat;
        private String devName;

        private String mediaSrc;

        private String playMode;
        private String partyStat;
        private HistoryPlayListBean.Arg.MediaList playMedia;

        private String hostId;
        /**
         * volume is an int that defaults to 0, so a bean that never calls setVolume carries volume
         * 0 rather than an absent value.
         */
        private int volume;
        /**
         * playCmd is independent of the outer cmd field; both can be set and are stored
         * separately.
         */
        private String playCmd;

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }

        public String getPartyStat() {
            return partyStat;
        }

        public void setPartyStat(String partyStat) {
            this.partyStat = partyStat;
        }

        public String getPlayCmd() {
            return playCmd;
        }

        public void setPlayCmd(String playCmd) {
            this.playCmd = playCmd;
        }

        public String getPlayMode() {
            return playMode;
        }

        public void setPlayMode(String playMode) {
            this.playMode = playMode;
        }

        public HistoryPlayListBean.Arg.MediaList getPlayMedia() {
            return playMedia;
        }

        public void setPlayMedia(HistoryPlayListBean.Arg.MediaList playMedia) {
            this.playMedia = playMedia;
        }

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public HistoryPlayListBean.Arg.MediaList getMedia() {
            return media;
        }

        public void setMedia(HistoryPlayListBean.Arg.MediaList media) {
            this.media = media;
        }

        public List<HistoryPlayListBean.Arg.MediaList> getMediaList() {
            return mediaList;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list are visible
         * through getMediaList.
         */
        public void setMediaList(List<HistoryPlayListBean.Arg.MediaList> mediaList) {
            this.mediaList = mediaList;
        }

        public String getMuteStat() {
            return muteStat;
        }

        public void setMuteStat(String muteStat) {
            this.muteStat = muteStat;
        }

        public String getAudioSource() {
            return audioSource;
        }

        public void setAudioSource(String audioSource) {
            this.audioSource = audioSource;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDevStat() {
            return devStat;
        }

        public void setDevStat(String devStat) {
            this.devStat = devStat;
        }

        public String getDevName() {
            return devName;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public int getPageNo() {
            return pageNo;
        }

        public void setPageNo(int pageNo) {
            this.pageNo = pageNo;
        }

        public String getSingerMid() {
            return singerMid;
        }

        public void setSingerMid(String singerMid) {
            this.singerMid = singerMid;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public int getBegin() {
            return begin;
        }

        public void setBegin(int begin) {
            this.begin = begin;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getPerpage() {
            return perpage;
        }

        public void setPerpage(int perpage) {
            this.perpage = perpage;
        }


        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }


        public String getPlayListId() {
            return playListId;
        }

        public void setPlayListId(String playListId) {
            this.playListId = playListId;
        }

        public String getMediaSrc() {
            return mediaSrc;
        }

        public void setMediaSrc(String mediaSrc) {
            this.mediaSrc = mediaSrc;
        }

        public String getPlayListName() {
            return playListName;
        }

        public void setPlayListName(String playListName) {
            this.playListName = playListName;
        }

        public String getSearchText() {
            return searchText;
        }

        public void setSearchText(String searchText) {
            this.searchText = searchText;
        }


        public String getRoomName() {
            return roomName;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

    }
}
