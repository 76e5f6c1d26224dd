/*
 * Checks NetLoading, which is created per use instead of being shared. Each instance shows and
 * dismisses on its own in the same fragment manager. A message can be passed to showDialog or set
 * later through updateMsg. A second show on an instance that is already added adds no new fragment
 * and keeps the current message. A dismiss before any show causes no error.
 */
package com.eldalin.mobile.commonlib.view.progress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetLoadingTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final FragmentManager fm = activity.getSupportFragmentManager();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getView is null until the fragment's view is created, so this may only be called after
     * idle().
     */
    private static String msg(NetLoading n) {
        return ((TextView) n.getView().findViewById(R.id.mobileui_loading_tv_msg)).getText().toString();
    }

    @Test
    public void eachInstanceShowsAndDismissesOnItsOwn() {
        NetLoading a = new NetLoading();
        NetLoading b = new NetLoading();
        // The message passed here replaces the default, while b keeps the default string.
        a.showDialog(false, "Uploading", fm);
        b.showDialog(true, fm);
        idle();
        assertTrue(a.getDialog().isShowing());
        assertTrue(b.getDialog().isShowing());
        assertFalse(a.isCancelable());
        assertEquals("Uploading", msg(a));
        assertEquals("加载中…", msg(b));
        // Dismissing a leaves b added.
        a.dismissDialog();
        idle();
        assertFalse(a.isAdded());
        assertTrue(b.isAdded());
        b.updateMsg("Almost");
        assertEquals("Almost", msg(b));
        b.dismissDialog();
        idle();
        assertFalse(b.isAdded());
    }

    @Test
    public void repeatedShowAddsOnceAndDismissWithoutShowIsHarmless() {
        NetLoading n = new NetLoading();
        // A dismiss before any show, and updateMsg before the view exists, must not throw. The
        // message set here still appears once the view is made.
        n.dismissDialog();
        n.updateMsg("Before");
        n.showDialog(true, fm);
        idle();
        // A second show while the dialog is added neither adds a fragment nor applies "Again".
        n.showDialog(true, "Again", fm);
        idle();
        assertEquals(1, fm.getFragments().size());
        assertEquals("Before", msg(n));
        n.dismissDialog();
        // Two dismisses after one show leave it removed without error.
        n.dismissDialog();
        idle();
        assertFalse(n.isAdded());
        NetLoading quick = new NetLoading();
        // A show and a dismiss queued in the same looper turn still end with the fragment not
        // added.
        quick.showDialog(true, fm);
        quick.dismissDialog();
        idle();
        assertFalse(quick.isAdded());
    }
}
