// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (view type in view_peer_view, ObservableField<VideoTrack>); no frames flow.
package org.webrtc;

public interface VideoSink {
    void onFrame(VideoFrame frame);
}
