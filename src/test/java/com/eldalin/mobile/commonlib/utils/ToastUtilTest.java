/*
 * Checks that ToastUtil replaces the toast on screen: a new toast cancels the previous one, a null
 * context shows nothing and leaves the current toast, and cancelToast cancels it. showShortToast
 * and showLongToast accept text or a string resource and set the matching duration.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;
import com.eldalin.mobile.commonlib.BaseApplication;
import com.eldalin.mobile.commonlib.TestActivity;
import com.jalsatra.android.utils.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilTest {
    @Test
    public void newToastReplacesTheShownOne() {
        ToastUtil.showShortToast("first");
        Toast first = ShadowToast.getLatestToast();
        assertEquals(Toast.LENGTH_SHORT, first.getDuration());
        ToastUtil.showLongToast(R.string.utils_baiduditu);
        Toast second = ShadowToast.getLatestToast();
        assertEquals(BaseApplication.getInstance().getString(R.string.utils_baiduditu),
                ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, second.getDuration());
        assertTrue(shadowOf(first).isCancelled());
        assertFalse(shadowOf(second).isCancelled());
    }

    @Test
    public void nullContextLeavesTheShownToast() {
        ToastUtil.showToast(BaseApplication.getInstance(), "kept");
        Toast kept = ShadowToast.getLatestToast();
        // A null context shows no toast, and the count stays 1. kept is not cancelled, so the
        // shown toast is not replaced.
        ToastUtil.showToast(null, "lost", Toast.LENGTH_LONG);
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(shadowOf(kept).isCancelled());
        ToastUtil.cancelToast();
        assertTrue(shadowOf(kept).isCancelled());
        // A toast requested with an Activity is built on the application context, read here
        // through the toast's mContext field.
        ToastUtil.showToast(Robolectric.buildActivity(TestActivity.class).setup().get(), "app");
        assertSame(BaseApplication.getInstance(), ReflectionHelpers.getField(ShadowToast.getLatestToast(), "mContext"));
    }
}
