/*
 * Base class for crash handling. On an uncaught exception it runs the subclass's handleException,
 * reports the error to Umeng, finishes every task of the app on API 21 and later, runs the
 * subclass's doBeforeKill, tells Umeng the process is ending, and then kills the process. The
 * steps run in that order, so doBeforeKill runs after the tasks have already been removed.
 */
package com.eldalin.mobile.commonlib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.eldalin.mobile.commonlib.BaseApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public abstract class UnCeHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CatchExcep";

	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public UnCeHandler() {
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	@Override
	public void uncaughtException(final Thread thread, final Throwable ex) {
		handleException(thread, ex);
		MobclickAgent.reportError(BaseApplication.getInstance(), ex);
		clearTaskAllActivity();
		doBeforeKill();
		// onKillProcess is called while the process is still alive, before killProcess ends it.
		MobclickAgent.onKillProcess(BaseApplication.getInstance());
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}


	public void clearTaskAllActivity() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			ActivityManager am = (ActivityManager) BaseApplication.getInstance()
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.AppTask> appTaskList = am.getAppTasks();
			for (ActivityManager.AppTask appTask : appTaskList) {
				appTask.finishAndRemoveTask();
			}
		}
	}

	public abstract void doBeforeKill();

	public abstract void handleException(Thread thread, Throwable ex);
}
