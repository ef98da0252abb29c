/*
 * The two entry points differ only in fetching: ordinary remotes by remote and key, air
 * conditioners with the remote's stored air state read first and passed in. deliver then turns
 * each frame's frequency and data into a pattern through IrDnaSdkHelper and calls the callback
 * once per frame, in list order. The fetcher is built on the application context, so it does not
 * hold a screen.
 */
package com.pellaza.smarthome.interfaces.ircode;

import android.content.Context;
import android.util.Log;

import com.pellaza.smarthome.interfaces.InfraredCallBack;
import com.tiqiaa.ircode.IInfraredFetcher;
import com.tiqiaa.ircode.impl.InfraredFetcher;
import com.tiqiaa.irdnasdk.IrDnaSdkHelper;
import com.tiqiaa.remote.entity.AirRemoteState;
import com.tiqiaa.remote.entity.Infrared;
import com.tiqiaa.remote.entity.Key;
import com.tiqiaa.remote.entity.Remote;

import java.util.List;

/**
 * Fetches the infrared frames of a key with the IR SDK, converts each to an on/off pattern and
 * hands it to the callback (the screen sends it on to the gateway). A key without frames calls
 * nothing.
 */
public class InfraredSeneder implements IInfraredSeneder {

    private static final String TAG = "InfraredSeneder";

    private final IInfraredFetcher fetcher;

    public InfraredSeneder(Context context) {
        fetcher = new InfraredFetcher(context.getApplicationContext());
    }

    @Override
    public void sends(Remote remote, Key key, InfraredCallBack callBack) {
        deliver(fetcher.fetchInfrareds(remote, key), callBack);
    }

    @Override
    public void sendAirTest(Remote remote, Key key, InfraredCallBack callBack) {
        AirRemoteState state = fetcher.getAirRemoteStatus(remote);
        deliver(fetcher.fetchAirInfrareds(remote, key, state), callBack);
    }

    private void deliver(List<Infrared> irList, InfraredCallBack callBack) {
        if (irList == null || irList.isEmpty()) {
            Log.e(TAG, "no infrared frames for this key");
            return;
        }
        for (Infrared ir : irList) {
            int[] pattern = IrDnaSdkHelper.getIrCode(ir.getFreq(), ir.getData());
            // A null callback still converts every frame; only the hand-off is skipped.
            if (callBack != null) {
                callBack.onCallBack(pattern);
            }
        }
    }
}
