/*
 * Carries the values one device registration needs: the home and room, display name, MAC, model
 * id, version, sub-device id, IP, IMSI and uid. The add-device screens set these through setters,
 * and the getters read them back for the request.
 */
package com.pellaza.smarthome.bean.smarthome;

/**
 * Parameters of a device registration (/action/device/add), filled by the add-device screens.
 */
public class AddDeviceParameterBean {

    /**
     * All ids are strings and none are checked here, so a field never set stays null.
     */
    private String homeId;
    private String roomId;
    private String name;
    private String macAddress;
    private String modelId;
    private String version;
    private String subId;
    private String ip;
    private String imsi;
    private String uid;

    public String getHomeId() {
        return homeId;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getModelId() {
        return modelId;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
