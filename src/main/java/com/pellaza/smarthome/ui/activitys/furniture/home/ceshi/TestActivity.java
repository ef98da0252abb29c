/*
 * Keeps a rolling log of every String event posted on the default EventBus while this page lives.
 * onCreate registers the page. Evn stamps each message with its arrival time, pushes it to the
 * front of a bounded deque and redraws the whole text view from the deque. onDestroy unregisters,
 * and the clear button resets the deque and the placeholder text.
 */
package com.pellaza.smarthome.ui.activitys.furniture.home.ceshi;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.pellaza.smarthome.R;
import com.pellaza.smarthome.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 测试页（"ws"）：watches the push channel. Every String that arrives on EventBus while the page
 * is open — the device pushes MqttService re-posts and the frames of the music services — is
 * listed with the time it arrived, newest first; the clear button empties the list.
 */
public class TestActivity extends BaseActivity {

    /**
     * Older lines are dropped beyond this many.
     */
    private static final int MAX_LINES = 100;

    TextView tvTitle;
    TextView tv_log;
    /**
     * The newest line sits at the head and Evn trims from the tail, so after 101 messages the
     * first one received is gone.
     */
    private final Deque<String> lines = new ArrayDeque<>();
    /**
     * This is only used from Evn, which EventBus delivers on the main thread, so this
     * non-thread-safe formatter is never shared across threads.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // EventBus refuses to register the same subscriber twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initData() {
        tvTitle = findViewById(R.id.title_center);
        tv_log = findViewById(R.id.test_activity_log);
        tvTitle.setText("消息通道测试");
        tv_log.setMovementMethod(new ScrollingMovementMethod());
        tv_log.setText(R.string.test_waiting);
    }

    @Override
    protected void setListener() {
        super.setListener();
        findViewById(R.id.back_img).setOnClickListener(v -> closeSelf());
        findViewById(R.id.test_activity_clear).setOnClickListener(v -> {
            lines.clear();
            tv_log.setText(R.string.test_waiting);
        });
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread whatever thread posted, so setting tv_log's text
     * here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Evn(String message) {
        // Messages are never deduplicated; the same text pushed twice shows as two lines with
        // their own times.
        lines.addFirst(format.format(new Date()) + "  " + message);
        while (lines.size() > MAX_LINES) {
            lines.removeLast();
        }
        // Lines are still recorded while the text view is not yet found; they appear with the next
        // message.
        if (tv_log == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (String line : lines) {
            sb.append(line).append('\n');
        }
        tv_log.setText(sb.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
