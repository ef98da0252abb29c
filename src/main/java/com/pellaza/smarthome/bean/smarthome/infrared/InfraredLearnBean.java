/*
 * Parsed learnt-code push with equality by value: two messages match when their Data carry the
 * same key, time_code and time_code_len. hashCode uses the same fields, so instances can serve in
 * hash sets and as map keys.
 */
package com.pellaza.smarthome.bean.smarthome.infrared;

import java.util.Objects;

/**
 * Push message of type 12: an IR/RF code the host has learnt. Two messages are equal when they
 * carry the same code, so a code repeated by the host is recognised.
 */
public class InfraredLearnBean {

    private Data data;

    public Data getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof InfraredLearnBean)) {
            return false;
        }
        // Objects.equals treats two null datas as equal, so two messages without data count as the
        // same code.
        return Objects.equals(data, ((InfraredLearnBean) o).data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }

    public static class Data {

        /**
         * Key code (decimal text).
         */
        private String key;
        private String time_code;
        private String time_code_len;

        public String getKey() {
            return key;
        }

        public String getTime_code() {
            return time_code;
        }

        public String getTime_code_len() {
            return time_code_len;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data other = (Data) o;
            // All three fields must match, so a code with the same key but different pulse times
            // counts as a new code.
            return Objects.equals(key, other.key)
                    && Objects.equals(time_code, other.time_code)
                    && Objects.equals(time_code_len, other.time_code_len);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, time_code, time_code_len);
        }
    }
}
