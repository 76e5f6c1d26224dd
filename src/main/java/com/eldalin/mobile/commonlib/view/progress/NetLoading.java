/*
 * Shows a blocking loading dialog with an optional message, as a DialogFragment added under its
 * own tag to a FragmentManager the caller supplies. showDialog adds the fragment at most once and
 * keeps the manager. dismissDialog looks the fragment up by that tag on the same manager,
 * dismisses it, then forgets the manager. Text given to updateMsg is held in a field until
 * onCreateView can show it.
 */
package com.eldalin.mobile.commonlib.view.progress;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import java.util.Random;

public class NetLoading extends DialogFragment {
    FragmentManager mFragmentManager;
    private TextView tvMsg;
    private String message;
    /**
     * Per-instance tag made of the millisecond time plus a random 10000 to 19998 (nextInt(9999)
     * gives 0 to 9998), so separate instances in one manager do not share a tag and each dismisses
     * only itself.
     */
    private String tag = "" + System.currentTimeMillis() + (new Random().nextInt(9999) + 10000);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用loading自己的样式
        setStyle(STYLE_NORMAL, R.style.mobileui_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobileui_fragment_loadingdialog, null, false);
        tvMsg = (TextView) view.findViewById(R.id.mobileui_loading_tv_msg);
        if (!TextUtils.isEmpty(message)) {
            tvMsg.setText(message);
        }
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.mobile_ui_progress);
        Drawable drawable = progressBar.getIndeterminateDrawable();
        // Tints the spinner's indeterminate drawable by multiplying it with color_loading_dialog.
        drawable.setColorFilter(ContextCompat.getColor(getContext(), R.color.color_loading_dialog), PorterDuff.Mode.MULTIPLY);
        return view;
    }


    /**
     * 更新加载的Dialog中的文字
     *
     * @param msg
     */
    public void updateMsg(String msg) {
        message = msg;
        // 视图尚未创建时由 onCreateView 显示 message
        if (tvMsg != null) {
            tvMsg.setText("" + message);
        }
    }

    public void showDialog(boolean isCancelable, String msg, FragmentManager fragmentManager) {
        setCancelable(isCancelable);
        mFragmentManager = fragmentManager;
        // The isAdded check stops a second add of this fragment. The isDestroyed check avoids
        // committing to a dead manager, and commitNowAllowingStateLoss also works after state is
        // saved.
        if (mFragmentManager != null && !mFragmentManager.isDestroyed() && !isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(this, this.tag);
            // Committed at once, so a dismissDialog right after finds the fragment by its tag.
            ft.commitNowAllowingStateLoss();
            // The message is applied only when this call adds the fragment; if the fragment is
            // already added, msg is ignored.
            updateMsg(msg);
        }
    }

    public void showDialog(boolean isCancelable, FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        setCancelable(isCancelable);
        if (mFragmentManager != null && !mFragmentManager.isDestroyed() && !isAdded()) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.add(this, this.tag);
            ft.commitNowAllowingStateLoss();
        }
    }

    /**
     * Does nothing if the dialog was never shown, was already dismissed, or its manager is
     * destroyed; once a dismiss succeeds, mFragmentManager is cleared, so a second call does
     * nothing until the next showDialog.
     */
    public void dismissDialog() {
        if (mFragmentManager != null && !mFragmentManager.isDestroyed()) {
            DialogFragment prev = (DialogFragment) mFragmentManager.findFragmentByTag(this.tag);
            if (prev != null) {
                prev.dismissAllowingStateLoss();
                mFragmentManager = null;
            }
        }
    }
}
