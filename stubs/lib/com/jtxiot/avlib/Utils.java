// Stand-in for the jtxiot audio/video SDK (proprietary, native WebRTC-based media client), not
// available here. Written from the app's call sites; there is no media engine or media server.
package com.jtxiot.avlib;

import java.security.SecureRandom;

public class Utils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Random string of lower-case letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
