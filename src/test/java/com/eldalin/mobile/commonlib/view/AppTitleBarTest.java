/*
 * Builds AppTitleBar from a Robolectric attribute set and uses getLayoutViews to check that each
 * attribute, setter and click reaches the right child view. On each side, both the image and the
 * text fire that side's callback, and each callback receives the clicked view, recorded by id. A
 * second test shows that empty strings, zero resource ids, zero colours and sizes, a null entity
 * and a null callback are all ignored. It also shows that changleViews with a partly filled entity
 * changes only the fields that are set.
 */
package com.eldalin.mobile.commonlib.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
public class AppTitleBarTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private AppTitleBar bar() {
        // Only some attributes are given, so the rest come from the bar's defaults, such as left
        // text colour #111111 and a 14 text size.
        AppTitleBar bar = new AppTitleBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.centerText, "Orders")
                .addAttribute(R.attr.centerTextSize, "20sp")
                .addAttribute(R.attr.leftText, "Back")
                .addAttribute(R.attr.rightText, "Save")
                .addAttribute(R.attr.rightTextColor, "#FF0000")
                .addAttribute(R.attr.rightSrc, "@drawable/ic_commodity_ticket_sel")
                .addAttribute(R.attr.bgColor, "#00FF00").build());
        // Each callback records its side and the clicked view's id, so both the order and the
        // source of clicks can be checked.
        bar.setOnClickTitleBar(new AppTitleBar.ClickCallBack() {
            public void onLeftClick(View v) { clicks.add("left:" + v.getId()); }
            public void onRightClick(View v) { clicks.add("right:" + v.getId()); }
            public void onCenterClick(View v) { clicks.add("center:" + v.getId()); }
        });
        return bar;
    }

    @Test
    public void attributesSettersAndClicksReachTheViews() {
        AppTitleBar bar = bar();
        AppTitleBar.LayoutViews v = bar.getLayoutViews();
        assertEquals("Orders", v.getCenterTextView().getText().toString());
        // At the test density one sp equals one pixel, so 20sp reads back as 20 and the setter's
        // 18 reads back as 18.
        assertEquals(20f, v.getCenterTextView().getTextSize(), 0.01f);
        assertEquals("Back", v.getTvLeftText().getText().toString());
        assertEquals(Color.RED, v.getTvRightText().getCurrentTextColor());
        assertEquals(Color.parseColor("#111111"), v.getTvLeftText().getCurrentTextColor());
        assertEquals(14f, v.getTvLeftText().getTextSize(), 0.01f);
        assertEquals(R.drawable.ic_commodity_ticket_sel,
                shadowOf(v.getIvRightImg().getDrawable()).getCreatedFromResId());
        assertEquals(Color.GREEN, ((ColorDrawable) v.getContentLayout().getBackground()).getColor());

        bar.setTitle("Menu");
        bar.setLeftTextColor(Color.BLUE);
        bar.setRightTextSize(18);
        bar.setBgColor(Color.BLACK);
        assertEquals("Menu", v.getCenterTextView().getText().toString());
        assertEquals(Color.BLUE, v.getTvLeftText().getCurrentTextColor());
        assertEquals(18f, v.getTvRightText().getTextSize(), 0.01f);
        assertEquals(Color.BLACK, ((ColorDrawable) v.getContentLayout().getBackground()).getColor());

        // The image and the text on each side both fire that side's callback.
        v.getIvLeftImg().performClick();
        v.getTvLeftText().performClick();
        v.getIvRightImg().performClick();
        v.getTvRightText().performClick();
        v.getCenterTextView().performClick();
        assertEquals(List.of("left:" + R.id.iv_left_img, "left:" + R.id.tv_left_text,
                "right:" + R.id.iv_right_img, "right:" + R.id.tv_right_text,
                "center:" + R.id.tv_centertext), clicks);
    }

    @Test
    public void emptyOrZeroValuesKeepWhatIsShown() {
        AppTitleBar bar = bar();
        AppTitleBar.LayoutViews v = bar.getLayoutViews();
        // None of these calls change the views: empty text, resource id 0, null text, colour 0,
        // size 0 and a null entity are all skipped.
        bar.setTitle("");
        bar.setTitle(0);
        bar.setLeftText((String) null);
        bar.setRightText(0);
        bar.setLeftTextColor(0);
        bar.setRightTextSize(0);
        bar.changleViews(null);
        assertEquals("Orders", v.getCenterTextView().getText().toString());
        assertEquals("Back", v.getTvLeftText().getText().toString());
        assertEquals("Save", v.getTvRightText().getText().toString());
        assertEquals(Color.parseColor("#111111"), v.getTvLeftText().getCurrentTextColor());
        assertEquals(14f, v.getTvRightText().getTextSize(), 0.01f);

        // With only centerText set, the title changes while the left text and the right colour
        // keep their earlier values rather than resetting to defaults.
        AppTitleBar.TitleBarAttrEntity only = new AppTitleBar.TitleBarAttrEntity();
        only.centerText = "New";
        bar.changleViews(only);
        assertEquals("New", v.getCenterTextView().getText().toString());
        assertEquals("Back", v.getTvLeftText().getText().toString());
        assertEquals(Color.RED, v.getTvRightText().getCurrentTextColor());

        // With the callback removed, a click does nothing and does not throw.
        bar.setOnClickTitleBar(null);
        clicks.clear();
        v.getCenterTextView().performClick();
        assertTrue(clicks.isEmpty());
    }
}
