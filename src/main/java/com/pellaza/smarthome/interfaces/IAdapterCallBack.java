/*
 * The keys inside the Bundle are not fixed by this interface.
 */
package com.pellaza.smarthome.interfaces;

import android.os.Bundle;

/**
 * Adapter → screen: the chosen item, packed in a Bundle.
 */
public interface IAdapterCallBack {
    void onAdapterCallBack(Bundle bundle);
}
