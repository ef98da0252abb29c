/*
 * Wraps a single context value, which is reduced to the application context when the object is
 * made.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;

/**
 * Made by the host set-up screen (AddHostForWifiActivity), which pairs the host over Bluetooth and
 * hands it the Wi-Fi credentials itself; the screen calls nothing on it, so it only keeps the
 * application context.
 */
public class BluetoothOrWifiUtils {

    private final Context context;

    public BluetoothOrWifiUtils(Context context) {
        // Keeping the application context instead of the passed screen means this object holds no
        // reference to an Activity.
        this.context = context.getApplicationContext();
    }
}
