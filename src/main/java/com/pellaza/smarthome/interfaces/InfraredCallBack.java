/*
 * Called once per frame; InfraredSeneder may call it several times per key.
 */
package com.pellaza.smarthome.interfaces;

/**
 * Hands back the on/off pulse pattern computed for an infrared key.
 */
public interface InfraredCallBack {
    void onCallBack(int[] pattern);
}
