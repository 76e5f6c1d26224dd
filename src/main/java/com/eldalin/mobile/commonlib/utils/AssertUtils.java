package com.eldalin.mobile.commonlib.utils;

import java.util.Locale;

public class AssertUtils {

    /**
     * check param, if null, will throw NullPointerException
     *
     * @param t      target
     * @param errMsg error message
     * @throws NullPointerException
     */
    public static void assertNotNullParams(Object t, String errMsg) {
        if (t == null) {
            throw new NullPointerException(errMsg);
        }

    }

    /**
     * check string param, if null or empty, will throw NullPointerException
     *
     * @param t      target
     * @param errMsg error message
     * @throws NullPointerException
     */
    public static void assertNotNullString(String t, String errMsg) {
        if (t == null || t.length() == 0) {
            throw new NullPointerException(errMsg);
        }
    }

    /**
     * check objects, if one of {@code t} is null, the error message will print its index
     *
     * @param t check objects
     * @throws NullPointerException
     */
    public static void assertNotNullParams(Object... t) {
        assertNotNullParams(t, "checked objects is null!!!");
        for (int i = 0; i < t.length; i++) {
            assertNotNullParams(t[i], String.format(Locale.CHINESE, "the %d param is null", i));
        }
    }

}
