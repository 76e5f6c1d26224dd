package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.util.Log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 缓存工具类，内部使用的是ACache。
 * 使用此工具类之前，需要调用{@link #init(Context)}方法，执行初始化操作。
 * 使用{@link #getInstance()}静态方法，获得操作实例。
 */
public class ACacheUtils {

    // Hold a static instance of ACacheUtils for use in getInstance()
    private static ACacheUtils instance;
    private ACache mCache;

    /**
     * Initialize an instance of ACacheUtils which can be used to
     * get instance of ACache.
     */
    public ACacheUtils(Context context) {
        mCache = ACache.get(context);
    }

    /**
     * Init this class with context
     *
     * @param context A context object of Android platform
     */
    public static void init(Context context) {
        instance = new ACacheUtils(context);
    }

    /**
     * Get an instance of ACacheUtils
     */
    public static ACacheUtils getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call init method first");
        }

        return instance;
    }

    /**
     * Save a cache by a key and a value.
     */
    public void putCache(String key, String value) {
        mCache.put(key, value);
    }

    /**
     * Save a cache by a key and a value.
     *
     * @param saveTime The relative time you want to cache
     */
    public void putCache(String key, String value, int saveTime) {
        mCache.put(key, value, saveTime);
    }

    /**
     * Save a cache by a key and a Serializable object.
     */
    public void putCache(String key, Serializable value) {
        mCache.put(key, value);
    }

    /**
     * Save a Serializable cache by a key and a Serializable object.
     *
     * @param saveTime The relative time you want to cache
     */
    public void putCache(String key, Serializable value, int saveTime) {
        mCache.put(key, value, saveTime);
    }

    /**
     * Load a object by a key.
     *
     * @return a Serializable object if the key and its object exists
     * @see ACache#getAsObject(String)
     */
    public Object loadCacheObject(String key) {
        return mCache.getAsObject(key);
    }

    /**
     * Load a String by a key.
     *
     * @return a String if the content and key exists
     * @see ACache#getAsString(String)
     */
    public String loadCache(String key) {
        return mCache.getAsString(key);
    }

    /**
     * Get a key of cache by a url and its header, body and files.
     *
     * @return the MD5 string of the url joined with the non-null maps
     */
    public String getCacheKey(String url, HashMap<String, String> header, HashMap<String, List<String>> body, HashMap<String, List<String>> files) {
        String key = url;
        if (header != null) {
            key += header.toString();
        }
        if (body != null) {
            key += body.toString();
        }
        if (files != null) {
            key += files.toString();
        }
        key = createMD5(key);
        return key;
    }

    /**
     * Get a lower case MD5 string by a String key.
     *
     * @return a MD5 string if the key exists
     */
    public static String createMD5(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();// 重置摘要以用于计算其他消息的摘要。
            md5.update(str.getBytes("UTF-8"));//使用指定的 byte 数组更新摘要。
        } catch (NoSuchAlgorithmException e1) {
            Log.e("ACacheUtils", "NoSuchAlgorithmException caught!");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = md5.digest();//通过执行诸如填充之类的最终操作完成哈希计算。
        //对上述生成的byte数组进行一个编码的转换
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            if (Integer.toHexString((byteArray[i] & 0xFF)).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString().toLowerCase(Locale.US);

    }

    /**
     * Clear the cache
     *
     * @see ACache#clear()
     */
    public void clear() {
        mCache.clear();
    }
}
