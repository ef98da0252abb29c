// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Logs a line and, when a Handler is set, posts it there as a Message with the text as obj.
package com.baidu.aip.asrwakeup3.core.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

public class MyLogger {

    private static Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static void info(String message) {
        String text = message != null ? message : "";
        Log.i("MyLogger", text);
        Handler h = handler;
        if (h != null) {
            h.sendMessage(Message.obtain(h, 0, text));
        }
    }
}
