// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (view type in view_peer_view, ObservableField<VideoTrack>); no frames flow.
// Keeps its sinks (id and enabled flag in MediaStreamTrack); without a media engine it never delivers frames.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoTrack extends MediaStreamTrack {

    private final List<VideoSink> sinks = new ArrayList<>();

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
        // Null is skipped here; WebRTC's addSink throws IllegalArgumentException for it.
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }
}
