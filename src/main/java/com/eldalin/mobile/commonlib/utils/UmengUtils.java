/*
 * Wraps the Umeng analytics calls the app uses: page and activity timing, session settings, custom
 * events and profile sign-in. Each wrapper forwards its arguments unchanged to MobclickAgent or
 * AnalyticsConfig. sendUmengData is the filtered event path and sends only in the customer
 * environment, while eventStatistics always sends. getDeviceInfo is separate and builds a JSON
 * description of the device.
 */
package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eldalin.mobile.commonlib.BaseApplication;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONObject;

public class UmengUtils {

	private final static String TAG = "UmengUtils";

	public static void setErrorStatistics(boolean isErrorLog) {
		MobclickAgent.setCatchUncaughtExceptions(isErrorLog);
	}

	public static void setIsAutoStatistics(boolean isAuto) {
		MobclickAgent.openActivityDurationTrack(isAuto);
	}


	/**
	 * The Context overloads forward to onResume and onPause, and the String overloads forward to
	 * onPageStart and onPageEnd. A start and its finish should therefore use the same kind of
	 * overload.
	 */
	public static void startViewStatistics(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void startViewStatistics(String sectionName) {
		MobclickAgent.onPageStart(sectionName);
	}

	public static void finishViewStatistics(String pageName) {
		MobclickAgent.onPageEnd(pageName);
	}

	public static void finishViewStatistics(Context context) {
		MobclickAgent.onPause(context);
	}

	public static void setSessionInterval(long intervalTime) {
		MobclickAgent.setSessionContinueMillis(intervalTime);
	}

	public static void setSendConfig(Context ctx) {
	}

	public static void setEncrypt(boolean isOpen) {
		AnalyticsConfig.sEncrypt = isOpen;
	}

	public static void eventStatistics(final Context context, final String umengKey) {
		MobclickAgent.onEvent(context, umengKey);
	}

	public static void eventStatistics(final Context context, final String umengKey, final String label) {
		MobclickAgent.onEvent(context, umengKey, label);
	}

	public static void sendUmengData(final Context context, final String umengKey) {
		sendUmengData(context, umengKey, null);
	}

	public static void sendUmengData(final String umengKey) {
		sendUmengData(umengKey, null);
	}

	public static void sendUmengData(final String umengKey, final String label) {
		sendUmengData(BaseApplication.getInstance(), umengKey, label);
	}

	/**
	 * Sends nothing outside the customer environment, or when the key is null or empty. A null or
	 * empty label sends the event without a label, so sendUmengData(key) and sendUmengData(key,
	 * "") record the same event.
	 */
	public static void sendUmengData(final Context context, final String umengKey, final String label) {
		if (BaseApplication.getInstance().isCustomerEnv() && !TextUtils.isEmpty(umengKey)) {
			if (TextUtils.isEmpty(label)) {
				MobclickAgent.onEvent(context, umengKey);
			} else {
				MobclickAgent.onEvent(context, umengKey, label);
			}
		}
	}

	public static void eventStatistics(final Context context, final String name, HashMap<String, String> map) {
		MobclickAgent.onEvent(context, name, map);
	}

	public static void userLogin(String userId) {
		MobclickAgent.onProfileSignIn(userId);
	}

	public static void userLogin(String provider, String userId) {
		MobclickAgent.onProfileSignIn(provider, userId);
	}

	public static void userLogout() {
		MobclickAgent.onProfileSignOff();
	}

	/**
	 * When the telephony device ID is empty, device_id falls back first to the Wi-Fi MAC address
	 * and then to Settings.Secure.ANDROID_ID. The MAC is also stored separately under "mac". Any
	 * exception is logged, and the method then returns null rather than partial JSON.
	 */
	public static String getDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String device_id = tm.getDeviceId();

			WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();

			json.put("mac", mac);

			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}

			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}

			json.put("device_id", device_id);

			return json.toString();
		} catch (Exception e) {
			LogUtils.e(TAG, "got Exception when get mac", e);
		}
		return null;
	}
}
