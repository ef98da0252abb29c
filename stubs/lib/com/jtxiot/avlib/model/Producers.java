// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// This user's producers (at most one per kind); a video producer is a camera or a screen share.
package com.jtxiot.avlib.model;

import org.jtxiot.av.Producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Producers {

    public static class ProducersWrapper {

        public static final String TYPE_CAM = "cam";
        public static final String TYPE_SHARE = "share";

        private final Producer producer;
        private final String type;

        public ProducersWrapper(Producer producer, String type) {
            this.producer = producer;
            this.type = type;
        }

        public Producer getProducer() {
            return producer;
        }

        public String getType() {
            return type;
        }
    }

    private final Map<String, ProducersWrapper> producers = new LinkedHashMap<>();

    /** The producer of this kind ("audio"/"video"), or null. */
    public ProducersWrapper filter(String kind) {
        for (ProducersWrapper wrapper : producers.values()) {
            if (wrapper.getProducer() != null && kind != null && kind.equals(wrapper.getProducer().getKind())) {
                return wrapper;
            }
        }
        return null;
    }

    public void setProducerPaused(String producerId) {
        ProducersWrapper wrapper = producers.get(producerId);
        if (wrapper != null) {
            wrapper.getProducer().pause();
        }
    }

    public void setProducerResumed(String producerId) {
        ProducersWrapper wrapper = producers.get(producerId);
        if (wrapper != null) {
            wrapper.getProducer().resume();
        }
    }

    public void removeProducer(String producerId) {
        producers.remove(producerId);
    }

    public void clear() {
        producers.clear();
    }
}
