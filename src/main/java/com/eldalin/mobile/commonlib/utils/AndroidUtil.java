/*
 * Static Android helpers. isApkInDebugMode caches the app's debuggable flag, and getMacAddress
 * builds a hashed device identifier and keeps it in preferences. Two InputFilter factories
 * restrict typed text by allowed characters or by a weighted length. Vendor checks match Build
 * fields, and getDeviceType and getModelType map those results to upload codes. The remaining
 * helpers cover version info, installed packages, system bar heights, language, UUIDs and manifest
 * meta-data.
 */
package com.eldalin.mobile.commonlib.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.eldalin.mobile.commonlib.BaseApplication;
import com.eldalin.mobile.commonlib.constant.AppType;
import com.eldalin.mobile.commonlib.constant.DeviceModelType;
import com.eldalin.mobile.commonlib.constant.DeviceType;
import com.eldalin.mobile.commonlib.constant.UtilsPreKey;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AndroidUtil {
    /* Log tag */
    private static final String TAG = AndroidUtil.class.getSimpleName();

    //apk的调试模式,
    private static int nowApkDebugMode = 0;//1:debug;-1:release;0:not init

    public static String wifiMacAddress = null;//wifi mac address

    public static boolean isApkInDebugMode() {
        // 0 means the flag has not been read yet. The first call reads it from BaseApplication and
        // stores 1 or -1, and later calls reuse that stored value.
        if (nowApkDebugMode == 0) {
            nowApkDebugMode = isApkInDebugMode(BaseApplication.getInstance()) ? 1 : -1;
        }
        return nowApkDebugMode == 1;
    }

    //判断apk是否为调试模式
    public static boolean isApkInDebugMode(Context context) {
        boolean isDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // The flag is set when the manifest marks the app debuggable. Any exception leaves the
            // result false.
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug;
    }

    /**
     * 隐藏软键盘时候的操作
     */
    public static void hiddenSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 显示软键盘
     */
    public static void showSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 获取软件 version code.
     *
     * @param context 上下文
     * @return the version code
     */
    public static int getVersionCode(Context context) {
        // Returns -1 when the package lookup fails, so callers can tell a failure from a real
        // code.
        int versionCode = -1;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Returns "" when the lookup fails. A successful lookup returns pi.versionName as it is.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            return versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return versionName;
        }
    }

    public static String getMacAddress(Context context) {
        String macAddress = "127:0:0:1";
        // A stored identifier wins, so once one has been saved every later call returns it without
        // touching the network interfaces.
        if(!TextUtils.isEmpty(PrefUtils.getString(UtilsPreKey.SP_NAME, UtilsPreKey.SP_DEVICE_ID))){
            return PrefUtils.getString(UtilsPreKey.SP_NAME, UtilsPreKey.SP_DEVICE_ID);
        }
        try {
            // Third-party devices return the serial directly, and that value is neither hashed nor
            // saved.
            if (isThirdDevice()){  //第三方设备使用getDeviceSn
                return getDeviceSn();
            }
            // The first interface in platform order that has a non-empty hardware address decides
            // the result.
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface element = interfaces.nextElement();
                byte[] bytes = element.getHardwareAddress();
                if (bytes != null && bytes.length != 0) {
                    StringBuilder buf = new StringBuilder();
                    for (byte b : bytes) {
                        // %02X prints a negative byte as its unsigned value. For example, byte -1
                        // becomes "FF:" and byte 10 becomes "0A:".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        // Removes the trailing colon, so "0A:FF:" becomes "0A:FF".
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    String mac = buf.toString();
                    Log.d("mac", "interfaceName=" + element.getName() + ", mac=" + mac);
                    // The MAC text, the serial and the telephony device id are joined into one
                    // string, for example "0A:FF" + serial + id, and then hashed with MD5 into 32
                    // lowercase hex characters.
                    String waitSecr = mac+getDeviceSn()+getDeviceID(context);
                    macAddress = ACacheUtils.createMD5(waitSecr).toLowerCase();
                    // Saving the hash keeps the identifier stable across later calls, even if the
                    // interface list changes.
                    PrefUtils.putString(UtilsPreKey.SP_NAME, UtilsPreKey.SP_DEVICE_ID,macAddress);
                    return macAddress;
                }

            }
            // The fallback is not saved, so the next call tries again to build a real identifier.
            macAddress = "127:0:0:1";
            return macAddress;
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage())) {
                Log.i(TAG, e.getMessage());
            }
            macAddress = "127:0:0:1";
            return macAddress;
        }
    }

    // 获取设备ID
    public static String getDeviceID(Context context) {
        String deviceID = "";
        if (context != null) {
            try {
                TelephonyManager telephonyManager_dev = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // If getDeviceId returns null, the toString call throws, and the catch block turns
                // that into "".
                deviceID = telephonyManager_dev.getDeviceId().toString();
                if (TextUtils.isEmpty(deviceID)) {
                    deviceID = "";
                }

            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
                deviceID = "";
            }
        }
        return deviceID;
    }

    /**
     * 调取系统默认方式打开uri
     *
     * @param context
     * @param url
     */
    public static void openUriWithIntent(Context context, String url) {
        // startActivity throws ActivityNotFoundException when no app can handle the URI.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    /**
     * 安装APK
     */
    public static boolean installAPK(Context context, String apkPath) {
        // Always returns true once startActivity returns. apkPath goes through Uri.parse, so it
        // must be a full URI string rather than a bare file path.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setDataAndType(Uri.parse(apkPath), "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    /**
     * 获取一个定制的input filter
     */
    public static InputFilter getInputContentFilter() {
        return new InputFilter() {
            String regex = "^[A-Za-z0-9 - / : ；（ ）￥ @ . { } \n [ ] # % * + = _ —  | ~ < >  $ &,.?!  ，。？！ ；一-龥_-]+$";

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The pattern is compiled again on every filter call.
                Pattern pattern = Pattern.compile(regex);

                Matcher matcher = pattern.matcher(source);
                // The whole inserted text must match, or the entire insertion is dropped, not just
                // the characters that fail. Deletions pass an empty source, and returning "" lets
                // them go through unchanged.
                if (!matcher.matches()) {
                    return "";
                }
                return source;
            }
        };
    }

    /**
     * Caps the weighted length of the field at limitLength, using calutateCharatorLength, where
     * any char outside 0..127 counts 3. For example, with limit 10, dest "abcdefgh" (8) and typed
     * "中a" (4), only 2 units remain. '中' needs 3, so nothing is inserted. strLength counts the
     * whole of dest, including any span dstart..dend that the edit replaces.
     */
    public static InputFilter getLimiteInputLenByUTF8(final int limitLength) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String str = dest.toString();
                int strLength = calutateCharatorLength(str);
                int sourceLength = calutateCharatorLength(source.toString());
                if (strLength + sourceLength > limitLength) {
                    StringBuilder sb = new StringBuilder();
                    int remainingLength = limitLength - strLength;
                    char[] c = source.toString().toCharArray();
                    for (int i = 0; i < c.length; i++) {
                        String charStr = c[i] + "";
                        int charLength = calutateCharatorLength(charStr);
                        // Stops at the first char that does not fit, so shorter chars after it are
                        // not tried.
                        if (remainingLength >= charLength) {
                            sb.append(charStr);
                            remainingLength -= charLength;
                        } else {
                            break;
                        }
                    }
                    source = sb.toString();
                }
                return source;
            }
        };

    }

    /**
     * 计算字符串的长度：
     * 非单字节字符按照三个字符计算
     *
     * @param str
     * @return
     */
    public static int calutateCharatorLength(String str) {
        int length = 0;
        if (TextUtils.isEmpty(str)) {
            return length;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Casting to byte and back keeps only chars 0..127 unchanged. For example, 'a' (97)
            // counts 1, while 'é' (233) becomes 0xFFE9 after the casts and counts 3. The count is
            // per UTF-16 unit, so a surrogate pair counts 6.
            if ((char) (byte) c[i] != c[i]) {
                length += 3;
            } else {
                length += 1;
            }
        }
        return length;
    }

    /**
     * 计算字符串的长度：
     * 非单字节字符按照两个字符计算
     *
     * @param str
     * @return
     */
    public static int calutateCharatorLength1(String str) {
        int length = 0;
        if (TextUtils.isEmpty(str)) {
            return length;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // Same test as calutateCharatorLength, but a char outside 0..127 counts 2. For
            // example, "a中" gives 3.
            if ((char) (byte) c[i] != c[i]) {
                length += 2;
            } else {
                length += 1;
            }
        }
        return length;
    }

    public static boolean isNewLandDevice() {
        //ro.build.user=newland
        String newLandStr = Build.USER;
        // Case-insensitive substring match on Build.USER.
        return newLandStr.toLowerCase().contains("newland");
    }

    /**
     * 是否为newland N900
     *
     * @return
     */
    public static boolean isNewLandN900() {
        // Build.MODEL must equal "N900" exactly, including case.
        return isNewLandDevice() && Build.MODEL.equals("N900");
    }

    /**
     * 是否为第三方设备
     * @return
     */
    public static boolean isThirdDevice(){
        // True when any vendor check matches. getMacAddress uses this to return the serial instead
        // of a hashed MAC.
        return (isNewLandDevice() || isBasewinDevice() || isNewLandN900() || isICBCDevice() || isQbLifeDevice());
    }

    //是否为basewin设备
    public static boolean isBasewinDevice() {
        // Case-insensitive substring match on Build.MANUFACTURER. isICBCDevice and isQbLifeDevice
        // use the same test with other names.
        String baseWinStr = Build.MANUFACTURER;
        //ro.product.manufacturer=basewin
        return baseWinStr.toLowerCase().contains("basewin");
    }

    //是否工行设备
    public static boolean isICBCDevice(){
        String manuStr = Build.MANUFACTURER;
        //ro.product.manufacturer=vanstone
        return manuStr.toLowerCase().contains("vanstone");
    }

    //是否qblife设备
    public static boolean isQbLifeDevice(){
        String manuStr = Build.MANUFACTURER;
        //ro.product.manufacturer=landi
        return manuStr.toLowerCase().contains("landi");
    }

    /**
     * 判断应用类型是否为移动端（appType为12）
     *
     * @return
     */
    public static boolean isOsMobileApp(String appType) {
        // The constant is the receiver, so a null appType gives false instead of throwing.
        return AppType.OS_MOBILE.equals(appType);
    }

    /**
     * 上传的设备类型
     * deviceType 1:其他 3:newland 5:basewin
     *
     * @return
     */
    public static int getDeviceType() {
        // isBasewinDevice is checked first, so a device that matches both checks gets
        // DeviceType.BASEWIN.
        return isBasewinDevice() ? DeviceType.BASEWIN : (isNewLandDevice() ? DeviceType.NEWLAND : DeviceType.COMMON_DEFAULT);
    }

    public static int getModelType() {
        // Only devices that pass isNewLandDevice get a non-default code, and the exact model
        // "N900" picks NEWLAND_N900.
        return isNewLandDevice() ? (Build.MODEL.equals("N900")?DeviceModelType.NEWLAND_N900:DeviceModelType.NEWLAND_BASE) : DeviceModelType.DEFAULT;
    }

    /**
     * Return whether the package is installed.
     *
     * @return {@code true}: yes<br>{@code false}: no
     */
    public static boolean isAvailable(String packagename) {
        PackageManager manager = BaseApplication.getInstance().getPackageManager();
        // Lists every installed package and then searches the names one by one. The result is
        // false when packageInfos is null or the name is absent.
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        return packageNames.contains(packagename);

    }

    /**
     * 获取本机序列号
     */
    public static String getDeviceSn() {
        return Build.SERIAL;
    }

    /**
     * 检测蓝牙是否打开
     */
    public static boolean isEnableBluetooth() {
        /*检验蓝牙是否打开，需要首先检测本地蓝牙适配器，如果没有为null，再查看是否打开。*/
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, which gives false.
        return (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled());
    }

    /**
     * 获取系统默认语言(返回规则： 中文为zh-cn，其他为语言代码，如en)
     *
     * @return 系统默认的Language
     */
    public static String getSystemLanguage() {
        //获取系统信息
        Locale locale = BaseApplication.getInstance().getResources().getConfiguration().locale;
        String prefixStr = locale.getLanguage();
        // For example, "zh" becomes "zh-cn" and "en" stays "en". The region of the locale is never
        // consulted.
        if (prefixStr.toLowerCase().equals("zh")) {
            return prefixStr + "-cn";
        } else {
            return prefixStr;
        }
    }

    //非中文系统时隐藏模块
    public static boolean hideModule() {
        // True for every language other than Chinese, since only the "zh" case returns a value
        // starting with "zh".
        return !getSystemLanguage().startsWith("zh");
    }

    /**
     * 检查app的版本code
     *
     * @param ctx
     * @return
     */
    public static int getAPPVersionCodeFromAPP(Context ctx, String packageName) {
        PackageInfo info;
        // 获取packagemanager的实例
        int currentVersionCode = 0;
        PackageManager packageManager = ctx.getPackageManager();
        try {
            info = packageManager.getPackageInfo(packageName, 0);
            String appVersionName = info.versionName; // 版本名
            currentVersionCode = info.versionCode; // 版本号
            Log.i(TAG, "getAPPVersionCodeFromAPP  " + currentVersionCode + " " + appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return currentVersionCode;
    }

    public static void goBrowserDownload() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse("https://apk.vendor.example/KDS_V1.1.0_Distribution_7e3127b9_161219064035.apk");
        intent.setData(content_url);
        // NEW_TASK is required because the application context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getInstance().startActivity(intent);

    }

    /**
     * 获取底部导航栏的高度
     *
     * @param context
     * @return
     */
    public static int getNavigationbarHeight(Context context) {
        int result = 0;
        boolean hasNavigationBar = false;
        // getIdentifier returns 0 when the framework resource does not exist, so the height stays
        // 0 both when the resource is missing and when the config says there is no navigation bar.
        int resourceId = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId > 0) {
            // 检查是否有导航栏
            hasNavigationBar = context.getResources().getBoolean(resourceId);
        }


        if (hasNavigationBar) {  //有导航栏时才读取其高度
            resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 获取状态栏的高度
     *
     * @param context
     * @return
     */
    public static int getStatusbarHeight(Context context) {
        int result = 0;
        int resourceId;

        // Returns 0 when the framework has no status_bar_height dimension.
        resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 生成不带-的uuid
     *
     * @return UUID
     */
    public static String randomUUID() {
        UUID uuid = UUID.randomUUID();
        String uuidStr = uuid.toString();
        // Removing the four hyphens leaves 32 hex characters.
        uuidStr = uuidStr.replaceAll("-", "");
        return uuidStr;
    }

    /**
     * 获取应用的meta-data
     *
     * @param context
     * @return
     */
    public static Bundle getAppMetaData(Context context) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(TAG, "got NameNotFoundException when load app meta-data", e);
        }
        Bundle metaData = null;
        // Returns null when the lookup fails or when the app declares no meta-data.
        if (appInfo != null) {
            metaData = appInfo.metaData;
        }
        return metaData;
    }

}
