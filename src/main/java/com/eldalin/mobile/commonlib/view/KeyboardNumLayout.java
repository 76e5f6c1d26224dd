package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.eldalin.mobile.mobileui.R;

/**
 * 数字键盘. Each key reports the string in its tag: "0"-"9", "00", ".", "clear", "next" or "ok".
 */
public class KeyboardNumLayout extends LinearLayout implements View.OnClickListener {

    private OnItemSelectedListener itemSelectedListener;

    public KeyboardNumLayout(Context context) {
        this(context, null);
    }

    public KeyboardNumLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardNumLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.mobileui_keyboard_num, this);
        bindKeys(this);
    }

    /**
     * Walks the inflated layout and makes every Button a key.
     */
    private void bindKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                bindKeys((ViewGroup) child);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (itemSelectedListener != null) {
            itemSelectedListener.onItemSelected((String) v.getTag());
        }
    }

    public void setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    public interface OnItemSelectedListener {
        /**
         * 按键点击
         *
         * @param typeStr "0"-"9", "00", ".", "clear", "next" 或 "ok"
         */
        void onItemSelected(String typeStr);
    }
}
