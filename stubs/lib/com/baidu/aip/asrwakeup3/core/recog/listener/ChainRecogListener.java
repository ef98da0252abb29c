// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Forwards every event to each added listener in order.
package com.baidu.aip.asrwakeup3.core.recog.listener;

import java.util.ArrayList;
import java.util.List;

public class ChainRecogListener implements IRecogListener {

    private final List<IRecogListener> listeners = new ArrayList<>();

    public ChainRecogListener() {
    }

    public void addListener(IRecogListener listener) {
        listeners.add(listener);
    }

    public void removeListener(IRecogListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onAsrReady() {
        for (IRecogListener l : new ArrayList<>(listeners)) {
            l.onAsrReady();
        }
    }

    @Override
    public void onAsrFinalResult(String[] results) {
        for (IRecogListener l : new ArrayList<>(listeners)) {
            l.onAsrFinalResult(results);
        }
    }

    @Override
    public void onAsrFinishError(int errorCode, String errorMessage) {
        for (IRecogListener l : new ArrayList<>(listeners)) {
            l.onAsrFinishError(errorCode, errorMessage);
        }
    }

    @Override
    public void onAsrExit() {
        for (IRecogListener l : new ArrayList<>(listeners)) {
            l.onAsrExit();
        }
    }
}
