/*
 * Builds modal dialogs styled with mobileui_dialog whose full-size content is either a LoadingView
 * (animated drawable plus text) or a ProgressDialogView (message). The create and default methods
 * return a new dialog that the caller shows and dismisses. The show methods keep at most one
 * loading and one progress dialog in static fields and cancel the previous one before replacing
 * it. The matching cancel method closes the tracked dialog and clears its field.
 */
package com.eldalin.mobile.commonlib.view.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.eldalin.mobile.commonlib.view.LoadingView;
import com.eldalin.mobile.commonlib.view.ProgressDialogView;
import com.eldalin.mobile.mobileui.R;

public class DialogUtils {
    /**
     * Tracks the dialog from the latest showLoadingDialog call until cancelLoadingDialog sets it
     * back to null.
     */
    private static Dialog sLoadingDialog;
    /**
     * Tracks the dialog from the latest showProgressDialog call until cancelProgressDialog sets it
     * back to null.
     */
    private static Dialog sProgressDialog;

    /**
     * Defaults cancelable to true, so the user can dismiss the dialog.
     */
    public static Dialog createLoadingDialog(Context context, String message, Drawable drawable) {
        return createLoadingDialog(context, message, drawable, true);
    }

    public static Dialog createLoadingDialog(Context context,
                                            String message,
                                            Drawable drawable,
                                            boolean cancelable) {
        Dialog loadingDialog;
        LoadingView loadingView = new LoadingView(context, drawable);
        loadingView.setLoadingText(message);
        loadingView.startAnim();
        loadingDialog = new Dialog(context, R.style.mobileui_dialog);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return loadingDialog;
    }

    public static Dialog defaultLoadingDialog(Context context, String message, boolean cancelable) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.mobile_ui_loading_frame);
        return createLoadingDialog(context, message, drawable, cancelable);
    }

    public static Dialog defaultLoadingDialog(Context context) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.mobile_ui_loading_frame);
        // Passes an empty message, so only the animated drawable carries meaning.
        return createLoadingDialog(context, "", drawable, true);
    }

    /**
     * 显示正在加载dialog
     */
    public static Dialog showLoadingDialog(Context context, String message) {
        // Cancelling first keeps a single tracked loading dialog, so an earlier one still on
        // screen is not left open without a reference.
        if (sLoadingDialog != null) {
            cancelLoadingDialog();
        }

        sLoadingDialog = new Dialog(context, R.style.mobileui_dialog);
        LoadingView loadingView = new LoadingView(context, context.getResources().getDrawable(R.drawable.mobile_ui_loading_frame));
        loadingView.setLoadingText(message);
        loadingView.startAnim();
        sLoadingDialog.setContentView(loadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The version gate exists because isDestroyed needs API 17. On older versions, or with a
        // non-Activity context, the dialog is built and stored but never shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                sLoadingDialog.show();
            }
        }
        // Returned even when not shown, so the caller can decide what to do with it.
        return sLoadingDialog;
    }

    /**
     * 关闭正在加载
     */
    public static void cancelLoadingDialog() {
        try {
            // The field is cleared also when the dialog was already closed. Exceptions from
            // cancel() are printed and swallowed.
            if (sLoadingDialog != null && sLoadingDialog.isShowing()) {
                sLoadingDialog.cancel();
            }
            sLoadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 正在加载的dialog
     */
    public static Dialog showProgressDialog(Context context) {
        // Passes a null message through to ProgressDialogView.setMessage.
        return showProgressDialog(context, null);
    }

    /**
     * 正在加载的dialog
     */
    public static Dialog showProgressDialog(Context context, String message) {
        // Same single-instance rule as the loading dialog: any previously tracked progress dialog
        // is cancelled first.
        if (sProgressDialog != null) {
            cancelProgressDialog();
        }
        sProgressDialog = new Dialog(context, R.style.mobileui_dialog);
        ProgressDialogView progressDialogView = new ProgressDialogView(context);
        progressDialogView.setMessage(message);
        sProgressDialog.setContentView(progressDialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Shown only for a live Activity on API 17 or later. Otherwise the dialog is stored and
        // returned unshown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context instanceof Activity) {
            if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                sProgressDialog.show();
            }
        }
        return sProgressDialog;
    }

    /**
     * 关闭正在加载
     */
    public static void cancelProgressDialog() {
        try {
            // If cancel() throws, the catch skips the next assignment, so the field keeps the old
            // dialog. The next show call will then try to cancel it again.
            if (sProgressDialog != null && sProgressDialog.isShowing()) {
                sProgressDialog.cancel();
            }
            sProgressDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
