// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites; it lets the code run and returns nothing invented.
package com.tiqiaa.client;

import com.tiqiaa.remote.entity.Brand;
import com.tiqiaa.remote.entity.Page;
import com.tiqiaa.remote.entity.Remote;

import java.util.List;

public interface IRemoteClient {

    interface CallbackOnBrandLoaded {
        void onBrandLoaded(int code, List<Brand> brands);
    }

    interface CallbackOnSearchDone {
        void onSearchDone(int code, List<Remote> remotes);
    }

    interface CallbackOnAutoMatchDone {
        void onAutoMatchDone(int code, List<Remote> remotes);
    }

    interface CallBackOnRemoteDownloaded {
        void onRemoteDownloaded(int code, Remote remote);
    }

    void getDataBrands(int applianceType, int p2, String p3, CallbackOnBrandLoaded callback);

    void searchOfficial(Page page, CallbackOnSearchDone callback);

    void autoMatchRemotes(Page page, CallbackOnAutoMatchDone callback);

    void download_remote(String remoteId, CallBackOnRemoteDownloaded callback);
}
