/*
 * Tests MobileButton's touch feedback by calling onTouchEvent directly and reading the view's
 * alpha. With the hasTouchStyle attribute on, down and move touches set alpha 0.5, an up touch
 * restores 1, and setClickable(false) sets 0.4, which later touches leave in place until
 * setClickable(true) restores 1. Without the attribute, alpha stays at 1.
 */
package com.eldalin.mobile.commonlib.view.button;

import android.app.Activity;
import android.view.MotionEvent;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MobileButtonTest {

    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Builds a single-pointer event at (5, 5) and feeds it straight to onTouchEvent, bypassing
     * dispatch; callers ignore the returned value.
     */
    private static boolean touch(MobileButton b, int action) {
        MotionEvent ev = MotionEvent.obtain(0, 0, action, 5, 5, 0);
        return b.onTouchEvent(ev);
    }

    private MobileButton styled() {
        return new MobileButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hasTouchStyle, "true").build());
    }

    @Test
    public void pressDimsAndReleaseRestoresWithoutBlockingClick() {
        MobileButton b = styled();
        AtomicInteger clicks = new AtomicInteger();
        b.setOnClickListener(v -> clicks.incrementAndGet());
        // Attaching the button to the window lets the click that ACTION_UP posts run once the main
        // looper idles, which the click count then confirms.
        activity.setContentView(b);
        touch(b, MotionEvent.ACTION_DOWN);
        assertEquals(0.5f, b.getAlpha(), 0f);
        touch(b, MotionEvent.ACTION_UP);
        assertEquals(1f, b.getAlpha(), 0f);
        ShadowLooper.idleMainLooper();
        assertEquals(1, clicks.get());
    }

    @Test
    public void clickableDimsAndOtherActionsOnlyWithTouchStyle() {
        MobileButton b = styled();
        touch(b, MotionEvent.ACTION_DOWN);
        // A move after a down keeps the pressed alpha of 0.5.
        touch(b, MotionEvent.ACTION_MOVE);
        assertEquals(0.5f, b.getAlpha(), 0f);
        b.setClickable(false);
        assertEquals(0.4f, b.getAlpha(), 0f);
        // While the button is not clickable, an up touch does not restore the alpha.
        touch(b, MotionEvent.ACTION_UP);
        assertEquals(0.4f, b.getAlpha(), 0f);
        b.setClickable(true);
        assertEquals(1f, b.getAlpha(), 0f);

        // Without hasTouchStyle neither a touch nor setClickable(false) changes alpha.
        MobileButton plain = new MobileButton(activity);
        touch(plain, MotionEvent.ACTION_DOWN);
        plain.setClickable(false);
        assertEquals(1f, plain.getAlpha(), 0f);
    }
}
