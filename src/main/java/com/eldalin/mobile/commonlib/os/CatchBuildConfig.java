package com.eldalin.mobile.commonlib.os;

import android.support.annotation.NonNull;

import java.util.Hashtable;

/**
 * Caches BuildConfigUtils.findStringValueByKey results by hashCode of key + finalPackageName.
 */
public final class CatchBuildConfig {
    /**
     * BuildConfig元数据缓存key_string
     */
    private Hashtable<Integer, String> stringBuildConfigValueCatch;

    public String findStringValue(@NonNull String key) {
        // A null finalPackageName means no fallback package is tried.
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
        checkStringValueCatch();
        // A null package name concatenates as "null", so it shares an entry with the literal
        // "null". Failed lookups ("") are cached too.
        int i = (key + finalPackageName).hashCode();
        String stringValueByKey;
        if (force || stringBuildConfigValueCatch.isEmpty() || !stringBuildConfigValueCatch.containsKey(i)) {
            stringValueByKey = BuildConfigUtils.findStringValueByKey(key, finalPackageName);
            stringBuildConfigValueCatch.put(i, stringValueByKey);
        } else {
            stringValueByKey = stringBuildConfigValueCatch.get(i);
        }
        return stringValueByKey;
    }

    /**
     * 初始化缓存
     */
    private void checkStringValueCatch() {
        if (stringBuildConfigValueCatch == null) stringBuildConfigValueCatch = new Hashtable<>();
    }

    private static CatchBuildConfig instance;

    public static CatchBuildConfig getInstance() {
        if (instance == null) {
            synchronized (CatchBuildConfig.class) {
                instance = new CatchBuildConfig();
            }
        }
        return instance;
    }

    private CatchBuildConfig() {
        // do not need new
    }
}
