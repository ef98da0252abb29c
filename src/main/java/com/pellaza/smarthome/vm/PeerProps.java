/*
 * Tracks one remote member, chosen by peer id, through the store's peers and consumers LiveData.
 * Each observer caches its latest value and recomputes, so a change on either side uses the other
 * side's last known value. updatePeer always ends by recomputing the consumers, because the
 * consumer ids come from the member. Reusing the object for another member only swaps the id.
 */
package com.pellaza.smarthome.vm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;

import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.Consumers;
import com.jtxiot.avlib.model.Peer;
import com.jtxiot.avlib.model.Peers;

import org.jtxiot.av.Consumer;
import org.webrtc.VideoTrack;

/**
 * 远端成员卡片（ViewPeerBinding）的状态：成员信息，以及从该成员的 consumer 得到的
 * 音频是否可听、视频是否可见、视频轨道。
 */
public class PeerProps extends PeerViewProps {

    private final ObservableField<Boolean> mAudioEnabled = new ObservableField<>(false);
    private final ObservableField<Boolean> mVideoVisible = new ObservableField<>(false);

    private String mPeerId;
    /**
     * Set on the first connect; later calls leave the observers bound to the first owner.
     */
    private boolean mObserving = false;
    private Peers mPeers;
    private Peer mPeerInfo;
    private Consumers mConsumers;

    public PeerProps(@NonNull Application application, @NonNull RoomStore roomStore) {
        super(application, roomStore);
        setMe(false);
    }

    public ObservableField<Boolean> getAudioEnabled() {
        return mAudioEnabled;
    }

    public ObservableField<Boolean> getVideoVisible() {
        return mVideoVisible;
    }

    /**
     * 在 owner 的生命周期内观察成员 peerId 及其 consumer。
     * 同一个 PeerProps 再次调用时（列表条目复用）只换成员，不重复注册观察者。
     */
    public void connect(LifecycleOwner owner, String peerId) {
        // The id is stored before the guard, so a reused item recomputes from the cached peers for
        // its new member.
        mPeerId = peerId;
        if (mObserving) {
            updatePeer();
            return;
        }
        mObserving = true;
        getRoomStore().getPeers().observe(owner, peers -> {
            mPeers = peers;
            updatePeer();
        });
        getRoomStore().getConsumers().observe(owner, consumers -> {
            mConsumers = consumers;
            updateConsumers();
        });
    }

    private void updatePeer() {
        // An unknown id, or no peers yet, gives null, which clears all consumer fields below.
        mPeerInfo = mPeers != null ? mPeers.getPeer(mPeerId) : null;
        getPeer().set(mPeerInfo);
        updateConsumers();
    }

    /**
     * 找出该成员的音频和视频 consumer：音频未被本端或远端暂停即可听，视频未暂停即可见
     */
    private void updateConsumers() {
        Consumers.ConsumerWrapper audio = null;
        Consumers.ConsumerWrapper video = null;
        if (mPeerInfo != null && mConsumers != null) {
            // When a member has several consumers of one kind, the last one in its list wins; ids
            // not yet present in the store are skipped.
            for (String consumerId : mPeerInfo.getConsumers()) {
                Consumers.ConsumerWrapper wrapper = mConsumers.getConsumer(consumerId);
                if (wrapper == null || wrapper.getConsumer() == null) {
                    continue;
                }
                String kind = wrapper.getConsumer().getKind();
                if ("audio".equals(kind)) {
                    audio = wrapper;
                } else if ("video".equals(kind)) {
                    video = wrapper;
                }
            }
        }
        if (audio != null) {
            getAudioConsumerId().set(audio.getConsumer().getId());
            // Audible only when neither side has paused it; the id stays set either way.
            mAudioEnabled.set(!audio.isLocallyPaused() && !audio.isRemotelyPaused());
        } else {
            getAudioConsumerId().set(null);
            mAudioEnabled.set(false);
        }
        if (video != null) {
            Consumer consumer = video.getConsumer();
            boolean visible = !video.isLocallyPaused() && !video.isRemotelyPaused();
            getVideoConsumerId().set(consumer.getId());
            // A paused video keeps its consumer id but hands no track to the view, so nothing is
            // rendered; the track must be a VideoTrack or the cast throws.
            getVideoTrack().set(visible ? (VideoTrack) consumer.getTrack() : null);
            mVideoVisible.set(visible);
        } else {
            getVideoConsumerId().set(null);
            getVideoTrack().set(null);
            mVideoVisible.set(false);
        }
    }
}
