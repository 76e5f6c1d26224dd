/*
 * A LinearLayout that tells pull-to-refresh code, through Pullable, that it can be pulled down
 * while isCanPullDown is true and can never be pulled up.
 */
package com.eldalin.mobile.commonlib.view.pullabled;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullableLinearLayout extends LinearLayout implements Pullable {
    public PullableLinearLayout(Context context) {
        this(context,null);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts true. It is public, so it can be set directly as well as through setCanPullDown.
     */
    public boolean isCanPullDown = true;

    @Override
    public boolean canPullDown() {
        return isCanPullDown;
    }

    @Override
    public boolean canPullUp() {
        // Fixed false, so upward pulls are never allowed.
        return false;
    }

    public boolean isCanPullDown() {
        return isCanPullDown;
    }

    public void setCanPullDown(boolean canPullDown) {
        isCanPullDown = canPullDown;
    }
}
