/*
 * Wires BaseMusicService to UDPClientA61 under id 1002. The base gets a factory that builds a
 * client from the host IP, the client's send for outgoing frames, a stop step that clears the
 * client's UDP life flag, and the search frame to broadcast once on start.
 */
package com.pellaza.smarthome.service;

import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UDPClientA61;

/**
 * 老版（A61）背景音乐主机的 UDP 透传服务。
 * Screens post hex frames as type 100 (channel on/off, play, volume, sources …); this service
 * broadcasts them with UDPClientA61 on port 10061, which posts every datagram from a host back as
 * type 102 hex. On start it broadcasts the search frame "CE00CE" once: the hosts answer it with an
 * "EFFF…" frame (host type, channel count) that AddBackgroungMusicActivity and
 * BackGroundMusicA61SequenceActivity wait for after starting this service.
 */
public class MusicOldService extends BaseMusicService<UDPClientA61> {

    /**
     * 搜索主机
     */
    static final String SEARCH_FRAME = "CE00CE";

    public MusicOldService() {
        super(1002, UDPClientA61::new, UDPClientA61::send, client -> client.setUdpLife(false), SEARCH_FRAME);
    }
}
