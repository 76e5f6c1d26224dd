/*
 * Exercises BottomIndicatorBar's builder chain: reset clears the bar, defaultSelect and
 * selectListener set state, config appends items and render builds one child view per non-null
 * item. A shared helper builds a three-child bar; the tests then click children and read the
 * selected position, the listener events and each item's image enabled flag, which is how the bar
 * shows selection. The second test covers the inputs that make render throw
 * IllegalArgumentException and what reset clears.
 */
package com.eldalin.mobile.commonlib.view.bottomindicatorbar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.view.bottomindicatorbar.item.IIndicatorItem;
import com.eldalin.mobile.commonlib.view.bottomindicatorbar.item.ImageTextIndicatorItem;
import com.eldalin.mobile.commonlib.view.bottomindicatorbar.item.SingleImageIndicatorItem;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BottomIndicatorBarTest {
    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    /**
     * Each select callback is stored as "position:flag"; in the expected events the flag matches
     * the clicked item's canSelect value.
     */
    private final List<String> events = new ArrayList<>();

    private BottomIndicatorBar bar() {
        BottomIndicatorBar bar = new BottomIndicatorBar(activity);
        // The null config is skipped, so defaultSelect(1) lands on the second image-text item and
        // the single-image item, built with false, becomes child 2.
        bar.reset().defaultSelect(1).selectListener((p, s) -> events.add(p + ":" + s))
                .config(new ImageTextIndicatorItem(R.drawable.proudct_tikict_normal_bg, R.string.utils_meituan_order, true))
                .config(new ImageTextIndicatorItem(R.drawable.proudct_tikict_selected_bg, R.string.utils_eleme_order, true))
                .config(null)
                .config(new SingleImageIndicatorItem(R.drawable.ic_commodity_ticket_sel, false))
                .render();
        return bar;
    }

    /**
     * Selection is read as the inverse of the image view's enabled flag: the selected item's image
     * is disabled.
     */
    private static boolean shownSelected(BottomIndicatorBar bar, int i) {
        return !bar.getChildAt(i).findViewById(R.id.tv_indicator_image).isEnabled();
    }

    @Test
    public void rendersItemsAndMovesTheSelection() {
        BottomIndicatorBar bar = bar();
        // Three children rather than four confirms the null item was dropped; the last child is
        // laid out with weight 1.
        assertEquals(3, bar.getChildCount());
        assertEquals(1f, ((LinearLayout.LayoutParams) bar.getChildAt(2).getLayoutParams()).weight, 0f);
        TextView label = bar.getChildAt(1).findViewById(R.id.tv_indicator_text);
        assertEquals("饿了么", label.getText().toString());
        ImageView single = bar.getChildAt(2).findViewById(R.id.iv_indicator_image);
        assertEquals(R.drawable.ic_commodity_ticket_sel, shadowOf(single.getDrawable()).getCreatedFromResId());
        assertTrue(shownSelected(bar, 1));
        assertFalse(shownSelected(bar, 0));

        // Clicking a selectable item moves the selection and swaps the enabled states of the old
        // and new item images.
        bar.getChildAt(0).performClick();
        assertEquals(0, bar.getSelectedPosition());
        assertTrue(shownSelected(bar, 0));
        assertFalse(shownSelected(bar, 1));
        // Clicking the non-selectable child 2 reports "2:false" but leaves selection at 0, and
        // re-clicking the selected child 0 fires nothing, so only two events are recorded.
        bar.getChildAt(2).performClick();
        bar.getChildAt(0).performClick();
        assertEquals(0, bar.getSelectedPosition());
        assertEquals(List.of("0:true", "2:false"), events);
    }

    @Test
    public void badPositionsAndNullViewsThrowAndResetClears() {
        BottomIndicatorBar bar = bar();
        // reset removes the rendered children as well as the configured items.
        bar.reset();
        assertEquals(0, bar.getChildCount());
        // Rendering with no items is rejected.
        assertThrows(IllegalArgumentException.class, bar::render);
        // A negative default index is rejected, and so is an index equal to the item count, here 1
        // with a single item.
        bar.config(new SingleImageIndicatorItem(R.drawable.ic_commodity_ticket_sel, true)).defaultSelect(-1);
        assertThrows(IllegalArgumentException.class, bar::render);
        bar.defaultSelect(1);
        assertThrows(IllegalArgumentException.class, bar::render);

        // After reset no listener remains: clicking child 1 moves the selection to 1, yet events
        // stays empty.
        bar.reset().config(new SingleImageIndicatorItem(R.drawable.ic_commodity_ticket_sel, true))
                .config(new SingleImageIndicatorItem(R.drawable.ic_commodity_ticket_sel, true)).render();
        bar.getChildAt(1).performClick();
        assertEquals(1, bar.getSelectedPosition());
        assertTrue(events.isEmpty());

        // An item whose generateView returns null makes render throw IllegalArgumentException.
        bar.reset().config(new IIndicatorItem() {
            public View generateView(Context c) { return null; }
            public void render(View v, boolean s) { }
            public boolean canSelect() { return true; }
        });
        assertThrows(IllegalArgumentException.class, bar::render);
    }
}
