// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
// Media server address; the room client builds the room link from it.
package com.jtxiot.avlib;

public class UrlFactory {

    private static String hostname = "";
    private static int port;

    public static void setHOSTNAME(String host) {
        hostname = host;
    }

    public static void setPORT(int p) {
        port = p;
    }

    public static String getHOSTNAME() {
        return hostname;
    }

    public static int getPORT() {
        return port;
    }

    public static String getInvitationLink(String roomId) {
        return "https://" + hostname + ":" + port + "/?roomId=" + roomId;
    }
}
