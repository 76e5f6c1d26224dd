package com.eldalin.mobile.commonlib.utils;

import android.util.Log;

/**
 * Logging through {@link Log}.
 */
public class LogUtils {

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
