// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// start() reports ready, then either the text set in pendingResults (taken once) as the final
// result, or an error "no speech engine"; events are delivered on the main thread.
package com.baidu.aip.asrwakeup3.core.recog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.baidu.aip.asrwakeup3.core.recog.listener.IRecogListener;

import java.util.List;
import java.util.Map;

public class MyRecognizer {

    /** Error code reported when no text was supplied (no engine heard anything). */
    public static final int ERROR_NO_ENGINE = 7001;
    private static final String TAG = "MyRecognizer";

    /**
     * Hook for tests and scripts: the candidates (best first) that the next start() recognises.
     * Taken and cleared by start().
     */
    public static volatile List<String> pendingResults;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IRecogListener listener;
    private boolean running;

    public MyRecognizer(Context context, IRecogListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setEventListener(IRecogListener listener) {
        this.listener = listener;
    }

    public void loadOfflineEngine(Map<String, Object> params) {
        // This only logs a warning and ignores the params. The Baidu demo's MyRecognizer sends the
        // SDK's offline-engine load event with these params here, so with this stub no offline
        // engine is ever loaded.
        Log.w(TAG, "loadOfflineEngine: no offline engine available");
    }

    /**
     * The params map is ignored here. The demo's start turns it into JSON and sends it to the
     * engine with the start event, while in this stub the outcome depends only on pendingResults.
     */
    public void start(Map<String, Object> params) {
        final List<String> results = pendingResults;
        pendingResults = null;
        running = true;
        mainHandler.post(() -> {
            IRecogListener l = listener;
            if (l == null || !running) {
                return;
            }
            l.onAsrReady();
            running = false;
            if (results != null && !results.isEmpty()) {
                l.onAsrFinalResult(results.toArray(new String[0]));
            } else {
                l.onAsrFinishError(ERROR_NO_ENGINE, "没有语音识别引擎");
            }
            l.onAsrExit();
        });
    }

    public void stop() {
        end();
    }

    public void cancel() {
        end();
    }

    private void end() {
        if (running) {
            running = false;
            final IRecogListener l = listener;
            if (l != null) {
                mainHandler.post(l::onAsrExit);
            }
        }
    }

    public void release() {
        running = false;
        listener = null;
    }
}
