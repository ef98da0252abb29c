/*
 * Describes one music device and its current playback as a flat set of fields. It also holds a
 * list of PassageWay entries (id, name, state) and a single PlayerInfo (name, artist, duration,
 * playTime, treb, bass, eq, volume, playMode and picUrl among others). Device-level fields are
 * mostly Strings while PlayerInfo uses ints, so MusicBean.volume and PlayerInfo.volume, or
 * MusicBean.state and PlayerInfo.state, are separate fields of different types that nothing keeps
 * in step. All three classes implement Serializable and only store and return values; none
 * validates, converts or derives anything.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

public class MusicBean implements Serializable {

    private String uuid;
    private String pno;
    private String name;
    private String ip;
    private String num;
    private String state;
    private String isMute;
    /**
     * playStatus, isMute, state and volume are Strings, so readers must compare or parse their
     * text. The setters accept any value, including null.
     */
    private String playStatus;
    private String volume;
    private String single;
    private String lock;
    private String songName;
    private String songInfo;
    private String src;
    private String effect;
    /**
     * songPlayTime and songTotalTime are Strings here, while PlayerInfo keeps duration and
     * playTime as ints; the two pairs are stored independently.
     */
    private String songPlayTime;
    private String songTotalTime;
    private PlayerInfo playerInfo;
    /**
     * I7name1 and I7name2 begin with a capital letter. Their setters therefore assign them without
     * this., because the parameters i7name1 and i7name2 differ in case and do not shadow the
     * fields.
     */
    private String I7name1;
    private String I7name2;
    /**
     * The int fields channelCount, internet, isRegister, jsonSupport, network, sd, update and usb
     * default to 0, so a bean that never had them set reads the same as one set to 0.
     */
    private int channelCount;
    private String cloudType;
    private String customMade;
    private String deviceType;
    private int internet;
    private int isRegister;
    private int jsonSupport;
    private int network;
    /**
     * remoteControl is typed Object, so it can hold any value, and callers must cast or inspect it
     * themselves.
     */
    private Object remoteControl;
    private String romVersion;
    private int sd;
    private String systemVersion;
    private int update;
    private int usb;
    /**
     * version, romVersion and systemVersion are three separate Strings, and none is derived from
     * another.
     */
    private String version;
    private List<PassageWay> passageWays;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getPno() {
        return pno;
    }

    public void setPno(String pno) {
        this.pno = pno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsMute() {
        return isMute;
    }

    public void setIsMute(String isMute) {
        this.isMute = isMute;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getSingle() {
        return single;
    }

    public void setSingle(String single) {
        this.single = single;
    }

    public String getLock() {
        return lock;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongInfo() {
        return songInfo;
    }

    public void setSongInfo(String songInfo) {
        this.songInfo = songInfo;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getSongPlayTime() {
        return songPlayTime;
    }

    public void setSongPlayTime(String songPlayTime) {
        this.songPlayTime = songPlayTime;
    }

    public String getSongTotalTime() {
        return songTotalTime;
    }

    public void setSongTotalTime(String songTotalTime) {
        this.songTotalTime = songTotalTime;
    }

    public List<PassageWay> getPassageWays() {
        return passageWays;
    }

    /**
     * The list reference is stored as given, not copied, and stays null until set.
     */
    public void setPassageWays(List<PassageWay> passageWays) {
        this.passageWays = passageWays;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    public String getI7name1() {
        return I7name1;
    }

    public void setI7name1(String i7name1) {
        I7name1 = i7name1;
    }

    public String getI7name2() {
        return I7name2;
    }

    public void setI7name2(String i7name2) {
        I7name2 = i7name2;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public String getCloudType() {
        return cloudType;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    public String getCustomMade() {
        return customMade;
    }

    public void setCustomMade(String customMade) {
        this.customMade = customMade;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public int getInternet() {
        return internet;
    }

    public void setInternet(int internet) {
        this.internet = internet;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public int getJsonSupport() {
        return jsonSupport;
    }

    public void setJsonSupport(int jsonSupport) {
        this.jsonSupport = jsonSupport;
    }

    public int getNetwork() {
        return network;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    /**
     * This accessor returns Object, not boolean. JavaBeans introspection recognises an is-prefixed
     * reader only for boolean properties, so tools that rely on it find no read method for
     * remoteControl and must call this method by name.
     */
    public Object isRemoteControl() {
        return remoteControl;
    }

    public void setRemoteControl(Object remoteControl) {
        this.remoteControl = remoteControl;
    }

    public String getRomVersion() {
        return romVersion;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }

    public int getSd() {
        return sd;
    }

    public void setSd(int sd) {
        this.sd = sd;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public int getUsb() {
        return usb;
    }

    public void setUsb(int usb) {
        this.usb = usb;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * PassageWay is a non-static inner class, so each entry must be created from an existing
     * MusicBean (bean.new PassageWay()), and serializing it also writes that MusicBean.
     */
    public class PassageWay implements Serializable {

        private String id;
        private String name;
        private String state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * PlayerInfo is likewise a non-static inner class that needs an enclosing MusicBean to be
     * created and carries it along when serialized.
     */
    public class PlayerInfo implements Serializable{

        private String name;
        /**
         * Every PlayerInfo field except name, artist and picUrl is an int that defaults to 0, so
         * an unset source, state, playMode or volume reads as 0.
         */
        private int source;
        private String artist;
        /**
         * duration and playTime are plain ints with no unit recorded here, and nothing checks that
         * playTime stays within duration.
         */
        private int duration;
        private int playTime;
        private int state;
        private int treb;
        private int bass;
        private int eq;
        private int volume;
        private int playMode;
        private int mute;
        /**
         * like is an int, not a boolean, so any int value is accepted.
         */
        private int like;
        private String picUrl;
        /**
         * PlayerInfo.id is an int while PassageWay.id is a String; the two are unrelated fields.
         */
        private int id;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public int getSource() {
            return source;
        }

        public void setArtist(String artist) {
            this.artist = artist;
        }

        public String getArtist() {
            return artist;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getDuration() {
            return duration;
        }

        public void setPlayTime(int playTime) {
            this.playTime = playTime;
        }

        public int getPlayTime() {
            return playTime;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }

        public void setTreb(int treb) {
            this.treb = treb;
        }

        public int getTreb() {
            return treb;
        }

        public void setBass(int bass) {
            this.bass = bass;
        }

        public int getBass() {
            return bass;
        }

        public void setEq(int eq) {
            this.eq = eq;
        }

        public int getEq() {
            return eq;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getVolume() {
            return volume;
        }

        public void setPlayMode(int playMode) {
            this.playMode = playMode;
        }

        public int getPlayMode() {
            return playMode;
        }

        public void setMute(int mute) {
            this.mute = mute;
        }

        public int getMute() {
            return mute;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public int getLike() {
            return like;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
