/*
 * Holds a district's code and name, taken from a database row; it has setters only.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * District row read from the local area database.
 */
public class CityBean {

    private String cityCode;
    private String cityName;

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
