/*
 * Converts between hex text and byte arrays for socket packets. hexString2Bytes parses two digits
 * per byte after dropping whitespace and padding odd lengths, bytes2HexString does the reverse
 * through a lookup table, and algorismToHEXString formats an int with an even number of digits.
 * The other two public methods only forward to these.
 */
package com.pellaza.smarthome.utils;

/**
 * Hex text and byte conversions for the raw socket packets of the music hosts and the Wi-Fi
 * broadcast. Hex output is upper case.
 */
public final class DigitalTrans {

    /**
     * Lookup table indexed by a nibble value 0..15; it is why the output is always upper case.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private DigitalTrans() {
    }

    /**
     * "0F00A1" → {0x0F, 0x00, 0xA1}. Spaces are ignored; an odd number of digits is read as if a
     * leading 0 were there.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        // \s removes tabs and newlines as well as spaces, so "0F 00\nA1" parses like "0F00A1".
        String s = hex.replaceAll("\\s", "");
        // Padding at the front keeps the value: "F0A" becomes "0F0A" and gives {0x0F, 0x0A}, not
        // {0xF0, 0x0A}.
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a character that is not a hex digit, in either case;
            // the exception message quotes the original input, spaces included.
            if (hi < 0 || lo < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            // Example: "A1" gives hi 10 and lo 1, and (10 << 4) | 1 = 161, which is stored as the
            // byte 0xA1 (-95 as a signed Java byte).
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }

    /**
     * Same conversion as hexString2Bytes.
     */
    public static byte[] hexStringToByte(String hex) {
        return hexString2Bytes(hex);
    }

    /**
     * {0x0F, 0xA1} → "0FA1".
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255 first, e.g. -95 becomes 161, so
            // the shifts below index the table correctly.
            int v = bytes[i] & 0xFF;
            out[2 * i] = HEX[v >>> 4];
            out[2 * i + 1] = HEX[v & 0x0F];
        }
        return new String(out);
    }

    /**
     * Bytes as hex text, for the logs.
     */
    public static String byte2hex(byte[] bytes) {
        return bytes2HexString(bytes);
    }

    /**
     * A decimal number as hex with an even number of digits, e.g. 300 → "012C", 100 → "64".
     */
    public static String algorismToHEXString(int algorism) {
        // A negative int is printed as its 32-bit two's complement, so -1 gives "FFFFFFFF", which
        // already has an even length.
        String result = Integer.toHexString(algorism).toUpperCase();
        if (result.length() % 2 == 1) {
            result = "0" + result;
        }
        return result;
    }
}
