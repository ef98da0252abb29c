// Stand-in for WebRTC Android (org.webrtc), whose native media engine cannot load here. Written
// from the app's call sites (view type in view_peer_view, ObservableField<VideoTrack>); no frames flow.
// A plain SurfaceView; frames handed to it are not drawn (no EGL renderer).
package org.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SurfaceViewRenderer extends SurfaceView implements VideoSink {

    private boolean mirror;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setEnableHardwareScaler(boolean enabled) {
    }

    /**
     * Both do nothing here; WebRTC's clearImage blanks the surface, its release frees EGL
     * resources.
     */
    public void clearImage() {
    }

    public void release() {
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }
}
