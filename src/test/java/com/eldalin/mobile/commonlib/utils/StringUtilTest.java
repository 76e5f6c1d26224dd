/*
 * Covers several StringUtil helpers: extracting regex captures, checking for null-like text and
 * digit-only text, and cutting the fraction off number text. It also covers stripping special
 * characters and Java-serializing objects to text and back. The edge-case tests pin down behaviour
 * on null, empty and malformed input.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {
    @Test
    public void textHelpersDoTheirJobs() {
        // findStrings returns capture group 1 of every match in order, which is why a pattern
        // without a group throws IndexOutOfBoundsException below.
        assertEquals(Arrays.asList("1", "22"), StringUtil.findStrings("id=(\\d+)", "id=1,id=22"));
        // Only null, empty and the exact lowercase "null" count as null text; "NULL" and a single
        // space do not.
        assertTrue(StringUtil.isTextNull("null"));
        assertEquals("", StringUtil.notNullString(null));
        assertTrue(StringUtil.isNumeric("007"));
        // takeOutPoint keeps the text before the first point, without rounding: "12.99" gives
        // "12", ".5" gives "" and "1.2.3" gives "1". A lone "." stays "." and null stays null.
        assertEquals("0", StringUtil.takeOutPoint("0.00"));
        // Hyphens, spaces and brackets are removed, joining "a-b (c)" into "abc".
        assertEquals("abc", StringUtil.filterStrSpecial("a-b (c)"));
        ArrayList<String> list = new ArrayList<>(Arrays.asList("x", "y"));
        // An ArrayList survives the round trip through serialized text unchanged.
        assertEquals(list, StringUtil.serializeStrToObj(StringUtil.objToSerializeStr(list), ArrayList.class));
    }

    @Test
    public void findStringsNeedsAGroup() {
        assertEquals(Collections.emptyList(), StringUtil.findStrings("id=(\\d+)", "none"));
        try {
            StringUtil.findStrings("\\d+", "12");
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    @Test
    public void nullTextNumericAndTakeOutPointEdges() {
        assertTrue(StringUtil.isTextNull(null));
        assertTrue(StringUtil.isTextNull(""));
        assertFalse(StringUtil.isTextNull("NULL"));
        assertFalse(StringUtil.isTextNull(" "));
        // isNumeric accepts digit-only text, leading zeros included; a sign, a point, null and
        // empty all fail.
        assertFalse(StringUtil.isNumeric(null));
        assertFalse(StringUtil.isNumeric(""));
        assertFalse(StringUtil.isNumeric("-1"));
        assertFalse(StringUtil.isNumeric("1.5"));
        assertFalse(StringUtil.isNumeric("\u0661\u0662"));
        assertNull(StringUtil.takeOutPoint(null));
        assertEquals("12", StringUtil.takeOutPoint("12.99"));
        assertEquals("", StringUtil.takeOutPoint(".5"));
        assertEquals(".", StringUtil.takeOutPoint("."));
        assertEquals("1", StringUtil.takeOutPoint("1.2.3"));
    }

    @Test
    public void serializationFailuresGiveNullOrThrowOnBadBase64() {
        // A non-Serializable object gives null. Null, empty, and text that does not decode to an
        // object also give null, but text that is not valid Base64 throws
        // IllegalArgumentException.
        assertNull(StringUtil.objToSerializeStr(new Object()));
        assertNull(StringUtil.serializeStrToObj(null, String.class));
        assertNull(StringUtil.serializeStrToObj("", String.class));
        assertNull(StringUtil.serializeStrToObj("abcd", String.class));
        try {
            StringUtil.serializeStrToObj("abcde", String.class);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void filterStripsFullWidthPunctuationKeepsWordsAndTrims() {
        // Full-width brackets and punctuation are removed, while underscores, digits and the
        // escaped non-ASCII letter are kept.
        assertEquals("ab", StringUtil.filterStrSpecial("\u3010a\u3011\uff0cb\uff01"));
        assertEquals("a_b\u4e2d1", StringUtil.filterStrSpecial("a_b\u4e2d1"));
        // A tab inside the text is kept, and the space and newline at the ends are trimmed.
        assertEquals("x\ty", StringUtil.filterStrSpecial(" x\ty\n"));
    }
}
