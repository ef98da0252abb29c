// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
// getIrCode is native in the SDK (it expands the SDK's encoded IR data into on/off pulse
// lengths). Without the native library there is no decoder: it returns an empty pattern.
package com.tiqiaa.irdnasdk;

import android.util.Log;

public class IrDnaSdkHelper {

    public static int[] getIrCode(int freq, byte[] data) {
        Log.e("IrDnaSdkHelper", "getIrCode: native IR library not available");
        return new int[0];
    }
}
