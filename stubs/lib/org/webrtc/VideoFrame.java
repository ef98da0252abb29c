// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (view type in view_peer_view, ObservableField<VideoTrack>); no frames flow.
package org.webrtc;

public class VideoFrame {

    private final int width;
    private final int height;

    /**
     * WebRTC's VideoFrame wraps a pixel buffer, rotation and timestamp; this one holds only a
     * size.
     */
    public VideoFrame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
