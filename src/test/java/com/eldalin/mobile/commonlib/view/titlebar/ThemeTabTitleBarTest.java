/*
 * Checks ThemeTabTitleBar, whose center holds a TabLayout. setTitles adds one tab per title,
 * tagged with its position, and setSelect selects a tab by position, firing listeners added
 * through addOnTabSelectedListener. The side texts come from attributes. Clicks on the left text
 * and the right image reach the left and right callbacks with id 0. The bar built with attributes
 * shows its bottom line, while the bare constructor hides it and sets no content background.
 */
package com.eldalin.mobile.commonlib.view.titlebar;

import static com.eldalin.mobile.commonlib.view.titlebar.ThemeTabTitleBar.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeTabTitleBarTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    /**
     * Collects tab selections and side clicks in firing order, so one assertion can check them
     * all.
     */
    private final List<String> events = new ArrayList<>();

    private ThemeTabTitleBar bar() {
        return new ThemeTabTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftStandardText, "Back")
                .addAttribute(R.attr.rightStandardText, "Edit").build());
    }

    @Test
    public void tabsSelectionAndSideCallbacks() {
        ThemeTabTitleBar bar = bar();
        ThemeTabTitleBar.LayoutViews v = bar.getLayoutViews();
        TabLayout tabs = v.getCenterTabLayout();
        bar.setTitles(List.of("All", "Paid", "Open"));
        assertEquals(3, tabs.getTabCount());
        // Tabs are laid out with centered gravity.
        assertEquals(TabLayout.GRAVITY_CENTER, tabs.getTabGravity());
        assertEquals("Open", tabs.getTabAt(2).getText().toString());
        // Each tab's tag holds its position as an Integer, which the listener below prints.
        assertEquals(2, tabs.getTabAt(2).getTag());
        bar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            public void onTabSelected(TabLayout.Tab t) { events.add("sel" + t.getTag()); }
            public void onTabUnselected(TabLayout.Tab t) { }
            public void onTabReselected(TabLayout.Tab t) { }
        });
        // The listener was added after setTitles, so only this selection is recorded, as "sel1".
        bar.setSelect(1);
        assertEquals(1, tabs.getSelectedTabPosition());

        assertEquals("Back", bar.getText(LEFT_STANDARD_TEXT).toString());
        assertEquals("Edit", bar.getText(RIGHT_STANDARD_TEXT).toString());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.titlebar_v_bottom_line).getVisibility());
        bar.setLeftCallBack((id, view) -> events.add("L" + id));
        bar.setRightCallBack((id, view) -> events.add("R" + id));
        // The left text and the right image both report id 0.
        v.getTvLeftStandardText().performClick();
        v.getIvRightStandardImg().performClick();
        assertEquals(List.of("sel1", "L0", "R0"), events);

        // Hiding CENTER_LAYOUT hides the whole center container.
        bar.setChildVisibility(View.GONE, CENTER_LAYOUT);
        assertEquals(View.GONE, bar.findViewById(R.id.titlebar_ll_center).getVisibility());
    }

    @Test
    public void emptyTitlesBadIndexAndBareConstructor() {
        ThemeTabTitleBar bar = bar();
        TabLayout tabs = bar.getLayoutViews().getCenterTabLayout();
        bar.setTitles(List.of("A", "B"));
        // null and empty title lists keep the two existing tabs.
        bar.setTitles(null);
        bar.setTitles(Collections.emptyList());
        assertEquals(2, tabs.getTabCount());
        // An index past the last tab throws NullPointerException.
        assertThrows(NullPointerException.class, () -> bar.setSelect(5));
        // An empty right text is ignored, and a negative progress leaves the progress bar hidden.
        bar.setRightStandardText("");
        bar.setProgress(-3);
        assertEquals("Edit", bar.getText(RIGHT_STANDARD_TEXT).toString());
        assertEquals(View.GONE, bar.getLayoutViews().getProgressBar().getVisibility());
        // The bottom line key has no text, so getText returns an empty one.
        assertEquals("", bar.getText(BOTTOM_LINE).toString());
        // Children count as usable unless they are switched off.
        assertTrue(bar.isChildUseableable(LEFT_STANDARD_TEXT));

        ThemeTabTitleBar bare = new ThemeTabTitleBar(activity);
        assertNull(bare.getLayoutViews().getContentLayout().getBackground());
        assertEquals(View.GONE, bare.findViewById(R.id.titlebar_v_bottom_line).getVisibility());
    }
}
