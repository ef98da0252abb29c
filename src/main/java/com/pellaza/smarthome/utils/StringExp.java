/*
 * Converts between the text forms the device protocol uses (decimal, hex and binary strings, and
 * text bytes) and builds the two one-byte checksums over hex frames. Byte-level work goes through
 * the private hexToBytes, which hands parsing to DigitalTrans, and byteToHex, which renders one
 * byte through the HEX table. The remaining methods are a few formatters, a phone-number check, a
 * Wi-Fi BSSID read and a Gson builder. All methods are static and keep no state between calls.
 */
package com.pellaza.smarthome.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * String, number and hex helpers of the device protocol: padding, radix conversions, the XOR and
 * inverted-sum checksums, text to hex and back, and a few formatters. Hex output is upper case.
 */
public final class StringExp {

    /**
     * Indexed by a 4-bit value (0..15), so every lookup first shifts or masks its value into that
     * range; the upper-case letters are why all hex output here is upper case.
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /**
     * Whole-string pattern: a leading 1, then a digit from 3 to 9, then nine more digits, 11
     * digits in all; a country prefix, spaces or dashes make it fail.
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * Ordered Sunday first, so Calendar.DAY_OF_WEEK (1 for Sunday through 7 for Saturday) minus
     * one indexes it directly.
     */
    private static final String[] WEEK_NAMES = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private StringExp() {
    }

    // ---------------------------------------------------------------- padding

    /**
     * Pads str on the left with '0' up to length, e.g. ("1A", 4) → "001A". A longer str is
     * returned unchanged.
     */
    public static String addZeroForNum(String str, int strLength) {
        // Null is treated as empty, so (null, 2) gives "00"; a length of zero or less returns str
        // untouched.
        return padLeft(str == null ? "" : str, strLength, '0');
    }

    /**
     * Pads str on the right with '0' up to length, e.g. ("64", 8) → "64000000".
     */
    public static String addZeroRight(String str, int strLength) {
        // Null becomes empty first, so (null, 3) gives "000".
        return padRight(str == null ? "" : str, strLength, '0');
    }

    /**
     * Pads str on the right with c up to length; a longer str is returned unchanged.
     */
    public static String padRight(String str, int length, char c) {
        // Null is padded from empty, so (null, 2, 'x') gives "xx"; nothing is ever cut off.
        StringBuilder sb = new StringBuilder(str == null ? "" : str);
        while (sb.length() < length) {
            sb.append(c);
        }
        return sb.toString();
    }

    private static String padLeft(String str, int length, char c) {
        StringBuilder sb = new StringBuilder();
        // Counts from the current length up to the target, so the pad count is length minus
        // str.length(), or none when str is already long enough; str must not be null here, which
        // both callers ensure.
        for (int i = str.length(); i < length; i++) {
            sb.append(c);
        }
        return sb.append(str).toString();
    }

    // ---------------------------------------------------------------- radix conversions

    /**
     * Decimal to hex, at least two digits: 5 → "05", 100 → "64", 300 → "12C".
     */
    public static String tenTurnHex(int num) {
        // %02X pads to two digits but never truncates; a negative num prints as its 32-bit two's
        // complement, e.g. -1 → "FFFFFFFF".
        return String.format(Locale.US, "%02X", num);
    }

    /**
     * Decimal to hex in whole bytes (an even number of digits): 100 → "64", 300 → "012C".
     */
    public static String tenTurnHexs(int num) {
        // Integer.toHexString gives no leading zeros, so one '0' is added only for an odd digit
        // count: 0xABC → "0ABC", and 0 → "0" → "00".
        String hex = Integer.toHexString(num).toUpperCase(Locale.US);
        return hex.length() % 2 == 0 ? hex : "0" + hex;
    }

    /**
     * Hex to a decimal string: "1E" → "30".
     */
    public static String hexTurnTen(String hex) {
        // Parsed as long, so values up to 7FFFFFFFFFFFFFFF fit; null throws NullPointerException
        // and non-hex text throws NumberFormatException, and neither is caught.
        return String.valueOf(Long.parseLong(hex.trim(), 16));
    }

    /**
     * Hex to int: "0A" → 10.
     */
    public static int hexTurnTens(String hex) {
        // The long is narrowed to int, so only the low 32 bits survive: "FFFFFFFF" gives -1 and
        // "100000000" gives 0.
        return (int) Long.parseLong(hex.trim(), 16);
    }

    /**
     * Hex to binary without leading zeros: "41" → "1000001".
     */
    public static String hexTurnTwo(String hex) {
        // Leading zero bits vanish, so "0F" gives "1111"; a caller that needs a fixed width must
        // pad, e.g. with addZeroForNum.
        return Long.toBinaryString(Long.parseLong(hex.trim(), 16));
    }

    /**
     * Decimal to binary without leading zeros: 30 → "11110".
     */
    public static String tenTurnTwo(int num) {
        // A negative num yields all 32 bits, e.g. -1 gives 32 ones.
        return Integer.toBinaryString(num);
    }

    /**
     * Binary to hex, one hex digit for every four binary digits (the width is kept):
     * "0000000000011110" → "001E", "1000001" → "41".
     */
    public static String twoTurnHex(String binary) {
        String bin = binary.trim();
        // The width in hex digits is the binary length rounded up to a multiple of four: 16 digits
        // give 4 and 7 give (7+3)/4 = 2, so leading zero bits of the input survive as leading '0'
        // hex digits.
        int digits = (bin.length() + 3) / 4;
        // Parsed as long, so at most 63 significant bits; longer or non-binary input throws
        // NumberFormatException.
        String hex = Long.toHexString(Long.parseLong(bin, 2)).toUpperCase(Locale.US);
        return padLeft(hex, digits, '0');
    }

    /**
     * Binary to int: "1111111" → 127.
     */
    public static int twoTurnTen(String binary) {
        // Narrowed to int, so a 32-digit input starting with 1 comes out negative.
        return (int) Long.parseLong(binary.trim(), 2);
    }

    /**
     * Integer value of str, 0 when it is not a number.
     */
    public static int toInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            // trim allows surrounding blanks (" 7 " → 7); decimals, empty text and values beyond
            // the int range all land in the catch and give 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- checksums

    /**
     * XOR of all bytes of a hex string, as two hex digits: "030014" → 03^00^14 = "17".
     */
    public static String checkXor(String hexData) {
        // Byte parsing comes from DigitalTrans.hexString2Bytes, so the accepted input is whatever
        // that method accepts.
        byte[] bytes = hexToBytes(hexData);
        int xor = 0;
        for (byte b : bytes) {
            // Masking with 0xFF keeps each byte unsigned (0x80..0xFF instead of negative); the XOR
            // stays within 0..255, and an empty input gives "00".
            xor ^= (b & 0xFF);
        }
        return byteToHex(xor);
    }

    /**
     * Sum of all bytes of a hex string, inverted (校验和取反), low byte as two hex digits:
     * "0102" → ~0x03 = "FC".
     */
    public static String makeCheckSum(String hexData) {
        byte[] bytes = hexToBytes(hexData);
        int sum = 0;
        for (byte b : bytes) {
            // The sum may grow past 255 freely because only its low byte is used at the end; e.g.
            // "FF02" sums to 0x101.
            sum += (b & 0xFF);
        }
        // Inverting and then masking keeps the low byte of the complement: 0x101 → ~ → low byte
        // 0xFE → "FE"; empty input gives ~0 → "FF".
        return byteToHex(~sum & 0xFF);
    }

    // ---------------------------------------------------------------- text <-> hex

    /**
     * UTF-8 bytes of str as hex pairs separated by spaces: "{\"a\"" → "7B 22 61 22".
     */
    public static String str2HexStr(String str) {
        // Null is encoded as empty text and gives "".
        byte[] bytes = (str == null ? "" : str).getBytes(StandardCharsets.UTF_8);
        // Sized for three chars per byte (two digits plus a space); the last space is never
        // written.
        StringBuilder sb = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            // The separator goes before every byte but the first, so there is no trailing space.
            if (i > 0) {
                sb.append(' ');
            }
            // Masked to 0..255 so both nibble lookups stay within 0..15: 0x7B gives HEX[7] and
            // HEX[11], "7B".
            int v = bytes[i] & 0xFF;
            sb.append(HEX[v >>> 4]).append(HEX[v & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * UTF-8 bytes of str as hex without separators: "{\"a\"" → "7B226122".
     */
    public static String convertStringToHex(String str) {
        // Reuses str2HexStr and strips its separators, so both stay in step on encoding and case.
        return str2HexStr(str).replace(" ", "");
    }

    /**
     * Hex (spaces allowed) to text, the bytes read as UTF-8.
     */
    public static String hexStrToStrByUTF(String hex) {
        // Malformed UTF-8 sequences turn into the replacement character U+FFFD instead of
        // throwing.
        return new String(hexToBytes(hex), StandardCharsets.UTF_8);
    }

    /**
     * Hex (spaces allowed) to text, the bytes read as UTF-8.
     */
    public static String hexStringToString(String hex) {
        return hexStrToStrByUTF(hex);
    }

    /**
     * Hex (spaces allowed) to text, the bytes read as GBK (song names of the older hosts).
     */
    public static String hexStringToStringBYGBK(String hex) {
        // Byte sequences that are not valid GBK also become replacement characters rather than an
        // exception.
        return new String(hexToBytes(hex), Charset.forName("GBK"));
    }

    /**
     * URL-decodes str (UTF-8), e.g. a picture address sent percent-encoded by a music host.
     * A str that is not validly encoded is returned as it is.
     */
    public static String decodeToString(String str) {
        if (str == null) {
            return "";
        }
        try {
            // URLDecoder also turns '+' into a space, so "a+b%20c" decodes to "a b c".
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            // A broken escape such as a trailing "%2" throws IllegalArgumentException and lands
            // here, returning the input unchanged.
            return str;
        }
    }

    /**
     * The bitmap as a JPEG (quality 100), Base64-encoded without line breaks. Null gives null.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 is the highest JPEG setting; any alpha channel is dropped because JPEG has
        // none.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP keeps the Base64 on one line instead of breaking it every 76 chars.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ---------------------------------------------------------------- formatters and checks

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on: 60 → "01:00", 3725 → "01:02:05".
     * Zero or less gives "00:00".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        // Trace for 3725: hour 3725/3600 = 1, minute (3725%3600)/60 = 125/60 = 2, second 3725%60 =
        // 5, printed "01:02:05"; hours beyond 99 print with more digits.
        int hour = time / 3600;
        int minute = (time % 3600) / 60;
        int second = time % 60;
        if (hour == 0) {
            return String.format(Locale.US, "%02d:%02d", minute, second);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * Weekday name of a "yyyy-MM-dd" date (anything after the date is ignored): "2024-01-01" →
     * "星期一". An unreadable date gives "".
     */
    public static String getWeek(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // A new formatter on every call, so no SimpleDateFormat instance is shared between
        // threads; it is lenient, so "2024-13-01" rolls over to 2025-01-01 instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            // parse(String) reads from the start and ignores trailing text, so "2024-01-01 08:00"
            // works; text that does not begin with a date throws ParseException.
            Date d = format.parse(date.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            // Both the formatter and the Calendar use the device's default time zone, so the
            // weekday matches the date as written.
            return WEEK_NAMES[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Mainland mobile number: 11 digits starting with 13..19.
     */
    public static boolean isChinaPhoneLegal(String str) {
        // Null is rejected up front because matcher would throw on it.
        return str != null && CHINA_PHONE.matcher(str).matches();
    }

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        // trim strips every char up to ' ', so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * BSSID of the Wi-Fi the phone is connected to, or "" when there is none or it cannot be read
     * (no Wi-Fi, no permission).
     */
    public static String getWIFIBSSID(Context context) {
        if (context == null) {
            return "";
        }
        // getSystemService can give null on a device without Wi-Fi, which the next check covers.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null) {
            return "";
        }
        String bssid = info.getBSSID();
        // These two fixed values come back in place of a real BSSID and are mapped to "" just like
        // null.
        if (bssid == null || "02:00:00:00:00:00".equals(bssid) || "00:00:00:00:00:00".equals(bssid)) {
            return "";
        }
        return bssid;
    }

    /**
     * Gson that leaves the field "kid" out of the JSON it writes.
     */
    public static Gson skipKid() {
        return new GsonBuilder().disableHtmlEscaping().addSerializationExclusionStrategy(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Matches by field name in any class at any nesting depth, and only when writing;
                // JSON read with this Gson still fills a kid field.
                return "kid".equals(f.getName());
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    // ---------------------------------------------------------------- internal

    private static byte[] hexToBytes(String hex) {
        // Every checksum and hex-to-text method reaches its bytes through here.
        return DigitalTrans.hexString2Bytes(hex);
    }

    private static String byteToHex(int v) {
        // Only the low byte of v is shown: masking the shifted value with 0x0F keeps the index
        // inside HEX even for v above 255.
        return new String(new char[]{HEX[(v >>> 4) & 0x0F], HEX[v & 0x0F]});
    }
}
