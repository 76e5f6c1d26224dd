/*
 * Shows one toast at a time. Every showToast overload ends in the three-argument version, which
 * cancels the toast held in mToast before it creates and shows a new one with the application
 * context. The showLong and showShort helpers need no context, but they throw NullPointerException
 * when BaseApplication.getInstance() returns null. A null context passed to showToast shows
 * nothing and raises no error.
 */
package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.widget.Toast;

import com.eldalin.mobile.commonlib.BaseApplication;

public class ToastUtil {
	/**
	 * The toast last shown, or null after cancelToast. Cancelling it before each new toast keeps
	 * toasts from queueing behind one another.
	 */
	private static Toast mToast;

    public static void showLongToast(String msg){
        if (BaseApplication.getInstance() == null){
            throw new NullPointerException("please extends BaseApplication if your want use this method");
        }
        ToastUtil.showToast(BaseApplication.getInstance(), msg,Toast.LENGTH_LONG);
    }

    public static void showLongToast(int msgRes){
        if (BaseApplication.getInstance() == null){
            throw new NullPointerException("please extends BaseApplication if your want use this method");
        }
        // The text is resolved with getString, which throws when the resource ID does not exist.
        ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(msgRes),Toast.LENGTH_LONG);
    }

    public static void showShortToast(String msg){
        if (BaseApplication.getInstance() == null){
            throw new NullPointerException("please extends BaseApplication if your want use this method");
        }
        ToastUtil.showToast(BaseApplication.getInstance(), msg,Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int msgRes){
        if (BaseApplication.getInstance() == null){
            throw new NullPointerException("please extends BaseApplication if your want use this method");
        }
        ToastUtil.showToast(BaseApplication.getInstance(), BaseApplication.getInstance().getResources().getString(msgRes),Toast.LENGTH_SHORT);
    }


	public static void showToast(Context context,int resId) {
		ToastUtil.showToast(context, context.getString(resId));
	}
	
	public static void showToast(Context context, String content) {
		ToastUtil.showToast(context, content, Toast.LENGTH_SHORT);
	}

	public static void showToast(Context context, String content, int duration) {
		if (context != null) {
			cancelToast();
			mToast = Toast.makeText(context.getApplicationContext(), content, duration);
			mToast.show();
		}
	}

	public static void cancelToast() {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
	}
}
