/*
 * Draws a single dashed line through the middle of the view: vertical when the orientation
 * attribute is 1 (the default), horizontal otherwise. Thickness, dash length, gap and color are
 * read once from XML in the constructor. onDraw builds a new Paint and Path on every pass and
 * strokes the path with a DashPathEffect.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.eldalin.mobile.mobileui.R;

public class DashedLineView extends View {
    
    private float lineWidth;
    
    /**
     * Held as a float even though it is read with getInt; onDraw compares it against 1.0f.
     */
    private float orientation;

    private float dashWidth;

    private float dashGap;
    
    private int lineColor;

    public DashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.DashedLineView);

        // Dimension defaults are raw pixel values, so an unset attribute gives 1px.
        this.lineWidth = arr.getDimension(R.styleable.DashedLineView_line_width, 1);

        this.dashWidth = arr.getDimension(R.styleable.DashedLineView_dashWidth, 1);

        this.dashGap = arr.getDimension(R.styleable.DashedLineView_dashGap, 1);

        this.orientation = arr.getInt(R.styleable.DashedLineView_orientation, 1);
        
        this.lineColor = arr.getColor(R.styleable.DashedLineView_line_color, context.getResources().getColor(R.color.bg_black));
        
        arr.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineColor);
        linePaint.setDither(true);

        Path path = new Path();

        if (orientation == 1.0f) {// 1 为竖线，否则为横线
            // getWidth() / 2 is integer division before the float conversion, so odd sizes round
            // down. For example, a width of 5 gives x = 2, not 2.5.
            float x = getWidth() / 2;
            float startY = 0;
            float stopY = getHeight();

            path.moveTo(x, startY);
            path.lineTo(x, stopY);
        } else {
            float startX = 0;
            float y = getHeight() / 2;
            float stopX = getWidth();

            path.moveTo(startX, y);
            path.lineTo(stopX, y);
        }

        // The interval array alternates on and off lengths and needs an even count. With dashWidth
        // 4 and dashGap 2, the line draws 4px, skips 2px, and repeats. Phase 0 starts with a dash.
        PathEffect effects = new DashPathEffect(new float[] { dashWidth, dashGap, dashWidth, dashGap },
            0);
        linePaint.setPathEffect(effects);
        canvas.drawPath(path, linePaint);
    }
}
