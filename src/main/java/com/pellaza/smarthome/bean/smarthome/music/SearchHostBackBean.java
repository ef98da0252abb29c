/*
 * Holds a reply that carries one host device's details, with five top-level strings and an Arg
 * holding the device fields and a resultCode. Both the outer class and Arg implement Serializable,
 * so a whole reply can be passed as serialized data. The accessors are plain: each setter stores
 * its argument and each getter returns it, with no checks.
 */
package com.pellaza.smarthome.bean.smarthome.music;

import java.io.Serializable;

public class SearchHostBackBean implements Serializable {

    private String direct;
    private String sendId;
    /**
     * Device details live only in arg, so it is null until set and callers must check it before
     * reading any field.
     */
    private Arg arg;
    private String cmd;
    private String recvId;
    private String direction;

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getDirect() {
        return direct;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public String getSendId() {
        return sendId;
    }

    public void setArg(Arg arg) {
        this.arg = arg;
    }

    public Arg getArg() {
        return arg;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setRecvId(String recvId) {
        this.recvId = recvId;
    }

    public String getRecvId() {
        return recvId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Non-static inner class, so serializing an Arg also writes the SearchHostBackBean that
     * encloses it; that works only because the outer class is Serializable too.
     */
    public class Arg implements Serializable{

        /**
         * Several fields look alike but are independent (devVersion/deviceVersion,
         * deviceName/devName, devType/deviceType). Setting one never fills the other, so readers
         * must use the same accessor the producer filled.
         */
        private String aliyunProductKey;
        private String deviceIp;
        private String cloudId;
        private String aliyunDeviceName;
        private String devVersion;
        private String deviceName;
        private String devType;
        private String deviceType;
        /**
         * resultCode is an int here, so it reads 0 when it was never set.
         */
        private int resultCode;
        private String barcode;
        private String deviceVersion;
        private String devName;
        private String deviceId;
        /**
         * hostId is not derived from deviceId, cloudId or any other field; it is only what
         * setHostId stored.
         */
        private String hostId;

        public void setAliyunProductKey(String aliyunProductKey) {
            this.aliyunProductKey = aliyunProductKey;
        }

        public String getAliyunProductKey() {
            return aliyunProductKey;
        }

        public void setCloudId(String cloudId) {
            this.cloudId = cloudId;
        }

        public String getCloudId() {
            return cloudId;
        }

        public void setDeviceIp(String deviceIp) {
            this.deviceIp = deviceIp;
        }

        public String getDeviceIp() {
            return deviceIp;
        }

        public void setDevVersion(String devVersion) {
            this.devVersion = devVersion;
        }

        public String getDevVersion() {
            return devVersion;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDevType(String devType) {
            this.devType = devType;
        }

        public String getDevType() {
            return devType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setAliyunDeviceName(String aliyunDeviceName) {
            this.aliyunDeviceName = aliyunDeviceName;
        }

        public String getAliyunDeviceName() {
            return aliyunDeviceName;
        }

        public void setResultCode(int resultCode) {
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setDeviceVersion(String deviceVersion) {
            this.deviceVersion = deviceVersion;
        }

        public String getDeviceVersion() {
            return deviceVersion;
        }

        public void setDevName(String devName) {
            this.devName = devName;
        }

        public String getDevName() {
            return devName;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public String getHostId() {
            return hostId;
        }

        public void setHostId(String hostId) {
            this.hostId = hostId;
        }
    }

}
