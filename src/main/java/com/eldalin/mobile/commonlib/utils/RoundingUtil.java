/*
 * Snaps an amount to a multiple of 0.05 using its second decimal: a remainder up to 0.02 becomes
 * 0, up to 0.07 becomes 0.05, and above that a full 0.10.
 */
package com.eldalin.mobile.commonlib.utils;

import java.math.BigDecimal;

public class RoundingUtil {

    public static BigDecimal rounding(BigDecimal aOrderActualCount) {
        // Null counts as zero.
        if (aOrderActualCount == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal gewei = aOrderActualCount.setScale(1,BigDecimal.ROUND_DOWN);//取十位数
        // Digits past the second decimal are dropped: 12.349 gives gewei 12.3 and tenwei 0.04, so
        // the result is 12.35. Likewise 12.32 gives 12.30 and 12.38 gives 12.40.
        BigDecimal tenwei = aOrderActualCount.subtract(gewei).setScale(2,BigDecimal.ROUND_DOWN);//取百位
        //tenwei做比较，大于0.07就全取1，大于0.02全取0.05，小于0.02全取0
        if (tenwei.compareTo(new BigDecimal(0.02)) <= 0) {
            gewei = gewei.add(new BigDecimal(0.00));
            return gewei.setScale(2, BigDecimal.ROUND_DOWN);
        } else if (tenwei.compareTo(new BigDecimal(0.02)) > 0 && tenwei.compareTo(new BigDecimal(0.07)) <= 0) {
            gewei = gewei.add(new BigDecimal(0.05));
            // The constant built from a double carries tiny extra digits, which the final setScale
            // cuts off.
            return gewei.setScale(2, BigDecimal.ROUND_DOWN);
        } else if (tenwei.compareTo(new BigDecimal(0.07)) > 0 && tenwei.compareTo(new BigDecimal(0.10)) <= 0) {
            gewei = gewei.add(new BigDecimal(0.10));
            return gewei.setScale(2, BigDecimal.ROUND_DOWN);
        }else {
            return aOrderActualCount;
        }
    }
}
