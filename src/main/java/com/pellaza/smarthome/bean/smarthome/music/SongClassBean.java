/*
 * Holds a category-list reply as a tree: five top-level strings plus an Arg with a resultCode and
 * a list of Categories, each holding its own list of Items. Every class in the tree implements
 * Serializable, so the whole reply can be passed as serialized data. Each setter stores its
 * argument and each getter returns it, with no copying or validation.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;
import java.util.List;

public class SongClassBean implements Serializable {
    private Arg arg;
    private String cmd;
    private String direct;
    private String direction;
    private String recvId;
    private String sendId;

    public void setArg(Arg arg){
        this.arg = arg;
    }
    public Arg getArg(){
        return this.arg;
    }
    public void setCmd(String cmd){
        this.cmd = cmd;
    }
    public String getCmd(){
        return this.cmd;
    }
    public void setDirect(String direct){
        this.direct = direct;
    }
    public String getDirect(){
        return this.direct;
    }
    public void setDirection(String direction){
        this.direction = direction;
    }
    public String getDirection(){
        return this.direction;
    }
    public void setRecvId(String recvId){
        this.recvId = recvId;
    }
    public String getRecvId(){
        return this.recvId;
    }
    public void setSendId(String sendId){
        this.sendId = sendId;
    }
    public String getSendId(){
        return this.sendId;
    }
    /**
     * Non-static inner class: it is created through an existing SongClassBean, and serializing it
     * also writes that enclosing bean.
     */
    public class Arg implements Serializable{
        private List<Categories> categories;
        /**
         * resultCode is a String here, unlike the int resultCode in the other music beans, so it
         * is null when unset and must be compared as text.
         */
        private String resultCode;

        public void setCategories(List<Categories> categories){
            this.categories = categories;
        }
        public List<Categories> getCategories(){
            return this.categories;
        }
        public void setResultCode(String resultCode){
            this.resultCode = resultCode;
        }
        public String getResultCode(){
            return this.resultCode;
        }
        /**
         * One group of categories; items is null until set, and the list passed in is kept by
         * reference.
         */
        public class Categories implements Serializable{
            private String categoryGroupName;
            /**
             * The snake-case name carries into the accessors getGroup_id and setGroup_id, so
             * renaming the field also changes the property name that mappers look for.
             */
            private String group_id;
            private List<Items> items;

            public void setCategoryGroupName(String categoryGroupName){
                this.categoryGroupName = categoryGroupName;
            }
            public String getCategoryGroupName(){
                return this.categoryGroupName;
            }
            public void setGroup_id(String group_id){
                this.group_id = group_id;
            }
            public String getGroup_id(){
                return this.group_id;
            }
            public void setItems(List<Items> items){
                this.items = items;
            }
            public List<Items> getItems(){
                return this.items;
            }
            /**
             * Innermost leaf: an id and name pair for one category, reachable only through
             * Categories.items.
             */
            public class Items implements Serializable{
                private String categoryId;
                private String categoryName;

                public void setCategoryId(String categoryId){
                    this.categoryId = categoryId;
                }
                public String getCategoryId(){
                    return this.categoryId;
                }
                public void setCategoryName(String categoryName){
                    this.categoryName = categoryName;
                }
                public String getCategoryName(){
                    return this.categoryName;
                }

            }
        }
    }
}
