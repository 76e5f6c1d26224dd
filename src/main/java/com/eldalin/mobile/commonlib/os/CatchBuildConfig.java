/*
 * Singleton that memoizes BuildConfigUtils.findStringValueByKey in a lazily created Hashtable. Its
 * overloads default finalPackageName to null and force to false. A hit returns the stored string.
 * A miss or force calls the reflective lookup and overwrites the entry. Only String fields have a
 * cache; int lookups have no counterpart here.
 */
package com.eldalin.mobile.commonlib.os;

import android.support.annotation.NonNull;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Caches BuildConfigUtils.findStringValueByKey results by the list of key and finalPackageName.
 */
public final class CatchBuildConfig {
    /**
     * BuildConfig元数据缓存key_string
     */
    private Hashtable<List<String>, String> stringBuildConfigValueCache;

    public String findStringValue(@NonNull String key) {
        // With a null package name, findStringValueByKey has no fallback, so a failed lookup
        // yields and caches "".
        return findStringValue(key, null);
    }

    public String findStringValue(
            @NonNull String key
            , boolean force
    ) {
        return findStringValue(key, null, force);
    }

    public String findStringValue(
            @NonNull String key
            , String finalPackageName
    ) {
        return findStringValue(key, finalPackageName, false);
    }

    public String findStringValue(
            @NonNull String key
            , String finalPackageName
            , boolean force
    ) {
        checkStringValueCache();
        // Key and package name stay apart, and a null package name has its own entry. Failed
        // lookups ("") are cached too.
        List<String> cacheKey = Arrays.asList(key, finalPackageName);
        String stringValueByKey;
        // force always re-runs the reflective lookup and replaces the stored value.
        if (force || stringBuildConfigValueCache.isEmpty() || !stringBuildConfigValueCache.containsKey(cacheKey)) {
            stringValueByKey = BuildConfigUtils.findStringValueByKey(key, finalPackageName);
            stringBuildConfigValueCache.put(cacheKey, stringValueByKey);
        } else {
            stringValueByKey = stringBuildConfigValueCache.get(cacheKey);
        }
        return stringValueByKey;
    }

    /**
     * 初始化缓存
     */
    private void checkStringValueCache() {
        if (stringBuildConfigValueCache == null) stringBuildConfigValueCache = new Hashtable<>();
    }

    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully constructed
     * object.
     */
    private static volatile CatchBuildConfig instance;

    public static CatchBuildConfig getInstance() {
        if (instance == null) {
            synchronized (CatchBuildConfig.class) {
                if (instance == null) {
                    instance = new CatchBuildConfig();
                }
            }
        }
        return instance;
    }

    private CatchBuildConfig() {
        // do not need new
    }
}
