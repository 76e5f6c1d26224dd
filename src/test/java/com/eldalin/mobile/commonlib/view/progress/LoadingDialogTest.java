/*
 * Checks LoadingDialog, a single instance from getInstance() that counts shows in the static
 * record. Each showDialog adds to the count and each dismissDialog takes one away. The fragment is
 * added once under the "loading" tag and is removed only when the count reaches zero; dismissAll
 * clears the count at once. Because record is static and the instance is shared, the count is
 * cleared before each test, and each test ends with the dialog dismissed. A message set through
 * updateMsg stays for later shows.
 */
package com.eldalin.mobile.commonlib.view.progress;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final FragmentManager fm = activity.getSupportFragmentManager();
    private final LoadingDialog dialog = LoadingDialog.getInstance();

    @Before
    public void resetCount() {
        // Starts each test from a zero count, whatever ran before.
        LoadingDialog.record.clear();
    }

    /**
     * Fragment transactions are posted to the main looper. Running the queued tasks makes adds and
     * removals visible before the assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void twoShowsNeedTwoDismissesToClose() {
        // Two shows add one fragment but raise the count to two.
        dialog.showDialog(false, fm);
        dialog.showDialog(false, fm);
        idle();
        assertSame(dialog, fm.findFragmentByTag("loading"));
        assertEquals(1, fm.getFragments().size());
        assertTrue(dialog.getDialog().isShowing());
        // Passing false makes the dialog not cancelable.
        assertFalse(dialog.isCancelable());
        dialog.dismissDialog();
        idle();
        assertTrue(dialog.isAdded());
        dialog.dismissDialog();
        idle();
        assertFalse(dialog.isAdded());
        assertTrue(LoadingDialog.record.isEmpty());
        // An extra dismiss on an empty count leaves it empty and does not throw.
        dialog.dismissDialog();
        assertTrue(LoadingDialog.record.isEmpty());

        dialog.showDialog(false, fm);
        idle();
        // A dismiss followed at once by a show, before the looper runs, still ends with the dialog
        // added and showing.
        dialog.dismissDialog();
        dialog.showDialog(false, fm);
        idle();
        assertTrue(dialog.isAdded() && dialog.getDialog().isShowing());
        dialog.dismissDialog();
        idle();
    }

    @Test
    public void updateMsgAndDismissAllWhateverTheCount() {
        // updateMsg on a dialog whose view does not exist yet must not throw.
        new LoadingDialog().updateMsg("Before the view");
        dialog.showDialog(true, fm);
        idle();
        TextView msg = (TextView) dialog.getView().findViewById(R.id.mobileui_loading_tv_msg);
        // A newly created view shows the default message string.
        assertEquals("加载中…", msg.getText().toString());
        dialog.updateMsg("Saving");
        assertEquals("Saving", msg.getText().toString());
        dialog.showDialog(true, fm);
        dialog.showDialog(true, fm);
        // dismissAll closes the dialog and empties the count even after three shows.
        dialog.dismissAll();
        idle();
        assertFalse(dialog.isAdded());
        assertTrue(LoadingDialog.record.isEmpty());
        dialog.showDialog(true, fm);
        idle();
        // The message set earlier appears again after the dialog is shown anew.
        assertEquals("Saving", ((TextView) dialog.getView().findViewById(R.id.mobileui_loading_tv_msg)).getText().toString());
        dialog.dismissDialog();
        idle();
        assertFalse(dialog.isAdded());
    }
}
