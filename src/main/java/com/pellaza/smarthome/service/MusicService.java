package com.pellaza.smarthome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.ui.activitys.furniture.home.secondlevel.UDPClient;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.StringExp;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版背景音乐主机的 UDP 透传服务（BackgroundMusicActivity 启动）。
 * The screens post their outgoing frames on EventBus as SocketObjectBean JSON with type 100 and
 * the frame as hex text in data; this service broadcasts each one with UDPClient on port 18090
 * (the port the hosts answer SearchHost on, as the LAN test screen WifiBroadcastActivity uses).
 * UDPClient posts every reply back as type 101 with the host's IP. Replies that need a host's
 * room list go over TCP (SocketClient, port 20090) from the screens themselves.
 */
public class MusicService extends Service {

    private static final String TAG = "MusicService";

    /**
     * UDP port of the newer hosts.
     */
    private static final int UDP_PORT = 18090;

    /**
     * Four-byte header followed by the SearchHost request, the same frame the screens broadcast.
     * It is sent once when the service starts, because a search the screen posts in the same turn
     * as startService arrives before this service is registered on EventBus.
     */
    private static final String SEARCH_HOST_JSON = "{\"direct\":\"request\",\"sendId\":\"ffffffffffffffffffff\",\"arg\":{},\"cmd\":\"SearchHost\",\"recvId\":\"ffffffffffffffffffff\",\"direction\":\"request\"}";

    static final String CHANNEL_ID = "music_bridge";

    private UDPClient client;
    private ScheduledExecutorService sender;

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice(this, 1001, getString(R.string.music_service_running));
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sender = Executors.newSingleThreadScheduledExecutor();
        String ip = BaseActivity.getIP(this);
        if (ip == null || ip.split("\\.").length != 4) {
            Log.e(TAG, "未连接网络，无法建立UDP通道");
            return;
        }
        client = new UDPClient(ip, UDP_PORT);
        // run() opens the socket and then blocks receiving, so it gets its own thread; sends go
        // through the single sender thread, in the order they were posted.
        new Thread(client, "MusicService-udp").start();
        sendFrame("86000000" + StringExp.convertStringToHex(SEARCH_HOST_JSON), 500);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    /**
     * Only type 100 is outgoing; the 101 replies this service posts, and every other String on the
     * bus, are ignored.
     */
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
                    // UDPClient's socket only exists while its receive loop runs.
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
            // The receive loop notices within its 3 s timeout and closes the socket.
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

    /**
     * Puts the service in the foreground with an ongoing notification. The screens start the music
     * services with startForegroundService from API 26, which obliges the service to do this
     * within a few seconds.
     */
    static void startForegroundNotice(Service service, int id, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        service.getString(R.string.music_service_channel), NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo1)
                .setContentTitle(service.getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
        service.startForeground(id, notification);
    }
}
