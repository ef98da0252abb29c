/*
 * Runs one MQTT client on a single worker thread. onStartCommand checks the login and queues
 * connect for the user's topic; connect replaces any client on another topic, connects with
 * automatic reconnect and subscribes again on every completed connection. Each payload that
 * arrives is posted on EventBus, written to the journal table on the client's callback thread, and
 * checked for an alarm on the main thread. A failed connect is retried every 5 seconds until
 * onDestroy sets stopped. Since every connect and disconnect runs on that one worker, client and
 * topic are never touched by two threads at once.
 */
package com.pellaza.smarthome.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.pellaza.smarthome.app.MyApplication;
import com.pellaza.smarthome.bean.smarthome.SmartHomeBean;
import com.pellaza.smarthome.bean.smarthome.SocketObjectBean;
import com.pellaza.smarthome.bean.smarthome.sql.sqlnews.DeviceJournalSQLBean;
import com.pellaza.smarthome.constants.Constants;
import com.pellaza.smarthome.constants.Url;
import com.pellaza.smarthome.ui.activitys.furniture.notifys.NotifyDetailsActivity;
import com.pellaza.smarthome.utils.JsonUtil;
import com.pellaza.smarthome.utils.SPUtils;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 推送服务：登录后由 IndexActivity 启动（每 30 秒检查一次），退出登录时停止。
 * 连接推送服务器，订阅当前用户的主题，把收到的每条消息（JSON 字符串，
 * 如 {"type":1,"mac":"…","data":"1","time":"…"}）原样作为粘性 String 事件发到 EventBus，
 * 各界面的 Evn(String) 再按 type 解析；设备上报另存入设备日志表（saveJournal），当前家庭设备的报警另在通知栏提示（notifyAlarm）。
 * 服务器地址取系统属性 smarthome.mqtt.url（运行和测试时指向 tcp://127.0.0.1:端口），
 * 未设置时用 Url.WSURL。
 */
public class MqttService extends Service {

    private static final String TAG = "MqttService";
    /** 推送服务器地址的系统属性 */
    public static final String URL_PROPERTY = "smarthome.mqtt.url";
    private static final String CHANNEL_ID = "mqtt_service";
    private static final int NOTIFICATION_ID = 1001;
    private static final String ALARM_CHANNEL_ID = "alarm";
    private static final long RETRY_SECONDS = 5;

    /**
     * One thread, so connects, retries and disconnects run one after another and never overlap.
     */
    private final ScheduledThreadPoolExecutor worker = new ScheduledThreadPoolExecutor(1);
    /**
     * Written on the main thread in onDestroy and read on the worker, hence volatile.
     */
    private volatile boolean stopped;
    private MqttClient client;
    private String topic;
    /** 报警通知的 id，每条报警一个 */
    private int alarmId = NOTIFICATION_ID;

    /** 推送服务器地址 */
    public static String serverUrl() {
        // An empty property counts as unset.
        String url = System.getProperty(URL_PROPERTY);
        return TextUtils.isEmpty(url) ? Url.WSURL : url;
    }

    /** 用户的推送主题：云端把用户所在家庭的设备上报发到每个成员的主题 */
    public static String topicFor(String uid) {
        // Example: uid 42 gives smarthome/user/42.
        return "smarthome/user/" + uid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 服务停止后不再执行排队中的重试
        worker.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
        // 以 startForegroundService 启动时必须尽快调用 startForeground
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                // Both channels are created on every onCreate; creating a channel that already
                // exists does not change its importance.
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息推送", NotificationManager.IMPORTANCE_LOW));
                manager.createNotificationChannel(new NotificationChannel(ALARM_CHANNEL_ID, "设备报警", NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle("智能家居")
                    .setContentText("正在接收设备消息")
                    .setSmallIcon(android.R.drawable.stat_notify_sync)
                    .build();
            // Below API 26 the service is not moved to the foreground.
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The in-memory uid wins, and the saved USER_ID is the fallback when it is empty.
        String uid = MyApplication.uid;
        if (TextUtils.isEmpty(uid)) {
            uid = SPUtils.getInstance().getString("USER_ID");
        }
        // Either check failing stops the service, and a uid alone is not enough while the flag is
        // off.
        if (!MyApplication.isMqttServiceRun || TextUtils.isEmpty(uid)) {
            Log.i(TAG, "未登录，不连接推送");
            stopSelf();
            return START_NOT_STICKY;
        }
        final String userTopic = topicFor(uid);
        // Each start command queues a connect, but connect returns at once when already connected
        // on the same topic.
        worker.execute(() -> connect(userTopic));
        // Sticky, so if the system kills the service it recreates it and this login check runs
        // again.
        return START_STICKY;
    }

    /** 在工作线程里连接并订阅；连接失败 5 秒后重试 */
    private void connect(String userTopic) {
        if (stopped) {
            return;
        }
        // Connected on the same topic means nothing to do; another user's topic falls through and
        // replaces the client.
        if (client != null && client.isConnected() && userTopic.equals(topic)) {
            return;
        }
        disconnect();
        topic = userTopic;
        try {
            // A fresh random client id with in-memory persistence each time, so no state carries
            // over between clients.
            client = new MqttClient(serverUrl(), "android-" + UUID.randomUUID().toString().replace("-", ""), new MemoryPersistence());
            // Captured so the callback subscribes with its own client even after the field has
            // moved on to a newer one.
            final MqttClient current = client;
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    // 自动重连后会话是新的，需要重新订阅
                    try {
                        // QoS 1 delivers each message at least once, so a repeat is possible.
                        current.subscribe(userTopic, 1);
                        Log.i(TAG, "已订阅 " + userTopic + " @ " + serverURI);
                    } catch (MqttException e) {
                        Log.e(TAG, "订阅失败: " + e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    Log.e(TAG, "推送连接断开: " + cause);
                }

                @Override
                public void messageArrived(String t, MqttMessage message) {
                    String json = new String(message.getPayload(), StandardCharsets.UTF_8);
                    Log.i(TAG, "收到推送: " + json);
                    // Posted before the journal write, so screens get the message even if saving
                    // it fails.
                    EventBus.getDefault().postSticky(json);
                    saveJournal(json);
                    // notifyAlarm runs on the main thread so that alarmId is only ever changed
                    // there.
                    new Handler(Looper.getMainLooper()).post(() -> notifyAlarm(json));
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            // With a clean session the server keeps no subscription for this id, which is why
            // connectComplete subscribes every time.
            options.setCleanSession(true);
            options.setAutomaticReconnect(true);
            options.setKeepAliveInterval(30);
            options.setConnectionTimeout(10);
            // Blocks the worker until connected or the 10-second timeout; the subscription follows
            // in connectComplete.
            client.connect(options);
        } catch (MqttException | IllegalArgumentException e) {
            Log.e(TAG, "连接推送服务器失败 " + serverUrl() + ": " + e);
            disconnect();
            if (!stopped) {
                // Each failure schedules exactly one retry, so attempts come one at a time, 5
                // seconds apart.
                worker.schedule(() -> connect(userTopic), RETRY_SECONDS, TimeUnit.SECONDS);
            }
        }
    }

    /**
     * 设备上报（类型 1 开关、2 温度、3 湿度）按 mac 每台设备存一行最后一次的，数据按设备日志页的写法；
     * 设备日志页（JournalFragment）切换标签、重新打开或重启后从这张表读出
     */
    private void saveJournal(String json) {
        SocketObjectBean bean = JsonUtil.parse(json, SocketObjectBean.class);
        // Only types 1 to 3 are saved, and data that is not a number is logged and skipped.
        if (bean == null || bean.getData() == null || bean.getType() < 1 || bean.getType() > 3) {
            return;
        }
        double value;
        try {
            value = Double.parseDouble(bean.getData().toString());
        } catch (NumberFormatException e) {
            Log.e(TAG, "设备上报数据无法解析: " + json);
            return;
        }
        // If several rows share a mac, only the first is overwritten.
        List<DeviceJournalSQLBean> rows = DeviceJournalSQLBean.find(DeviceJournalSQLBean.class, "mac = ?", bean.getMac());
        DeviceJournalSQLBean row = rows.isEmpty() ? new DeviceJournalSQLBean() : rows.get(0);
        row.setMac(bean.getMac());
        // Example: type 1 with data 1.0 saves "1", type 2 with 23.5 saves "23.5℃", and type 3 with
        // 60 saves "60.0%" because the double is printed as is.
        row.setData(bean.getType() == 1 ? (int) value + "" : value + (bean.getType() == 2 ? "℃" : "%"));
        row.setTime(bean.getTime());
        row.save();
    }

    /**
     * 报警推送（预警页记为报警的：类型 4 报警，声光报警器 040B 的类型 1 打开）在通知栏提示；
     * 设备按 mac 在当前家庭的设备里找，找不到不提示；点开通知进入 NotifyDetailsActivity
     */
    private void notifyAlarm(String json) {
        SocketObjectBean bean = JsonUtil.parse(json, SocketObjectBean.class);
        // Data of 0 or 0.0 means no alarm and is skipped; any other text, even a non-number, goes
        // on to the device check.
        if (bean == null || bean.getData() == null || String.valueOf(bean.getData()).matches("0(\\.0)?")) {
            return;
        }
        SmartHomeBean.Device device = null;
        // The match ignores case and the scan runs to the end, so if two devices share a mac the
        // last one wins.
        for (SmartHomeBean.Device d : Constants.deviceList) {
            if (d.getMacAddress() != null && d.getMacAddress().equalsIgnoreCase(bean.getMac())) {
                device = d;
            }
        }
        // Example: type 4 with data 1 alerts for any known device, while type 1 with data 1 alerts
        // only for a device whose getType2 is "040B".
        if (device == null || !(bean.getType() == 4 || (bean.getType() == 1 && "040B".equals(device.getType2())))) {
            return;
        }
        // A new id for each alarm serves as both the notification id and the PendingIntent request
        // code, so alarms never replace each other and each tap carries its own extras.
        int id = ++alarmId;
        String info = device.getName() + " 报警";
        Intent intent = new Intent(this, NotifyDetailsActivity.class);
        // Needed because the activity is started from a service, outside any task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("DEVICE_CONTROL", device);
        intent.putExtra("id", id);
        intent.putExtra("info", info);
        PendingIntent tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(this, ALARM_CHANNEL_ID) : new Notification.Builder(this);
        Notification notification = builder.setContentTitle("设备报警")
                .setContentText(info)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build();
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.notify(id, notification);
        }
    }

    private void disconnect() {
        if (client == null) {
            return;
        }
        try {
            // Only a connected client is disconnected, but close always runs, and client is
            // cleared afterwards even if either call throws.
            if (client.isConnected()) {
                client.disconnect();
            }
            client.close();
        } catch (MqttException e) {
            Log.e(TAG, "断开推送失败: " + e);
        }
        client = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set first, so any connect that starts afterwards returns at once and a failing one
        // schedules no retry.
        stopped = true;
        worker.execute(this::disconnect);
        worker.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
