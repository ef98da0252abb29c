/*
 * Adds no methods; any IIndexView is an IBaseView with the same two callbacks.
 */
package com.pellaza.smarthome.request.presenter;

public interface IIndexView extends IBaseView {
}
