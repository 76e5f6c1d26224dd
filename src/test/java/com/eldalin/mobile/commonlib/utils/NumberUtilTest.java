/*
 * Covers NumberUtil's format checks on text, keepTwoDecimals in its BigDecimal and String forms,
 * and parse into a Long. Rounding goes to two places, and trailing fraction zeros are dropped, so
 * results such as 2.5 and 7 carry no padding.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.NumberUtil.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberUtilTest {
    @Test
    public void numberChecks() {
        assertTrue(isDecimal("0") && isDecimal("12") && isDecimal("12.05"));
        // isDecimal rejects a leading zero before other digits, a dangling point, a missing
        // integer part and a sign.
        assertFalse(isDecimal("01") || isDecimal("1.") || isDecimal(".5") || isDecimal("-1"));
        assertTrue(isValidDouble("5") && isValidDouble("15") && isValidDouble("1.5"));
        // isValidDouble allows at most one point and needs digits before it.
        assertFalse(isValidDouble("1.2.3") || isValidDouble("1a") || isValidDouble(".5"));
        assertTrue(isPureNum("0123"));
        assertFalse(isPureNum("12a") || isPureNum("") || isPureNum(null));
        assertTrue(isMobileNum("13800138000"));
        // Only eleven digits starting with 1 pass; the rejected inputs fail on the first digit, on
        // being ten digits long and on being twelve digits long.
        assertFalse(isMobileNum("23800138000") || isMobileNum("1380013800") || isMobileNum("138001380001"));
    }

    @Test
    public void keepTwoDecimalsRoundsHalfUpAndDropsZeros() {
        assertEquals(new BigDecimal("2.5"), keepTwoDecimals(new BigDecimal("2.50")));
        assertEquals(new BigDecimal("3.46"), keepTwoDecimals(new BigDecimal("3.455")));
        // 700 keeps scale zero, so the zeros of the integer part are not turned into 7E+2.
        assertEquals(new BigDecimal("700"), keepTwoDecimals(new BigDecimal("700")));
        assertNull(keepTwoDecimals((BigDecimal) null));
        // The default locale is switched to one that uses a comma separator and is restored in
        // finally so later tests are unaffected. The unchanged result shows the rounding does not
        // depend on locale.
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(new BigDecimal("3.46"), keepTwoDecimals(new BigDecimal("3.455")));
        } finally {
            Locale.setDefault(locale);
        }
        // 1.005 gives 1.01, so a tie goes up rather than to the even digit.
        assertEquals("1.01", keepTwoDecimals("1.005"));
        assertEquals("7", keepTwoDecimals("7.001"));
        assertEquals("1234567", keepTwoDecimals("1234567"));
        // Non-numeric or empty text gives an empty string instead of throwing.
        assertEquals("", keepTwoDecimals("abc"));
        assertEquals("", keepTwoDecimals(""));
    }

    @Test
    public void parseGivesZeroForEmpty() {
        assertEquals(Long.valueOf(42), parse("42"));
        // Empty and null parse to 0, but text with a non-digit throws.
        assertEquals(Long.valueOf(0), parse(""));
        assertEquals(Long.valueOf(0), parse(null));
        assertThrows(NumberFormatException.class, () -> parse("4x"));
    }
}
