// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// Observable room state for the screens: room info, this user, the remote peers, this user's
// producers, the consumers of the peers' tracks, notices.
// Setters may be called from any thread (postValue).
package com.jtxiot.avlib.lv;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jtxiot.avlib.RoomClient;
import com.jtxiot.avlib.model.Consumers;
import com.jtxiot.avlib.model.Me;
import com.jtxiot.avlib.model.Notify;
import com.jtxiot.avlib.model.Peers;
import com.jtxiot.avlib.model.Producers;
import com.jtxiot.avlib.model.RoomInfo;

public class RoomStore {

    private final RoomInfo roomInfoValue = new RoomInfo();
    private final Peers peersValue = new Peers();
    private final Producers producersValue = new Producers();
    private final Consumers consumersValue = new Consumers();
    private final MutableLiveData<RoomInfo> roomInfo = new MutableLiveData<>(roomInfoValue);
    private final MutableLiveData<Me> me = new MutableLiveData<>();
    private final MutableLiveData<Peers> peers = new MutableLiveData<>(peersValue);
    private final MutableLiveData<Producers> producers = new MutableLiveData<>(producersValue);
    private final MutableLiveData<Consumers> consumers = new MutableLiveData<>(consumersValue);
    private final MutableLiveData<Notify> notify = new MutableLiveData<>();

    public RoomStore() {
    }

    public LiveData<RoomInfo> getRoomInfo() {
        return roomInfo;
    }

    public LiveData<Me> getMe() {
        return me;
    }

    public LiveData<Peers> getPeers() {
        return peers;
    }

    public LiveData<Producers> getProducers() {
        return producers;
    }

    public LiveData<Consumers> getConsumers() {
        return consumers;
    }

    public LiveData<Notify> getNotify() {
        return notify;
    }

    public void setRoomUrl(String roomId, String url) {
        roomInfoValue.setRoomId(roomId);
        roomInfoValue.setUrl(url);
        roomInfo.postValue(roomInfoValue);
    }

    public void setRoomState(RoomClient.ConnectionState state) {
        roomInfoValue.setConnectionState(state);
        roomInfo.postValue(roomInfoValue);
        if (state == RoomClient.ConnectionState.CLOSED) {
            peersValue.clear();
            peers.postValue(peersValue);
            producersValue.clear();
            producers.postValue(producersValue);
            consumersValue.clear();
            consumers.postValue(consumersValue);
        }
    }

    public void setMe(Me value) {
        me.postValue(value);
    }

    public void setProducerPaused(String producerId) {
        producersValue.setProducerPaused(producerId);
        producers.postValue(producersValue);
    }

    public void setProducerResumed(String producerId) {
        producersValue.setProducerResumed(producerId);
        producers.postValue(producersValue);
    }

    public void removeProducer(String producerId) {
        producersValue.removeProducer(producerId);
        producers.postValue(producersValue);
    }

    public void addNotify(String type, String text, int timeout) {
        notify.postValue(new Notify(type, text, timeout));
    }
}
