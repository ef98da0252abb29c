/*
 * action is a string naming the button; its values come from each adapter.
 */
package com.pellaza.smarthome.interfaces;

/**
 * Adapter → screen: which button (action) of which row (position) was tapped.
 */
public interface SceneAdapterCallBack {
    void onAdapterCallBack(int position, String action);
}
