/*
 * Reply holder for the device category list. The list is flat: an entry links to its parent only
 * through its parent code. An entry is found under another by comparing codes: an entry with
 * parent "01" belongs under the entry whose code is "01". selected and datas are filled by the app
 * after parsing; until then they stay false and null.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * Device category tree (/action/device/type/query).
 */
public class EquipmentCategoryBean {

    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        private String id;
        private String code;
        private String name;
        private String kind;
        /**
         * Code of the parent category, "00" for a top-level one.
         */
        private String parent;
        /**
         * Local: the category picked in the left menu.
         */
        private boolean selected;
        /**
         * Local: the device models of this category.
         */
        private List<EquipmentCategoryRightBean.Data> datas;

        public void setId(String id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKind() {
            return kind;
        }

        public String getParent() {
            return parent;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Returns null until setDatas has been called.
         */
        public List<EquipmentCategoryRightBean.Data> getDatas() {
            return datas;
        }

        public void setDatas(List<EquipmentCategoryRightBean.Data> datas) {
            this.datas = datas;
        }
    }
}
