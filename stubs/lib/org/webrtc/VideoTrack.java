// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (view type in view_peer_view, ObservableField<VideoTrack>); no frames flow.
// Keeps its sinks and enabled flag; without a media engine it never delivers frames.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack {

    private final String id;
    private final List<VideoSink> sinks = new ArrayList<>();
    private boolean enabled = true;

    public VideoTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public void addSink(VideoSink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public boolean enabled() {
        return enabled;
    }
}
