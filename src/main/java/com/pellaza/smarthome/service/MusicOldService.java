package com.pellaza.smarthome.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UDPClientA61;
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老版（A61）背景音乐主机的 UDP 透传服务。
 * Screens post hex frames as type 100 (channel on/off, play, volume, sources …); this service
 * broadcasts them with UDPClientA61 on port 10061, which posts every datagram from a host back as
 * type 102 hex. On start it broadcasts the search frame "CE00CE" once: the hosts answer it with an
 * "EFFF…" frame (host type, channel count) that AddBackgroungMusicActivity and
 * BackGroundMusicA61SequenceActivity wait for after starting this service.
 */
public class MusicOldService extends Service {

    private static final String TAG = "MusicOldService";

    /**
     * 搜索主机
     */
    static final String SEARCH_FRAME = "CE00CE";

    private UDPClientA61 client;
    private ScheduledExecutorService sender;

    @Override
    public void onCreate() {
        super.onCreate();
        MusicService.startForegroundNotice(this, 1002, getString(R.string.music_service_running));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sender = Executors.newSingleThreadScheduledExecutor();
        String ip = BaseActivity.getIP(this);
        if (ip == null || ip.split("\\.").length != 4) {
            Log.e(TAG, "未连接网络，无法建立UDP通道");
            return;
        }
        client = new UDPClientA61(ip);
        new Thread(client, "MusicOldService-udp").start();
        // The receive loop opens the shared socket; the first send waits a moment for it.
        sendFrame(SEARCH_FRAME, 500);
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
