/*
 * Models a two-level category tree for a scrolling picker: top-level Data entries, each with
 * DataListBean children, and EquipmentCategoryRightBean models at both levels. The server fields
 * code, kind, name and parent have getters only. The three list fields are the only ones with
 * setters and stay null until a caller fills them after the reply arrives. The same model can
 * therefore sit both in a sub-category's list and in its category's full list.
 */
package com.pellaza.smarthome.bean.smarthome;

import java.util.List;

/**
 * Two-level category list of the scrolling device picker.
 */
public class EquipmentCategoryScrollBean {

    /**
     * This reply code is an int, while the code field of Data and DataListBean is a String; they
     * are unrelated values.
     */
    private int code;
    private List<Data> data;

    public int getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        /**
         * code and parent are plain strings. Nothing in this class links a DataListBean to its
         * Data through them, so the caller has to do any matching.
         */
        private String code;
        private String kind;
        private String name;
        private String parent;
        /**
         * Local: the sub-categories.
         */
        private List<DataListBean> datas;
        /**
         * Local: every model under this category.
         */
        private List<EquipmentCategoryRightBean.Data> dataListRightBeans;

        public String getCode() {
            return code;
        }

        public String getKind() {
            return kind;
        }

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public List<DataListBean> getDatas() {
            return datas;
        }

        public void setDatas(List<DataListBean> datas) {
            this.datas = datas;
        }

        public List<EquipmentCategoryRightBean.Data> getDataListRightBeans() {
            return dataListRightBeans;
        }

        public void setDataListRightBeans(List<EquipmentCategoryRightBean.Data> dataListRightBeans) {
            this.dataListRightBeans = dataListRightBeans;
        }
    }

    public static class DataListBean {

        private String code;
        private String name;
        private String parent;
        /**
         * Local: the models of this sub-category.
         */
        private List<EquipmentCategoryRightBean.Data> dataListBeans;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public List<EquipmentCategoryRightBean.Data> getDataListBeans() {
            return dataListBeans;
        }

        public void setDataListBeans(List<EquipmentCategoryRightBean.Data> dataListBeans) {
            this.dataListBeans = dataListBeans;
        }
    }
}
