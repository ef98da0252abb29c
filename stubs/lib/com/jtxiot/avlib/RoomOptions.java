// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
package com.jtxiot.avlib;

public class RoomOptions {

    private boolean produce = true;
    private boolean consume = true;
    private boolean forceTcp;

    public RoomOptions() {
    }

    public boolean isProduce() {
        return produce;
    }

    public void setProduce(boolean produce) {
        this.produce = produce;
    }

    public boolean isConsume() {
        return consume;
    }

    public void setConsume(boolean consume) {
        this.consume = consume;
    }

    public boolean isForceTcp() {
        return forceTcp;
    }

    public void setForceTcp(boolean forceTcp) {
        this.forceTcp = forceTcp;
    }
}
