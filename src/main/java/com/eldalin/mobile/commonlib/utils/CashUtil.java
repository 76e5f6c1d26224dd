/*
 * Prefixes the currency symbol string resource to the amount. The amount shows at most two
 * decimals, and null is shown as 0.
 */
package com.eldalin.mobile.commonlib.utils;

import android.content.Context;

import com.jalsatra.android.utils.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CashUtil {

    //最多保留两位小数
    private static final String TWO_POINT = "###############0.##";

    /**
     * 获取带人民币符号的金额
     *
     * @param context
     * @return
     */
    public static String getCashSymbol(Context context, BigDecimal cash) {
        BigDecimal newCash = cash;

        if (cash == null) {
            newCash = BigDecimal.ZERO;
        }

        // Trailing zeros are dropped, so 10.50 prints "10.5" and 3 prints "3".
        DecimalFormat format = new DecimalFormat(TWO_POINT);

        return context.getString(R.string.utils_renmingbi) + format.format(newCash);
    }
}
