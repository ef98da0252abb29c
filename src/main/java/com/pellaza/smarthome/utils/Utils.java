/*
 * Keeps the one Application in a static field so helpers without a Context can reach it, and
 * renumbers ticked row positions after a list drag. init must run before getApp or getContext,
 * which throw otherwise.
 */
package com.pellaza.smarthome.utils;

import android.app.Application;
import android.content.Context;

import java.util.List;

/**
 * Holds the application so that the utilities without a Context parameter (SPUtils,
 * DownLoadFileUtils, ...) can reach one. MyApplication.onCreate calls init(this). Also moves the
 * ticked positions of a list whose row was dragged.
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        // A later call replaces the stored app; nothing ever clears it.
        sApplication = app;
    }

    /**
     * The application given to init. Throws if init has not run yet, because every caller needs a
     * real context.
     */
    public static Application getApp() {
        if (sApplication == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApplication;
    }

    public static Context getContext() {
        return getApp().getApplicationContext();
    }

    /**
     * The ticked positions (as strings) of a list whose row fromPosition was dragged to toPosition
     * are moved with the rows, so they keep pointing at the same items.
     */
    public static void moveTicks(List<String> ticks, int fromPosition, int toPosition) {
        // Trace from 1 to 3 with ticks [1, 2, 4]: 1 becomes 3, 2 lies in the shifted range and
        // becomes 1, and 4 is untouched, giving [3, 1, 4]; a drag from 3 to 1 moves 1 and 2 down
        // the list by one instead.
        for (int i = 0; i < ticks.size(); i++) {
            // Each entry must be a decimal int; otherwise parseInt throws and the entries not yet
            // visited stay unchanged.
            int p = Integer.parseInt(ticks.get(i));
            if (p == fromPosition) {
                p = toPosition;
            } else if (fromPosition < toPosition && p > fromPosition && p <= toPosition) {
                p--;
            } else if (fromPosition > toPosition && p >= toPosition && p < fromPosition) {
                p++;
            }
            ticks.set(i, String.valueOf(p));
        }
    }
}
