/*
 * Translates numeric order-source codes into display strings from the app's string resources. The
 * table is filled once, in the static initializer, when the class is first used.
 * BaseApplication.getInstance() must already return the running application by then, and the
 * strings keep the locale that is active at that moment. getSourceName looks up a code and returns
 * an empty string when the code has no entry.
 */
package com.eldalin.mobile.commonlib.utils;

import android.support.v4.util.LongSparseArray;

import com.jalsatra.android.utils.R;
import com.eldalin.mobile.commonlib.BaseApplication;

public class ThirdpartySource {

	/**
	 * Keys are the source codes. Codes 12 to 15, and anything below 3 or above 20, have no entry.
	 */
	private static final LongSparseArray<String> sourceFinder = new LongSparseArray<String>();

	static {
		sourceFinder.put(3l, BaseApplication.getInstance().getString(R.string.utils_wechat_order));
		sourceFinder.put(4l, BaseApplication.getInstance().getString(R.string.utils_baiduwaimai));
		sourceFinder.put(5l, BaseApplication.getInstance().getString(R.string.utils_bai_du_zhi_da_hao));
		sourceFinder.put(6l, BaseApplication.getInstance().getString(R.string.utils_baidunuomi));
		sourceFinder.put(7l, BaseApplication.getInstance().getString(R.string.utils_baiduditu));
		sourceFinder.put(8l, BaseApplication.getInstance().getString(R.string.utils_hujiaozhongxin));
		sourceFinder.put(9l, BaseApplication.getInstance().getString(R.string.utils_zizhuzhongduan));
		sourceFinder.put(10l, BaseApplication.getInstance().getString(R.string.utils_shanghushoiuyinzhongduan));
		sourceFinder.put(11l, BaseApplication.getInstance().getString(R.string.utils_shanghuguanwang));
		sourceFinder.put(16l, BaseApplication.getInstance().getString(R.string.utils_eleme_order));
		sourceFinder.put(17l, BaseApplication.getInstance().getString(R.string.utils_dazongdianping_order));
		sourceFinder.put(18l, BaseApplication.getInstance().getString(R.string.utils_meituan_order));
		sourceFinder.put(19l, BaseApplication.getInstance().getString(R.string.utils_meituan_dazhong_order));
		sourceFinder.put(20l, BaseApplication.getInstance().getString(R.string.utils_open_platform));
	}

	/**
	 * Example: 16 gives the utils_eleme_order text and 12 gives "". The Long is unboxed for the
	 * lookup, so a null argument throws NullPointerException before the empty-string branch is
	 * reached.
	 */
	public static String getSourceName(Long source) {
		String value = sourceFinder.get(source);
		if (value == null) return "";
		return value;
	}
}
