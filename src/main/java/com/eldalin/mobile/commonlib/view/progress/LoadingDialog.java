package com.eldalin.mobile.commonlib.view.progress;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldalin.mobile.mobileui.R;

import java.util.Stack;

/**
 * 屏蔽用户操作 dialog
 */
@Deprecated
public class LoadingDialog extends DialogFragment {

	FragmentManager mFragmentManager;

	private TextView mMsg;
	private String message;

	/**
	 * The holder class creates the one shared instance on the first getInstance call, so all
	 * callers share a single fragment.
	 */
	static final class Singleton {
		public static final LoadingDialog dialog = new LoadingDialog();
	}

	public static synchronized LoadingDialog getInstance() {
        return Singleton.dialog;
    }
	/* -------------------引用计数-----------------------*/
	static volatile Stack<String> record = new Stack<>();
	/* -------------------引用计数-----------------------*/

	@Deprecated
    public LoadingDialog() {
		// Empty constructor required for DialogFragment 空的构造方法，系统框架需要

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用loading 自己的样式
		setStyle(STYLE_NORMAL, R.style.mobileui_dialog);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mobileui_fragment_loadingdialog, null, false);
        mMsg = (TextView) view.findViewById(R.id.mobileui_loading_tv_msg);
        // Shows a message stored before the view existed.
        if (!TextUtils.isEmpty(message)) {
            mMsg.setText(message);
        }

        return view;
    }

	/**
	 * The shared fragment may show a new dialog before the old one's dismiss message arrives;
	 * only a dismiss of the dialog it holds now closes it.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (dialog == getDialog()) {
			super.onDismiss(dialog);
		}
	}

	/**
	 * 更新加载的 Dialog中的文字
	 *
	 * @param msg
	 */
	public void updateMsg(String msg) {
        // Before onCreateView has run, the message is only stored and shown there.
        message = msg;
        if (mMsg != null) {
            mMsg.setText("" + message);
        }
	}

    /**
     * @param isCancelable 是否允许用户取消fragment
     * @param fragmentManager
     */
	public synchronized void showDialog(boolean isCancelable, FragmentManager fragmentManager) {
		mFragmentManager = fragmentManager;
		setCancelable(isCancelable);
		if (mFragmentManager != null && !mFragmentManager.isDestroyed()) {
			// A removal queued by an earlier dismiss runs first, so isAdded tells the truth.
			mFragmentManager.executePendingTransactions();
		}
		if (mFragmentManager != null && !mFragmentManager.isDestroyed() && !isAdded()) {
			// Committed at once, so a second call right after this one sees the fragment added.
			mFragmentManager.beginTransaction().add(this, "loading").commitNowAllowingStateLoss();
		}
		record.push("loading");
	}

	public synchronized void dismissDialog() {
    	   // record acts as a reference count. Each call pops one entry, and only when exactly one
    	   // remains is the fragment tagged "loading" dismissed and the count cleared. An empty
    	   // stack does nothing.
    	   if(record.size() != 1) {
    		   if(!record.empty()){
    			   record.pop();
    		   }
    	   } else {
    	           if (mFragmentManager != null) {
    	               DialogFragment prev = (DialogFragment) mFragmentManager.findFragmentByTag("loading");
    	               if (prev != null) {
    	                   prev.dismissAllowingStateLoss();
    	                   mFragmentManager = null;
    	               }
                       // The count is cleared only when a fragment manager is held.
                       record.clear();
    	           }
    	   }
	}

	/**
	 * Dismisses regardless of how many entries record holds.
	 */
	public synchronized void dismissAll() {

			if (mFragmentManager != null) {

				DialogFragment prev = (DialogFragment) mFragmentManager.findFragmentByTag("loading");
				if (prev != null) {
					prev.dismissAllowingStateLoss();
					mFragmentManager = null;
				}
				record.clear();
			}

	}
}
