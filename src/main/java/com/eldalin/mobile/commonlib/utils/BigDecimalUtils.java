/*
 * Null-tolerant BigDecimal arithmetic. A null operand is treated as zero. divide replaces a null
 * or zero divisor with one, so it returns the dividend at the requested scale instead of throwing.
 * A null rounding mode falls back to HALF_UP.
 */
package com.eldalin.mobile.commonlib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 1提供加减乘除的功能<br>
 * 2除法会对除数进行检查，为空或为0时按1计算<br>
 */
public class BigDecimalUtils {

    /**
     * 除法，舍入方式为RoundingMode.HALF_UP
     *
     * @param bl
     * @param data
     * @param scale 小数点位数
     * @return
     */
    public static BigDecimal divide(BigDecimal bl, BigDecimal data, int scale) {
        return divide(bl, data, scale, RoundingMode.HALF_UP);
    }

    /**
     * 除法
     *
     * @param bl
     * @param data
     * @param scale
     * @return
     */
    public static BigDecimal divide(BigDecimal bl, BigDecimal data, int scale, RoundingMode roundingMode) {
        if (bl == null) {
            bl = BigDecimal.ZERO;
        }

        // For example, divide(5, 0, 2) computes 5 / 1 and returns 5.00.
        if (data == null || data.compareTo(BigDecimal.ZERO) == 0) {
            data = BigDecimal.ONE;
        }

        if (roundingMode == null) {
            roundingMode = RoundingMode.HALF_UP;
        }

        if (scale == 0) {
            return bl.divide(data, 0, roundingMode);
        }

        // For example, divide(10, 3, 2) gives 3.33, and divide(2, 3, 2) gives 0.67 under HALF_UP.
        return bl.divide(data, scale, roundingMode);
    }

    public static BigDecimal formatString(String data) {
        // Null or empty text gives 0. Any other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(data) ? new BigDecimal(0) : new BigDecimal(data);
    }

    /**
     * 乘法
     *
     * @param bl
     * @param data
     * @return
     */
    public static BigDecimal multiply(BigDecimal bl, BigDecimal data) {
        if (bl == null) {
            bl = BigDecimal.ZERO;
        }
        if (data == null) {
            data = BigDecimal.ZERO;
        }

        // Because null counts as zero, multiply(null, x) returns 0.
        return bl.multiply(data);
    }

    /**
     * 减法
     *
     * @param bl
     * @param data
     * @return
     */
    public static BigDecimal subtract(BigDecimal bl, BigDecimal data) {
        if (bl == null) {
            bl = BigDecimal.ZERO;
        }
        if (data == null) {
            data = BigDecimal.ZERO;
        }

        return bl.subtract(data);
    }

    /**
     * 加法
     *
     * @param bl
     * @param data
     * @return
     */
    public static BigDecimal add(BigDecimal bl, BigDecimal data) {
        if (bl == null) {
            bl = BigDecimal.ZERO;
        }
        if (data == null) {
            data = BigDecimal.ZERO;
        }

        return bl.add(data);
    }


}
