/*
 * Exercises the ViewUtils helpers against real views inside a Robolectric activity, idling the
 * main looper so that layout and posted work take effect before each assertion. The tests cover
 * click throttling, hit testing on screen coordinates, soft keyboard toggling, rebinding visible
 * list rows, measuring and capping list height, and a RecyclerView divider decoration. Click
 * throttling is checked two ways: a view disabled for a delay, and a time-based double-click
 * check. Most tests build their own activity, but isFastDoubleClick carries a base time from one
 * call to the next, so its test reasons only about relative timing within one method.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

    /**
     * Adds the view at a fixed size and idles the main looper so the view is attached and laid out
     * before the caller reads its state.
     */
    private static View add(Activity act, View v, int w, int h) {
        act.addContentView(v, new FrameLayout.LayoutParams(w, h));
        shadowOf(Looper.getMainLooper()).idle();
        return v;
    }

    @Test
    public void avoidMultipleClickDisablesViewUntilDelayPassed() {
        TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
        View b = add(act, new View(act), 10, 10);
        // The two-argument form uses a default delay, and the idle steps show it is 1000 ms: the
        // view is still disabled at 999 ms and enabled at 1000 ms.
        ViewUtils.avoidMultipleClick(act, b);
        assertFalse(b.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertFalse(b.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(b.isEnabled());
    }

    @Test
    public void avoidMultipleClickDestroyedPlainOrNullActivity() {
        ActivityController<TestActivity> c = Robolectric.buildActivity(TestActivity.class).setup();
        View b = add(c.get(), new View(c.get()), 10, 10);
        ViewUtils.avoidMultipleClick(c.get(), b, 500);
        // Destroying the activity before the delay ends leaves the view disabled, so re-enabling
        // depends on the activity still being alive.
        c.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(b.isEnabled());

        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        View p = add(plain, new View(plain), 10, 10);
        // An activity that is not a FragmentActivity gets a toast with the error text, yet the
        // final assertions show its view is still enabled after the delay.
        ViewUtils.avoidMultipleClick(plain, p, 500);
        assertEquals("activity must be sub class of FragmentActivity and not be null", ShadowToast.getTextOfLatestToast());
        View n = add(plain, new View(plain), 10, 10);
        // A null activity still disables the view and re-enables it after 500 ms.
        ViewUtils.avoidMultipleClick(null, n, 500);
        assertFalse(n.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(p.isEnabled());
        assertTrue(n.isEnabled());
    }

    @Test
    public void hitTestCountsOnlyStrictInsideOfVisibleView() {
        TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(50, 40);
        // Margins push the 50x40 view away from the screen origin, so the test checks real screen
        // coordinates rather than zero-based local ones.
        lp.setMargins(100, 200, 0, 0);
        View v = new View(act);
        act.addContentView(v, lp);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        int x = at[0], y = at[1];
        assertTrue(x >= 100 && y >= 200);
        // Bounds are strict: x+20, y+10 is inside, while the left and top edges (x, y) and the
        // right and bottom edges (x+50, y+40) all count as outside.
        assertTrue(ViewUtils.bInViewXY(v, x + 20, y + 10));
        assertFalse(ViewUtils.bInViewXY(v, x, y + 10));
        assertFalse(ViewUtils.bInViewXY(v, x + 50, y + 10));
        assertFalse(ViewUtils.bInViewXY(v, x + 20, y));
        assertFalse(ViewUtils.bInViewXY(v, x + 20, y + 40));
        v.setVisibility(View.INVISIBLE);
        // An invisible view and a null view both report no hit.
        assertFalse(ViewUtils.bInViewXY(v, x + 20, y + 10));
        assertFalse(ViewUtils.bInViewXY(null, x + 20, y + 10));
    }

    @Test
    public void fastDoubleClickKeepsBaseUntilIntervalPassed() throws Exception {
        // The first call, with a negative interval, returns false and sets the base time; 5 ms
        // later a 60-second interval counts as a fast double click because the gap is under it.
        assertFalse(ViewUtils.isFastDoubleClick(-1));
        Thread.sleep(5);
        assertTrue(ViewUtils.isFastDoubleClick(60_000));
        // With about 5 ms elapsed, a 2 ms interval has already passed, so the call is not a double
        // click; an interval of 0 likewise never counts as one.
        assertFalse(ViewUtils.isFastDoubleClick(2));
        Thread.sleep(5);
        assertTrue(ViewUtils.isFastDoubleClick(60_000));
        assertFalse(ViewUtils.isFastDoubleClick(0));
    }

    @Test
    public void softInputShowAndHide() {
        TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
        EditText e = (EditText) add(act, new EditText(act), 100, 40);
        InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The explicit pair and the implicit pair both toggle the same shadow flag, so each show
        // must be followed by a hide for the next assertion to mean anything.
        ViewUtils.showSoftInput(act, e, true);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ViewUtils.showSoftInput(act, e, false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        ViewUtils.showSoftInputImplicitly(act, e, true);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        ViewUtils.showSoftInputImplicitly(act, e, false);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void updateVisibleRowRebindsChildrenAndSkipsFailures() {
        TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
        final List<String> data = new ArrayList<>(Arrays.asList("a", "b", "c"));
        ListView lv = (ListView) add(act, new ListView(act), 300, 600);
        lv.setAdapter(new ArrayAdapter<String>(act, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int i, View convert, ViewGroup parent) {
                // Row 0 is set to "x" so its rebind throws; the assertions show updateVisibleRow
                // skips that row, which keeps "a", and still rebinds the others.
                if ("x".equals(data.get(i))) throw new IllegalStateException();
                return super.getView(i, convert, parent);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        View row2 = lv.getChildAt(2);
        data.set(0, "x");
        data.set(2, "z");
        ViewUtils.updateVisibleRow(lv);
        // The same row view object is kept and rebound in place rather than replaced, which is why
        // its text becomes "z".
        assertSame(row2, lv.getChildAt(2));
        assertEquals("z", ((TextView) row2).getText().toString());
        assertEquals("a", ((TextView) lv.getChildAt(0)).getText().toString());
        // An empty list and a null list both return without throwing.
        ViewUtils.updateVisibleRow(new ListView(act));
        ViewUtils.updateVisibleRow(null);
    }

    @Test
    public void listHeightAddsPaddingAndIsCapped() {
        Context ctx = Robolectric.buildActivity(TestActivity.class).get();
        ListView lv = new ListView(ctx);
        assertEquals(0, ViewUtils.calculationAdapterHeight(lv));
        lv.setAdapter(new BaseAdapter() {
            public int getCount() { return 3; }
            public Object getItem(int i) { return i; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View c, ViewGroup p) {
                View v = new View(ctx);
                v.setMinimumHeight(40);
                if (i == 2) v.setPadding(0, 3, 0, 4);
                return v;
            }
        });
        // 133 is the measured total for three rows with a 40-pixel minimum height, the last with 3
        // and 4 pixels of top and bottom padding; the same figure is then used as the cap.
        assertEquals(133, ViewUtils.calculationAdapterHeight(lv));
        lv.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        // A cap equal to the full height gives exactly 133 with no bottom padding, while a cap of
        // 100 cuts the height to 100 and sets a bottom padding of 10.
        assertEquals(133, ViewUtils.setListViewHeightBasedOnChildren(lv, 133));
        assertEquals(133, lv.getLayoutParams().height);
        assertEquals(0, lv.getPaddingBottom());
        assertEquals(100, ViewUtils.setListViewHeightBasedOnChildren(lv, 100));
        assertEquals(100, lv.getLayoutParams().height);
        assertEquals(10, lv.getPaddingBottom());
    }

    @Test
    public void recyclerDividerOffsetsEveryItemAndDrawsBetweenRows() {
        TestActivity act = Robolectric.buildActivity(TestActivity.class).setup().get();
        RecyclerView rv = (RecyclerView) add(act, new RecyclerView(act), 300, 600);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView v = new TextView(act);
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 50));
                return new RecyclerView.ViewHolder(v) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            public int getItemCount() { return 3; }
        });
        // Red, 7 pixels: every item gets a 7-pixel bottom offset, and only the bottom of the
        // offset rect is set.
        ViewUtils.addRecyclerDivideLine(rv, Color.RED, 7);
        shadowOf(Looper.getMainLooper()).idle();
        Rect out = new Rect();
        rv.getItemDecorationAt(0).getItemOffsets(out, rv.getChildAt(0), rv, new RecyclerView.State());
        assertEquals(new Rect(0, 0, 0, 7), out);
        final List<String> rects = new ArrayList<>();
        // This Canvas subclass records each drawRect call instead of drawing, so the test can read
        // each divider's rectangle and whether its paint is red.
        rv.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) {
                rects.add((int) l + "," + (int) t + "," + (int) r + "," + (int) b + "," + (p.getColor() == Color.RED));
            }
        }, rv, new RecyclerView.State());
        int one = DensityUtil.dip2px(1F);
        // Rows are 50 high and spaced 7 apart, so the first divider starts at 50 and the second at
        // 50+7+50 = 107. Each drawn line is one dip tall, not 7, and only two lines are drawn for
        // three rows.
        assertEquals(Arrays.asList("0,50,300," + (50 + one) + ",true", "0,107,300," + (107 + one) + ",true"), rects);
        // The no-argument form adds a second decoration whose bottom offset is one dip.
        ViewUtils.addRecyclerDivideLine(rv);
        rv.getItemDecorationAt(1).getItemOffsets(out, rv.getChildAt(0), rv, new RecyclerView.State());
        assertEquals(one, out.bottom);
    }
}
