// Stand-in for the Baidu speech-recognition demo modules (asrwakeup3 core/uiasr over the
// proprietary bdasr engine with native libs and the Baidu cloud), not available here. Written
// from the app's call sites; there is no speech engine: text is recognised only when a test or
// script supplies it through MyRecognizer.pendingResults.
// Builds the recognition parameters from the settings saved in SharedPreferences: each known
// boolean key that is present is copied into the map.
package com.baidu.aip.asrwakeup3.uiasr.params;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonRecogParams {

    /**
     * The demo's CommonRecogParams also copies string and integer settings from their own key
     * lists, and its boolean list holds more keys. This stub copies this single boolean key and
     * nothing else.
     */
    protected final List<String> boolParams = new ArrayList<>();

    public CommonRecogParams() {
        boolParams.add("_tips_sound");
    }

    public Map<String, Object> fetch(SharedPreferences sp) {
        Map<String, Object> map = new HashMap<>();
        for (String key : boolParams) {
            if (sp.contains(key)) {
                map.put(key, sp.getBoolean(key, false));
            }
        }
        return map;
    }
}
