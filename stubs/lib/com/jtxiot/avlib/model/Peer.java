// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// A remote participant of the room and the ids of the consumers of its tracks.
package com.jtxiot.avlib.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class Peer extends Info {

    private final String id;
    private final String displayName;
    private final DeviceInfo device;
    private final Set<String> consumers = new LinkedHashSet<>();

    public Peer(String id, String displayName, DeviceInfo device) {
        this.id = id;
        this.displayName = displayName;
        this.device = device;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public DeviceInfo getDevice() {
        return device;
    }

    public Set<String> getConsumers() {
        return consumers;
    }
}
