/*
 * Drives NumberInputDialog through its keypad, whose keys are found by tag, and records every
 * value the listener receives; tap returns the most recent one. The tests cover appending digits,
 * the point and the double-zero key, backspace, the digit limits before and after the point, and
 * closing by ok or by tapping outside.
 */
package com.eldalin.mobile.commonlib.view;

import static org.junit.Assert.*;

import android.view.View;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NumberInputDialogTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final List<String> seen = new ArrayList<>();

    private NumberInputDialog open(String content) {
        NumberInputDialog d = new NumberInputDialog(activity, content, seen::add);
        d.show();
        return d;
    }

    private String tap(NumberInputDialog d, String... keys) {
        View pad = d.findViewById(R.id.keyboard_num);
        for (String k : keys) {
            pad.findViewWithTag(k).performClick();
        }
        // Returns null when the listener has not been called yet.
        return seen.isEmpty() ? null : seen.get(seen.size() - 1);
    }

    @Test
    public void keypadEditsNumberAndOkCloses() {
        NumberInputDialog d = open("0");
        assertEquals(View.GONE, d.findViewById(R.id.keyboard_next_button).getVisibility());
        assertEquals("12.5", tap(d, "1", "2", ".", "5"));
        // Each "clear" removes one character, so 12.5 becomes 12. and then 12.
        assertEquals("12", tap(d, "clear", "clear"));
        // A trailing point is dropped on ok, so 12. is delivered as 12 and the dialog closes.
        assertEquals("12", tap(d, ".", "ok"));
        assertFalse(d.isShowing());
    }

    @Test
    public void zeroPointAndBackspaceRules() {
        // Content that is not a number starts from 0: "00" on 0 stays 0, a digit replaces the 0,
        // and a second point is ignored.
        NumberInputDialog d = open("not a number");
        assertEquals("0", tap(d, "00"));
        assertEquals("7", tap(d, "7"));
        assertEquals("700", tap(d, "00"));
        assertEquals("700.", tap(d, ".", "."));
        // Backspacing past the last digit of 700 leaves 0, which the next key delivers.
        assertEquals("0", tap(d, "clear", "clear", "clear", "clear", "next"));
        // A point typed on empty content gives 0.
        assertEquals("0.", tap(open(""), "."));
    }

    @Test
    public void digitLimitsBeforeAndAfterPoint() {
        NumberInputDialog d = open("1").setMaxDigitBefore(2).setMaxDigitAfter(2);
        // With two digits allowed before the point, "00" on 1 would make three, so the key is
        // refused as a whole, and 12 then refuses a third digit.
        assertEquals("1", tap(d, "00"));
        assertEquals("12", tap(d, "2", "3"));
        // After the point, "00" fills both allowed decimals and the 4 is refused.
        assertEquals("12.00", tap(d, ".", "00", "4"));
        d = open("1.5").setMaxDigitAfter(2);
        // 1.5 has one decimal left, so "00" is refused as a whole while a single 6 fits and the 7
        // does not.
        assertEquals("1.5", tap(d, "00"));
        assertEquals("1.56", tap(d, "6", "7"));
        // With one decimal allowed, "00" does not fit but a single 0 does; with none allowed,
        // nothing after the point is kept and ok delivers 12.
        assertEquals("12.0", tap(open("12").setMaxDigitAfter(1), ".", "00", "0"));
        assertEquals("12", tap(open("12").setMaxDigitAfter(0), ".", "5", "ok"));
    }

    @Test
    public void tapOutsideClosesWithoutCallingListener() {
        NumberInputDialog d = open("3.");
        // Tapping the empty area dismisses the dialog without delivering a value.
        d.findViewById(R.id.empty_view).performClick();
        assertFalse(d.isShowing());
        assertTrue(seen.isEmpty());
    }
}
