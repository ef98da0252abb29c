/*
 * Parsed play-history reply of a music host: arg carries the result code, the source, the device
 * name and the songs as MediaList entries. MediaList is also the base of HTNotifyMessageBean's
 * Media and of SongBean, so its fields are the song record those types share.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

/**
 * Play history reply of a music host.
 */
public class HistoryPlayListBean {

    private Arg arg;

    public Arg getArg() {
        return arg;
    }

    public static class Arg {

        /**
         * Kept as text, unlike the int resultCode of HTNotifyMessageBean.Arg.
         */
        private String resultCode;
        private String audioSource;
        private String devName;
        private List<MediaList> mediaList;

        public String getResultCode() {
            return resultCode;
        }

        public String getAudioSource() {
            return audioSource;
        }

        public String getDevName() {
            return devName;
        }

        public List<MediaList> getMediaList() {
            return mediaList;
        }

        /**
         * A song of the music host.
         */
        public static class MediaList implements Serializable {

            private String songName;
            private String title;
            private String mediaSrc;
            /**
             * A song may have several singers, each with its own name; null when the host sends
             * none.
             */
            private List<Singer> singer;

            public String getSongName() {
                return songName;
            }

            public String getTitle() {
                return title;
            }

            public String getMediaSrc() {
                return mediaSrc;
            }

            public List<Singer> getSinger() {
                return singer;
            }

            public static class Singer implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
