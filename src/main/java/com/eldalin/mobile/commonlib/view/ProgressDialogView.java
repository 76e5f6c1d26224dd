/*
 * A loading view: a LinearLayout that inflates the loading layout into itself and shows a message
 * in its load_msg text view.
 */
package com.eldalin.mobile.commonlib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

/**
 * 全局加载页面
 *
 */
public class ProgressDialogView extends LinearLayout {

    private TextView mMsg;

    public ProgressDialogView(Context context) {
        this(context, null);
    }

    public ProgressDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mobile_ui_fragment_loadingdialog, this);
        mMsg = (TextView) findViewById(R.id.load_msg);
    }

    public void setMessage(String msg) {
        // Null or empty text is ignored, so the current message stays.
        if (!TextUtils.isEmpty(msg)) {
            mMsg.setText(msg);
        }
    }

}
