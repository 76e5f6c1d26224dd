/*
 * Reads String values from manifest meta-data, either the application's or one activity's, through
 * PackageManager with GET_META_DATA. A missing package or component is logged and treated as
 * having no meta-data. The reader falls back to defValue when there is no meta-data bundle, the
 * key is absent, or the value is not a String.
 */
package com.eldalin.mobile.commonlib.os;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public final class MetaDataReader {
    private static final String TAG = "MetaDataReader";

    private static Bundle getAppMetaDataBundle(PackageManager packageManager, String packageName) {
        Bundle bundle = null;
        try {
                ApplicationInfo ai = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                // metaData is null when the application declares no meta-data, which the callers
                // treat as absent.
                bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return bundle;
    }

    private static Bundle getActivityMetaDataBundle(PackageManager packageManager, ComponentName component) {
        Bundle bundle = null;
        try {
            ActivityInfo ai = packageManager.getActivityInfo(component, PackageManager.GET_META_DATA);
            bundle = ai.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return bundle;
    }

    public static String metaDataStringApp(Context context, String key) {
        // The two-argument forms fall back to "".
        return metaDataStringApp(context, key, "");
    }

    public static String metaDataStringApp(Context context, String key, String defValue) {
        Bundle bundle = getAppMetaDataBundle(context.getPackageManager(), context.getPackageName());
        // Without braces the if governs the whole try/catch, so a missing bundle or key goes
        // straight to defValue.
        if (bundle != null && bundle.containsKey(key))
            try {
                // bundle.get returns Object. A value the manifest stored as a number or boolean
                // fails the cast, is logged, and gives defValue.
                return (String) bundle.get(key);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        return defValue;
    }

    public static String metaDataStringFromActivity(Activity act, String key) {
        return metaDataStringFromActivity(act, key, "");
    }

    public static String metaDataStringFromActivity(Activity act, String key, String defValue) {
        // getComponentName identifies this activity, so only meta-data declared on its own
        // manifest entry is seen.
        Bundle bundle = getActivityMetaDataBundle(act.getPackageManager(), act.getComponentName());
        if (bundle != null && bundle.containsKey(key))
            try {
                return (String) bundle.get(key);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        return defValue;
    }


    private MetaDataReader() {
        // do not need new
    }
}
