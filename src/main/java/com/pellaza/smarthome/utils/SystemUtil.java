/*
 * Reads build facts (Android version, model and brand), this app's versionName and a phone
 * identifier, returning "" rather than throwing wherever a read can fail. Both identifier methods
 * try telephony ids first and fall back to the Android id through androidId. getMeid adds the API
 * 26 MEID and IMEI reads before the older getDeviceId.
 */
package com.pellaza.smarthome.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

/**
 * Facts about the phone and the app, sent in the login cookie and the register request, and the
 * phone identifier used in the door-lock binding frame.
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    /**
     * Android version, e.g. "10".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Phone model, e.g. "Pixel 4".
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * Phone brand, e.g. "google".
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * versionName of this app, "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks only for the basic PackageInfo; a null versionName also gives "".
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Phone identifier on Android 6 and later: the MEID when the phone has one and the app may read
     * it, else the IMEI/device id, else the Android id. "" when none can be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMeid(Context context) {
        String id = null;
        TelephonyManager tm = telephony(context);
        if (tm != null) {
            try {
                // getMeid and getImei exist only from API 26, so older systems go straight to
                // getDeviceId.
                if (Build.VERSION.SDK_INT >= 26) {
                    id = tm.getMeid();
                    if (TextUtils.isEmpty(id)) {
                        id = tm.getImei();
                    }
                }
                if (TextUtils.isEmpty(id)) {
                    id = tm.getDeviceId();
                }
            } catch (SecurityException e) {
                // Without permission to read phone ids the TelephonyManager calls throw
                // SecurityException; id is cleared so the Android id is used instead.
                id = null;
            }
        }
        // An empty telephony id falls through to the Android id just like a null one.
        return TextUtils.isEmpty(id) ? androidId(context) : id;
    }

    /**
     * Phone identifier before Android 6: the device id (MEID/IMEI), else the Android id. "" when
     * none can be read.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getMEID(Context context) {
        String id = null;
        TelephonyManager tm = telephony(context);
        if (tm != null) {
            try {
                id = tm.getDeviceId();
            } catch (SecurityException e) {
                id = null;
            }
        }
        return TextUtils.isEmpty(id) ? androidId(context) : id;
    }

    private static TelephonyManager telephony(Context context) {
        // context must not be null; a device without a telephony service gives null, which both
        // callers check.
        return (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    @SuppressLint("HardwareIds")
    private static String androidId(Context context) {
        // Null from Settings becomes "", so neither public identifier method ever returns null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
