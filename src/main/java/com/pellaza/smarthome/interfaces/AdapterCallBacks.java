/*
 * Like AdapterCallBack, with a second int supplied by the row.
 */
package com.pellaza.smarthome.interfaces;

/**
 * Adapter → screen: a row (position) reports a value (e.g. a new brightness or colour).
 */
public interface AdapterCallBacks {
    void onAdapterCallBack(int position, int value);
}
