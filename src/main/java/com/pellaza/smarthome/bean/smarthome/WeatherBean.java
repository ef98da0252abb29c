/*
 * Parsed weather reply for an address; every value, temperature and humidity included, stays the
 * server's string, so any number parsing or formatting falls to the caller.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Reply of /action/weather/address.
 */
public class WeatherBean {

    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * Values absent from the reply stay null rather than empty.
     */
    public static class Data {

        private String weather;
        private String temp;
        private String humidity;
        private String pm;
        private String sunBegin;
        private String sunEnd;

        public String getWeather() {
            return weather;
        }

        public String getTemp() {
            return temp;
        }

        public String getHumidity() {
            return humidity;
        }

        public String getPm() {
            return pm;
        }

        public String getSunBegin() {
            return sunBegin;
        }

        public String getSunEnd() {
            return sunEnd;
        }
    }
}
