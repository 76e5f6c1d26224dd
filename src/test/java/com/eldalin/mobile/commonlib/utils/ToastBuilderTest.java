/*
 * Exercises ToastBuilder.make, which shows text or a string resource by type constant: plain, top
 * or middle placement, each with a _SINGLE form that reuses the shared toast returned by getToast.
 * Robolectric's ShadowToast records each shown toast, so tests count shows and read the latest
 * text and gravity. ToastBuilder keeps static state, including a duration, so the @After hook
 * resets the duration for later tests.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;
import com.eldalin.mobile.commonlib.BaseApplication;
import com.eldalin.mobile.commonlib.TestActivity;
import com.jalsatra.android.utils.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToastBuilderTest {
    private final Context ctx = BaseApplication.getInstance();

    @After
    public void resetDuration() {
        // Without this reset, the 60-second duration set in a test below would carry over and
        // suppress repeated toasts in other tests.
        ToastBuilder.setDuration(Toast.LENGTH_SHORT);
    }

    @Test
    public void showsTextOrResourceInMiddleAndTop() {
        ToastBuilder.make(ctx, "hi", ToastBuilder.MIDDLE_TOAST);
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        ToastBuilder.make(ctx, R.string.utils_eleme_order, ToastBuilder.TOP_TOAST);
        assertEquals(ctx.getString(R.string.utils_eleme_order), ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());
        assertEquals(2, ShadowToast.shownToastCount());
        // Passing an Activity still leaves the application instance in the static context field,
        // as the next assertion reads by reflection.
        ToastBuilder.make(Robolectric.buildActivity(TestActivity.class).setup().get(), "a", ToastBuilder.DEFAULT_TOAST);
        assertSame(ctx, ReflectionHelpers.getStaticField(ToastBuilder.class, "context"));
    }

    @Test
    public void singleVariantsReuseOneToastAndSkipRepeatsWithinDuration() {
        ToastBuilder.make(ctx, "plain", ToastBuilder.DEFAULT_TOAST);
        Toast shared = ToastBuilder.getToast();
        // Both _SINGLE calls reuse the toast made by the plain call, take on the newest text and
        // CENTER gravity, and each still counts as a show, for 3 in total.
        ToastBuilder.make(ctx, "one", ToastBuilder.TOP_TOAST_SINGLE);
        ToastBuilder.make(ctx, R.string.utils_meituan_order, ToastBuilder.MIDDLE_TOAST_SINGLE);
        assertSame(shared, ToastBuilder.getToast());
        assertSame(shared, ShadowToast.getLatestToast());
        assertEquals(ctx.getString(R.string.utils_meituan_order), ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, shared.getGravity());
        assertEquals(3, ShadowToast.shownToastCount());

        // With a 60-second duration, a second identical _SINGLE text inside that window is
        // skipped, so the count rises by one only.
        ToastBuilder.setDuration(60_000);
        ToastBuilder.make(ctx, "once", ToastBuilder.DEFAULT_TOAST_SINGLE);
        ToastBuilder.make(ctx, "once", ToastBuilder.DEFAULT_TOAST_SINGLE);
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void unknownTypeShowsNothingAndNullTextReshowsCurrent() {
        ToastBuilder.make(ctx, "plain", ToastBuilder.DEFAULT_TOAST);
        // Type 9 matches no constant: a non-null result still comes back, but nothing is shown.
        assertNotNull(ToastBuilder.make(ctx, "x", 9));
        assertEquals(1, ShadowToast.shownToastCount());
        // Null text with a _SINGLE type re-shows the current toast with its previous text.
        ToastBuilder.make(ctx, (String) null, ToastBuilder.TOP_TOAST_SINGLE);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("plain", ShadowToast.getTextOfLatestToast());
    }
}
