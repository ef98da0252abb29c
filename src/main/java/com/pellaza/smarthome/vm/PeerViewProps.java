/*
 * Holds the bindable state of one video card: the member's Info, the ids of its audio and video
 * producers and consumers, and the VideoTrack to render. Each value sits in an ObservableField
 * that callers read and set through the getters, so a bound layout redraws on every set; only the
 * is-me flag is a plain boolean.
 */
package com.pellaza.smarthome.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.Info;

import org.webrtc.VideoTrack;

/**
 * 一个视频卡片（ViewPeerViewBinding）共用的状态：成员信息、音视频 producer / consumer 的 id
 * 以及要显示的视频轨道。本端用 MeProps，远端成员用 PeerProps。
 */
public class PeerViewProps extends EdiasProps {

    /**
     * 是否是本端
     */
    private boolean mIsMe;
    /**
     * All these fields start empty (null), so a binding must cope with a card that has no member,
     * id or track yet.
     */
    private final ObservableField<Info> mPeer = new ObservableField<>();
    private final ObservableField<String> mAudioProducerId = new ObservableField<>();
    private final ObservableField<String> mVideoProducerId = new ObservableField<>();
    private final ObservableField<String> mAudioConsumerId = new ObservableField<>();
    private final ObservableField<String> mVideoConsumerId = new ObservableField<>();
    private final ObservableField<VideoTrack> mVideoTrack = new ObservableField<>();

    public PeerViewProps(@NonNull Application application, @NonNull RoomStore roomStore) {
        super(application, roomStore);
    }

    public boolean isMe() {
        return mIsMe;
    }

    /**
     * Protected, so only this package or a subclass can mark a card as the local one; unlike the
     * fields below, the flag has no change notification here.
     */
    protected void setMe(boolean isMe) {
        mIsMe = isMe;
    }

    public ObservableField<Info> getPeer() {
        return mPeer;
    }

    public ObservableField<String> getAudioProducerId() {
        return mAudioProducerId;
    }

    public ObservableField<String> getVideoProducerId() {
        return mVideoProducerId;
    }

    public ObservableField<String> getAudioConsumerId() {
        return mAudioConsumerId;
    }

    public ObservableField<String> getVideoConsumerId() {
        return mVideoConsumerId;
    }

    public ObservableField<VideoTrack> getVideoTrack() {
        return mVideoTrack;
    }
}
