// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
// Brand lists, remote search, auto-match and download come from the vendor cloud and need an
// initialised SDK. Neither exists here, so every call answers on the main thread with the
// failure code (1) and no data; getBrandByType returns an empty list.
package com.tiqiaa.client.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tiqiaa.client.IRemoteClient;
import com.tiqiaa.remote.entity.Brand;
import com.tiqiaa.remote.entity.Page;

import java.util.ArrayList;
import java.util.List;

public class RemoteClient implements IRemoteClient {

    public static final int CODE_FAILED = 1;
    private static final String TAG = "RemoteClient";

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemoteClient(Context context) {
        this.context = context;
    }

    private void fail(String call, Runnable callback) {
        Log.e(TAG, call + ": IR SDK not initialised, no cloud available");
        mainHandler.post(callback);
    }

    @Override
    public void getDataBrands(int applianceType, int p2, String p3, final CallbackOnBrandLoaded callback) {
        fail("getDataBrands", () -> callback.onBrandLoaded(CODE_FAILED, null));
    }

    @Override
    public void searchOfficial(Page page, final CallbackOnSearchDone callback) {
        fail("searchOfficial", () -> callback.onSearchDone(CODE_FAILED, null));
    }

    @Override
    public void autoMatchRemotes(Page page, final CallbackOnAutoMatchDone callback) {
        fail("autoMatchRemotes", () -> callback.onAutoMatchDone(CODE_FAILED, null));
    }

    @Override
    public void download_remote(String remoteId, final CallBackOnRemoteDownloaded callback) {
        fail("download_remote", () -> callback.onRemoteDownloaded(CODE_FAILED, null));
    }

    /** Synchronous brand list; none without the SDK. */
    public List<Brand> getBrandByType(int applianceType, String p2) {
        Log.e(TAG, "getBrandByType: IR SDK not initialised, no brand data");
        return new ArrayList<>();
    }
}
