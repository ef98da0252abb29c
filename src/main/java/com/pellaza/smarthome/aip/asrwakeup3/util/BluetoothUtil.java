/*
 * Starts and stops Bluetooth audio through the shared AndroidAudioManager. The static mode field
 * remembers which of the two setups start chose, so that destory later undoes that same setup and
 * then clears the record.
 */
package com.pellaza.smarthome.aip.asrwakeup3.util;

import android.content.Context;

import com.baidu.aip.asrwakeup3.core.util.bluetooth.AndroidAudioManager;

public class BluetoothUtil {
    public static final int FULL_MODE = 1;
    public static final int SIMPLE_MODE = 2;

    /**
     * -1 means no mode is recorded. The field is volatile so a start on one thread is seen by a
     * destory on another.
     */
    private static volatile int mode = -1;

    /**
     * The mode is stored before the switch, so a value other than FULL_MODE or SIMPLE_MODE is
     * still recorded but triggers no setup. A later destory then does nothing for it.
     */
    public static void start(Context context, int mode) {
        BluetoothUtil.mode = mode;
        switch (mode) {
            case FULL_MODE:
                AndroidAudioManager.getInstance(context).startBluetooth();
                AndroidAudioManager.getInstance(context).routeAudioToBluetooth();
                break;
            case SIMPLE_MODE:
                AndroidAudioManager.getInstance(context).startSimpleBluetooth();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the teardown from the mode recorded by the last start, not from an argument. It resets
     * mode to -1, so a second call falls through to default and does nothing.
     */
    public static void destory(Context context) {
        switch (mode) {
            case FULL_MODE:
                AndroidAudioManager.getInstance(context).destroy();
                break;
            case SIMPLE_MODE:
                AndroidAudioManager.getInstance(context).destorySimpleBluetooth();
                break;
            default:
                break;
        }
        mode = -1;
    }
}
