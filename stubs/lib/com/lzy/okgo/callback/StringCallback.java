// Stand-in for OkGo 3.0.x com.lzy.okgo.callback.StringCallback: the response body read as a String.
// Subclasses override onSuccess and onError (which call super.onError first).
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;

import okhttp3.ResponseBody;

public abstract class StringCallback implements Callback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            body.close();
        }
    }

    @Override
    public void onError(Response<String> response) {
        // Logs through Log.e; OkGo's base onError only prints the stack trace.
        Throwable e = response.getException();
        Log.e("OkGo", "request failed, code " + response.code(), e);
    }
}
