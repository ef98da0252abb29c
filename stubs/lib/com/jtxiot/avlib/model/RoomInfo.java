// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// The room: id, invitation link, connection state.
package com.jtxiot.avlib.model;

import com.jtxiot.avlib.RoomClient;

public class RoomInfo {

    private String roomId;
    private String url;
    private RoomClient.ConnectionState connectionState = RoomClient.ConnectionState.NEW;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public RoomClient.ConnectionState getConnectionState() {
        return connectionState;
    }

    public void setConnectionState(RoomClient.ConnectionState connectionState) {
        this.connectionState = connectionState;
    }
}
