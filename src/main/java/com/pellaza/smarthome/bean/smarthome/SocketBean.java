/*
 * Reads the push payload as text, rewriting whole-valued numbers so they print without a fraction.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * The push envelope read with its payload as text, for the messages whose data is a single value
 * (state, temperature, open/closed ...). A whole number is given without a fraction ("1", not
 * "1.0"), as the device sent it.
 */
public class SocketBean extends SocketObjectBean {

    @Override
    public String getData() {
        Object data = super.getData();
        if (data == null) {
            return null;
        }
        if (data instanceof Double) {
            double value = (Double) data;
            // Infinity equals its own rint, so it is excluded; 23.0 gives "23", while 23.5 and NaN
            // fail this test and fall through to toString.
            if (value == Math.rint(value) && !Double.isInfinite(value)) {
                return String.valueOf((long) value);
            }
        }
        return data.toString();
    }
}
