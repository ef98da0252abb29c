// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// join() would connect to the media server; without a media engine it reports the failure: the
// room state goes CONNECTING then CLOSED and an "error" notice is published. The media calls
// (audio-only, mute, ICE restart) need a joined room and only log. Mic and cam/share calls act on
// this user's producers in the store (pause/resume, close); opening a camera or screen capture
// needs the media engine and only logs.
package com.jtxiot.avlib;

import android.content.Context;
import android.os.Build;

import com.jtxiot.avlib.lv.RoomStore;
import com.jtxiot.avlib.model.DeviceInfo;
import com.jtxiot.avlib.model.Me;
import com.jtxiot.avlib.model.Producers;

import org.jtxiot.av.Logger;

public class RoomClient {

    public enum ConnectionState {
        NEW, CONNECTING, CONNECTED, CLOSED
    }

    private static final String TAG = "RoomClient";
    private static final int ERROR_TIMEOUT = 3000;

    private final Context context;
    private final RoomStore store;
    private final String roomId;
    private final String peerId;
    private final String displayName;
    private final boolean forceH264;
    private final boolean forceVP9;
    private final RoomOptions options;
    private boolean closed;

    public RoomClient(Context context, RoomStore store, String roomId, String peerId, String displayName,
                      boolean forceH264, boolean forceVP9, RoomOptions options) {
        this.context = context.getApplicationContext();
        this.store = store;
        this.roomId = roomId;
        this.peerId = peerId;
        this.displayName = displayName;
        this.forceH264 = forceH264;
        this.forceVP9 = forceVP9;
        this.options = options != null ? options : new RoomOptions();
        store.setMe(new Me(peerId, displayName, new DeviceInfo("android", Build.MODEL, Build.VERSION.RELEASE)));
        store.setRoomUrl(roomId, UrlFactory.getInvitationLink(roomId));
    }

    public void join() {
        if (closed) {
            return;
        }
        Logger.d(TAG, "join() " + roomId);
        store.setRoomState(ConnectionState.CONNECTING);
        Logger.e(TAG, "join: no A/V engine, cannot connect to the media server");
        store.setRoomState(ConnectionState.CLOSED);
        store.addNotify("error", "Could not connect to the media server (no A/V engine)", ERROR_TIMEOUT);
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        store.setRoomState(ConnectionState.CLOSED);
    }

    public void enableAudioOnly() {
        notInRoom("enableAudioOnly");
    }

    public void disableAudioOnly() {
        notInRoom("disableAudioOnly");
    }

    public void muteAudio() {
        notInRoom("muteAudio");
    }

    public void unmuteAudio() {
        notInRoom("unmuteAudio");
    }

    public void restartIce() {
        notInRoom("restartIce");
    }

    public void muteMic() {
        Producers.ProducersWrapper mic = localProducer("audio", null);
        if (mic == null) {
            noProducer("muteMic");
            return;
        }
        store.setProducerPaused(mic.getProducer().getId());
    }

    public void unmuteMic() {
        Producers.ProducersWrapper mic = localProducer("audio", null);
        if (mic == null) {
            noProducer("unmuteMic");
            return;
        }
        store.setProducerResumed(mic.getProducer().getId());
    }

    public void enableCam() {
        noEngine("enableCam");
    }

    public void disableCam() {
        Producers.ProducersWrapper cam = localProducer("video", Producers.ProducersWrapper.TYPE_CAM);
        if (cam == null) {
            noProducer("disableCam");
            return;
        }
        store.removeProducer(cam.getProducer().getId());
    }

    public void changeCam() {
        noEngine("changeCam");
    }

    public void enableShare() {
        noEngine("enableShare");
    }

    public void disableShare() {
        Producers.ProducersWrapper share = localProducer("video", Producers.ProducersWrapper.TYPE_SHARE);
        if (share == null) {
            noProducer("disableShare");
            return;
        }
        store.removeProducer(share.getProducer().getId());
    }

    /** This user's producer of the kind (and video type, if not null), or null. */
    private Producers.ProducersWrapper localProducer(String kind, String type) {
        Producers producers = store.getProducers().getValue();
        Producers.ProducersWrapper wrapper = producers != null ? producers.filter(kind) : null;
        if (wrapper == null || (type != null && !type.equals(wrapper.getType()))) {
            return null;
        }
        return wrapper;
    }

    private void noProducer(String call) {
        Logger.w(TAG, call + ": no such producer");
    }

    private void noEngine(String call) {
        Logger.w(TAG, call + ": no A/V engine, cannot open a capture device");
    }

    private void notInRoom(String call) {
        Logger.w(TAG, call + ": not in a room");
    }
}
