/*
 * Singleton that memoizes string meta-data reads done through MetaDataReader. It keeps two lazily
 * created Hashtable caches, one for application-level and one for activity-level entries. Each
 * lookup returns the cached string on a hit. On a miss, or when force is true, it reads the
 * manifest again and stores the result, even when that result is just the default.
 */
package com.eldalin.mobile.commonlib.os;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Caches manifest meta-data strings, keyed by the list of key and defValue (and the activity's
 * class for activity meta-data).
 */
public final class CatchAndroidManifestData {
    /**
     * AndroidManifest元数据缓存key_string_activity
     */
    private Hashtable<List<String>, String> activityStringValueCache;
    /**
     * AndroidManifest元数据缓存key_string_application
     */
    private Hashtable<List<String>, String> appStringValueCache;

    /**
     * The shorter overloads pass "" as the default and false for force.
     */
    public String findAppValue(@NonNull Context context, @NonNull String key) {
        return findAppValue(context, key, "");
    }

    public String findAppValue(@NonNull Context context, @NonNull String key, boolean force) {
        return findAppValue(context, key, "", force);
    }

    public String findAppValue(@NonNull Context context, @NonNull String key, @NonNull String defValue) {
        return findAppValue(context, key, defValue, false);
    }

    public String findAppValue(@NonNull Context context, @NonNull String key, @NonNull String defValue, boolean force) {
        checkAppStringCache();
        // Key and default stay apart, so ("ab", "") and ("a", "b") have entries of their own.
        List<String> cacheKey = Arrays.asList(key, defValue);
        String s;
        // A miss or force re-reads. The default returned for a key absent from the manifest is
        // cached too, so that key is not read again until force is used.
        if (force || appStringValueCache.isEmpty() || !appStringValueCache.containsKey(cacheKey)) {
            s = MetaDataReader.metaDataStringApp(context, key, defValue);
            // Hashtable rejects null values, so a null result from the reader throws
            // NullPointerException here.
            appStringValueCache.put(cacheKey, s);
        } else {
            s = appStringValueCache.get(cacheKey);
        }
        return s;
    }

    public String findActivityValue(@NonNull Activity act, @NonNull String key) {
        return findActivityValue(act, key, "");
    }

    public String findActivityValue(@NonNull Activity act, @NonNull String key, boolean force) {
        return findActivityValue(act, key, "", force);
    }

    public String findActivityValue(@NonNull Activity act, @NonNull String key, @NonNull String defValue) {
        return findActivityValue(act, key, defValue, false);
    }

    public String findActivityValue(@NonNull Activity act, @NonNull String key, @NonNull String defValue, boolean force) {
        checkActivityStringCache();
        // The activity's class is part of the cache key, so each activity keeps its own value.
        List<String> cacheKey = Arrays.asList(act.getClass().getName(), key, defValue);
        String s;
        if (force || activityStringValueCache.isEmpty() || !activityStringValueCache.containsKey(cacheKey)) {
            // Reads from this activity's own manifest entry rather than the application's.
            s = MetaDataReader.metaDataStringFromActivity(act, key, defValue);
            activityStringValueCache.put(cacheKey, s);
        } else {
            s = activityStringValueCache.get(cacheKey);
        }
        return s;
    }

    /**
     * 初始化activity中的metadata缓存
     */
    private void checkActivityStringCache() {
        // Created on first use by the activity lookups.
        if (activityStringValueCache == null) activityStringValueCache = new Hashtable<>();
    }

    /**
     * 初始化app中的metadata缓存
     */
    private void checkAppStringCache() {
        if (appStringValueCache == null) appStringValueCache = new Hashtable<>();
    }


    /**
     * volatile makes the double-checked lazy creation in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile CatchAndroidManifestData instance;

    public static CatchAndroidManifestData getInstance() {
        if (instance == null) {
            synchronized (CatchAndroidManifestData.class) {
                if (instance == null) {
                    instance = new CatchAndroidManifestData();
                }
            }
        }
        return instance;
    }

    private CatchAndroidManifestData() {
        // do not need new
    }

}
