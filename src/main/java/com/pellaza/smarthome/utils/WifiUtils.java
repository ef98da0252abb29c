/*
 * Wraps the WifiManager fetched once at construction and returns scan results reduced to one per
 * network name. getScanWifiResult asks for a scan but reads whatever results the manager holds at
 * that moment.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wi-Fi scanning for the home's network picker.
 */
public class WifiUtils {

    private final WifiManager wifiManager;

    public WifiUtils(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Networks seen in the last scan, one entry per name (the strongest), hidden networks left
     * out. Null when Wi-Fi is off or unavailable. Asks for a new scan first; it may run on a
     * background thread.
     */
    public List<ScanResult> getScanWifiResult() {
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        // startScan only requests a scan, so getScanResults right after returns the results
        // already available; a fresh scan shows up on a later call.
        wifiManager.startScan();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results == null) {
            return null;
        }
        Map<String, ScanResult> bySsid = new LinkedHashMap<>();
        for (ScanResult result : results) {
            if (result == null || TextUtils.isEmpty(result.SSID)) {
                continue;
            }
            ScanResult known = bySsid.get(result.SSID);
            // level is in dBm, larger meaning stronger (-40 beats -70); LinkedHashMap keeps each
            // name where it first appeared even when its entry is replaced.
            if (known == null || result.level > known.level) {
                bySsid.put(result.SSID, result);
            }
        }
        return new ArrayList<>(bySsid.values());
    }
}
