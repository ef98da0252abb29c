// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// The remote participants of the room, in joining order.
package com.jtxiot.avlib.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Peers {

    private final Map<String, Peer> peers = new LinkedHashMap<>();

    public void addPeer(Peer peer) {
        peers.put(peer.getId(), peer);
    }

    public void removePeer(String peerId) {
        peers.remove(peerId);
    }

    public Peer getPeer(String peerId) {
        return peers.get(peerId);
    }

    public List<Peer> getAllPeers() {
        return new ArrayList<>(peers.values());
    }

    public void clear() {
        peers.clear();
    }
}
