/*
 * Parsed message from a music host: cmd names the command or event, and arg holds whatever fields
 * that command sends, with absent ones left at 0 or null. Media reuses the song fields of
 * HistoryPlayListBean.Arg.MediaList and adds pictures and category, so the song playing can be
 * handled like a history entry.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;

/**
 * Notification or reply of a music host: command name and its arguments.
 */
public class HTNotifyMessageBean {

    private String cmd;
    private Arg arg;

    public String getCmd() {
        return cmd;
    }

    public Arg getArg() {
        return arg;
    }

    public static class Arg {

        /**
         * An int here but a String in HistoryPlayListBean.Arg, so the two kinds of reply are
         * checked differently.
         */
        private int resultCode;
        private String playMode;
        private String playStat;
        private String muteStat;
        private String audioSource;
        private String playListId;
        private int volume;
        private Media media;

        public int getResultCode() {
            return resultCode;
        }

        public String getPlayMode() {
            return playMode;
        }

        public String getPlayStat() {
            return playStat;
        }

        public String getMuteStat() {
            return muteStat;
        }

        public String getAudioSource() {
            return audioSource;
        }

        public String getPlayListId() {
            return playListId;
        }

        public int getVolume() {
            return volume;
        }

        public Media getMedia() {
            return media;
        }

        /**
         * The song playing: a song record plus its pictures and category.
         */
        public static class Media extends HistoryPlayListBean.Arg.MediaList implements Serializable {

            private String pic;
            private String picUrl;
            private String categoryName;

            public String getPic() {
                return pic;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getCategoryName() {
                return categoryName;
            }
        }
    }
}
