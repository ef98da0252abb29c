// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
package com.baidu.aip.asrwakeup3.uiasr.params;

public class OnlineRecogParams extends CommonRecogParams {

    public OnlineRecogParams() {
        super();
    }
}
