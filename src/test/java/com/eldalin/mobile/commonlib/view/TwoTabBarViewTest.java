/*
 * Drives a TwoTabBarView through its two radio buttons inside a fully set-up TestActivity. Each
 * side the view reports to the init listener is recorded in a shared list, and the tests check the
 * tab titles that init and setTitle leave behind.
 */
package com.eldalin.mobile.commonlib.view;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.RadioButton;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TwoTabBarViewTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    /**
     * Listener sink for both tests; JUnit creates a fresh test instance per method, so it starts
     * empty in each test.
     */
    private final List<Integer> checked = new ArrayList<>();

    @Test
    public void checkingATabReportsItsSide() {
        TwoTabBarView bar = new TwoTabBarView(activity);
        bar.init("Dine in", "Takeaway", checked::add);
        RadioButton left = bar.findViewById(R.id.mobileui_rb_two_tabbar_left);
        RadioButton right = bar.findViewById(R.id.mobileui_rb_two_tabbar_right);
        assertEquals("Takeaway", right.getText().toString());
        // Clicking right then left must yield exactly CHECKED_RIGHT then CHECKED_LEFT, so each
        // check reaches the listener once and in click order.
        right.performClick();
        left.performClick();
        assertEquals(List.of(TwoTabBarView.CHECKED_RIGHT, TwoTabBarView.CHECKED_LEFT), checked);
    }

    @Test
    public void badPositionAndNullListenerAreIgnored() {
        TwoTabBarView bar = new TwoTabBarView(activity);
        bar.init("A", "B", checked::add);
        // A second init with a null listener replaces both titles, yet the final assertion shows
        // the listener from the first init still receives clicks.
        bar.init("C", "D", null);
        // Positions 0 and 3 are out of range and change nothing; only position 2 renames the right
        // tab, so the left tab keeps "C" from the second init.
        bar.setTitle("X", 0);
        bar.setTitle("Y", 3);
        bar.setTitle("Z", 2);
        RadioButton left = bar.findViewById(R.id.mobileui_rb_two_tabbar_left);
        RadioButton right = bar.findViewById(R.id.mobileui_rb_two_tabbar_right);
        assertEquals("C", left.getText().toString());
        assertEquals("Z", right.getText().toString());
        right.performClick();
        assertEquals(List.of(TwoTabBarView.CHECKED_RIGHT), checked);
    }
}
