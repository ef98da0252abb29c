/*
 * Holds one song-list message as a tree of plain objects, with five string fields plus an Arg
 * payload at the top. Arg carries area, areaList, num, resultCode and songList, and each SongList
 * entry carries its own Singer list. No method checks or converts anything: each setter stores its
 * argument and each getter returns it. Every nested class is a non-static inner class, so building
 * one by hand needs an instance of the class around it.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.util.List;

public class NewMusicSongBean {
    /**
     * Payload of the message; it stays null until setArg is called, so callers must null-check it
     * before reading songList or areaList.
     */
    private Arg arg;
    /**
     * cmd, direct, direction, recvId and sendId are stored exactly as given, with no validation or
     * defaults, so each may be null.
     */
    private String cmd;
    private String direct;
    private String direction;
    private String recvId;
    private String sendId;

    public void setArg(Arg arg){
        this.arg = arg;
    }
    public Arg getArg(){
        return this.arg;
    }
    public void setCmd(String cmd){
        this.cmd = cmd;
    }
    public String getCmd(){
        return this.cmd;
    }
    public void setDirect(String direct){
        this.direct = direct;
    }
    public String getDirect(){
        return this.direct;
    }
    public void setDirection(String direction){
        this.direction = direction;
    }
    public String getDirection(){
        return this.direction;
    }
    public void setRecvId(String recvId){
        this.recvId = recvId;
    }
    public String getRecvId(){
        return this.recvId;
    }
    public void setSendId(String sendId){
        this.sendId = sendId;
    }
    public String getSendId(){
        return this.sendId;
    }
    /**
     * Non-static inner class: code outside NewMusicSongBean has to create it as bean.new Arg(),
     * and each Arg keeps a hidden reference to that bean.
     */
    public class Arg {
        private String area;
        private List<AreaList> areaList;
        /**
         * num and resultCode are primitive ints, so both read 0 when never set, and an explicit 0
         * cannot be told apart from a missing value.
         */
        private int num;
        private int resultCode;
        /**
         * The setter keeps the caller's list object and the getter hands back that same object, so
         * changes made through either side show in the bean.
         */
        private List<SongList> songList;

        public void setArea(String area){
            this.area = area;
        }
        public String getArea(){
            return this.area;
        }
        public void setAreaList(List<AreaList> areaList){
            this.areaList = areaList;
        }
        public List<AreaList> getAreaList(){
            return this.areaList;
        }
        public void setNum(int num){
            this.num = num;
        }
        public int getNum(){
            return this.num;
        }
        public void setResultCode(int resultCode){
            this.resultCode = resultCode;
        }
        public int getResultCode(){
            return this.resultCode;
        }
        public void setSongList(List<SongList> songList){
            this.songList = songList;
        }
        public List<SongList> getSongList(){
            return this.songList;
        }
        /**
         * A name and area string pair; nothing ties its area to Arg.area or checks that the two
         * match.
         */
        public class AreaList {
            private String name;
            private String area;

            public void setName(String name){
                this.name = name;
            }
            public String getName(){
                return this.name;
            }
            public void setArea(String area){
                this.area = area;
            }
            public String getArea(){
                return this.area;
            }

        }
        /**
         * One song entry; every field is a String, including duration, so any numeric use of
         * duration needs parsing by the caller.
         */
        public class SongList {
            private String albumId;
            private String albumMid;
            private String albumName;
            private String duration;
            private String lrcURL;
            private String mediaSrc;
            /**
             * picURL and picUrl are two separate fields with their own accessors; a value set
             * through one is not visible through the other.
             */
            private String picURL;
            private String picUrl;
            /**
             * A song may list several Singer entries, and the list is null if never set.
             */
            private List<Singer> singer;
            private String songId;
            private String songMid;
            private String songName;

            public void setAlbumId(String albumId){
                this.albumId = albumId;
            }
            public String getAlbumId(){
                return this.albumId;
            }
            public void setAlbumMid(String albumMid){
                this.albumMid = albumMid;
            }
            public String getAlbumMid(){
                return this.albumMid;
            }
            public void setAlbumName(String albumName){
                this.albumName = albumName;
            }
            public String getAlbumName(){
                return this.albumName;
            }
            public void setDuration(String duration){
                this.duration = duration;
            }
            public String getDuration(){
                return this.duration;
            }
            public void setLrcURL(String lrcURL){
                this.lrcURL = lrcURL;
            }
            public String getLrcURL(){
                return this.lrcURL;
            }
            public void setMediaSrc(String mediaSrc){
                this.mediaSrc = mediaSrc;
            }
            public String getMediaSrc(){
                return this.mediaSrc;
            }
            public void setPicURL(String picURL){
                this.picURL = picURL;
            }
            public String getPicURL(){
                return this.picURL;
            }
            public void setPicUrl(String picUrl){
                this.picUrl = picUrl;
            }
            public String getPicUrl(){
                return this.picUrl;
            }
            public void setSinger(List<Singer> singer){
                this.singer = singer;
            }
            public List<Singer> getSinger(){
                return this.singer;
            }
            public void setSongId(String songId){
                this.songId = songId;
            }
            public String getSongId(){
                return this.songId;
            }
            public void setSongMid(String songMid){
                this.songMid = songMid;
            }
            public String getSongMid(){
                return this.songMid;
            }
            public void setSongName(String songName){
                this.songName = songName;
            }
            public String getSongName(){
                return this.songName;
            }

            /**
             * Innermost inner class: a Singer built by hand needs a SongList, which needs an Arg,
             * which needs the outer bean.
             */
            public class Singer {
                private String id;
                private String mid;
                private String name;

                public void setId(String id){
                    this.id = id;
                }
                public String getId(){
                    return this.id;
                }
                public void setMid(String mid){
                    this.mid = mid;
                }
                public String getMid(){
                    return this.mid;
                }
                public void setName(String name){
                    this.name = name;
                }
                public String getName(){
                    return this.name;
                }

            }
        }
    }

}
