// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
// init() takes the vendor's app key, a licence. The stand-in has no licence server, so it accepts
// no key: the service stays uninitialised, and every SDK call that needs it fails.
package com.tiqiaa.icontrol.util;

import android.content.Context;
import android.util.Log;

public class TiqiaaService {

    private static final String TAG = "TiqiaaService";
    private static boolean localServer;
    private static boolean initialized;

    public static void setLocalServer(boolean local) {
        localServer = local;
    }

    public static boolean isLocalServer() {
        return localServer;
    }

    public static void init(Context context, byte[] appKey) {
        // No licence server to verify the key against: refuse it and stay uninitialised.
        initialized = false;
        Log.e(TAG, "init refused: the app key cannot be verified (no licence server), IR SDK unavailable");
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
