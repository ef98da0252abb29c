/*
 * Holds one singer record as seven strings with plain get and set pairs and no checks. It is
 * Serializable, so instances can be passed as serialized data.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;

public class SingerListBean implements Serializable {


    /**
     * Field names keep their leading capital F and underscores. A mapper that works by field sees
     * Farea, while one that works from the accessors sees farea, so renaming either side changes
     * which key fills the field.
     */
    private String Farea;
    private String Findex;
    private String Fsinger_id;
    private String Fsinger_mid;
    private String Fsinger_name;
    private String albumSetTypeName;
    private String pic_url;

    public String getFarea() {
        return Farea;
    }

    /**
     * No this. is needed because the parameter farea differs from the field Farea in case; if the
     * parameter were renamed to Farea, this line would assign the parameter to itself and the
     * field would never change.
     */
    public void setFarea(String farea) {
        Farea = farea;
    }

    public String getFindex() {
        return Findex;
    }

    public void setFindex(String findex) {
        Findex = findex;
    }

    public String getFsinger_id() {
        return Fsinger_id;
    }

    public void setFsinger_id(String fsinger_id) {
        Fsinger_id = fsinger_id;
    }

    public String getFsinger_mid() {
        return Fsinger_mid;
    }

    public void setFsinger_mid(String fsinger_mid) {
        Fsinger_mid = fsinger_mid;
    }

    public String getFsinger_name() {
        return Fsinger_name;
    }

    public void setFsinger_name(String fsinger_name) {
        Fsinger_name = fsinger_name;
    }

    public String getAlbumSetTypeName() {
        return albumSetTypeName;
    }

    public void setAlbumSetTypeName(String albumSetTypeName) {
        this.albumSetTypeName = albumSetTypeName;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }
}
