/*
 * Has no setters or constructor, so its fields are filled only by whatever reads the reply into
 * it. Subclasses such as AddHomeResultBean add request-specific data. A field absent from a reply
 * stays null, so callers check it before use.
 */
package com.pellaza.smarthome.bean;

/**
 * Generic server reply. Only code is always present; the other fields belong to single requests
 * (user id lookup, password change token, video ctrl echo, upgrade version/url, avatar url).
 */
public class Result {

    /**
     * Compared as a string: "1" ok, "0" server error, other values per request.
     */
    private String code;
    private String id;
    private String token;
    private String ctrl;
    private String info;
    private String url;
    private String version;
    private String avatar;

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getCtrl() {
        return ctrl;
    }

    public String getInfo() {
        return info;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }

    public String getAvatar() {
        return avatar;
    }
}
