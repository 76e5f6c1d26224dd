/*
 * Checks that ControlSlideViewPager ignores touch input while sliding is switched off and turns
 * pages normally once sliding is switched back on. A three-page adapter and a fixed 400 by 400
 * layout give the pager real page widths, and a scripted swipe drives it through
 * dispatchTouchEvent.
 */
package com.eldalin.mobile.commonlib.view;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.eldalin.mobile.commonlib.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ControlSlideViewPagerTest {

    private ControlSlideViewPager pager;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        pager = new ControlSlideViewPager(activity);
        // Pages are plain views added to and removed from the container, and isViewFromObject
        // matches by identity because instantiateItem returns the page itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        activity.setContentView(pager, new ViewGroup.LayoutParams(400, 400));
        // Measuring and laying out by hand gives the pager its 400-pixel width without idling the
        // looper, and the swipe distance is judged against that width.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 400);
    }

    private void swipeLeft() {
        // A down at x 350, two moves and an up at x 100, 200 ms apart, travel 250 pixels left
        // across a 400-pixel page, enough to turn to the next page when sliding is allowed.
        long t = SystemClock.uptimeMillis();
        float[] xs = {350, 300, 200, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 200, actions[i], xs[i], 200, 0));
        }
    }

    @Test
    public void swipeTurnsThePageOnlyWhileSlidingIsAllowed() {
        pager.setCanSlide(false);
        swipeLeft();
        assertEquals(0, pager.getCurrentItem());
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 200, 0);
        // With sliding off, both interception and the pager's own touch handling return false for
        // a down, so the touch is not consumed.
        assertFalse(pager.onInterceptTouchEvent(down));
        assertFalse(pager.onTouchEvent(down));
        pager.setCanSlide(true);
        // Switching sliding back on lets the same swipe move from page 0 to page 1.
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());
    }
}
