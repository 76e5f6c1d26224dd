package com.eldalin.mobile.commonlib.utils;

/**
 * Converts between dp and px by the density kept in {@link SystemUtil}.
 */
public class DensityUtil {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        final float scale = SystemUtil.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px to dp, rounded to the nearest dp.
     */
    public static int px2dip(float pxValue) {
        final float scale = SystemUtil.getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
