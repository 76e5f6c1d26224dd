/*
 * Checks SwitchListView. Attributes set the left text, the bottom text and the initial switch
 * state. Whether a bottom text exists decides if the bottom block shows, and that visibility in
 * turn sets the partner layout's bottom padding: 15dp when the block is visible, 11dp when it is
 * not. A listener set on the row receives every check change, whether it comes from a click or
 * from setSwitchCheck. Texts are read by integer key, where 0 gives the left text and 7 the bottom
 * text.
 */
package com.eldalin.mobile.commonlib.view.lists;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.widget.Switch;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.utils.DensityUtil;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwitchListViewTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * The bottom text is a parameter, so one test can start with a text and the other with an
     * empty string.
     */
    private SwitchListView row(String bottom) {
        return new SwitchListView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftSwitchText, "Sound")
                .addAttribute(R.attr.switchCheck, "true")
                .addAttribute(R.attr.bottomSwitchText, bottom).build());
    }

    @Test
    public void attributesAndSwitchListener() {
        SwitchListView row = row("Play on order");
        Switch sw = (Switch) row.getLayoutViews().getRightSwitch();
        View partner = row.findViewById(R.id.ll_mobileui_list_partner);
        assertEquals("Sound", row.getText(0).toString());
        assertEquals("Play on order", row.getText(7).toString());
        assertTrue(sw.isChecked());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_mobileui_list_bottom).getVisibility());
        // With the bottom block visible, the partner layout has 15dp bottom padding. The top and
        // bottom blocks keep 16dp side padding.
        assertEquals(DensityUtil.dip2px(15), partner.getPaddingBottom());
        assertEquals(DensityUtil.dip2px(16), row.findViewById(R.id.ll_mobileui_list_top).getPaddingLeft());
        assertEquals(DensityUtil.dip2px(16), row.findViewById(R.id.ll_mobileui_list_bottom).getPaddingRight());
        List<Boolean> changes = new ArrayList<>();
        // Changes are recorded in order. The click turns the checked switch off (false), then
        // setSwitchCheck(true) turns it back on and fires the listener a second time.
        row.setOnCheckedChangeListener((b, checked) -> changes.add(checked));
        sw.performClick();
        row.setSwitchCheck(true);
        assertEquals(List.of(false, true), changes);
    }

    @Test
    public void bottomTextAndVisibilityDrivePadding() {
        SwitchListView row = row("");
        View partner = row.findViewById(R.id.ll_mobileui_list_partner);
        View bottom = row.findViewById(R.id.ll_mobileui_list_bottom);
        assertEquals(View.GONE, bottom.getVisibility());
        // An empty bottom attribute hides the bottom block and leaves 11dp padding.
        assertEquals(DensityUtil.dip2px(11), partner.getPaddingBottom());
        row.setBottomText("Note");
        assertEquals(View.VISIBLE, bottom.getVisibility());
        // null is treated like an empty text and hides the block again.
        row.setBottomText(null);
        assertEquals(View.GONE, bottom.getVisibility());
        assertEquals(DensityUtil.dip2px(11), partner.getPaddingBottom());
        // Setting key 7's visibility directly also drives the padding. INVISIBLE counts as hidden,
        // just like GONE, and gives back 11dp.
        row.setChildVisibility(View.VISIBLE, 7);
        assertEquals(DensityUtil.dip2px(15), partner.getPaddingBottom());
        row.setChildVisibility(View.INVISIBLE, 7);
        assertEquals(DensityUtil.dip2px(11), partner.getPaddingBottom());
        // Resource id 0 is ignored, leaving "Sound". Key 5 gives an empty text.
        row.setLeftText(0);
        assertEquals("Sound", row.getText(0).toString());
        assertEquals("", row.getText(5).toString());
    }
}
