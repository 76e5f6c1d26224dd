/*
 * Checks NormalListView under Robolectric. A row built from an attribute set must show its left,
 * right and bottom texts with the given style, color, image and line settings. Its setters must
 * ignore empty text and zero resource ids, except the bottom text, where an empty value hides the
 * bottom block. Each test builds a fresh row through row(), so state set in one test does not
 * reach another. The bare one-argument constructor is checked for its defaults: split line shown,
 * no background and empty left text.
 */
package com.eldalin.mobile.commonlib.view.lists;

import static com.eldalin.mobile.commonlib.view.lists.ListViewEnum.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalListViewTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own set-up
     * activity.
     */
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Sets every attribute the tests read. isShowListBottomLine is false, so the split line starts
     * hidden, which the first test relies on.
     */
    private NormalListView row() {
        return new NormalListView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftNormalText, "Printer")
                .addAttribute(R.attr.leftNormalTextStyle, "bold")
                .addAttribute(R.attr.rightNormalText, "On")
                .addAttribute(R.attr.rightNormalTextColor, "@color/kry_red_c0")
                .addAttribute(R.attr.rightNormalImageSrc, "@drawable/ic_commodity_ticket_sel")
                .addAttribute(R.attr.bottomNormalText, "Kitchen")
                .addAttribute(R.attr.isShowListBottomLine, "false").build());
    }

    @Test
    public void attributesFillTheRow() {
        NormalListView row = row();
        NormalListView.LayoutViews v = row.getLayoutViews();
        assertEquals("Printer", row.getText(LEFT_TEXT).toString());
        // The "bold" style attribute must reach the left TextView's typeface.
        assertEquals(Typeface.BOLD, v.getTvLeftText().getTypeface().getStyle());
        assertEquals("On", row.getText(RIGHT_TEXT).toString());
        // The color resource given in the attributes is expected to resolve to this value.
        assertEquals(Color.parseColor("#E53935"), v.getTvRightText().getCurrentTextColor());
        assertEquals(View.VISIBLE, v.getIvRightImg().getVisibility());
        assertEquals("Kitchen", row.getText(BOTTOM_TEXT).toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_mobileui_list_bottom).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.view_mobileui_list_split).getVisibility());
        // A background is present although no background attribute was given. The bare constructor
        // further down leaves it null.
        assertNotNull(v.getBgLayout().getBackground());
        // The visibility comes first and the target child key second.
        row.setChildVisibility(View.GONE, RIGHT_IMG);
        assertEquals(View.GONE, v.getIvRightImg().getVisibility());
    }

    @Test
    public void emptyTextsStylesAndBareConstructor() {
        NormalListView row = row();
        // An empty string and resource id 0 are ignored, so the attribute texts "Printer" and "On"
        // remain. A text size of 0 must not throw.
        row.setLeftText("");
        row.setRightText(0);
        row.setLeftTextSize(0);
        assertEquals("Printer", row.getText(LEFT_TEXT).toString());
        assertEquals("On", row.getText(RIGHT_TEXT).toString());
        // getText on an image key yields an empty text rather than null, so toString() does not
        // fail.
        assertEquals("", row.getText(LEFT_IMG).toString());
        // Bottom block visibility follows the bottom text: "" hides it, "Bar" shows it, and id 0
        // hides it again. setRightText(0), by contrast, left the text unchanged.
        row.setBottomText("");
        assertEquals(View.GONE, row.findViewById(R.id.ll_mobileui_list_bottom).getVisibility());
        row.setBottomText("Bar");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_mobileui_list_bottom).getVisibility());
        row.setBottomText(0);
        assertEquals(View.GONE, row.findViewById(R.id.ll_mobileui_list_bottom).getVisibility());

        // The attribute value 2 maps to ITALIC. A value the method does not know, such as 9, falls
        // back to NORMAL.
        assertEquals(Typeface.ITALIC, row.getTextStyleFromAttr(2));
        assertEquals(Typeface.NORMAL, row.getTextStyleFromAttr(9));

        // Without an attribute set, the split line is visible, no background is set and the left
        // text is empty.
        NormalListView bare = new NormalListView(activity);
        assertEquals(View.VISIBLE, bare.findViewById(R.id.view_mobileui_list_split).getVisibility());
        assertNull(bare.getLayoutViews().getBgLayout().getBackground());
        assertEquals("", bare.getText(LEFT_TEXT).toString());
    }
}
