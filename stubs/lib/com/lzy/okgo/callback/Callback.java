// Stand-in for OkGo 3.0.x com.lzy.okgo.callback.Callback<T>: what Request.execute reports to, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Lacks OkGo's onStart and onFinish hooks.
 */
public interface Callback<T> {

    // Runs on the OkHttp thread; turns a 2xx response into the body type.
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);
}
