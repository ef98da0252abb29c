// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
// addRemote stores a remote in the SDK's local database, which needs an initialised SDK; here it
// is refused (false).
package com.tiqiaa.remote.impl;

import android.util.Log;

import com.tiqiaa.remote.entity.Remote;

public class RemoteManager {

    public RemoteManager() {
    }

    public boolean addRemote(Remote remote) {
        Log.e("RemoteManager", "addRemote: IR SDK not initialised, remote not stored");
        return false;
    }
}
