/*
 * A static pass-through: bytesToHexFun1 returns whatever DigitalTrans.bytes2HexString gives for
 * the same array and adds no logic of its own.
 */
package com.pellaza.smarthome.service;

import com.pellaza.smarthome.utils.DigitalTrans;

/**
 * 字节数组与十六进制字符串转换（蓝牙门锁数据日志用）。
 * The conversion itself lives in DigitalTrans; this name is what the door-lock screen calls.
 */
public class BytesHexStrTranslate {

    /**
     * Bytes as upper-case hex text, two characters per byte: {0x0F, 0xA1} gives "0FA1". A null
     * array gives "".
     */
    public static String bytesToHexFun1(byte[] bytes) {
        return DigitalTrans.bytes2HexString(bytes);
    }
}
