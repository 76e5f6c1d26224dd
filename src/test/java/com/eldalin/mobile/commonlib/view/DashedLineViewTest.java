/*
 * Draws DashedLineView onto a Canvas subclass that captures the path bounds and paint of the
 * drawPath call, then checks the line's position and stroke style. Legacy graphics mode is
 * selected so Canvas and Path run on Robolectric's shadow implementation.
 */
package com.eldalin.mobile.commonlib.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.eldalin.mobile.commonlib.TestActivity;
import com.eldalin.mobile.mobileui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DashedLineViewTest {

    private final Activity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
    private final RectF bounds = new RectF();
    private Paint paint;

    /**
     * Lays the view out at w by h without a parent and draws it; if several paths were drawn, only
     * the last one's bounds and paint remain.
     */
    private void draw(AttributeSet attrs, int w, int h) {
        DashedLineView v = new DashedLineView(activity, attrs);
        v.layout(0, 0, w, h);
        v.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint p) {
                path.computeBounds(bounds, true);
                paint = p;
            }
        });
    }

    @Test
    public void defaultDrawsThinBlackVerticalDashedLineThroughTheMiddle() {
        draw(Robolectric.buildAttributeSet().build(), 10, 40);
        // A 10 by 40 view with defaults gives a vertical line at x = 10/2 = 5, running from top 0
        // to bottom 40, with a 1-pixel black stroke.
        assertEquals(new RectF(5, 0, 5, 40), bounds);
        assertEquals(Paint.Style.STROKE, paint.getStyle());
        assertEquals(1f, paint.getStrokeWidth(), 0f);
        assertEquals(0xFF000000, paint.getColor());
        assertTrue(paint.getPathEffect() instanceof DashPathEffect);
    }

    @Test
    public void horizontalOrientationAndLineAttributes() {
        draw(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.orientation, "horizontal")
                .addAttribute(R.attr.line_width, "3px")
                .addAttribute(R.attr.line_color, "#ff00ff00").build(), 60, 8);
        // Horizontal in a 60 by 8 view places the line at y = 8/2 = 4 across the full width, and
        // the 3px width and the green colour pass straight through.
        assertEquals(new RectF(0, 4, 60, 4), bounds);
        assertEquals(3f, paint.getStrokeWidth(), 0f);
        assertEquals(0xFF00FF00, paint.getColor());
    }
}
