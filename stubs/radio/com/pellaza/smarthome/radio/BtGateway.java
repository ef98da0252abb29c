/*
 * Stand-in for the gateway (host) in pairing mode, on the far side of the phone's RFCOMM socket. It
 * reads the JSON commands the app writes and answers with {"rtncode":n,"mac":…,"version":…}:
 * ble_resetnet drops its network settings (3 = ready for new ones); ble_confignet keeps the SSID,
 * password, encryption and server the app gives (0 = settings taken, with its MAC), then joins that
 * network, which takes joinMs: 2 = joined, -1 = the network is not in reach (Radio.wifi) or the
 * password is wrong. It keeps every command it received.
 */
package com.pellaza.smarthome.radio;

import android.bluetooth.BluetoothSocket;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BtGateway {

    public final String name;
    /** Its Bluetooth address. */
    public final String address;
    /** Its Wi-Fi MAC, under which the cloud knows it. */
    public final String mac;
    public final List<JsonObject> received = new CopyOnWriteArrayList<>();
    /** The network it was given (ssid, passwd, enc, netaddr, netport), null after a reset. */
    public volatile JsonObject network;
    public volatile boolean joined;
    /** How long joining a Wi-Fi network takes (ms). */
    public volatile long joinMs = 1000;

    public BtGateway(String name, String address, String mac) {
        this.name = name;
        this.address = address;
        this.mac = mac;
    }

    /** Serves one link: what the app writes arrives on in, the answers go out on out. */
    void serve(BluetoothSocket socket, InputStream in, OutputStream out) {
        Thread t = new Thread(() -> {
            try {
                for (int i = 0; !socket.isConnected(); i++) { // until the app connects (10 s at most)
                    if (i == 500) return;
                    Thread.sleep(20);
                }
                byte[] buf = new byte[1024];
                while (socket.isConnected()) {
                    if (in.available() == 0) {
                        Thread.sleep(20);
                        continue;
                    }
                    int n = in.read(buf);
                    handle(JsonParser.parseString(new String(buf, 0, n, StandardCharsets.UTF_8)).getAsJsonObject(), out);
                }
            } catch (IOException | InterruptedException | RuntimeException e) {
                // the link is gone
            } finally {
                try {
                    out.close(); // the app's read ends
                } catch (IOException ignored) {
                }
            }
        }, "bt-gateway");
        t.setDaemon(true);
        t.start();
    }

    private void handle(JsonObject cmd, OutputStream out) throws IOException, InterruptedException {
        received.add(cmd);
        String c = cmd.has("cmd") ? cmd.get("cmd").getAsString() : "";
        if (c.equals("ble_resetnet")) {
            network = null;
            joined = false;
            answer(out, 3);
        } else if (c.equals("ble_confignet")) {
            network = cmd;
            answer(out, 0);
            Thread.sleep(joinMs);
            String ssid = cmd.has("ssid") ? cmd.get("ssid").getAsString() : "";
            String pwd = cmd.has("passwd") ? cmd.get("passwd").getAsString() : "";
            joined = Radio.wifi.containsKey(ssid) && Radio.wifi.get(ssid).equals(pwd);
            answer(out, joined ? 2 : -1);
        }
    }

    private void answer(OutputStream out, int rtncode) throws IOException {
        JsonObject a = new JsonObject();
        a.addProperty("rtncode", rtncode);
        a.addProperty("mac", mac);
        a.addProperty("version", "1.0.0");
        out.write(a.toString().getBytes(StandardCharsets.UTF_8));
        out.flush();
    }
}
