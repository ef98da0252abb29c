// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// The device a peer runs on.
package com.jtxiot.avlib.model;

public class DeviceInfo {

    private final String flag;
    private final String name;
    private final String version;

    public DeviceInfo(String flag, String name, String version) {
        this.flag = flag;
        this.name = name;
        this.version = version;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
