// Stand-in for OkGo 3.0.x com.lzy.okgo.model.Response<T>: the result handed to StringCallback.onSuccess/onError.
// body() is the converted body (null on error), code() the HTTP status or -1 when no HTTP response came back.
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private int code = -1;
    private String message;
    private Throwable exception;
    private okhttp3.Response rawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.body = body;
        response.setRawResponse(rawResponse);
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.setRawResponse(rawResponse);
        return response;
    }

    private void setRawResponse(okhttp3.Response raw) {
        rawResponse = raw;
        if (raw != null) {
            code = raw.code();
            message = raw.message();
        }
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }

    public okhttp3.Response getRawResponse() {
        return rawResponse;
    }

    public boolean isSuccessful() {
        return exception == null;
    }
}
