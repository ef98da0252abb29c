/*
 * Static helpers only; the one method fixes the given activity to portrait, which affects that
 * activity alone.
 */
package com.pellaza.smarthome.easylink31.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Screen helpers of the EasyLink flow.
 */
public final class EasyLinkUtils {

    private EasyLinkUtils() {
    }

    /**
     * Locks the screen in portrait.
     */
    public static void setProtraitOrientationEnabled(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
