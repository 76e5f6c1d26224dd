/*
 * Reads and writes values in private SharedPreferences files. key names the file and name names
 * the entry inside it. Each put opens an editor, stores one value and calls commit, ignoring
 * commit's success flag. Overloads without a Context go through BaseApplication.getInstance().
 * Objects are stored as strings, either as JSON through JsonUtils or as Base64 Java serialization
 * through StringUtil, and must be read back with the getter for the same encoding.
 * getSharePreferences is where every method opens its file.
 */
package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.eldalin.mobile.commonlib.BaseApplication;

import java.io.Serializable;
import java.util.Set;

/**
 * SharedPreferences工具类
 */
public class PrefUtils {

    /**
     * commit writes synchronously, so calling this on the main thread does the disk work there.
     */
    public static void putString(Context context, String key, String name, String value) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Replaces any earlier value under name, whatever its type.
        editor.putString(name, value);
        editor.commit();
    }

    public static void putString(String key, String name, String value) {
        putString(BaseApplication.getInstance(), key, name, value);
    }

    public static String getString(Context context, String key, String name, String defValue) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        // defValue is returned only when the entry is absent. An entry of another type under the
        // same name, such as a boolean, makes SharedPreferences throw ClassCastException.
        return sharePreferences.getString(name, defValue);
    }

    public static String getString(String key, String name) {
        // A missing entry comes back as the empty string, not null.
        return getString(key, name, "");
    }

    public static String getString(String key, String name, String defValue) {
        return getString(BaseApplication.getInstance(), key, name, defValue);
    }

    public static void putStringSet(Context context, String key, String name,
                                    Set<String> value) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putStringSet(name, value);
        editor.commit();
    }

    public static void putStringSet(String key, String name, Set<String> value) {
        putStringSet(BaseApplication.getInstance(), key, name, value);
    }

    public static Set<String> getStringSet(Context context, String key,
                                           String name, Set<String> defValue) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        // The returned set belongs to the SharedPreferences instance and must not be modified;
        // copy it before changing it.
        return sharePreferences.getStringSet(name, defValue);
    }

    public static Set<String> getStringSet(String key, String name, Set<String> defValue) {
        return getStringSet(BaseApplication.getInstance(), key, name, defValue);
    }

    public static void putBoolean(Context context, String key, String name, boolean value) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    public static void putBoolean(String key, String name, boolean value) {
        putBoolean(BaseApplication.getInstance(), key, name, value);
    }

    public static boolean getBoolean(Context context, String key, String name, boolean defValue) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        return sharePreferences.getBoolean(name, defValue);
    }

    public static boolean getBoolean(String key, String name, boolean defValue) {
        return getBoolean(BaseApplication.getInstance(), key, name, defValue);
    }

    public static boolean getBoolean(String key, String name) {
        // Reads false when the entry is absent; the getLong and getInt overloads without a default
        // likewise read 0.
        return getBoolean(BaseApplication.getInstance(), key, name, false);
    }

    public static void putLong(Context context, String key, String name, long value) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    public static void putLong(String key, String name, long value) {
        putLong(BaseApplication.getInstance(), key, name, value);
    }

    public static long getLong(Context context, String key, String name, long defValue) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        return sharePreferences.getLong(name, defValue);
    }

    public static long getLong(String key, String name, long defValue) {
        return getLong(BaseApplication.getInstance(), key, name, defValue);
    }

    public static long getLong(String key, String name) {
        return getLong(BaseApplication.getInstance(), key, name, 0L);
    }

    public static void putInt(Context context, String key, String name, int value) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static void putInt(String key, String name, int value) {
        putInt(BaseApplication.getInstance(), key, name, value);
    }

    public static int getInt(Context context, String key, String name, int defValue) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        return sharePreferences.getInt(name, defValue);
    }

    public static int getInt(String key, String name, int defValue) {
        return getInt(BaseApplication.getInstance(), key, name, defValue);
    }

    public static int getInt(String key, String name) {
        return getInt(BaseApplication.getInstance(), key, name, 0);
    }

    /**
     * 保存Object对象至SharePreferences
     * @param context
     * @param key
     * @param name
     * @param object
     */
    public static void putObject(Context context, String key, String name, Object object) {
        // The JSON text is stored as a plain string entry, so getString on the same name returns
        // the raw JSON.
        String objJson = JsonUtils.toString(object);
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString(name, objJson);
        editor.commit();
    }

    /**
     * 保存Object对象至SharePreferences
     * @param key
     * @param name
     * @param object
     */
    public static void putObject(String key, String name, Object object) {
        putObject(BaseApplication.getInstance(), key, name, object);
    }

    /**
     * 保存可序列化的Object对象至SharePreferences
     * @param key
     * @param name
     * @param object 该对象需实现Serializable
     */
    public static void putSerializeObject(String key, String name, Object object) {
        // Read the value back with getSerializeObject, not getString or getEnumsObject.
        putSerializeObject(BaseApplication.getInstance(), key, name, object);
    }

    /**
     * 保存可序列化的Object对象至SharePreferences
     * @param context
     * @param key
     * @param name
     * @param object 该对象需实现Serializable
     */
    public static void putSerializeObject(Context context, String key, String name, Object object) {
        // If serialization fails, objToSerializeStr returns null, and putString with null removes
        // the entry instead of storing a value.
        String objBody = StringUtil.objToSerializeStr(object);
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        editor.putString(name, objBody);
        editor.commit();
    }

    /**
     * 获取保存在SharedPreferences的对象
     * @param context
     * @param key
     * @param name
     * @param clazz 该对象需实现Serializable
     * @return object
     */
    public static <T extends Serializable> T getSerializeObject(Context context, String key, String name,
                                                                Class<T> clazz) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        // An absent entry reads as "" and yields null without calling StringUtil; a failed decode
        // also yields null.
        String objBody = sharePreferences.getString(name, "");
        T t = null;
        if (!TextUtils.isEmpty(objBody)) {
            // clazz only fixes the return type; the object read comes back through an unchecked
            // cast.
            t = StringUtil.serializeStrToObj(objBody, clazz);
        }
        return t;
    }

    /**
     * 获取保存在SharedPreferences的对象
     * @param key
     * @param name
     * @param clazz
     * @return object
     */
    public static <T extends Serializable> T getSerializeObject(String key, String name,
                                                                Class<T> clazz) {
        return getSerializeObject(
                BaseApplication.getInstance(), key, name, clazz);
    }

    /**
     * 获取Object对象，注意enums的转换
     * @param enumGson
     * @param key
     * @param name
     * @param clazz
     * @return Object对象
     */
    public static <T> T getEnumsObject(Gson enumGson, String key, String name, Class<T> clazz)
            throws Exception {
        // Unlike the other getters this one has no Context overload. Since nothing is caught,
        // anything JsonUtils.parseEnums throws reaches the caller through the declared Exception.
        Context context = BaseApplication.getInstance();
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        String objJson = sharePreferences.getString(name, "");
        T t = null;
        // enumGson is passed through, so the caller controls how enum fields are read.
        if (!TextUtils.isEmpty(objJson)) {
            t = JsonUtils.parseEnums(enumGson, objJson,
                    clazz);
        }
        return t;
    }

    public static void clearData(Context context, String key) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Removes every entry in the file named by key, not only entries written by this class.
        editor.clear();
        editor.commit();
    }

    public static void clearData(String key) {
        clearData(BaseApplication.getInstance(), key);
    }

    public static void remove(Context context, String key, String name) {
        SharedPreferences sharePreferences = getSharePreferences(context, key);
        SharedPreferences.Editor editor = sharePreferences.edit();
        // Removing a name that is not stored leaves the file unchanged.
        editor.remove(name).commit();
    }

    public static void remove(String key, String name) {
        remove(BaseApplication.getInstance(), key, name);

    }

    public static SharedPreferences getSharePreferences(Context context, String key) {
        // MODE_PRIVATE keeps the file to this app. Each call looks the file up by name, and within
        // one process Android returns the same instance for the same name.
        return context.getSharedPreferences(key, Context.MODE_PRIVATE);
    }
}
