package com.eldalin.mobile.commonlib.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Keeps the application's display metrics for the utilities that take no Context, such as
 * {@link DensityUtil}. {@link #init(Application)} must be called first (BaseApplication does).
 */
public class SystemUtil {

    private static DisplayMetrics sDisplayMetrics;

    public static void init(Application application) {
        sDisplayMetrics = application.getResources().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics() {
        return sDisplayMetrics;
    }
}
