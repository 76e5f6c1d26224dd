/*
 * Checks ThemeTitleBar, which has left and right sides with standard and additional texts or
 * images, a center title that can act as a switch, and a progress bar. Attributes set the texts, a
 * text color, the bottom line and a status-bar top padding. Setters ignore empty text, null and
 * zero values, and setting a side's text or image hides the other form on that side. Side
 * callbacks get 0 for the standard view and 1 for the additional one. The center callback gets the
 * toggled state of a checkbox, and clicking the title toggles it only when a center callback is
 * set. changleViews applies a TitleBarAttrEntity anew, and null keeps the background.
 */
package com.eldalin.mobile.commonlib.view.titlebar;

import static com.eldalin.mobile.commonlib.view.titlebar.ThemeTitleBar.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.utils.AndroidUtil;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThemeTitleBarTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    /**
     * Collects the output of the three callbacks in the order they fired.
     */
    private final List<String> clicks = new ArrayList<>();

    /**
     * Callbacks are optional, so one test can check that the center switch stays off without one.
     */
    private ThemeTitleBar bar(boolean withCallbacks) {
        ThemeTitleBar bar = new ThemeTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.centerTitleText, "Shop")
                .addAttribute(R.attr.canCenterTextSwitch, "true")
                .addAttribute(R.attr.leftStandardText, "Back")
                .addAttribute(R.attr.rightStandardText, "Done")
                .addAttribute(R.attr.rightAdditionalText, "More")
                .addAttribute(R.attr.rightStandardTextColor, "@color/kry_red_c0")
                .addAttribute(R.attr.isShowBottomLine, "false")
                .addAttribute(R.attr.isTransStatusbar, "true").build());
        if (withCallbacks) {
            // Side callbacks append "L" or "R" plus the position the bar passes; the center
            // callback appends "C" plus the check state.
            bar.setLeftCallBack((p, v) -> clicks.add("L" + p));
            bar.setRightCallBack((p, v) -> clicks.add("R" + p));
            bar.setCenterCallBack((v, checked) -> clicks.add("C" + checked));
        }
        return bar;
    }

    @Test
    public void attributesVisibilityAndCallbacks() {
        ThemeTitleBar bar = bar(true);
        ThemeTitleBar.LayoutViews v = bar.getLayoutViews();
        assertEquals("Shop", bar.getText(CENTER_TITLE_TEXT).toString());
        assertEquals("Back", bar.getText(LEFT_STANDARD_TEXT).toString());
        assertEquals("Done", bar.getText(RIGHT_STANDARD_TEXT).toString());
        assertEquals(View.VISIBLE, v.getTvRightAdditionalText().getVisibility());
        assertEquals(Color.parseColor("#E53935"), v.getTvRightStandardText().getCurrentTextColor());
        assertEquals(View.VISIBLE, v.getCenterCheckBox().getVisibility());
        // canCenterTextSwitch shows the checkbox, but without a button drawable.
        assertNull(v.getCenterCheckBox().getButtonDrawable());
        // Both right-side texts have all-caps turned off.
        assertFalse(v.getTvRightStandardText().isAllCaps() || v.getTvRightAdditionalText().isAllCaps());
        assertEquals(View.GONE, bar.findViewById(R.id.titlebar_v_bottom_line).getVisibility());
        assertTrue(v.getContentLayout().getPaddingTop() > 0);
        // isTransStatusbar adds the status bar height as top padding. The check above makes sure
        // that height is not zero here.
        assertEquals(AndroidUtil.getStatusbarHeight(activity), v.getContentLayout().getPaddingTop());
        assertNotNull(v.getContentLayout().getBackground());

        // LEFT_LAYOUT applies INVISIBLE to the whole left side as given, rather than turning it
        // into GONE.
        bar.setChildVisibility(View.INVISIBLE, LEFT_LAYOUT);
        assertEquals(View.INVISIBLE, v.getLeftLayout().getVisibility());
        bar.setTitle("Cart");
        assertEquals("Cart", v.getCenterTextView().getText().toString());

        // Standard views report 0 and additional views 1. Two clicks on the center title toggle
        // the checkbox to true, then back to false.
        v.getTvLeftStandardText().performClick();
        v.getIvLeftAdditionalImg().performClick();
        v.getTvRightStandardText().performClick();
        v.getIvRightAdditionalImg().performClick();
        v.getCenterTextView().performClick();
        v.getCenterTextView().performClick();
        assertEquals(List.of("L0", "L1", "R0", "R1", "Ctrue", "Cfalse"), clicks);
        assertFalse(v.getCenterCheckBox().isChecked());
    }

    @Test
    public void centerSwitchNeedsACallbackAndBadValuesAreIgnored() {
        ThemeTitleBar bar = bar(false);
        ThemeTitleBar.LayoutViews v = bar.getLayoutViews();
        // Without a center callback, clicking the title leaves the box unchecked.
        v.getCenterTextView().performClick();
        assertFalse(v.getCenterCheckBox().isChecked());

        // Empty, zero and null titles and texts are ignored, and a negative progress keeps the bar
        // hidden.
        bar.setTitle("");
        bar.setTitle(0);
        bar.setLeftStandardText((String) null);
        bar.setProgress(-1);
        assertEquals("Shop", bar.getText(CENTER_TITLE_TEXT).toString());
        assertEquals("Back", bar.getText(LEFT_STANDARD_TEXT).toString());
        assertEquals(View.GONE, v.getProgressBar().getVisibility());
        assertEquals("", bar.getText(BOTTOM_LINE).toString());
        // A progress of 40 shows the bar and sets it to 40.
        bar.setProgress(40);
        assertEquals(View.VISIBLE, v.getProgressBar().getVisibility());
        assertEquals(40, v.getProgressBar().getProgress());

        // Turning one child off affects only that child.
        bar.setChildUseableable(RIGHT_ADDITIONAL_TEXT, false);
        assertFalse(bar.isChildUseableable(RIGHT_ADDITIONAL_TEXT));
        assertTrue(bar.isChildUseableable(RIGHT_STANDARD_TEXT));
        assertTrue(bar.isChildUseableable(CENTER_TITLE_TEXT));
    }

    @Test
    public void textAndImageSidesExcludeEachOtherAndChangleViewsReapplies() {
        ThemeTitleBar bar = bar(false);
        ThemeTitleBar.LayoutViews v = bar.getLayoutViews();
        View rightText = bar.findViewById(R.id.titlebar_ll_right_text);
        View rightImage = bar.findViewById(R.id.titlebar_ll_right_image);
        // Setting the right image hides the right text block, and setting text again swaps them
        // back.
        bar.setRightStandardImg(R.drawable.ic_commodity_ticket_sel);
        assertEquals(View.GONE, rightText.getVisibility());
        assertEquals(View.VISIBLE, rightImage.getVisibility());
        bar.setRightStandardText("OK");
        assertEquals(View.VISIBLE, rightText.getVisibility());
        assertEquals(View.GONE, rightImage.getVisibility());
        // The same exclusion holds on the left: the additional image hides the standard text, and
        // the standard text hides the additional image.
        bar.setLeftAdditionalImg(R.drawable.ic_commodity_ticket_sel);
        assertEquals(View.GONE, v.getTvLeftStandardText().getVisibility());
        bar.setLeftStandardText("Back");
        assertEquals(View.VISIBLE, v.getTvLeftStandardText().getVisibility());
        assertEquals(View.GONE, v.getIvLeftAdditionalImg().getVisibility());

        bar.changleViews(null);
        assertNotNull(v.getContentLayout().getBackground());
        // The entity sets both a text and a drawable, and the drawable is what gets shown, though
        // getText still returns "Home". Afterwards the content background is null, and
        // isShowBottomLine shows the line.
        ThemeTitleBar.TitleBarAttrEntity e = new ThemeTitleBar.TitleBarAttrEntity();
        e.leftStandardText = "Home";
        e.leftStandardDrawable = R.drawable.ic_commodity_ticket_sel;
        e.isShowBottomLine = true;
        bar.changleViews(e);
        assertEquals(View.GONE, v.getTvLeftStandardText().getVisibility());
        assertEquals(View.VISIBLE, v.getIvLeftStandardImg().getVisibility());
        assertEquals("Home", bar.getText(LEFT_STANDARD_TEXT).toString());
        assertNull(v.getContentLayout().getBackground());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.titlebar_v_bottom_line).getVisibility());
    }
}
