/*
 * Checks PullableLinearLayout through the Pullable interface. Pulling down is allowed by default,
 * can be turned off with setCanPullDown and turned back on through the isCanPullDown field.
 * Pulling up is refused in every state shown.
 */
package com.eldalin.mobile.commonlib.view.pullabled;

import com.eldalin.mobile.commonlib.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PullableLinearLayoutTest {

    @Test
    public void pullsDownUntilSwitchedOffAndNeverUp() {
        PullableLinearLayout layout = new PullableLinearLayout(
                Robolectric.buildActivity(TestActivity.class).setup().get());
        // Queries go through the interface, giving the values the pull logic sees.
        Pullable pullable = layout;
        assertTrue(pullable.canPullDown());
        assertFalse(pullable.canPullUp());
        layout.setCanPullDown(false);
        assertFalse(pullable.canPullDown());
        assertFalse(pullable.canPullUp());
        // Writing the field directly has the same effect as the setter.
        layout.isCanPullDown = true;
        assertTrue(pullable.canPullDown());
    }
}
