/*
 * Runs DialogSelectBottom, DialogSelectCenter and DialogSelectGridButton over the same three
 * strings. A Convert maps each string to an Item whose second argument is true for strings ending
 * in "*", which the results show is read as pre-checked, and the IChoose listener records
 * confirmed values and cancels. Each dialog is shown through the support FragmentManager with the
 * looper idled so its view exists; rows are tapped through performItemClick and buttons are
 * clicked to confirm or cancel. Single mode keeps one checked item, multi mode toggles and returns
 * results in list order, and cancelling empties the adapter.
 */
package com.eldalin.mobile.commonlib.view.dialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogSelectTest {
    private final TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final List<String> data = Arrays.asList("a", "b*", "c*");
    /**
     * Marks "b*" and "c*" as initially checked and leaves "a" unchecked.
     */
    private final DialogSelectBase.Convert<String> converter = s -> new Item(s, s.endsWith("*"));
    private final List<Object> confirmed = new ArrayList<>();
    private final StringBuilder calls = new StringBuilder();
    private final IChoose<String> chooser = new IChoose<String>() {
        @Override public void confirm(List<String> result) { confirmed.addAll(result); calls.append("confirm;"); }
        @Override public void cancel() { calls.append("cancel;"); }
    };

    /**
     * show commits the fragment asynchronously, so the looper is idled before the view is read.
     */
    private View show(DialogFragment d) {
        d.show(activity.getSupportFragmentManager(), "select");
        shadowOf(Looper.getMainLooper()).idle();
        return d.getView();
    }

    private static void tap(View root, int listId, int... positions) {
        AbsListView list = (AbsListView) root.findViewById(listId);
        for (int p : positions) {
            // Passing a null view with the position as id drives the list's item click listener
            // without a laid-out row.
            list.performItemClick(null, p, p);
        }
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bottomSingleSelectReturnsTappedItemAndCloses() {
        DialogSelectBottom d = DialogSelectBottom.create("Title", "Sub", converter, data, chooser);
        View root = show(d);
        assertEquals("Title", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.subtitle).getVisibility());
        assertEquals("Sub", ((TextView) root.findViewById(R.id.subtitle)).getText().toString());
        AbsListView list = (AbsListView) root.findViewById(R.id.list_view);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("a", ((TextView) row.findViewById(R.id.dialog_select_bottom_tv_content)).getText().toString());
        // The window is full width (-1 is MATCH_PARENT) and half the screen height in integer
        // math, e.g. 1920 px gives 960.
        WindowManager.LayoutParams size = d.getDialog().getWindow().getAttributes();
        assertEquals(-1, size.width);
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels / 2, size.height);
        // Tapping "a" replaces the pre-checked "b*" in single mode, so confirm returns only "a"
        // and dismisses the dialog.
        tap(root, R.id.list_view, 0);
        click(root, R.id.common_ok);
        assertEquals(Arrays.asList("a"), confirmed);
        assertFalse(d.isAdded());
    }

    @Test
    public void singleModeKeepsFirstCheckedAndMovesSelection() {
        View root = show(DialogSelectCenter.create("T", converter, data, chooser));
        // With no taps, single mode keeps only the first pre-checked item, "b*", even though "c*"
        // was also marked.
        click(root, R.id.dialog_select_tv_confirm);
        assertEquals(Arrays.asList("b*"), confirmed);

        confirmed.clear();
        DialogSelectCenter d = DialogSelectCenter.create("T", converter, data, chooser);
        root = show(d);
        // Taps on 2, 0, 0 leave "a" selected: in single mode a repeated tap does not uncheck the
        // item.
        tap(root, R.id.dialog_select_lv_content, 2, 0, 0);
        click(root, R.id.dialog_select_tv_confirm);
        assertEquals(Arrays.asList("a"), confirmed);
        // None of the new strings ends in "*", so after refilling and showing the dialog again,
        // confirming adds nothing to confirmed.
        d.fillParams("T", converter, Arrays.asList("x", "y"), chooser);
        click(show(d), R.id.dialog_select_tv_confirm);
        assertEquals(Arrays.asList("a"), confirmed);
    }

    @Test
    public void multiModeTogglesAndReturnsInListOrder() {
        // An empty title and no subtitle leave both header views gone; setMode returns the dialog
        // so the call can be chained.
        DialogSelectBase d = DialogSelectGridButton.create("", converter, data, chooser).setMode(Mode.MULTI);
        View root = show(d);
        assertEquals(View.GONE, root.findViewById(R.id.title).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.subtitle).getVisibility());
        // In multi mode taps toggle: 1 unchecks "b*", 0 checks "a" and "c*" stays checked, so the
        // result is "a" then "c*" in list order, not tap order.
        tap(root, R.id.grid_view, 1, 0);
        click(root, R.id.common_ok);
        assertEquals(Arrays.asList("a", "c*"), confirmed);
        assertFalse(d.isAdded());
    }

    @Test
    public void cancelClearsDataAndNullListenerIsRefused() {
        DialogSelectBottom d = DialogSelectBottom.create("T", converter, data, chooser);
        View root = show(d);
        // The cancel button notifies the listener once, empties the adapter and dismisses the
        // dialog.
        click(root, R.id.cancel);
        assertEquals("cancel;", calls.toString());
        assertEquals(0, ((AbsListView) root.findViewById(R.id.list_view)).getAdapter().getCount());
        assertFalse(d.isAdded());
        DialogSelectBottom back = DialogSelectBottom.create("T", converter, data, chooser);
        root = show(back);
        // Cancelling the dialog itself, as a back press does, takes the same path: another cancel
        // call and an empty adapter.
        back.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel;cancel;", calls.toString());
        assertEquals(0, ((AbsListView) root.findViewById(R.id.list_view)).getAdapter().getCount());
        try {
            // create refuses a null listener up front with a NullPointerException carrying this
            // message.
            DialogSelectCenter.create("T", converter, data, null);
            fail();
        } catch (NullPointerException expected) {
            assertEquals("mListener is null!", expected.getMessage());
        }
    }
}
