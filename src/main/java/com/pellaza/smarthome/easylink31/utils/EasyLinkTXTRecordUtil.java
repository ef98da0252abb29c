/*
 * Every field getter goes through value(), which searches a lower-cased copy but slices the
 * original text, so values keep their case. findKey accepts "key=" only at a word start, and
 * value() then cuts the result at the earliest of: another key from KEYS, a control character,
 * ';', or a backslash followed by an octal digit. setDeviceIP stands apart and only strips
 * everything up to the last '/'.
 */
package com.pellaza.smarthome.easylink31.utils;

import java.util.Locale;

/**
 * Reads the fields of an EasyLink module's mDNS TXT record ("MAC=…", "Manufacturer=…", …) out of
 * its text form. The text may hold one "key=value" pair or several, separated by the record's
 * length bytes (raw or written as backslash-octal escapes), line breaks or ';'. Each method returns
 * the value of its field, "" when the field is absent. (The "set" names are the callers'.)
 */
public final class EasyLinkTXTRecordUtil {

    /**
     * Field names value() uses as end markers; a key missing from this list would not stop the
     * value before it, which would then run on into that key's text.
     */
    private static final String[] KEYS = {
            "MAC", "Manufacturer", "Model", "Protocol", "Firmware Rev", "Hardware Rev", "MICO OS Rev", "Seed"
    };

    private EasyLinkTXTRecordUtil() {
    }

    /**
     * The IP of an address printed as "/192.168.1.5" or "host/192.168.1.5"; "" for null.
     */
    public static String setDeviceIP(String address) {
        // The text "null" counts as no address as well.
        if (address == null || address.equals("null")) {
            return "";
        }
        String ip = address.trim();
        int slash = ip.lastIndexOf('/');
        if (slash >= 0) {
            ip = ip.substring(slash + 1);
        }
        return ip;
    }

    public static String setMac(String txt) {
        return value(txt, "MAC");
    }

    public static String setManufacturer(String txt) {
        return value(txt, "Manufacturer");
    }

    public static String setModel(String txt) {
        return value(txt, "Model");
    }

    public static String setProtocol(String txt) {
        return value(txt, "Protocol");
    }

    public static String setFirmwareRev(String txt) {
        return value(txt, "Firmware Rev");
    }

    public static String setHardwareRev(String txt) {
        return value(txt, "Hardware Rev");
    }

    public static String setMICOOSRev(String txt) {
        return value(txt, "MICO OS Rev");
    }

    public static String setSeed(String txt) {
        return value(txt, "Seed");
    }

    private static String value(String txt, String key) {
        if (txt == null || txt.isEmpty()) {
            return "";
        }
        // Matching "mac=" or "MAC=" alike relies on this copy; indices found here are used on txt.
        String lower = txt.toLowerCase(Locale.US);
        int start = findKey(lower, key);
        if (start < 0) {
            return "";
        }
        // The +1 skips the '='. Example: "MAC=C8:93:46:00:11:22 Model=EMW3165" gives start 0, from
        // 4; "model=" lies 18 characters further, so end is 22 and the trimmed value is
        // "C8:93:46:00:11:22".
        int from = start + key.length() + 1;
        // The value ends where the next known key starts, or at a separator, whichever is first.
        int end = txt.length();
        for (String other : KEYS) {
            // Searching from the value's start means the key just found cannot match itself; a
            // later repeat of the same key also ends the value.
            int next = findKey(lower.substring(from), other);
            if (next >= 0 && from + next < end) {
                end = from + next;
            }
        }
        // This scan can only shorten end: a raw length byte below 0x20, ';', or a written-out
        // octal escape marks the start of the next pair.
        for (int i = from; i < end; i++) {
            char c = txt.charAt(i);
            if (c < 0x20 || c == ';' || (c == '\\' && i + 1 < end && isOctal(txt.charAt(i + 1)))) {
                end = i;
                break;
            }
        }
        // trim drops spaces left before the next key; a value with nothing after '=' yields "".
        return txt.substring(from, end).trim();
    }

    /**
     * Index of "key=" in text (both lower case), at the start of the text or after a character
     * that is not a letter, or -1.
     */
    private static int findKey(String lowerText, String key) {
        // Example: for Model, "submodel=" is skipped because 'b' precedes it, and the search moves
        // on by one; digits or spaces before the key are allowed.
        String needle = key.toLowerCase(Locale.US) + "=";
        int at = lowerText.indexOf(needle);
        while (at >= 0) {
            if (at == 0 || !Character.isLetter(lowerText.charAt(at - 1))) {
                return at;
            }
            at = lowerText.indexOf(needle, at + 1);
        }
        return -1;
    }

    private static boolean isOctal(char c) {
        return c >= '0' && c <= '7';
    }
}
