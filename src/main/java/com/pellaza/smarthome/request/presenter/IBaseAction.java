/*
 * Callback pair that presenters hand to model calls, one per outcome.
 */
package com.pellaza.smarthome.request.presenter;

public interface IBaseAction {
    void requestSuccess(String url, String result);

    void requestError(String msg);
}
