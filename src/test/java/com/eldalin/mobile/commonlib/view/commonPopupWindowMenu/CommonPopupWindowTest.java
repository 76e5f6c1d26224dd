/*
 * Shows a CommonPopupWindow built from an IconTextInitiator over IconTextItem rows, then taps rows
 * of its ListView. The initiator carries the anchor and items, and the popup's optional callback
 * receives the tapped position. A tap dismisses the popup whether or not a callback was given.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.impl.IconTextInitiator;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommonPopupWindowTest {

    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

    /**
     * Sets text, title id and count as given and always uses the platform add-menu icon;
     * package-visible so other tests in this package can build items.
     */
    static IconTextItem item(String text, int titleId, int count) {
        IconTextItem item = new IconTextItem();
        item.setTitleTx(text);
        item.setTitleId(titleId);
        item.setCountSum(count);
        item.setIconId(android.R.drawable.ic_menu_add);
        return item;
    }

    /**
     * Finds the menu list inside the popup's content view by its layout id.
     */
    private ListView list(CommonPopupWindow<?> popup) {
        return (ListView) popup.getContentView().findViewById(R.id.action_list);
    }

    @Test
    public void showsMenuUnderAnchorAndReportsTappedPosition() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        List<IconTextItem> items = Arrays.asList(item("Scan", 0, 0), item("Orders", 0, 2));
        List<Integer> taps = new ArrayList<>();
        CommonPopupWindow<IconTextItem> popup = new CommonPopupWindow<>(activity,
                new IconTextInitiator(activity, anchor, items), taps::add);
        // Idling the main looper lets the list create both row views before they are counted.
        popup.show();
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());

        ListView list = list(popup);
        assertEquals(2, list.getChildCount());
        assertEquals("Orders", ((TextView) list.getChildAt(1).findViewById(R.id.text)).getText().toString());
        // A row click hands its position, 1, to the callback and closes the popup.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(Arrays.asList(1), taps);
        assertFalse(popup.isShowing());
    }

    @Test
    public void tapWithoutCallbackStillDismissesAndOutsideTouchIsOn() {
        View anchor = new View(activity);
        activity.setContentView(anchor);
        CommonPopupWindow<IconTextItem> popup = new CommonPopupWindow<>(activity,
                new IconTextInitiator(activity, anchor, Arrays.asList(item("Scan", 0, 0))), null);
        // Outside touches are already enabled before show, so this is set when the popup is
        // constructed.
        assertTrue(popup.isOutsideTouchable());
        popup.show();
        ListView list = list(popup);
        // Clicking with a null row view still dismisses, so the click path needs neither the view
        // nor a callback.
        list.performItemClick(null, 0, 0);
        assertFalse(popup.isShowing());
    }
}
