/*
 * Looks up the consumer-IR system service once, through the application context, and transmits
 * each pattern straight through it. A null or empty pattern returns silently; a missing service or
 * emitter is logged with the pattern's length and frequency instead of sending.
 */
package com.pellaza.smarthome.interfaces.ircode;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import com.pellaza.smarthome.utils.Utils;

/**
 * The phone's own IR emitter (ConsumerIrManager). On a phone without one nothing is sent and the
 * attempt is logged.
 */
public class InfraredDevice implements IInfraredDevice {

    private static final String TAG = "InfraredDevice";

    private final ConsumerIrManager irManager;

    public InfraredDevice() {
        irManager = (ConsumerIrManager) Utils.getApp().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void sendIr(int frequency, int[] pattern) {
        if (pattern == null || pattern.length == 0) {
            return;
        }
        if (irManager == null || !irManager.hasIrEmitter()) {
            Log.e(TAG, "no IR emitter on this phone, " + pattern.length + " durations at " + frequency + " Hz not sent");
            return;
        }
        irManager.transmit(frequency, pattern);
    }
}
