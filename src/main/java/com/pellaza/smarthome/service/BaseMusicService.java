/*
 * Keeps one UDP client for each service lifetime. onCreate shows the foreground notice, registers
 * on EventBus, creates the client from the phone's IPv4 address, runs it on its own thread and
 * schedules the search frame. Each accepted bus message then becomes a hex frame scheduled on the
 * single sender thread. onDestroy unregisters, stops the client and drops sends still queued.
 * Subclasses supply the client type, the three callbacks and the search frame through the
 * constructor. When no address is found, the service stays up but logs and drops every frame.
 */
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
import com.pellaza.smarthome.utils.JsonUtil;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背景音乐主机 UDP 透传服务的公共部分（MusicService、MusicOldService、YoDaarMusicService）。
 * The service runs in the foreground, takes the frames the screens post on EventBus as
 * SocketObjectBean JSON with type 100 (the frame as hex text in data) and broadcasts each one with
 * its UDP client C, which posts the hosts' replies back on EventBus itself. On start it broadcasts
 * the subclass's search frame once, because a search the screen posts in the same turn as
 * startService arrives before this service is registered on EventBus.
 * Public, because EventBus calls the inherited Evn by reflection.
 */
public abstract class BaseMusicService<C extends Runnable> extends Service {

    /*
     * The subclasses fill these with their client's constructor and methods (minSdk 21 has no
     * java.util.function).
     */
    protected interface ClientFactory<C> {
        /**
         * Called once in onCreate with the phone's dotted address.
         */
        C create(String ip);
    }

    protected interface SendHex<C> {
        void send(C client, String hex);
    }

    protected interface StopClient<C> {
        void stop(C client);
    }

    private static final String CHANNEL_ID = "music_bridge";

    /**
     * The concrete subclass's simple name, used as the log tag and the receive thread's name.
     */
    private final String tag = getClass().getSimpleName();
    private final int noticeId;
    private final ClientFactory<C> clientFactory;
    private final SendHex<C> sendHex;
    private final StopClient<C> stopClient;
    private final String searchFrame;

    /**
     * Stays null when onCreate found no address, and sendFrame then drops every frame.
     */
    private C client;
    /**
     * Created before the address check, so it exists even without a client and is always shut down
     * in onDestroy.
     */
    private ScheduledExecutorService sender;

    /**
     * @param noticeId      id of this service's foreground notification
     * @param clientFactory makes the UDP client bound to the phone's own address; its run() blocks
     *                      receiving
     * @param sendHex       broadcasts one hex frame with the client
     * @param stopClient    closes the client's socket at once, which ends its receive loop
     * @param searchFrame   the hex frame broadcast once on start to find the hosts
     */
    protected BaseMusicService(int noticeId, ClientFactory<C> clientFactory, SendHex<C> sendHex,
                               StopClient<C> stopClient, String searchFrame) {
        this.noticeId = noticeId;
        this.clientFactory = clientFactory;
        this.sendHex = sendHex;
        this.stopClient = stopClient;
        this.searchFrame = searchFrame;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotice(getString(R.string.music_service_running));
        // Registration comes before the client exists, so a frame posted in between reaches
        // sendFrame and is dropped there.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sender = Executors.newSingleThreadScheduledExecutor();
        String ip = BaseActivity.getIP(this);
        // Four dot-separated parts is the only check: a dotted IPv4 address passes, while null or
        // a text without dots does not.
        if (ip == null || ip.split("\\.").length != 4) {
            Log.e(tag, "未连接网络，无法建立UDP通道");
            return;
        }
        client = clientFactory.create(ip);
        // run() blocks receiving, so it gets its own thread; sends go through the single sender
        // thread, in the order they were posted. The first send waits a moment for run() (the
        // older hosts' clients open their socket there, or at their first send).
        new Thread(client, tag + "-udp").start();
        sendFrame(searchFrame, 500);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not sticky: if the process is killed, the system does not restart this service on its
        // own.
        return START_NOT_STICKY;
    }

    /**
     * Only type 100 is outgoing; the replies the clients post (101, 102), and every other String
     * on the bus, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void Evn(String message) {
        // Runs on the posting thread, so only the parse happens there; the send itself goes to the
        // sender thread.
        SocketObjectBean bean = JsonUtil.parse(message, SocketObjectBean.class);
        if (bean == null || bean.getType() != 100 || bean.getData() == null) {
            return;
        }
        // Spaces are stripped, so "AA 01 FF" and "AA01FF" send the same frame; data may be any
        // object, and its toString is used.
        sendFrame(bean.getData().toString().replace(" ", ""), 0);
    }

    private void sendFrame(final String hex, long delayMs) {
        // Frames are dropped, not queued, when there is no client or after shutdown, so nothing
        // goes out late.
        if (client == null || sender == null || sender.isShutdown()) {
            Log.e(tag, "UDP通道未建立，丢弃：" + hex);
            return;
        }
        sender.schedule(new Runnable() {
            @Override
            public void run() {
                try {
                    sendHex.send(client, hex);
                } catch (RuntimeException e) {
                    // The clients' socket only exists while their receive loop runs.
                    Log.e(tag, "发送失败：" + e);
                }
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops new frames from being scheduled while the client is torn down.
        EventBus.getDefault().unregister(this);
        if (client != null) {
            // Frees the port at once, so a client made soon after can bind it.
            stopClient.stop(client);
        }
        if (sender != null) {
            // shutdownNow discards waiting sends, including a search frame whose 500 ms have not
            // passed, and interrupts one in progress.
            sender.shutdownNow();
        }
        // true also removes the notification.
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
    private void startForegroundNotice(String text) {
        // The channel id is fixed, so every music service shares one channel, created only when it
        // is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        getString(R.string.music_service_channel), NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.logo1)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(text)
                .setOngoing(true)
                .build();
        // Uses the subclass's noticeId, so services given distinct ids show distinct
        // notifications.
        startForeground(noticeId, notification);
    }
}
