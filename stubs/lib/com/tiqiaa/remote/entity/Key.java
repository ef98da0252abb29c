// Stand-in for the Tiqiaa IR remote SDK (proprietary; native libs + vendor cloud), which is not
// available here. Written from the app's call sites.
// A key of a remote (type = key code, e.g. 800 power) with its IR codes.
package com.tiqiaa.remote.entity;

import java.util.ArrayList;
import java.util.List;

public class Key {

    private long id;
    private String name;
    private int protocol;
    private int type;
    private String remote_id;
    private List<Infrared> infrareds = new ArrayList<>();

    public Key() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProtocol() {
        return protocol;
    }

    public void setProtocol(int protocol) {
        this.protocol = protocol;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public List<Infrared> getInfrareds() {
        return infrareds;
    }

    public void setInfrareds(List<Infrared> infrareds) {
        this.infrareds = infrareds != null ? infrareds : new ArrayList<Infrared>();
    }
}
