// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// A local track sent to the room: id, kind ("audio"/"video"), the track, paused or not.
package org.jtxiot.av;

import org.webrtc.MediaStreamTrack;

public class Producer {

    private final String id;
    private final String kind;
    private final MediaStreamTrack track;
    private boolean paused;

    public Producer(String id, String kind, MediaStreamTrack track) {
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

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        paused = true;
        if (track != null) {
            track.setEnabled(false);
        }
    }

    public void resume() {
        paused = false;
        if (track != null) {
            track.setEnabled(true);
        }
    }
}
