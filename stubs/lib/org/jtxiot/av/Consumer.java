// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// A remote peer's track received from the room: id, kind ("audio"/"video"), the track.
package org.jtxiot.av;

import org.webrtc.MediaStreamTrack;

public class Consumer {

    private final String id;
    private final String kind;
    private final MediaStreamTrack track;

    public Consumer(String id, String kind, MediaStreamTrack track) {
        this.id = id;
        this.kind = kind;
        this.track = track;
    }

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public MediaStreamTrack getTrack() {
        return track;
    }
}
