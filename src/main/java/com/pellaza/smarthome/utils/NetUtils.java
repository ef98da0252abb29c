/*
 * Checks whether the device has a connected active network, returning false for a null context or
 * a missing service.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state, checked by the request models before each request.
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * True when the device has an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        if (context == null) {
            return false;
        }
        // The lookup goes through the application context, so it does not depend on the lifetime
        // of the Context passed in.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A device with no active network gives null info, which counts as not connected.
        return info != null && info.isConnected();
    }
}
