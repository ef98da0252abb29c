// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
package com.tiqiaa.ircode;

import com.tiqiaa.remote.entity.AirRemoteState;
import com.tiqiaa.remote.entity.Infrared;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Remote;

import java.util.List;

public interface IInfraredFetcher {

    List<Infrared> fetchInfrareds(Remote remote, Key key);

    List<Infrared> fetchAirInfrareds(Remote remote, Key key, AirRemoteState state);

    AirRemoteState getAirRemoteStatus(Remote remote);
}
