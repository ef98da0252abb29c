/*
 * Loads two native libraries at startup; each call has its own try, so one failing to load still
 * lets the other load.
 */
package com.elnotra.dev;

import android.content.Context;

/**
 * 加载so的类
 */
public final class LibLoader {

    public static void load(Context context) {
        try {
            System.loadLibrary("irdna_sdk");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            System.loadLibrary("irdnairdb");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
