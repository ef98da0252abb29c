/*
 * View-side callbacks for a download: start, progress text, finish, the File, or error.
 */
package com.pellaza.smarthome.request.presenter;

import java.io.File;

public interface IBaseViews {

    void requestDownStart(String url);

    void requestDownloadProgress(String progress);

    void requestFinish(String result);

    void requestDownSuccess(File file);

    void requestDownError(String msg);
}
