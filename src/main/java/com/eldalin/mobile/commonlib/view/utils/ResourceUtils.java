package com.eldalin.mobile.commonlib.view.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Display values read from a context's resources.
 */
public class ResourceUtils {

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * px to sp by the scaled (font) density, rounded to the nearest sp.
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = getDisplayMetrics(context).scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
