/*
 * Drives the wheel view with 20px text rows inside a 100px square, so five rows fill the height
 * and the current item sits in the middle row, at y 40 to 60. Every test lays the wheel out before
 * reading children or touching it. It then compares the row texts and one ordered log that all
 * listeners append to. The tests cover out-of-range items, empty-slot padding, adapter swaps and
 * notifications, text truncation, and how drags, taps and cancels become events.
 */
package com.eldalin.mobile.commonlib.view.wheelview;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.commonlib.view.wheelview.adapters.WheelViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /** Items "0".."n-1", each row 20px high; empty slots show "-". */
    static class Items extends DataSetObservable implements WheelViewAdapter {
        int count;

        Items(int count) {
            this.count = count;
        }

        private View row(ViewGroup parent, String text) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(text);
            tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20));
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver o) {
            // Relies on DataSetObservable, so notifyChanged and notifyInvalidated reach only
            // observers still registered.
            registerObserver(o);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver o) {
            unregisterObserver(o);
        }

        @Override
        public int getItemsCount() {
            return count;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            return row(parent, String.valueOf(index));
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return row(parent, "-");
        }
    }

    private WheelView wheel;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        wheel = new WheelView(activity);
        activity.setContentView(wheel);
        wheel.addChangingListener((w, o, n) -> events.add("changed " + o + ">" + n));
        wheel.addClickingListener((w, i) -> events.add("clicked " + i));
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });
    }

    /**
     * Lays out first so the children reflect the latest item and adapter, then joins each row's
     * text top to bottom; every child is cast to TextView.
     */
    private String shown() {
        layout();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < wheel.getChildCount(); i++) {
            sb.append(((TextView) wheel.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    private void layout() {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 100, 100);
    }

    /**
     * Layout runs before each event so hit-testing sees current row positions; x is fixed at the
     * middle of the width.
     */
    private boolean touch(int action, float y) {
        layout();
        return wheel.onTouchEvent(MotionEvent.obtain(0, 0, action, 50, y, 0));
    }

    @Test
    public void dragAndTapDriveCurrentItemAndListeners() {
        wheel.setViewAdapter(new Items(10));
        wheel.setCurrentItem(2);
        assertEquals("01234", shown());
        // Dragging from y 50 up to 5 moves the content 45px, two whole 20px rows. The item goes
        // from 2 to 4, with one change per row between started and finished.
        touch(MotionEvent.ACTION_DOWN, 50);
        touch(MotionEvent.ACTION_MOVE, 30);
        touch(MotionEvent.ACTION_MOVE, 5);
        touch(MotionEvent.ACTION_UP, 5);
        assertEquals(4, wheel.getCurrentItem());
        assertEquals("23456", shown());
        // A 2px move still counts as a tap. y 10 is in the top row, which now holds item 2, so the
        // click reports 2 and adds no scroll events.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 12);
        assertEquals("[changed 0>2, started, changed 2>3, changed 3>4, finished, clicked 2]",
                events.toString());
    }

    @Test
    public void currentItemIsClampedAndEmptySlotsPadTheEnds() {
        // With no adapter the request is dropped, the item stays 0, and no event fires.
        wheel.setCurrentItem(3);
        assertEquals(0, wheel.getCurrentItem());
        wheel.setViewAdapter(new Items(0));
        wheel.setCurrentItem(3);
        assertEquals("-----", shown());
        Items items = new Items(4);
        wheel.setViewAdapter(items);
        // Across these three calls, the log gains just one change, from 0 to 3.
        wheel.setCurrentItem(-5);
        wheel.setCurrentItem(99);
        wheel.setCurrentItem(3);
        assertEquals(3, wheel.getCurrentItem());
        // Item 3 is centered, so items 1 and 2 sit above it and both slots past the end are empty.
        assertEquals("123--", shown());
        wheel.setVisibleItems(3);
        assertEquals("23-", shown());
        assertEquals("[changed 0>3]", events.toString());
    }

    @Test
    public void adapterChangesRebuildRowsOnlyForTheCurrentAdapter() {
        Items first = new Items(3);
        wheel.setViewAdapter(first);
        assertEquals("--012", shown());
        wheel.setCurrentItem(2);
        first.count = 1;
        // Shrinking to one item pulls the current index from 2 back to 0, logged as a 2 to 0
        // change.
        first.notifyChanged();
        assertEquals("--0--", shown());
        assertEquals("[changed 0>2, changed 2>0]", events.toString());
        wheel.setViewAdapter(new Items(2));
        View top = wheel.getChildAt(0);
        // The wheel no longer observes the old adapter, so this invalidation leaves the child
        // views in place.
        first.notifyInvalidated();
        assertSame(top, wheel.getChildAt(0));
        assertEquals("--01-", shown());
    }

    @Test
    public void textAdapterRowsAreCutToMaximumLengthAndClickable() {
        wheel.setAdapter(new WheelAdapter() {
            public int getItemsCount() { return 2; }
            public String getItem(int index) { return new String[] {"Monday", "Tue"}[index]; }
            public int getMaximumLength() { return 3; }
        });
        wheel.setCurrentItem(1);
        // A maximum length of 3 cuts Monday to Mon; the empty slots add no text.
        assertEquals("MonTue", shown());
        // Row 1 is just above the middle row, which holds item 1, so it shows item 0 and the tap
        // reports 0.
        float y = wheel.getChildAt(1).getTop() + 1;
        touch(MotionEvent.ACTION_DOWN, y);
        touch(MotionEvent.ACTION_UP, y);
        assertEquals("[changed 0>1, clicked 0]", events.toString());
    }

    @Test
    public void dragPastTheFirstItemAndTapsOnEmptySlotsOrCancel() {
        wheel.setViewAdapter(new Items(5));
        touch(MotionEvent.ACTION_DOWN, 40);
        // Pulling down 50px from item 0 cannot go below index 0; the drag logs only started and
        // finished.
        touch(MotionEvent.ACTION_MOVE, 90);
        touch(MotionEvent.ACTION_CANCEL, 90);
        assertEquals(0, wheel.getCurrentItem());
        // With item 0 centered, y 10 lands in an empty slot, so this tap logs no click.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_UP, 10);
        // A 3px move is still a tap on the middle row, clicking item 0.
        touch(MotionEvent.ACTION_DOWN, 45);
        touch(MotionEvent.ACTION_MOVE, 48);
        touch(MotionEvent.ACTION_UP, 48);
        assertTrue(wheel.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertEquals("[started, finished, clicked 0]", events.toString());

        WheelView bare = new WheelView(wheel.getContext());
        assertFalse(bare.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0)));
    }
}
