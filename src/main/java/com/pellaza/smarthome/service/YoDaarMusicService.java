/*
 * Uses the same wiring as MusicOldService, but with BSUDPClientA61 and id 1003. The search frame
 * is MusicOldService's package-private SEARCH_FRAME, so both services broadcast an identical
 * search.
 */
package com.pellaza.smarthome.service;

import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.BSUDPClientA61;

/**
 * 悠达尔（YoDaar）背景音乐主机的 UDP 透传服务。
 * The YoDaar screens post their frames as type 100: the search "CE00CE", the heartbeat "CF00CF"
 * and the "0F…" JSON calls (system.info, channel.info, player.*, list.*). This service broadcasts
 * them with BSUDPClientA61 on port 10061, which posts every datagram from a host back as type 102
 * hex ("EFFF…" search answers, "0F…" JSON acks). It also sends the search once on start.
 */
public class YoDaarMusicService extends BaseMusicService<BSUDPClientA61> {

    /**
     * As in the other two music services, the stop step only clears the client's UDP life flag.
     */
    public YoDaarMusicService() {
        super(1003, BSUDPClientA61::new, BSUDPClientA61::send, client -> client.setUdpLife(false),
                MusicOldService.SEARCH_FRAME);
    }
}
