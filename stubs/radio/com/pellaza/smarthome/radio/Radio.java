/*
 * Stand-in for the air around the phone: the Bluetooth devices and Wi-Fi networks within reach, on
 * top of Robolectric's Bluetooth and Wi-Fi shadows (the phone's radios). install() puts that state
 * in place for the app about to start (Bluetooth on, location and phone state allowed, the phone's
 * MEID, the networks a Wi-Fi scan lists, the devices' names) with fresh devices: a gateway in
 * pairing mode (BtGateway), a door lock (BleLock) and, found over mDNS on this machine, an EasyLink
 * curtain module (EasyLinkModule, started once per JVM). Robolectric's adapter only flags a
 * discovery and its device only shadows the secure RFCOMM socket: the two shadows below
 * (robolectric.properties) let the devices in reach answer a discovery and the insecure RFCOMM
 * socket the app opens. Sets smarthome.easylink.ip = 127.0.0.1 (the address the app's mDNS search
 * binds to; the LAN address when unset).
 */
package com.pellaza.smarthome.radio;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

public final class Radio {

    /** The Wi-Fi networks in reach: SSID -> password. */
    public static final Map<String, String> wifi = new LinkedHashMap<>();
    /** The Bluetooth devices in reach (answering a discovery), by address. */
    public static final Map<String, String> inReach = new LinkedHashMap<>();
    public static BtGateway gateway;
    public static BleLock lock;
    private static EasyLinkModule module;
    private static boolean started;

    private Radio() {
    }

    /** Starts the EasyLink module once per JVM and sets the mDNS address setting; the module, or null if it could not start. */
    public static synchronized EasyLinkModule startOnce() {
        if (!started) {
            started = true;
            System.setProperty("smarthome.easylink.ip", "127.0.0.1");
            try {
                module = new EasyLinkModule("127.0.0.1");
            } catch (IOException e) {
                System.out.println("EasyLink module not started (port 8000 on 127.0.0.1): " + e);
            }
        }
        return module;
    }

    /** Puts the phone's radio state and fresh devices in place, before the app starts. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setMeid("A1000049A0F12C"); // the phone's own
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        wifi.clear();
        wifi.put("HomeWiFi", "wifi1234");
        List<ScanResult> scan = new ArrayList<>();
        for (String ssid : wifi.keySet()) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            r.BSSID = "02:00:00:00:01:0" + scan.size();
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            r.level = -50;
            scan.add(r);
        }
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        if (wm.getScanResults() == null || wm.getScanResults().isEmpty()) shadowOf(wm).setScanResults(scan); // unless a test put its own
        gateway = new BtGateway("JTX-GW-5A01", "20:C3:8F:5A:01:07", "AC:CF:23:5A:01:07");
        lock = new BleLock("蓝牙门锁", "F0:C7:7F:3B:22:10");
        inReach.clear();
        inReach.put(gateway.address, gateway.name);
        inReach.put(lock.address, lock.name);
        for (Map.Entry<String, String> e : inReach.entrySet()) shadowOf(adapter.getRemoteDevice(e.getKey())).setName(e.getValue());
        shadowOf(adapter.getRemoteDevice(lock.address)).setGattConnectionInterceptor(lock::link);
        if (startOnce() != null) module.reset();
    }

    /** The devices in reach answer a discovery: started, one found each, finished (a short inquiry). */
    static void discover() {
        Handler main = new Handler(Looper.getMainLooper());
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        main.post(() -> broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED)));
        for (Map.Entry<String, String> e : new ArrayList<>(inReach.entrySet())) {
            main.postDelayed(() -> {
                if (!adapter.isDiscovering()) return;
                // Each found device's intent carries only EXTRA_DEVICE and EXTRA_NAME, with no
                // EXTRA_CLASS or EXTRA_RSSI. On Android, ACTION_FOUND always carries EXTRA_CLASS.
                broadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice(e.getKey()))
                        .putExtra(BluetoothDevice.EXTRA_NAME, e.getValue()));
            }, 200);
        }
        // The discovery always ends 1200 ms after it starts. Android's inquiry usually runs for
        // about 12 seconds.
        main.postDelayed(adapter::cancelDiscovery, 1200);
    }

    private static void broadcast(Intent i) {
        RuntimeEnvironment.getApplication().sendBroadcast(i);
    }

    /** The adapter's discovery reaches the devices in reach; it ends with the finished broadcast. */
    @Implements(BluetoothAdapter.class)
    public static class AdapterShadow extends ShadowBluetoothAdapter {
        @Implementation
        protected boolean startDiscovery() {
            if (getState() != BluetoothAdapter.STATE_ON || isDiscovering()) return false;
            super.startDiscovery();
            discover();
            return true;
        }

        @Implementation
        protected boolean cancelDiscovery() {
            if (isDiscovering()) new Handler(Looper.getMainLooper()).post(() -> broadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)));
            return super.cancelDiscovery();
        }
    }

    /** An RFCOMM socket reaches the device at that address if it is in reach; else connect() fails. */
    @Implements(BluetoothDevice.class)
    public static class DeviceShadow extends ShadowBluetoothDevice {
        @RealObject
        BluetoothDevice device;

        /**
         * The uuid argument is ignored here: whether the socket reaches a device depends only on
         * its address being in reach and being the gateway's. Android instead uses the UUID to
         * look up the service's channel when connecting.
         */
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            ShadowBluetoothSocket far = Shadow.extract(socket);
            if (gateway != null && inReach.containsKey(device.getAddress()) && device.getAddress().equals(gateway.address)) {
                gateway.serve(socket, far.getOutputStreamSink(), far.getInputStreamFeeder());
            } else {
                far.setConnectException(new IOException("no device answers at " + device.getAddress()));
                socket.close();
            }
            return socket;
        }
    }
}
