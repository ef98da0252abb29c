/*
 * Mutable message holder with receiver, sender, command and two direction strings plus a nested
 * Arg. It is read and written only through unchecked getters and setters.
 */
package com.pellaza.smarthome.bean;

public class BSBean {

    private String recvId;
    private String sendId;
    private String cmd;
    private String direction;
    private String direct;
    private Arg arg;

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
     * Arg is an inner, non-static class with no members, so creating one needs an enclosing BSBean
     * instance.
     */
    public class Arg {
    }
}
