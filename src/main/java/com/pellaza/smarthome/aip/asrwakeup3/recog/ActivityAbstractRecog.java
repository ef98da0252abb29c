/*
 * Base screen for voice recognition. onCreate builds the recogniser and its status Handler, and
 * the recognition dialog is then opened from onPostCreate and again on taps. Status messages go
 * from MessageStatusRecogListener, which sits in the listener chain, to the handler, which only
 * logs them; MyLogger is given the same handler. Each start() builds a fresh DigitalDialogInput
 * from the current preferences and hands it to the dialog before the dialog activity launches. The
 * recogniser exists before any start() call because onCreate runs before onPostCreate.
 */
package com.pellaza.smarthome.aip.asrwakeup3.recog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.aip.asrwakeup3.core.recog.MyRecognizer;
import com.baidu.aip.asrwakeup3.core.recog.listener.ChainRecogListener;
import com.baidu.aip.asrwakeup3.core.recog.listener.MessageStatusRecogListener;
import com.baidu.aip.asrwakeup3.core.util.MyLogger;
import com.baidu.aip.asrwakeup3.uiasr.params.CommonRecogParams;
import com.baidu.aip.asrwakeup3.uiasr.params.OfflineRecogParams;
import com.baidu.aip.asrwakeup3.uiasr.params.OnlineRecogParams;
import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DigitalDialogInput;
import com.pellaza.smarthome.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 语音识别界面基类：持有识别器、状态 Handler 和识别结果视图。
 * It owns the content view (recognised text, result text, device and scene pick lists), the
 * recogniser with its status Handler, and start()/stop()/cancel(). Recognition starts once the
 * subclass's onCreate has run (so its own listener is in place), and again on a tap on the
 * recognised text. The default start() opens Baidu's dialog with request code 2; subclasses read
 * the result in onActivityResult.
 */
public abstract class ActivityAbstractRecog extends AppCompatActivity {

    private static final String TAG = "ActivityAbstractRecog";

    /**
     * Created in onCreate and passed to every DigitalDialogInput that start() builds; stop() and
     * cancel() act on it directly.
     */
    protected MyRecognizer myRecognizer;
    /**
     * Receives the recogniser's status messages; every message carries an obj.
     */
    protected Handler handler;
    /**
     * True while the recognition dialog is open, so the recogniser is not released under it.
     */
    protected boolean running = false; // 识别控制器
    /**
     * When true, onCreate loads the offline engine with OfflineRecogParams before any recognition
     * starts; the constructor sets it.
     */
    protected boolean enableOffline = false; // 测试离线命令词，需要改成true

    protected TextView txtResult;
    protected TextView txt_control_Result;
    protected RecyclerView rv;
    protected RecyclerView rv_scenes_manual;

    /**
     * Raw text resource shown as the hint of txtResult (what can be said).
     */
    private final int textId;
    /**
     * The same chain instance goes to the recogniser and to every DigitalDialogInput.
     */
    private ChainRecogListener chainRecogListener;
    /**
     * Online parameter set; fetchParams reads its values from the default preferences on each
     * call.
     */
    private CommonRecogParams apiParams;
    /**
     * Replaced on every start(); the most recent one is the one handed to the dialog.
     */
    private DigitalDialogInput input;

    public ActivityAbstractRecog(int textId, boolean enableOffline) {
        this.textId = textId;
        this.enableOffline = enableOffline;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abstract_recog);
        txtResult = findViewById(R.id.txtResult);
        txt_control_Result = findViewById(R.id.txt_control_Result);
        rv = findViewById(R.id.rv_device);
        rv_scenes_manual = findViewById(R.id.rv_scenes_manual);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv_scenes_manual.setLayoutManager(new LinearLayoutManager(this));
        // readText returns an empty string if the resource cannot be read, so the hint is then
        // blank.
        txtResult.setHint(readText(textId));
        txtResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap speaks again, unless the dialog is still open.
                if (!running) {
                    start();
                }
            }
        });

        apiParams = new OnlineRecogParams();
        // Bound to the main looper, so messages are handled on the UI thread whichever thread
        // posts them.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message without obj is only passed to super and is not logged.
                if (msg.obj != null) {
                    Log.i(TAG, "handleMessage: " + msg.obj.toString());
                }
            }
        };
        MyLogger.setHandler(handler);
        chainRecogListener = new ChainRecogListener();
        // DigitalDialogInput 输入 ，MessageStatusRecogListener可替换为用户自己的事件监听器
        chainRecogListener.addListener(new MessageStatusRecogListener(handler));
        // The recogniser gets a chain that already holds the status listener.
        myRecognizer = new MyRecognizer(this, chainRecogListener);
        if (enableOffline) {
            Map<String, Object> params = OfflineRecogParams.fetchOfflineParams();
            myRecognizer.loadOfflineEngine(params);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The subclass has set its listeners by now. A re-created screen does not ask again.
        if (savedInstanceState == null) {
            start();
        }
    }

    /**
     * 开始识别：打开百度识别对话框，结果在 onActivityResult（请求码 2）
     */
    protected void start() {
        Map<String, Object> params = fetchParams();
        input = new DigitalDialogInput(myRecognizer, chainRecogListener, params);
        // The dialog reads its input from a static setter, so it is set before the dialog starts.
        BaiduASRDigitalDialog.setInput(input);
        Intent intent = new Intent(this, BaiduASRDigitalDialog.class);
        // Only start() sets running, and this class never clears it. A tap starts recognition
        // again only after a subclass sets it back to false.
        running = true;
        startActivityForResult(intent, 2);
    }

    /**
     * Recognition parameters from the default preferences.
     */
    protected Map<String, Object> fetchParams() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        return apiParams.fetch(sp);
    }

    /**
     * 停止识别
     */
    protected void stop() {
        myRecognizer.stop();
    }

    /**
     * 取消识别
     */
    protected void cancel() {
        myRecognizer.cancel();
    }

    /**
     * Reads the whole raw resource in 1024-byte chunks into memory and decodes it as UTF-8. Any
     * failure is logged and yields "". The stream is closed in finally whether or not reading
     * succeeded, and a failing close is ignored.
     */
    private String readText(int resId) {
        InputStream in = null;
        try {
            in = getResources().openRawResource(resId);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded once, after all chunks are collected, so a multi-byte
            // character split across two chunks stays intact.
            return out.toString("UTF-8");
        } catch (Exception e) {
            Log.e(TAG, "readText: " + e);
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
