// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// Log lines go to android.util.Log when the set level lets them through.
package org.jtxiot.av;

import android.util.Log;

public class Logger {

    public enum LogLevel {
        LOG_NONE, LOG_ERROR, LOG_WARN, LOG_DEBUG, LOG_TRACE
    }

    private static LogLevel level = LogLevel.LOG_ERROR;

    public static void setLogLevel(LogLevel logLevel) {
        level = logLevel;
    }

    public static void setDefaultHandler() {
        // Log lines always go to android.util.Log.
    }

    public static void d(String tag, String message) {
        if (level.compareTo(LogLevel.LOG_DEBUG) >= 0) {
            Log.d(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (level.compareTo(LogLevel.LOG_WARN) >= 0) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (level.compareTo(LogLevel.LOG_ERROR) >= 0) {
            Log.e(tag, message);
        }
    }
}
