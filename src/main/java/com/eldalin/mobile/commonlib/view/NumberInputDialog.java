/*
 * Edits a decimal number with a numeric keyboard in a dialog sized to the display, and sends the
 * text to the listener after each key press. The constructor fills a StringBuilder, the keyboard
 * callback in initView edits it, and canInputNumberAppend applies the digit limits from the
 * chained setters. Both "ok" and a click on the empty view go through dismissDialog.
 */
package com.eldalin.mobile.commonlib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.eldalin.mobile.mobileui.R;

import java.math.BigDecimal;

public class NumberInputDialog extends Dialog {
    private static final String DEFAULT_NUMBER = "0";
    private Context mContext;
    private NumberInputSelectedListener mListener;
    private StringBuilder stringBuilder;
    private int maxDigitBefore = Integer.MAX_VALUE;
    private int maxDigitAfter = Integer.MAX_VALUE;

    public NumberInputDialog(Context context, String content, NumberInputSelectedListener listener) {
        super(context, R.style.dialog_no_frame);
        mContext = context;
        mListener = listener;

        // BigDecimal only checks the text here; text it rejects, such as "" or "abc", starts the
        // editor at "0".
        try {
            new BigDecimal(content);
            stringBuilder = new StringBuilder(content);
        } catch (NumberFormatException e) {
            stringBuilder = new StringBuilder(DEFAULT_NUMBER);
        }

        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_mobileui_number_input, null);
        setContentView(view);
        setWindowFullScreenStyle();
        //不需要此按钮
        findViewById(R.id.keyboard_next_button).setVisibility(View.GONE);
        findViewById(R.id.key_board_divider).setVisibility(View.GONE);

        View emptyView = findViewById(R.id.empty_view);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        final KeyboardNumLayout keyboardNumLayout = (KeyboardNumLayout)findViewById(R.id.keyboard_num);
        keyboardNumLayout.setItemSelectedListener(new KeyboardNumLayout.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String typeStr) {
                int strLength = stringBuilder.length();
                if ("ok".equals(typeStr)) {
                    dismissDialog();
                } else if ("next".equals(typeStr) || "clear".equals(typeStr)) {
                    // Deletes one character, but a last remaining character becomes "0", so "7"
                    // turns into "0" and the builder never becomes empty.
                    if (strLength > 1) {
                        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                    } else {
                        stringBuilder.replace(0, 1, "0");
                    }
                } else if (".".equals(typeStr)) {
                    // Allows one point only, so "12.5" ignores a second ".".
                    if (stringBuilder.indexOf(".") == -1 && stringBuilder.length() > 0) {
                        stringBuilder.append(typeStr);
                    }
                } else {//可连续输入0-9是1个占位长度，00是两个占位长度
                    if ("00".equals(typeStr)) {
                        // "00" on the value "0" does nothing, which avoids leading zeros;
                        // otherwise there must be room for two digits.
                        if (!stringBuilder.toString().equals(DEFAULT_NUMBER) && canInputNumberAppend(2)){
                            stringBuilder.append(typeStr);
                        }
                    } else {
                        // A lone "0" is overwritten rather than extended, so pressing 5 gives "5",
                        // not "05"; no limit check is needed because the length stays one.
                        if (stringBuilder.toString().equals(DEFAULT_NUMBER)) {
                            stringBuilder.replace(0, 1, typeStr);
                        } else if (canInputNumberAppend(1)) {
                            stringBuilder.append(typeStr);
                        }
                    }
                }
                // Runs for every key, including "ok", and by then dismissDialog has removed any
                // trailing point.
                if (mListener != null) {
                    mListener.onNumberInputSelected(stringBuilder.toString());
                }
            }

        });
    }

    /**
     * With a point, the fraction must satisfy length + size <= maxDigitAfter; without one, the
     * integer part must satisfy length + size <= maxDigitBefore. Example: maxDigitAfter 2 and
     * "1.5" accept one digit (1 < 2) but reject "00" (1 < 1 fails).
     */
    private boolean canInputNumberAppend(int size) {
        boolean canInput = true;
        // The limit -1 keeps the empty part after a trailing point, so it is checked too.
        String[] parts = stringBuilder.toString().split("\\.", -1);
        if (parts.length == 2) {
            //如果是输入小数状态 并且小数点后的数字位数>=给定的小数位数
            canInput = parts[1].length() < maxDigitAfter - size + 1;
        } else if (parts.length == 1) {
            if (parts[0].length() >= maxDigitBefore - size + 1) {
                canInput = false;
            }
        }
        return canInput;
    }

    //设置整数位最大数
    public NumberInputDialog setMaxDigitBefore(int max) {
        // Read on each digit key, so it applies from the next key; the constructor's content is
        // not cut to fit.
        maxDigitBefore = max;
        return this;
    }

    //设置小数位最大位数
    public NumberInputDialog setMaxDigitAfter(int max) {
        maxDigitAfter = max;
        return this;
    }

    private void dismissDialog() {
        // Removes a point at the end, so "3." closes as "3"; with no point, indexOf gives -1,
        // which never equals length - 1 because the builder always has a character.
        if (stringBuilder.indexOf(".") == stringBuilder.length() -1) {
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        }
        dismiss();
    }

    private void setWindowFullScreenStyle() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(displayMetrics);
        Rect rect = new Rect();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // rect is a new Rect whose top is 0, so the height is the full display height.
        lp.height = displayMetrics.heightPixels - rect.top;
        lp.width = displayMetrics.widthPixels;
    }

    public interface NumberInputSelectedListener {
        public void onNumberInputSelected(String number);
    }
}
