/*
 * The field names match the province JSON keys: name, city and, in CityBean, area. The picker
 * shows each province through getPickerViewText, which returns its name; getCityList exposes the
 * nested cities.
 */
package com.pellaza.smarthome.bean;

import java.util.List;

/**
 * A province of the area picker (assets/province.json):
 * {"name":"…","city":[{"name":"…","area":["…"]}]}.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        /**
         * Districts of the city; may be missing or empty.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
