/*
 * Checks RoundingUtil.rounding, which snaps an amount to a multiple of 0.05 at two decimal places
 * and gives zero for null.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import org.junit.Test;

public class RoundingUtilTest {
    private static BigDecimal round(String v) {
        return RoundingUtil.rounding(new BigDecimal(v));
    }

    @Test
    public void roundsToNearestFiveCents() {
        assertEquals(new BigDecimal("12.35"), round("12.36"));
    }

    @Test
    public void hundredthsBandsCarryAndNull() {
        // The hundredths digit picks the band: 0–2 go down to 0, 3–7 go to 5, and 8–9 go up to the
        // next tenth, so 12.32, 12.33 and 12.38 become 12.30, 12.35 and 12.40.
        assertEquals(new BigDecimal("12.30"), round("12.32"));
        assertEquals(new BigDecimal("12.35"), round("12.33"));
        assertEquals(new BigDecimal("12.35"), round("12.37"));
        assertEquals(new BigDecimal("12.40"), round("12.38"));
        // Rounding up can carry into the integer part: 9.98 becomes 10.00.
        assertEquals(new BigDecimal("10.00"), round("9.98"));
        // Digits past the hundredths are ignored: 12.329 is nearer 12.35, yet it gives 12.30
        // because its hundredths digit is 2.
        assertEquals(new BigDecimal("12.30"), round("12.329"));
        assertEquals(new BigDecimal("5.00"), round("5"));
        // Null gives BigDecimal.ZERO at scale 0, unlike the two-decimal results above.
        assertEquals(BigDecimal.ZERO, RoundingUtil.rounding(null));
    }
}
