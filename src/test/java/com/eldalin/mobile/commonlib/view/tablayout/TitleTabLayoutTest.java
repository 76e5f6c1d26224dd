/*
 * Checks TitleTabLayout, which builds one custom tab view per title and styles the tabs as
 * segments. The first tab uses the left background, the last the right one and the rest the center
 * one, each in a pressed or normal form according to selection, with the text color switched to
 * match. Tab width depends on the tab count: 90dp for two, 60dp for three and 54dp for four.
 * Calling setTitle again with the same count replaces the texts without adding tabs, and a null or
 * empty list keeps the current tabs.
 */
package com.eldalin.mobile.commonlib.view.tablayout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TitleTabLayoutTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Reads the title TextView from a tab's custom view, used for checking text, width and
     * background.
     */
    private static TextView text(TitleTabLayout tabs, int i) {
        return tabs.getTabAt(i).getCustomView().findViewById(R.id.mobileui_title_tab_text);
    }

    /**
     * Robolectric's shadow reports the drawable resource the background came from, so backgrounds
     * can be compared by id.
     */
    private static int bg(TextView t) {
        return shadowOf(t.getBackground()).getCreatedFromResId();
    }

    @Test
    public void segmentedTabsRestyleOnSelection() {
        TitleTabLayout tabs = new TitleTabLayout(activity);
        tabs.setTitle(List.of("Day", "Week", "Month"));
        assertEquals(3, tabs.getTabCount());
        assertEquals("Week", text(tabs, 1).getText().toString());
        // Tab 0 starts selected, so only it shows a pressed background.
        assertEquals(R.drawable.mobileui_tablayout_item_left_pressed, bg(text(tabs, 0)));
        assertEquals(R.drawable.mobileui_tablayout_item_center_normal, bg(text(tabs, 1)));
        assertEquals(R.drawable.mobileui_tablayout_item_right_normal, bg(text(tabs, 2)));
        assertEquals(DensityUtil.dip2px(60), text(tabs, 0).getLayoutParams().width);

        // After selecting the last tab, it gets the pressed right background and the selected text
        // color, and the first tab returns to normal with the other color.
        tabs.getTabAt(2).select();
        TextView last = text(tabs, 2), first = text(tabs, 0);
        assertEquals(R.drawable.mobileui_tablayout_item_right_pressed, bg(last));
        assertEquals(Color.parseColor("#212121"), last.getCurrentTextColor());
        assertEquals(R.drawable.mobileui_tablayout_item_left_normal, bg(first));
        assertEquals(Color.parseColor("#1E88E5"), first.getCurrentTextColor());
    }

    @Test
    public void pagerTabsAreReusedAndEmptyTitlesKeepTabs() {
        ViewPager pager = new ViewPager(activity);
        // A minimal two-page adapter. Its page titles give way to the list passed to
        // setupWithViewPager, so tab 1 shows "Out", not "page1".
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public CharSequence getPageTitle(int p) { return "page" + p; }
        });
        TitleTabLayout tabs = new TitleTabLayout(activity);
        tabs.setupWithViewPager(pager, List.of("In", "Out"));
        assertEquals(2, tabs.getTabCount());
        assertEquals("Out", text(tabs, 1).getText().toString());
        assertEquals(DensityUtil.dip2px(90), text(tabs, 1).getLayoutParams().width);

        // Both null and an empty list leave the two tabs in place.
        tabs.setTitle(null);
        tabs.setTitle(Collections.emptyList());
        assertEquals(2, tabs.getTabCount());

        TitleTabLayout four = new TitleTabLayout(activity);
        four.setTitle(List.of("a", "b", "c", "d"));
        // The count stays four, and only the texts change.
        four.setTitle(List.of("e", "f", "g", "h"));
        assertEquals(4, four.getTabCount());
        assertEquals("h", text(four, 3).getText().toString());
        assertEquals(DensityUtil.dip2px(54), text(four, 3).getLayoutParams().width);
    }
}
