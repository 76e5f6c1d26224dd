/*
 * Exercises BigDecimalUtils arithmetic, which treats a null operand as zero, and the divide
 * overloads, which fix the scale and rounding and fall back when the divisor is zero or null. It
 * also covers formatString, which turns text into a BigDecimal. assertEquals on BigDecimal
 * compares scale too, so 4.0 and 4.00 would differ; that is why zero results are checked through
 * signum.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.BigDecimalUtils.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigDecimalUtilsTest {
    private static BigDecimal d(String s) {
        return new BigDecimal(s);
    }

    @Test
    public void arithmeticTreatsNullAsZero() {
        assertEquals(d("4.0"), add(d("1.5"), d("2.5")));
        assertEquals(d("1.5"), add(d("1.5"), null));
        assertEquals(d("-1.5"), subtract(null, d("1.5")));
        assertEquals(d("1.0"), subtract(d("2.5"), d("1.5")));
        assertEquals(d("3.75"), multiply(d("1.5"), d("2.5")));
        assertEquals(0, multiply(d("1.5"), null).signum());
        // Ten divided by 3 at scale 2 truncates the repeating digits to 3.33.
        assertEquals(d("3.33"), divide(BigDecimal.TEN, d("3"), 2));
    }

    @Test
    public void divideGuardsDivisorAndRounding() {
        // A zero or null divisor returns the dividend at the requested scale instead of throwing,
        // so 7 becomes 7.00.
        assertEquals(d("7.00"), divide(d("7"), BigDecimal.ZERO, 2));
        assertEquals(d("7.00"), divide(d("7"), null, 2));
        assertEquals(d("0.00"), divide(null, d("2"), 2));
        // With a null rounding mode, 2/3 at scale 0 still gives 1, so some mode that rounds 0.666…
        // up is used. DOWN on the next line truncates the same value to 0.
        assertEquals(d("1"), divide(d("2"), d("3"), 0, null));
        assertEquals(d("0"), divide(d("2"), d("3"), 0, RoundingMode.DOWN));
        assertEquals(d("0.7"), divide(d("2"), d("3"), 1, RoundingMode.HALF_UP));
    }

    @Test
    public void formatStringReadsTextOrZero() {
        assertEquals(d("1.20"), formatString("1.20"));
        assertEquals(0, formatString("").signum());
        assertEquals(0, formatString(null).signum());
        // A comma is not read as a decimal separator, so this text throws instead of falling back
        // to zero.
        assertThrows(NumberFormatException.class, () -> formatString("1,2"));
    }
}
