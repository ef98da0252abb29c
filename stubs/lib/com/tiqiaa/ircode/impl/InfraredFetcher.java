// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
// IR frames are computed by the SDK's native code from its code database; without an
// initialised SDK nothing is computed: the fetch calls return an empty list and leave the
// air-conditioner state as it is. getAirRemoteStatus keeps one state per remote id.
package com.tiqiaa.ircode.impl;

import android.content.Context;
import android.util.Log;

import com.tiqiaa.ircode.IInfraredFetcher;
import com.tiqiaa.remote.entity.AirRemoteState;
import com.tiqiaa.remote.entity.Infrared;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Remote;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InfraredFetcher implements IInfraredFetcher {

    private static final String TAG = "InfraredFetcher";
    private static final Map<String, AirRemoteState> STATES = new HashMap<>();

    private final Context context;

    public InfraredFetcher(Context context) {
        this.context = context;
    }

    @Override
    public List<Infrared> fetchInfrareds(Remote remote, Key key) {
        Log.e(TAG, "fetchInfrareds: IR SDK not initialised, no codes");
        return new ArrayList<>();
    }

    @Override
    public List<Infrared> fetchAirInfrareds(Remote remote, Key key, AirRemoteState state) {
        Log.e(TAG, "fetchAirInfrareds: IR SDK not initialised, no codes");
        return new ArrayList<>();
    }

    public List<Infrared> fetchAirTimeInfrareds(Key key, int minutes, AirRemoteState state) {
        Log.e(TAG, "fetchAirTimeInfrareds: IR SDK not initialised, no codes");
        return new ArrayList<>();
    }

    @Override
    public AirRemoteState getAirRemoteStatus(Remote remote) {
        String id = remote != null ? remote.getId() : null;
        synchronized (STATES) {
            AirRemoteState state = STATES.get(id);
            if (state == null) {
                state = new AirRemoteState(id);
                STATES.put(id, state);
            }
            return state;
        }
    }
}
