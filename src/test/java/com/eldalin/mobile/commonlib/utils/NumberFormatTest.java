/*
 * Tests the InputFilter that NumberFormat.getInputFilter builds for each flag. The filter is
 * attached to a SpannableStringBuilder and keys are typed one at a time, so every keystroke passes
 * through it as an edit in a text field would. Each flag limits the number of decimal places and
 * the size of the integer part. A key that would break a rule is dropped and the earlier text is
 * kept.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.NumberFormat.*;
import static org.junit.Assert.*;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatTest {
    private static SpannableStringBuilder field(int flag) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        text.setFilters(new InputFilter[]{getInputFilter(flag)});
        return text;
    }

    private static String type(int flag, String keys) {
        SpannableStringBuilder text = field(flag);
        for (char c : keys.toCharArray()) {
            // Appending one char at a time makes each key a separate filtered edit; appending the
            // whole string would be judged as a single edit.
            text.append(c);
        }
        return text.toString();
    }

    @Test
    public void weightFieldKeepsTwoDecimalsBelowMax() {
        // In 12.345 the third decimal is refused, and in 9999 the fourth digit would pass the
        // maximum, so 999 stays.
        assertEquals("12.34", type(FLAG_DISH_WEIGHT, "12.345"));
        assertEquals("999", type(FLAG_DISH_WEIGHT, "9999"));
        assertEquals("3.14", saveTwoDecimal(3.14159));
        assertEquals("2.50", saveTwoDecimal(2.5));
    }

    @Test
    public void leadingPointZeroAndDeletion() {
        // A leading point is refused, and after a leading 0 a further digit is refused, so 05
        // cannot form; 0.5 is still allowed.
        assertEquals("", type(FLAG_DISH_WEIGHT, "."));
        assertEquals("0", type(FLAG_DISH_WEIGHT, "05"));
        assertEquals("0.5", type(FLAG_DISH_WEIGHT, "0.5"));
        // A second point is refused wherever it is typed.
        assertEquals("12.", type(FLAG_DISH_WEIGHT, "12.."));
        assertEquals("1.5", type(FLAG_DISH_WEIGHT, "1.5."));
        // Inserting before existing text is also filtered: a 0 in front of 5 would make 05, and a
        // point in front would be leading, so both are dropped.
        SpannableStringBuilder text = field(FLAG_DISH_WEIGHT).append("5");
        text.insert(0, "0");
        text.insert(0, ".");
        assertEquals("5", text.toString());
        // Deleting the first digit of "56" is allowed, leaving "6".
        text.append("6").delete(0, 1);
        assertEquals("6", text.toString());
    }

    @Test
    public void decimalsAndMaximumPerFlag() {
        // Inventory allows five decimals. Discount allows one decimal and refuses the 0 after 1,
        // which keeps discounts below 10.
        assertEquals("1.12345", type(FLAG_INVENTORY, "1.123456"));
        assertEquals("9.5", type(FLAG_DISCOUNT, "9.55"));
        assertEquals("1", type(FLAG_DISCOUNT, "10"));
        assertEquals("1.234", type(FLAG_DISH_COUNT, "1.2345"));
        assertEquals("999", type(FLAG_DISH_COUNT, "9999"));
        // Weight in grams accepts 1000000 and drops the eighth digit.
        assertEquals("1000000", type(FLAG_WEIGHT_G, "10000000"));
        assertEquals("99999999", type(FLAG_CASH_COUNT, "999999999"));
        assertEquals("999999", type(FLAG_REBATE, "9999999"));
        assertEquals("999999", type(FLAG_DISH_CHANGE_PRICE, "9999999"));
        assertEquals("999999", type(FLAG_TICKET_COUNT, "9999999"));
        assertEquals("1.12", type(FLAG_TICKET_COUNT, "1.123"));
        assertEquals("999", type(FLAG_DISH_UNWEIGHT, "9999"));
        // An unknown flag still filters; "1000" stops at "100", so some default maximum applies.
        assertEquals("100", type(99, "1000"));
    }
}
