// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// initialize() only records the context (no native library to load).
package org.jtxiot.av;

import android.content.Context;

public class AvClient {

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }

    public static String version() {
        return "stand-in (no A/V engine)";
    }
}
