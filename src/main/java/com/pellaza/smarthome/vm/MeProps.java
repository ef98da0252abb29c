/*
 * Turns the RoomStore's LiveData for the local member, the connection state and the local
 * producers into observable fields for the local card. connect registers three observers; the
 * member and producer observers both recompute the device states, because these need the member to
 * be present and read the cached producers. The producer observer also copies the audio and video
 * producer ids and the preview track into the inherited fields.
 */
package com.pellaza.smarthome.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.Me;
import com.jtxiot.avlib.model.Producers;
import com.jtxiot.avlib.model.RoomInfo;

import org.jtxiot.av.Producer;
import org.webrtc.VideoTrack;

/**
 * 本端卡片（ViewMeBinding）的状态：本端信息、是否已连接，以及麦克风、摄像头、
 * 屏幕共享三种设备的开关状态（由本端能力和当前的 producer 算出）。
 */
public class MeProps extends PeerViewProps {

    /**
     * 设备状态：不支持 / 开 / 关
     */
    public enum DeviceState {
        UNSUPPORTED,
        ON,
        OFF
    }

    /**
     * producer 类型：屏幕共享
     */
    private static final String TYPE_SHARE = "share";

    /**
     * Starts false and becomes true only while the room's connection state equals CONNECTED.
     */
    private final ObservableField<Boolean> mConnected = new ObservableField<>(false);
    private final ObservableField<Me> mMe = new ObservableField<>();
    private final ObservableField<DeviceState> mMicState = new ObservableField<>(DeviceState.UNSUPPORTED);
    private final ObservableField<DeviceState> mCamState = new ObservableField<>(DeviceState.UNSUPPORTED);
    private final ObservableField<DeviceState> mShareState = new ObservableField<>(DeviceState.UNSUPPORTED);

    /**
     * The last producers received, kept so the member observer can recompute the states without a
     * new producers value.
     */
    private Producers mProducers;

    public MeProps(@NonNull Application application, @NonNull RoomStore roomStore) {
        super(application, roomStore);
        setMe(true);
    }

    public ObservableField<Boolean> getConnected() {
        return mConnected;
    }

    public ObservableField<Me> getMe() {
        return mMe;
    }

    public ObservableField<DeviceState> getMicState() {
        return mMicState;
    }

    public ObservableField<DeviceState> getCamState() {
        return mCamState;
    }

    public ObservableField<DeviceState> getShareState() {
        return mShareState;
    }

    /**
     * 在 owner 的生命周期内观察本端信息、连接状态和本端的 producer
     */
    public void connect(LifecycleOwner owner) {
        getRoomStore().getMe().observe(owner, me -> {
            mMe.set(me);
            // The same member object also goes into the inherited peer field.
            getPeer().set(me);
            updateDeviceStates();
        });
        getRoomStore().getRoomInfo().observe(owner, this::receiveRoomInfo);
        getRoomStore().getProducers().observe(owner, producers -> {
            mProducers = producers;
            updateProducers();
            updateDeviceStates();
        });
    }

    private void receiveRoomInfo(RoomInfo roomInfo) {
        // A null RoomInfo, as before joining, counts as not connected.
        mConnected.set(roomInfo != null && RoomClient.ConnectionState.CONNECTED.equals(roomInfo.getConnectionState()));
    }

    /**
     * 从本端的 producer 取出音频/视频 producer 的 id 和要预览的视频轨道
     */
    private void updateProducers() {
        // A null filter result, like a null mProducers, means no producer of that kind and clears
        // the matching fields.
        Producers.ProducersWrapper audio = mProducers != null ? mProducers.filter("audio") : null;
        Producers.ProducersWrapper video = mProducers != null ? mProducers.filter("video") : null;
        getAudioProducerId().set(audio != null ? audio.getProducer().getId() : null);
        if (video != null) {
            Producer producer = video.getProducer();
            getVideoProducerId().set(producer.getId());
            // The video producer's track must be a VideoTrack, otherwise the cast throws
            // ClassCastException.
            getVideoTrack().set((VideoTrack) producer.getTrack());
        } else {
            getVideoProducerId().set(null);
            getVideoTrack().set(null);
        }
    }

    /**
     * 还没有本端信息（未进入房间）时三种设备都是 UNSUPPORTED。
     * 麦克风：有未暂停的音频 producer 为 ON，否则 OFF。
     * 摄像头：有非共享类型的视频 producer 为 ON，否则 OFF。
     * 屏幕共享：有共享类型的视频 producer 为 ON，否则 OFF。
     */
    private void updateDeviceStates() {
        if (mMe.get() == null) {
            mMicState.set(DeviceState.UNSUPPORTED);
            mCamState.set(DeviceState.UNSUPPORTED);
            mShareState.set(DeviceState.UNSUPPORTED);
            return;
        }
        Producers.ProducersWrapper audio = mProducers != null ? mProducers.filter("audio") : null;
        Producers.ProducersWrapper video = mProducers != null ? mProducers.filter("video") : null;

        // A paused audio producer shows OFF while its id stays set by updateProducers.
        mMicState.set(audio != null && !audio.getProducer().isPaused() ? DeviceState.ON : DeviceState.OFF);

        // A null type counts as a camera, since TYPE_SHARE.equals(null) is false; only one video
        // wrapper is examined, so camera and share are never ON together.
        boolean sharing = video != null && TYPE_SHARE.equals(video.getType());
        mCamState.set(video != null && !sharing ? DeviceState.ON : DeviceState.OFF);
        mShareState.set(sharing ? DeviceState.ON : DeviceState.OFF);
    }
}
