/*
 * Stand-in for an EasyLink Wi-Fi module of a curtain motor on the LAN, run on this machine at the
 * given (loopback) address: it announces itself over mDNS as "_easylink._tcp.local." with its TXT
 * record (MAC, Manufacturer, Model, …) and answers on HTTP port 8000, as the module does:
 * GET /config-read gives its settings as JSON; POST /config-write (a JSON object, or form fields)
 * changes them and answers "OK". Its settings go back to the factory ones on reset().
 */
package com.pellaza.smarthome.radio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

public class EasyLinkModule {

    public final String name = "JTX Curtain#5A0C3E";
    public final String mac = "C8:93:46:5A:0C:3E";
    /** Its settings (config-read / config-write). */
    public volatile JsonObject config;

    EasyLinkModule(String ip) throws IOException {
        reset();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName(ip), 8000), 0);
        http.createContext("/", this::answer);
        http.start();
        Map<String, String> txt = new LinkedHashMap<>();
        txt.put("MAC", mac);
        txt.put("Firmware Rev", "JTX_CUR_1.0.3");
        txt.put("Hardware Rev", "3165");
        txt.put("MICO OS Rev", "31650002.031");
        txt.put("Model", "EMW3165");
        txt.put("Protocol", "com.jtx.curtain");
        txt.put("Manufacturer", "JTX_WIFI_CUR");
        txt.put("Seed", "1");
        Thread announce = new Thread(() -> {
            try {
                JmDNS.create(InetAddress.getByName(ip), "easylink-module")
                        .registerService(ServiceInfo.create("_easylink._tcp.local.", name, 8000, 0, 0, txt));
            } catch (IOException e) {
                System.out.println("EasyLink module: mDNS failed: " + e);
            }
        }, "easylink-module");
        announce.setDaemon(true);
        announce.start();
    }

    public synchronized void reset() {
        JsonObject c = new JsonObject();
        c.addProperty("Device Name", name);
        c.addProperty("MAC", mac);
        config = c;
    }

    private void answer(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        String reply = null;
        if (path.equals("/config-read")) {
            reply = config.toString();
        } else if (path.equals("/config-write") && x.getRequestMethod().equals("POST")) {
            String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (this) {
                JsonObject c = config.deepCopy();
                if (body.trim().startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) c.add(e.getKey(), e.getValue());
                } else {
                    for (String kv : body.split("&")) {
                        String[] p = kv.split("=", 2);
                        if (p.length == 2) c.addProperty(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
                    }
                }
                config = c;
            }
            reply = "OK";
        }
        byte[] b = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(reply == null ? 404 : 200, b.length == 0 ? -1 : b.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(b);
        }
    }
}
