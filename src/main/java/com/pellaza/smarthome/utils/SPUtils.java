/*
 * Keeps one SharedPreferences file of string values behind a shared instance that follows the
 * application object from Utils. Values are read with "" as the default and written back
 * asynchronously with apply, and a null value is stored as "".
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String preferences of the app (login result, cookie, user id, role, current home, sensor
 * choices, sound/vibration switches, ...). A missing key reads as "", never null, because the
 * callers compare with equals and TextUtils.isEmpty.
 */
public final class SPUtils {

    private static final String SP_NAME = "smart_home_sp";

    /**
     * volatile makes an instance published inside the synchronized block visible to the
     * unsynchronized first check in getInstance.
     */
    private static volatile SPUtils instance;

    /**
     * owner is the context the instance was built with; getInstance compares it by identity with
     * Utils.getApp to decide whether to rebuild.
     */
    private final Context owner;
    private final SharedPreferences sp;

    private SPUtils(Context context) {
        owner = context;
        sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The shared instance over the application given to Utils.init; it is built again when the
     * application object changes (a new process or a new test run).
     */
    public static SPUtils getInstance() {
        Context app = Utils.getApp();
        SPUtils current = instance;
        if (current == null || current.owner != app) {
            synchronized (SPUtils.class) {
                // The second check inside the lock stops two threads that both failed the first
                // check from each building an instance.
                if (instance == null || instance.owner != app) {
                    instance = new SPUtils(app);
                }
                current = instance;
            }
        }
        return current;
    }

    /**
     * The stored value, or "" when the key was never written.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        // apply writes in the background, but the value is already visible to getString on this
        // instance right after the call.
        sp.edit().putString(key, value == null ? "" : value).apply();
    }
}
