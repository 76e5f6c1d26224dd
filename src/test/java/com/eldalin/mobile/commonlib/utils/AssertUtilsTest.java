/*
 * Checks that AssertUtils returns quietly when its arguments are filled and throws
 * NullPointerException otherwise. The message is either the one the caller passes or a generated
 * one that names the position of the null argument.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.AssertUtils.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;

public class AssertUtilsTest {
    /**
     * Runs r, requires it to throw NullPointerException, and compares that exception's message
     * exactly, so a changed message text fails the test.
     */
    private static void assertNpe(String message, ThrowingRunnable r) {
        assertEquals(message, assertThrows(NullPointerException.class, r).getMessage());
    }

    @Test
    public void filledArgumentsPass() {
        assertNotNullParams(new Object(), "m");
        assertNotNullString("x", "m");
        assertNotNullParams(1, "a", new Object());
    }

    @Test
    public void nullOrEmptyThrowsWithMessage() {
        assertNpe("m1", () -> assertNotNullParams(null, "m1"));
        // An empty string counts as missing for the string check, just as null does on the next
        // line.
        assertNpe("m2", () -> assertNotNullString("", "m2"));
        assertNpe("m3", () -> assertNotNullString(null, "m3"));
        // The null sits at zero-based index 1 of (1, null, 3), and that index appears in the
        // message, so the varargs form reports a position instead of taking a caller message.
        assertNpe("the 1 param is null", () -> assertNotNullParams(1, null, 3));
        // The cast passes a null array, not an array holding one null, and that case gets its own
        // fixed message.
        assertNpe("checked objects is null!!!", () -> assertNotNullParams((Object[]) null));
    }
}
