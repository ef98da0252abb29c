/*
 * Wires BaseMusicService to UDPClient under id 1001. Every client it builds is pinned to UDP_PORT,
 * outgoing frames go through the client's send, and the stop step clears the client's UDP life
 * flag.
 */
package com.pellaza.smarthome.service;

import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UDPClient;
import com.pellaza.smarthome.utils.StringExp;

/**
 * 新版背景音乐主机的 UDP 透传服务（BackgroundMusicActivity 启动）。
 * The screens post their outgoing frames on EventBus as SocketObjectBean JSON with type 100 and
 * the frame as hex text in data; this service broadcasts each one with UDPClient on port 18090
 * (the port the hosts answer SearchHost on, as the LAN test screen WifiBroadcastActivity uses).
 * UDPClient posts every reply back as type 101 with the host's IP. Replies that need a host's
 * room list go over TCP (SocketClient, port 20090) from the screens themselves.
 */
public class MusicService extends BaseMusicService<UDPClient> {

    /**
     * UDP port of the newer hosts.
     */
    private static final int UDP_PORT = 18090;

    /**
     * Four-byte header followed by the SearchHost request, the same frame the screens broadcast.
     */
    private static final String SEARCH_HOST_JSON = "{\"direct\":\"request\",\"sendId\":\"ffffffffffffffffffff\",\"arg\":{},\"cmd\":\"SearchHost\",\"recvId\":\"ffffffffffffffffffff\",\"direction\":\"request\"}";

    /**
     * The search frame is the eight hex digits 86000000 followed by SEARCH_HOST_JSON turned into
     * hex text by StringExp, so the base receives one hex string, just like every frame the
     * screens post.
     */
    public MusicService() {
        super(1001, ip -> new UDPClient(ip, UDP_PORT), UDPClient::send, client -> client.setUdpLife(false),
                "86000000" + StringExp.convertStringToHex(SEARCH_HOST_JSON));
    }
}
