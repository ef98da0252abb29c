// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// A notice for the user: type ("info"/"error"), text, and how long to show it (ms).
package com.jtxiot.avlib.model;

public class Notify {

    private final String type;
    private final String text;
    private final int timeout;

    public Notify(String type, String text, int timeout) {
        this.type = type;
        this.text = text;
        this.timeout = timeout;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getTimeout() {
        return timeout;
    }
}
