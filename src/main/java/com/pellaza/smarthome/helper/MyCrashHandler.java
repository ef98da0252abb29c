/*
 * On an uncaught exception a text report is built (time, thread, brand, model, Android version,
 * stack trace), logged, saved if possible, and then always passed to the handler captured at
 * construction. That handler is whatever default existed when this object was built, with nested
 * MyCrashHandlers unwrapped, so a handler installed later is not seen. Failures while saving are
 * logged and swallowed so the hand-off still happens.
 */
package com.pellaza.smarthome.helper;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.pellaza.smarthome.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局捕获异常: installed by MyApplication as the default uncaught-exception handler. A crash is
 * logged and written to files/crash/crash-<time>.txt with the phone's facts, then handed to the
 * handler that was installed before (the system one, which ends the process).
 */
public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "MyCrashHandler";

    /**
     * Handler the crash is passed on to; null when there was none, which the else branch covers.
     */
    private final Thread.UncaughtExceptionHandler previous;

    public MyCrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // When the application is created again in the same process, keep the original handler
        // rather than a chain of crash handlers.
        while (current instanceof MyCrashHandler) {
            current = ((MyCrashHandler) current).previous;
        }
        // Example: A installed, then B built: B skips A and takes A's own previous handler.
        previous = current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String report = buildReport(thread, throwable);
        Log.e(TAG, report);
        // RuntimeException is caught as well, so no failure inside saving can stop the hand-off
        // below.
        try {
            saveReport(report);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "crash report not saved: " + e.getMessage());
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        } else {
            // no handler before this one: do what the JVM's thread group does
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            throwable.printStackTrace(System.err);
        }
    }

    private static String buildReport(Thread thread, Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        printer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        printer.println("thread: " + thread.getName());
        printer.println("device: " + Build.BRAND + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")");
        // printStackTrace also writes the cause chain, so wrapped exceptions appear in full.
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }

    private static void saveReport(String report) throws IOException {
        Context context = Utils.getApp();
        File dir = new File(context.getFilesDir(), "crash");
        // Failing to create the folder ends saving with an IOException, which the caller logs.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // Milliseconds in the name keep two crashes within one second in separate files; the
        // report itself shows whole seconds.
        String name = "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date()) + ".txt";
        // try-with-resources closes and flushes the writer even if write throws; a file of the
        // same name would be overwritten.
        try (OutputStreamWriter out = new OutputStreamWriter(new FileOutputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            out.write(report);
        }
    }
}
