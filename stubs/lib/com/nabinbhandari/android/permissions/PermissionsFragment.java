// Stand-in for the nabinbhandari Android Permissions library 3.x, not served by any registry here.
// Headless fragment that receives the system's answer to a permission request made by
// Permissions.check and passes it to the PermissionHandler, then removes itself.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class PermissionsFragment extends Fragment {

    PermissionHandler handler;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != Permissions.REQUEST_CODE) {
            return;
        }
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        Context context = getContext();
        PermissionHandler h = handler;
        handler = null;
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
        if (h == null) {
            return;
        }
        if (permissions.length > 0 && denied.isEmpty()) {
            h.onGranted();
        } else {
            h.onDenied(context, denied);
        }
    }
}
