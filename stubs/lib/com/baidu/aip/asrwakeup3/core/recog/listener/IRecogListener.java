// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Recognition events; every method has an empty default so listeners override what they need.
package com.baidu.aip.asrwakeup3.core.recog.listener;

/**
 * The demo's listener also declares events such as recognition begin and end, partial results,
 * volume and offline-engine loading. This stub keeps only four of them, so nothing here ever
 * delivers the others.
 */
public interface IRecogListener {

    /** The recogniser is ready to listen. */
    default void onAsrReady() {
    }

    /** Final result candidates, best first. */
    default void onAsrFinalResult(String[] results) {
    }

    /** Recognition ended without a result. */
    default void onAsrFinishError(int errorCode, String errorMessage) {
    }

    /** The recogniser has stopped (after a result, an error or a cancel). */
    default void onAsrExit() {
    }
}
