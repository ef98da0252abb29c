// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// The remote peers' consumers by id, each with whether it is paused here and/or by its sender.
package com.jtxiot.avlib.model;

import org.jtxiot.av.Consumer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Consumers {

    public static class ConsumerWrapper {

        private final Consumer consumer;
        private final boolean locallyPaused;
        private final boolean remotelyPaused;

        public ConsumerWrapper(Consumer consumer, boolean locallyPaused, boolean remotelyPaused) {
            this.consumer = consumer;
            this.locallyPaused = locallyPaused;
            this.remotelyPaused = remotelyPaused;
        }

        public Consumer getConsumer() {
            return consumer;
        }

        public boolean isLocallyPaused() {
            return locallyPaused;
        }

        public boolean isRemotelyPaused() {
            return remotelyPaused;
        }
    }

    private final Map<String, ConsumerWrapper> consumers = new LinkedHashMap<>();

    public ConsumerWrapper getConsumer(String consumerId) {
        return consumers.get(consumerId);
    }

    public void clear() {
        consumers.clear();
    }
}
