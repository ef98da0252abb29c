// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (producer/consumer tracks, cast to VideoTrack); no media flows.
// A media track: its id and enabled flag.
package org.webrtc;

public class MediaStreamTrack {

    private final String id;
    private boolean enabled = true;

    /**
     * WebRTC's constructor takes a native handle, not an id.
     */
    public MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }
}
