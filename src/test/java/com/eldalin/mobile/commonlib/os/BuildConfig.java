package com.eldalin.mobile.commonlib.os;

/** Test data: a BuildConfig whose value a test can change. */
public final class BuildConfig {
    public static String CHANNEL = "first";
}
