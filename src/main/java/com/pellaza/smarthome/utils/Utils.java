package com.pellaza.smarthome.utils;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application so that the utilities without a Context parameter (SPUtils,
 * DownLoadFileUtils, ...) can reach one. MyApplication.onCreate calls init(this).
 */
public final class Utils {

    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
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
}
