// Stand-in for the nabinbhandari Android Permissions library 3.x, not served by any registry here.
// Written from the app's call sites. check(): when every permission is already granted
// (ContextCompat.checkSelfPermission) onGranted() runs at once; otherwise the missing ones are
// requested from the system. From a FragmentActivity the request goes through a headless
// fragment, so the answer reaches the handler (onGranted only when all are granted, else
// onDenied). From another Activity the request is made and onDenied is called; from a
// non-Activity context only onDenied is called. The rationale text and the dialog titles are
// kept but no rationale dialog is shown.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

public class Permissions {

    static final int REQUEST_CODE = 6739;
    private static final String FRAGMENT_TAG = "permissions_request";

    public static class Options {
        String rationaleDialogTitle = "";
        String settingsDialogTitle = "";

        public Options setRationaleDialogTitle(String rationaleDialogTitle) {
            this.rationaleDialogTitle = rationaleDialogTitle;
            return this;
        }

        public Options setSettingsDialogTitle(String settingsDialogTitle) {
            this.settingsDialogTitle = settingsDialogTitle;
            return this;
        }
    }

    public static void check(Context context, String[] permissions, String rationale, Options options,
                             PermissionHandler handler) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            handler.onGranted();
            return;
        }
        String[] toAsk = denied.toArray(new String[0]);
        if (context instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            // After the state is saved no fragment can be committed, so the request falls to the
            // Activity path below and onDenied runs at once; the library instead starts its own
            // PermissionsActivity for every kind of context.
            if (!fm.isStateSaved()) {
                PermissionsFragment fragment = new PermissionsFragment();
                fragment.handler = handler;
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNow();
                fragment.requestPermissions(toAsk, REQUEST_CODE);
                return;
            }
        }
        if (context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, toAsk, REQUEST_CODE);
        }
        handler.onDenied(context, denied);
    }
}
