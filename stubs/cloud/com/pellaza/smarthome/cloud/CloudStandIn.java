/*
 * Stand-in for the vendor's cloud as a whole (HTTP API + push broker + gateway). Launcher used by
 * the tests and the start runner: startOnce() starts, once per JVM (class loader), the Moquette
 * broker and the HTTP server on 127.0.0.1 and sets the JVM properties the app needs:
 *   http.proxyHost/http.proxyPort (and https.*) = the stand-in, so every plain-HTTP host the code
 *       names reaches it unchanged; http.nonProxyHosts = loopback only;
 *   socksProxyHost/socksProxyPort = a closed loopback port, so raw TCP sockets to LAN hosts fail
 *       locally instead of leaving the machine (loopback stays direct; -Dsmarthome.cloud.socks=false
 *       leaves raw sockets alone);
 *   smarthome.mqtt.url = tcp://127.0.0.1:<broker port> (read by the app's MqttService).
 * Ports: -Dsmarthome.cloud.httpPort / -Dsmarthome.cloud.mqttPort (default 0 = free ports).
 */
package com.pellaza.smarthome.cloud;

import java.io.IOException;

public final class CloudStandIn {

    /** The ports in use. */
    public static final class Ports {
        public final int http;
        public final int mqtt;
        public final String mqttUrl;

        Ports(int http, int mqtt, String mqttUrl) {
            this.http = http;
            this.mqtt = mqtt;
            this.mqttUrl = mqttUrl;
        }

        @Override
        public String toString() {
            return "http=127.0.0.1:" + http + " mqtt=" + mqttUrl;
        }
    }

    public static final String MQTT_URL_PROPERTY = "smarthome.mqtt.url";

    private static Ports ports;
    private static CloudStore store;
    private static PushBroker broker;
    private static Gateway gateway;
    private static CloudServer server;

    private CloudStandIn() {
    }

    public static synchronized Ports startOnce() {
        if (ports != null) return ports;
        try {
            store = new CloudStore(CloudStore.loadCatalogue());
            broker = new PushBroker();
            int mqtt = broker.start(Integer.getInteger("smarthome.cloud.mqttPort", 0));
            gateway = new Gateway(store, broker);
            server = new CloudServer(store);
            new CloudApi(store, gateway).register(server);
            gateway.register(server);
            int http = server.start(Integer.getInteger("smarthome.cloud.httpPort", 0));
            ports = new Ports(http, mqtt, broker.url());
            setProperties(ports);
            Runtime.getRuntime().addShutdownHook(new Thread(CloudStandIn::stopQuietly, "cloud-stop"));
            return ports;
        } catch (IOException e) {
            stopQuietly();
            throw new IllegalStateException("cloud stand-in did not start", e);
        }
    }

    private static void setProperties(Ports p) throws IOException {
        String port = String.valueOf(p.http);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        System.setProperty("http.nonProxyHosts", "localhost|127.*|[::1]");
        System.setProperty("java.net.useSystemProxies", "false");
        if (!"false".equals(System.getProperty("smarthome.cloud.socks"))) {
            System.setProperty("socksProxyHost", "127.0.0.1");
            System.setProperty("socksProxyPort", String.valueOf(PushBroker.freePort()));
            System.setProperty("socksNonProxyHosts", "localhost|127.*|[::1]");
        }
        System.setProperty(MQTT_URL_PROPERTY, p.mqttUrl);
    }

    public static synchronized Ports ports() {
        return ports;
    }

    /** The last SMS code the stand-in sent to this phone (registration, password reset, invitation), or null. */
    public static String lastSmsCode(String phone) {
        CloudStore s = requireStarted();
        synchronized (s) {
            return s.smsCodes.get(phone);
        }
    }

    public static CloudStore store() {
        return requireStarted();
    }

    /** The gateway simulator: report(mac, type, data), setOnline(mac, on), pair(hostId, modelId). */
    public static Gateway gateway() {
        requireStarted();
        return gateway;
    }

    public static PushBroker broker() {
        requireStarted();
        return broker;
    }

    public static CloudServer server() {
        requireStarted();
        return server;
    }

    /** Forgets every user, home, device... and the push history; the ports stay. */
    public static void reset() {
        CloudStore s = requireStarted();
        synchronized (s) {
            s.clear();
        }
        broker.clearPublished();
    }

    private static CloudStore requireStarted() {
        startOnce();
        return store;
    }

    private static synchronized void stopQuietly() {
        try {
            if (server != null) server.stop();
            if (gateway != null) gateway.shutdown();
            if (broker != null) broker.stop();
        } catch (RuntimeException ignored) {
        }
    }

    /** Runs the stand-in on its own until the process is stopped; prints the ports. */
    public static void main(String[] args) throws InterruptedException {
        Ports p = startOnce();
        System.out.println("cloud stand-in: " + p);
        System.out.println("-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + p.http + " -D" + MQTT_URL_PROPERTY + "=" + p.mqttUrl);
        Thread.currentThread().join();
    }
}
