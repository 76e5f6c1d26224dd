/*
 * Checks BubbleView, which holds a text, an image and a badge (brow) view set from XML attributes
 * or setters. The tests first read the attribute bindings, then attach the bubble to a parent and
 * idle the main looper so layout runs, because the badge margins and the parent's clipping are
 * asserted only after the bubble is attached and measured. A non-empty badge is shifted outward by
 * a negative right margin of half its width, and an empty badge becomes a small fixed-size dot.
 */
package com.eldalin.mobile.commonlib.view.bubble;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleViewTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    @Test
    public void textOverImageWithBadgeAndParentClipping() {
        // The attribute set is built by hand; the bv_background reference is resolved to a
        // drawable shown in the image view.
        BubbleView bubble = new BubbleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bv_text, "Cart")
                .addAttribute(R.attr.bv_brow, "3")
                .addAttribute(R.attr.bv_background, "@drawable/ic_commodity_ticket_sel").build());
        TextView text = bubble.findViewById(R.id.tv_text);
        TextView brow = bubble.findViewById(R.id.tv_brow);
        ImageView image = bubble.findViewById(R.id.iv_image);
        assertEquals("Cart", text.getText().toString());
        assertEquals("3", brow.getText().toString());
        assertEquals(R.drawable.ic_commodity_ticket_sel, shadowOf(image.getDrawable()).getCreatedFromResId());

        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        // Adding the bubble turns off the parent's child clipping so the offset badge can draw
        // outside the bubble; removing it below turns clipping back on.
        parent.addView(bubble);
        // Idling the main looper runs the pending layout so the badge has a real width before its
        // margin is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(parent.getClipChildren());
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) brow.getLayoutParams();
        // The right margin is minus half the measured badge width with Java's truncating division,
        // e.g. a 21 px badge gives -21 / 2 = -10.
        assertEquals(-brow.getWidth() / 2, lp.rightMargin);
        // A width above 7 shows the badge with text is not laid out at the dot size.
        assertTrue(brow.getWidth() > 7);

        // Hiding the badge leaves the text view visible.
        bubble.setBubbleVisibility(View.GONE);
        assertEquals(View.GONE, brow.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        parent.removeView(bubble);
        assertTrue(parent.getClipChildren());
    }

    @Test
    public void emptyBrowIsADotAndReverseColourKeepsRedText() {
        // With no attributes the badge text is empty, so it is laid out as a 7 by 7 dot raised by
        // a top margin of -3.
        BubbleView dot = new BubbleView(activity);
        activity.setContentView(dot);
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) dot.findViewById(R.id.tv_brow).getLayoutParams();
        assertEquals(7, lp.width);
        assertEquals(7, lp.height);
        assertEquals(-3, lp.topMargin);
        // Setting text switches the same layout params object back to WRAP_CONTENT and, after
        // another layout pass, to the half-width right margin, with the text on one line.
        dot.setBrowText("99+");
        shadowOf(Looper.getMainLooper()).idle();
        TextView badge = dot.findViewById(R.id.tv_brow);
        assertEquals("99+", badge.getText().toString());
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, lp.width);
        assertTrue(badge.getWidth() > 7 && badge.getLayout().getLineCount() == 1);
        assertEquals(-badge.getWidth() / 2, lp.rightMargin);

        // With bv_reverseColor on, the badge text takes the colour checked below, while its
        // background comes from bv_browBackground.
        BubbleView reversed = new BubbleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.bv_reverseColor, "true")
                .addAttribute(R.attr.bv_browBackground, "@drawable/proudct_tikict_normal_bg").build());
        TextView brow = reversed.findViewById(R.id.tv_brow);
        assertEquals(Color.parseColor("#E53935"), brow.getCurrentTextColor());
        assertEquals(R.drawable.proudct_tikict_normal_bg, shadowOf(brow.getBackground()).getCreatedFromResId());
    }
}
