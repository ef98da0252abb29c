/*
 * Implementations choose what happens without an emitter; InfraredDevice logs and sends nothing.
 */
package com.pellaza.smarthome.interfaces.ircode;

/**
 * An infrared transmitter: sends one pattern of on/off durations (microseconds) at a carrier
 * frequency (Hz), as android.hardware.ConsumerIrManager does.
 */
public interface IInfraredDevice {
    void sendIr(int frequency, int[] pattern);
}
