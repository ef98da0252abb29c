/*
 * Callbacks keyed by url: start, download progress, finish, success with a File, or error.
 */
package com.pellaza.smarthome.request.presenter;

import java.io.File;

public interface IBaseActions {
    void requestStart(String url, File file);

    void requestDownloadProgress(String url, File file);

    void requestFinish(String url, File file);

    void requestSuccess(String url, File file);

    void requestError(String msg);
}
