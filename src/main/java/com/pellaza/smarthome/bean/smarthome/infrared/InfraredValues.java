/*
 * Holds the values describing one infrared command as thirteen String fields, each stored and
 * returned unchanged through plain accessors, plus a toString that prints every field. Nothing is
 * checked or converted, and even fields named as lengths, such as signatureLen and timeLen, are
 * Strings. The key field has two setters, setKey_type and setKey, and both overwrite it.
 */
package com.pellaza.smarthome.bean.smarthome.infrared;

public class InfraredValues {

    private String deviceId;
    private String cmd;
    private String mac;
    private String key;
    private String corpName;
    private String corpCode;
    private String protocol;
    private String signatureLen;
    private String signatureCode;
    private String timeLen;
    private String timeCode;
    private String remoteType;
    private String remoteKey;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getKey() {
        return key;
    }

    /**
     * Writes the same key field as setKey, so whichever of the two is called last decides what
     * getKey returns. Under JavaBeans naming this setter defines a property called key_type, which
     * has no matching getter.
     */
    public void setKey_type(String key) {
        this.key = key;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpCode() {
        return corpCode;
    }

    public void setCorpCode(String corpCode) {
        this.corpCode = corpCode;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getSignatureLen() {
        return signatureLen;
    }

    public void setSignatureLen(String signatureLen) {
        this.signatureLen = signatureLen;
    }

    public String getSignatureCode() {
        return signatureCode;
    }

    public void setSignatureCode(String signatureCode) {
        this.signatureCode = signatureCode;
    }

    public String getTimeLen() {
        return timeLen;
    }

    public void setTimeLen(String timeLen) {
        this.timeLen = timeLen;
    }

    public String getTimeCode() {
        return timeCode;
    }

    public void setTimeCode(String timeCode) {
        this.timeCode = timeCode;
    }

    /**
     * Second writer of key, identical in effect to setKey_type.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getRemoteType() {
        return remoteType;
    }

    public void setRemoteType(String remoteType) {
        this.remoteType = remoteType;
    }

    public String getRemoteKey() {
        return remoteKey;
    }

    public void setRemoteKey(String remoteKey) {
        this.remoteKey = remoteKey;
    }

    @Override
    public String toString() {
        // Each field is wrapped in single quotes and concatenated, so a null field prints as
        // key='null' and cannot be told apart from the string "null". All thirteen fields are
        // listed in declaration order.
        return "InfraredValues{" +
                "deviceId='" + deviceId + '\'' +
                ", cmd='" + cmd + '\'' +
                ", mac='" + mac + '\'' +
                ", key='" + key + '\'' +
                ", corpName='" + corpName + '\'' +
                ", corpCode='" + corpCode + '\'' +
                ", protocol='" + protocol + '\'' +
                ", signatureLen='" + signatureLen + '\'' +
                ", signatureCode='" + signatureCode + '\'' +
                ", timeLen='" + timeLen + '\'' +
                ", timeCode='" + timeCode + '\'' +
                ", remoteType='" + remoteType + '\'' +
                ", remoteKey='" + remoteKey + '\'' +
                '}';
    }
}
