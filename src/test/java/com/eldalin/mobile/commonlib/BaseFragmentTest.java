/*
 * Checks that BaseFragment's $ helper finds views by id inside a given root and returns them typed
 * as the caller's variable. It inflates a library layout with a themed Robolectric activity as
 * context.
 */
package com.eldalin.mobile.commonlib;

import static org.junit.Assert.*;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {
    @Test
    public void dollarFindsTypedViewsInLayout() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.mobileui_custom_progress, null);
        BaseFragment fragment = new BaseFragment();
        // No cast is written: $ takes its return type from the assignment target, so one method
        // serves both TextView and ImageView.
        TextView msg = fragment.$(root, R.id.progress_msg);
        ImageView img = fragment.$(root, R.id.loading_img);
        assertEquals(R.id.progress_msg, msg.getId());
        assertEquals(R.id.loading_img, img.getId());
        // An id that is absent from this layout gives null rather than an exception.
        assertNull(fragment.$(root, R.id.mobileui_rb_two_tabbar_left));
    }
}
