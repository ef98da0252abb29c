// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// What the peer views show of a participant (this user or a remote peer).
package com.jtxiot.avlib.model;

public abstract class Info {

    public abstract String getId();

    public abstract String getDisplayName();

    public abstract DeviceInfo getDevice();
}
