/*
 * View-side pair that every presenter method forwards success or error to.
 */
package com.pellaza.smarthome.request.presenter;

public interface IBaseView {
    void onRequestSuccess(String url, String result);

    void onRequestError(String msg);
}
