/*
 * Reads public String or int fields from an app's generated BuildConfig class by reflection. The
 * key-based methods get the running package name from the hidden
 * ActivityThread.currentPackageName. They then load <package>.BuildConfig and return the named
 * field only if its declared type matches. On any failure they retry through the package-name
 * methods when finalPackageName is non-empty. Missing fields, wrong types and errors all come back
 * as "" or 0, so a caller cannot tell an absent value from an empty or zero one.
 */
package com.eldalin.mobile.commonlib.os;

import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BuildConfigUtils {

    public static String findStringValueByKey(String key, String finalPackageName) {
        String res;
        try {
            // Every reflective step below can throw; any Throwable lands in the catch and triggers
            // the fallback.
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentPackage = activityThread.getMethod("currentPackageName");
            String packageName = (String) currentPackage.invoke(null);
            // If the runtime package name differs from the package BuildConfig was generated in,
            // forName fails and the finalPackageName fallback is the only way to reach the class.
            Class<?> buildConfig = Class.forName(packageName + ".BuildConfig");
            Field findField = buildConfig.getField(key);
            findField.setAccessible(true);
            // Class.toString of String is "class java.lang.String", so only fields declared
            // exactly as String pass; any other type gives "".
            if (findField.getGenericType().toString().equals("class java.lang.String")) {
                // For a static field the argument to get is ignored.
                res = (String) findField.get("");
            } else {
                res = "";
            }
        } catch (Throwable e) {
            // An empty or null finalPackageName means no second attempt.
            if (TextUtils.isEmpty(finalPackageName)) {
                res = "";
            } else {
                res = findStringValueByPackageName(finalPackageName, key);
            }
        }
        return res;
    }

    public static String findStringValueByPackageName(String pn, String key) {
        String res;
        try {
            Class<?> buildConfig = Class.forName(pn + ".BuildConfig");
            Field findField = buildConfig.getField(key);
            findField.setAccessible(true);
            if (findField.getGenericType().toString().equals("class java.lang.String")) {
                res = (String) findField.get("");
            } else {
                res = "";
            }
        } catch (Throwable t) {
            // Failures are logged as warnings and reported as "".
            Log.w("BuildConfig", "findStringValueByPackageName error", t);
            res = "";
        }
        return res;
    }

    public static int findIntValueByKey(String key, String finalPackageName) {
        int res;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentPackage = activityThread.getMethod("currentPackageName");
            String packageName = (String) currentPackage.invoke(null);
            Class<?> buildConfig = Class.forName(packageName + ".BuildConfig");
            Field findField = buildConfig.getField(key);
            findField.setAccessible(true);
            // A primitive int's type prints as "int"; an Integer field prints as "class
            // java.lang.Integer" and so yields 0.
            if (findField.getGenericType().toString().equals("int")) {
                // get returns a boxed Integer, which the cast unboxes.
                res = (int) findField.get(0);
            } else {
                res = 0;
            }
        } catch (Throwable e) {
            if (TextUtils.isEmpty(finalPackageName)) {
                res = 0;
            } else {
                res = findIntValueByPackageName(finalPackageName, key);
            }
        }
        return res;
    }

    public static int findIntValueByPackageName(String pn, String key) {
        int res;
        try {
            Class<?> buildConfig = Class.forName(pn + ".BuildConfig");
            Field findField = buildConfig.getField(key);
            findField.setAccessible(true);
            if (findField.getGenericType().toString().equals("int")) {
                res = (int) findField.get(0);
            } else {
                res = 0;
            }
        } catch (Throwable t) {
            Log.w("BuildConfig", "findIntValueByPackageName error", t);
            res = 0;
        }
        return res;
    }

    /**
     * getDeclaredFields includes non-public fields, so this prints the type and name of every
     * field the class declares.
     */
    private static void printFieldItems(Class<?> buildConfig) {
        Field[] fs = buildConfig.getDeclaredFields();
        Class<?> fieldType;
        String typeName;
        String fieldName;
        for (Field field : fs) {
            fieldType = field.getType();
            typeName = fieldType.getName();
            fieldName = field.getName();
            System.out.println(typeName + " -> " + fieldName);//打印出字段类型与名称
        }
    }

    private BuildConfigUtils() {
        // do not need new
    }
}
