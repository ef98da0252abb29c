// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
package com.jtxiot.avlib;

public class PeerConnectionUtils {

    private static String preferCameraFace = "front";

    /** "front" or "back". */
    public static void setPreferCameraFace(String face) {
        preferCameraFace = face;
    }

    public static String getPreferCameraFace() {
        return preferCameraFace;
    }
}
