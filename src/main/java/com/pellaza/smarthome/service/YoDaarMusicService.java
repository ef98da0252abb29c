package com.pellaza.smarthome.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.BSUDPClientA61;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 悠达尔（YoDaar）背景音乐主机的 UDP 透传服务。
 * The YoDaar screens post their frames as type 100: the search "CE00CE", the heartbeat "CF00CF"
 * and the "0F…" JSON calls (system.info, channel.info, player.*, list.*). This service broadcasts
 * them with BSUDPClientA61 on port 10061, which posts every datagram from a host back as type 102
 * hex ("EFFF…" search answers, "0F…" JSON acks). It also sends the search once on start, since a
 * search posted in the same turn as startService arrives before this service is registered.
 */
public class YoDaarMusicService extends Service {

    private static final String TAG = "YoDaarMusicService";

    private BSUDPClientA61 client;
    private ScheduledExecutorService sender;

    @Override
    public void onCreate() {
        super.onCreate();
        MusicService.startForegroundNotice(this, 1003, getString(R.string.music_service_running));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sender = Executors.newSingleThreadScheduledExecutor();
        String ip = BaseActivity.getIP(this);
        if (ip == null || ip.split("\\.").length != 4) {
            Log.e(TAG, "未连接网络，无法建立UDP通道");
            return;
        }
        client = new BSUDPClientA61(ip);
        new Thread(client, "YoDaarMusicService-udp").start();
        // The receive loop opens the shared socket; the first send waits a moment for it.
        sendFrame(MusicOldService.SEARCH_FRAME, 500);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void Evn(String message) {
        SocketObjectBean bean = JsonUtil.parse(message, SocketObjectBean.class);
        if (bean == null || bean.getType() != 100 || bean.getData() == null) {
            return;
        }
        sendFrame(bean.getData().toString().replace(" ", ""), 0);
    }

    private void sendFrame(final String hex, long delayMs) {
        if (client == null || sender == null || sender.isShutdown()) {
            Log.e(TAG, "UDP通道未建立，丢弃：" + hex);
            return;
        }
        sender.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    client.send(hex);
                } catch (RuntimeException e) {
                    Log.e(TAG, "发送失败：" + e);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (client != null) {
            client.setUdpLife(false);
        }
        if (sender != null) {
            sender.shutdownNow();
        }
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
