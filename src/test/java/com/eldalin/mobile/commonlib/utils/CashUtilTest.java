/*
 * Checks that CashUtil.getCashSymbol puts the ¥ sign before the amount, rounds it to at most two
 * decimals, drops trailing zeros and shows 0 for null.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import android.content.Context;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashUtilTest {
    @Test
    public void symbolThenAmountWithAtMostTwoDecimals() {
        Context c = RuntimeEnvironment.getApplication();
        assertEquals("¥12.5", CashUtil.getCashSymbol(c, new BigDecimal("12.50")));
        // 1234567.899 rounds to 1234567.90, then the trailing zero is dropped, and no grouping
        // separators are added.
        assertEquals("¥1234567.9", CashUtil.getCashSymbol(c, new BigDecimal("1234567.899")));
        assertEquals("¥8", CashUtil.getCashSymbol(c, new BigDecimal("8.00")));
        assertEquals("¥0", CashUtil.getCashSymbol(c, null));
    }
}
