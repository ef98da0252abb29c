/*
 * Stand-in for the vendor's push channel (the MQTT broker the hosts and the app talk through).
 * An in-process Moquette broker bound to 127.0.0.1 only, and a paho client that publishes what
 * the gateway and its devices would report. Telemetry, persistence and the WebSocket port of
 * Moquette are switched off, so the broker opens nothing but the one loopback port.
 */
package com.pellaza.smarthome.cloud;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public class PushBroker {

    /** Topic of one user: every push for a home goes to the topic of each of its members. */
    public static String userTopic(String uid) {
        return "smarthome/user/" + uid;
    }

    private Server server;
    private MqttClient publisher;
    private int port;
    private final List<String[]> published = Collections.synchronizedList(new ArrayList<>());

    /** Starts the broker on 127.0.0.1:port (0 = a free port) and connects the publisher. */
    public synchronized int start(int wanted) throws IOException {
        if (server != null) return port;
        port = wanted > 0 ? wanted : freePort();
        File data = Files.createTempDirectory("smarthome-broker").toFile();
        data.deleteOnExit();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", String.valueOf(port));
        p.setProperty("websocket_port", "disabled");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false");
        p.setProperty("use_bugsnag", "false");
        p.setProperty("use_metrics", "false");
        p.setProperty("netty.epoll", "false");
        p.setProperty("data_path", data.getAbsolutePath() + File.separator);
        server = new Server();
        server.startServer(new MemoryConfig(p));
        try {
            publisher = new MqttClient(url(), "cloud-stand-in", new MemoryPersistence());
            MqttConnectOptions o = new MqttConnectOptions();
            o.setCleanSession(true);
            o.setAutomaticReconnect(true);
            publisher.connect(o);
        } catch (MqttException e) {
            throw new IOException("publisher cannot connect to " + url(), e);
        }
        return port;
    }

    public String url() {
        return "tcp://127.0.0.1:" + port;
    }

    public int port() {
        return port;
    }

    /** Publishes one JSON message (QoS 1, not retained). */
    public void publish(String topic, String json) {
        published.add(new String[]{topic, json});
        try {
            MqttMessage m = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
            m.setQos(1);
            publisher.publish(topic, m);
        } catch (MqttException e) {
            System.err.println("[cloud] push failed on " + topic + ": " + e);
        }
    }

    /** Every message published so far, as {topic, json}, oldest first (for tests). */
    public List<String[]> published() {
        synchronized (published) {
            return new ArrayList<>(published);
        }
    }

    public void clearPublished() {
        published.clear();
    }

    public synchronized void stop() {
        try {
            if (publisher != null && publisher.isConnected()) publisher.disconnect();
            if (publisher != null) publisher.close();
        } catch (MqttException ignored) {
        }
        if (server != null) server.stopServer();
        server = null;
        publisher = null;
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }
}
