// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// No offline engine or grammar files exist here, so there are no offline parameters.
package com.baidu.aip.asrwakeup3.uiasr.params;

import java.util.HashMap;
import java.util.Map;

public class OfflineRecogParams extends CommonRecogParams {

    /**
     * In the Baidu demo this returns the offline decoder mode, the grammar file path and slot
     * data, but this stub always returns a new empty map.
     */
    public static Map<String, Object> fetchOfflineParams() {
        return new HashMap<>();
    }
}
