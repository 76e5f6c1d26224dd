/*
 * A button that, once the hasTouchStyle attribute is true, uses alpha to show its state: 0.4 when
 * not clickable and 0.5 while pressed. The two constructors that take attributes read that flag
 * before anything else. The one-argument constructor skips it, so there the flag stays false and
 * both effects are off.
 */
package com.eldalin.mobile.commonlib.view.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eldalin.mobile.mobileui.R;

/**
 * 通用按钮类 目前只添加了触摸变色设置
 */
@Deprecated
public class MobileButton extends AppCompatButton {
    private Context context;
    boolean hasTouchStyle = false;//默认是false 触摸是否变色

    public MobileButton(Context context) {
        super(context);
        initView(context);
    }

    public MobileButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
        initView(context);
    }

    public MobileButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    protected void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Botton_Touch);
        // Defaults to false when the attribute is not set.
        hasTouchStyle = typedArray.getBoolean(R.styleable.Botton_Touch_hasTouchStyle, false);
        typedArray.recycle();
    }

    private void initView(Context context) {
        this.context = context;
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        if (hasTouchStyle) {
            // Only when the flag is on: 1.0 for clickable, 0.4 for not clickable; with the flag
            // off, alpha is left untouched.
            this.setAlpha(clickable ? 1.0f : 0.4f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Press feedback only: alpha drops to 0.5 on down and goes back to 1.0 on up or cancel.
        // Other actions leave alpha unchanged. The event always goes on to super, so click
        // handling is not affected.
        if (hasTouchStyle && isClickable()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.5f);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
