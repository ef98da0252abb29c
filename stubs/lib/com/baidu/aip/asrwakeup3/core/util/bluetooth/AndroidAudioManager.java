// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Routes recording to/from a Bluetooth headset through the system AudioManager (SCO).
package com.baidu.aip.asrwakeup3.core.util.bluetooth;

import android.content.Context;
import android.media.AudioManager;

public class AndroidAudioManager {

    private static AndroidAudioManager instance;
    private final AudioManager audioManager;

    private AndroidAudioManager(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public static synchronized AndroidAudioManager getInstance(Context context) {
        if (instance == null) {
            instance = new AndroidAudioManager(context);
        }
        return instance;
    }

    public void startBluetooth() {
        if (audioManager != null) {
            audioManager.startBluetoothSco();
        }
    }

    public void routeAudioToBluetooth() {
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(true);
        }
    }

    public void startSimpleBluetooth() {
        startBluetooth();
        routeAudioToBluetooth();
    }

    public void destroy() {
        if (audioManager != null) {
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
        }
    }

    public void destorySimpleBluetooth() {
        destroy();
    }
}
