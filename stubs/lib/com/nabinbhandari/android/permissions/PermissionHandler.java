// Stand-in for the nabinbhandari Android Permissions library 3.x, not served by any registry here.
// Written from the app's call sites: callers override onGranted(); onDenied has a default body.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public abstract class PermissionHandler {

    /** Called when every asked permission is granted. */
    public abstract void onGranted();

    /** Called when at least one asked permission is not granted. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        // Only logs; the library's default also shows a toast about the denied permissions.
        Log.w("Permissions", "denied: " + deniedPermissions);
    }
}
