/*
 * Implemented by the screen and handed to the adapter, which calls it with a row index.
 */
package com.pellaza.smarthome.interfaces;

/**
 * Adapter → screen: a row (position) was acted on.
 */
public interface AdapterCallBack {
    void onAdapterCallBack(int position);
}
