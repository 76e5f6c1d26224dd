/*
 * Compares three PopupWindowInitiator implementations over the same three items: text with a
 * positive count and selection, empty text, and null text with a negative count. Each initiator is
 * wrapped in a CommonPopupWindow only to reach its ListView, whose width the initiator sets. The
 * rows helper binds every row through the adapter and records the text plus either the visibility
 * or the text colour of chosen child views.
 */
package com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.impl;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.CommonPopupWindow;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.IconTextItem;
import com.eldalin.mobile.commonlib.view.commonPopupWindowMenu.PopupWindowInitiator;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InitiatorsTest {

    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    /**
     * The anchor is never attached; the popups are only built, never shown.
     */
    private final View anchor = new View(activity);

    private static IconTextItem item(String text, int count, boolean selected) {
        IconTextItem item = new IconTextItem();
        item.setTitleTx(text);
        // Every item shares this title id, so a row whose text is empty or null shows this string
        // instead.
        item.setTitleId(R.string.utils_renmingbi);
        item.setCountSum(count);
        item.setSelect(selected);
        return item;
    }

    /**
     * Row 0 has text, count 3 and is selected; row 1 has empty text and count 0; row 2 has null
     * text and count -1.
     */
    private final IconTextItem[] items = {item("Scan", 3, true), item("", 0, false), item(null, -1, false)};

    private ListView list(PopupWindowInitiator<IconTextItem> initiator) {
        return (ListView) new CommonPopupWindow<>(activity, initiator, null).getContentView()
                .findViewById(R.id.action_list);
    }

    /** Binds rows 0..2 into one reused row view, as a scrolled list does, and returns what each showed. */
    private String[] rows(ListView list, int... ids) {
        // The earlier row is passed back as convertView so the adapter reuses one view; a field
        // set in only one branch of its binding would carry over to later rows and show here.
        ListAdapter adapter = list.getAdapter();
        String[] out = new String[3];
        View row = null;
        for (int i = 0; i < 3; i++) {
            row = adapter.getView(i, row, list);
            StringBuilder sb = new StringBuilder(((TextView) row.findViewById(R.id.text)).getText());
            for (int id : ids) {
                View v = row.findViewById(id);
                // For the text id the colour is written as hex; for any other id only shown or
                // gone is written.
                sb.append(id == R.id.text ? "|" + Integer.toHexString(((TextView) v).getCurrentTextColor())
                        : "|" + (v.getVisibility() == View.VISIBLE ? "shown" : "gone"));
            }
            out[i] = sb.toString();
        }
        return out;
    }

    @Test
    public void iconTextRowsShowTextOrTitleIdAndMarkOnlyPositiveCounts() {
        ListView list = list(new IconTextInitiator(activity, anchor, Arrays.asList(items)));
        // The list is four ninths of the screen width in integer math, e.g. 1080 px gives 1080 * 4
        // / 9 = 480.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 4 / 9,
                list.getLayoutParams().width);
        // The count marker shows only for count 3, while 0 and -1 hide it; both empty and null
        // text fall back to the title id's "¥".
        assertEquals("[Scan|shown|shown, ¥|shown|gone, ¥|shown|gone]", Arrays.toString(
                rows(list, R.id.icon, R.id.mobile_ui_unproccess_promt)));
    }

    @Test
    public void textRowsHideTheIcon() {
        ListView list = list(new TextInitiator(activity, anchor, Arrays.asList(items)));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels * 4 / 9,
                list.getLayoutParams().width);
        // The text and marker rules match the icon-text initiator, but the icon is gone in every
        // row.
        assertEquals("[Scan|gone|shown, ¥|gone|gone, ¥|gone|gone]", Arrays.toString(
                rows(list, R.id.icon, R.id.mobile_ui_unproccess_promt)));
    }

    @Test
    public void titleBarRowsHighlightOnlyTheSelectedEntry() {
        ListView list = list(new TitleBarSelectTextInitiator(activity, anchor, Arrays.asList(items)));
        // -1 is MATCH_PARENT, so this list spans its parent instead of a fraction of the screen.
        assertEquals(-1, list.getLayoutParams().width);
        // Only the selected first row gets the first colour; the two unselected rows share the
        // second.
        assertEquals("[Scan|ff1e88e5, ¥|ff9e9e9e, ¥|ff9e9e9e]", Arrays.toString(rows(list, R.id.text)));
    }
}
