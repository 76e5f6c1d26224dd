/*
 * Modal dialog with a title, content text and confirm and cancel buttons, where each constructor
 * passes 0 for whatever it leaves out and ends in the seven-argument one. onCreate uses those
 * zeros to choose what shows: an icon in place of the title text, and one, two or default buttons.
 * A click disables the tapped button, notifies OnCustomDialogListener and then dismisses, or with
 * keepShowWhenClick starts a 500 ms timer that re-enables both buttons. onStart re-enables the
 * buttons on each show, and the timer is cancelled when the window detaches.
 */
package com.eldalin.mobile.commonlib.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

/**
 * 全局通用一般自定义模态对话框，提供三种情况
 * 1.有标题。有内容
 * 2.有内容，无标题
 * 3.有标题。无内容
 */
public class MyCustomDialog extends Dialog implements View.OnClickListener {
    /**
     * Divider between the two buttons, hidden along with cancel in the single-button layout.
     */
    protected View mButtonDivider;
    protected TextView mTvTitle;
    protected TextView mTvContent;
    protected TextView mTvCancel;
    protected TextView mTvComfirmOk;
    // 资源id
    protected int titleResId;
    protected int confirmResId;
    protected int cancelRedId;
    protected String content ;
    /**
     * Kept to read display metrics for the width in onCreate.
     */
    protected Context mContext;
    protected OnCustomDialogListener customDialogListener;
    /**
     * At most one pending re-enable timer; releaseTimer cancels and clears it.
     */
    private CountDownTimer timer;


    protected boolean keepShowWhenClick;

    public void setKeepShowWhenClick(boolean keepShowWhenClick) {
        this.keepShowWhenClick = keepShowWhenClick;
    }

    /**
     * 带图标和带标题的对话框
     *
     * @param cxt
     * @param titleImvId
     * @param titleResId
     * @param confirmResId
     * @param cancelRedId
     * @param content
     * @param customDialogListener
     */
    public MyCustomDialog(Context cxt, @DrawableRes int titleImvId, @StringRes int titleResId, @StringRes int confirmResId,
                          @StringRes int cancelRedId, String content, OnCustomDialogListener customDialogListener) {
        super(cxt, R.style.custom_alert_dialog);
        this.titleImvId = titleImvId;
        this.mContext = cxt;
        this.customDialogListener = customDialogListener;
        // Must come before setContentView in onCreate, which it does since it runs in the
        // constructor.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.confirmResId = confirmResId;
        this.cancelRedId = cancelRedId;
        this.content = content;
        this.titleResId = titleResId;
    }

    protected int titleImvId;

    public MyCustomDialog(Context cxt, @StringRes int titleResId, @StringRes int confirmResId, @StringRes int cancelRedId,
                          String content, OnCustomDialogListener customDialogListener) {
        this(cxt, 0, titleResId, confirmResId, cancelRedId, content, customDialogListener);
    }

    /**
     * 两个按钮
     *
     * @param cxt
     * @param confirmResId
     * @param cancelRedId
     * @param content
     * @param customDialogListener
     */
    public MyCustomDialog(Context cxt, @StringRes int confirmResId, @StringRes int cancelRedId,
                          String content, OnCustomDialogListener customDialogListener) {
        // Shifts the arguments into the six-argument form with titleResId 0, so this dialog keeps
        // the layout's title text.
        this(cxt, 0, confirmResId, cancelRedId, content, customDialogListener);
    }


    public MyCustomDialog(Context cxt, @StringRes int confirmResId,
                          String content, OnCustomDialogListener customDialogListener) {
        // Cancel id 0 with a non-zero confirm id gives the single-button layout in onCreate.
        this(cxt, confirmResId, 0, content, customDialogListener);
    }


    /**
     * @param cxt
     * @param content
     * @param customDialogListener
     */
    public MyCustomDialog(Context cxt,
                          String content, OnCustomDialogListener customDialogListener) {
        // Both button ids 0 keep both buttons with the layout's default labels.
        this(cxt, 0, 0, content, customDialogListener);
    }

    public MyCustomDialog(Context cxt, @StringRes int contentResId, OnCustomDialogListener customDialogListener) {
        // Resolves the content string here, so contentResId must be a valid string id at
        // construction.
        this(cxt, 0, 0, cxt.getString(contentResId), customDialogListener);
    }

    public MyCustomDialog(Context cxt, @StringRes int confirmResId, @StringRes int contentResId, OnCustomDialogListener customDialogListener) {
        this(cxt, confirmResId, 0, cxt.getString(contentResId), customDialogListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobileui_common_dialog);
        mTvTitle = (TextView) findViewById(R.id.id_dialog_title);
        mTvComfirmOk = (TextView) findViewById(R.id.id_tv_confirm);
        mButtonDivider = findViewById(R.id.button_divider);
        mTvCancel = (TextView) findViewById(R.id.id_tv_cancel);
        mTvContent = (TextView) findViewById(R.id.id_tv_content);
        mTvComfirmOk.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);
        if (titleResId != 0) {
            mTvTitle.setText(titleResId);
        }
        // An icon replaces any title text, since the text is cleared after titleResId was applied.
        if (titleImvId != 0) {
            mTvTitle.setText("");
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(titleImvId, 0, 0, 0);
        }
        if (confirmResId != 0) {
            mTvComfirmOk.setText(confirmResId);
        }
        if (cancelRedId != 0) {
            mTvCancel.setText(cancelRedId);
            mTvCancel.setVisibility(View.VISIBLE);
        }  else if(cancelRedId == 0 && confirmResId == 0){
            mTvCancel.setVisibility(View.VISIBLE);
        }else {
            mTvCancel.setVisibility(View.GONE);
            mButtonDivider.setVisibility(View.GONE);
            mTvComfirmOk.setBackgroundResource(R.drawable.mobileui_mycustom_dialog_single_selector);
        }

        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        // showTitle is read only here, so setTitleVisibility must be called before the dialog is
        // first shown.
        if (!showTitle) {
            mTvTitle.setVisibility(View.GONE);
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Width is 80% of the screen width, e.g. 1080 px gives 864 px.
        lp.width = (int) (dm.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }


    /**
     * Runs on every show, so a button left disabled by a tap before the dialog closed works again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mTvComfirmOk.setEnabled(true);
        mTvCancel.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_tv_confirm) {
            // Disabling first blocks a second tap while the dialog closes or the timer runs.
            mTvComfirmOk.setEnabled(false);
            if (customDialogListener != null) {
                customDialogListener.confirm();
            }
            if(!keepShowWhenClick) {
                dismiss();
            } else {
                // With keepShowWhenClick the dialog stays open, so the button is re-enabled after
                // the timer instead.
                waitForRecoverBtnEnable(mTvComfirmOk);
            }
        } else if (id == R.id.id_tv_cancel) {
            mTvCancel.setEnabled(false);
            if (customDialogListener != null) {
                customDialogListener.cancel();
            }
            if (!keepShowWhenClick) {
                dismiss();
            } else {
                waitForRecoverBtnEnable(mTvCancel);
            }
        }
    }

    private void waitForRecoverBtnEnable(final TextView btn) {
        if (btn!=null) {
            // Only one recovery timer is kept. Starting a new one cancels the pending one, so its
            // end enables both buttons.
            releaseTimer();
            // A single 500 ms interval, so onTick does nothing and only onFinish matters.
            timer = new CountDownTimer(500,500) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    mTvComfirmOk.setEnabled(true);
                    mTvCancel.setEnabled(true);
                }
            }.start();
        }
    }

    private void releaseTimer() {
        if (timer!=null) {
            timer.cancel();
            timer=null;
        }
    }

    public void setTitleVisibility(boolean visible) {
        this.showTitle = visible;
    }

    private boolean showTitle = true;

    public interface OnCustomDialogListener {
        void confirm();

        void cancel();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending re-enable once the dialog leaves the window, so onFinish does not
        // touch its buttons after dismissal.
        releaseTimer();
    }
}
