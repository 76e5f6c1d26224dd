/*
 * Checks PrefUtils' static put and get methods, keyed by a file name and a key, for primitives,
 * string sets and objects. Objects are stored in two ways. putSerializeObject stores them in
 * Java-serialized form, which getSerializeObject reads back. putObject writes Gson JSON, which can
 * be read as a plain string or through getEnumsObject with a caller-supplied Gson.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {
    enum Level { LOW, HIGH }

    /**
     * Item is Serializable so Java serialization accepts it, and its enum field checks that enums
     * survive both storage routes; Gson writes them by name, e.g. "LOW".
     */
    static class Item implements Serializable {
        String name;
        Level level;

        Item(String name, Level level) {
            this.name = name;
            this.level = level;
        }
    }

    @Test
    public void storesValuesPerFileRemovesAndClears() {
        PrefUtils.putString("f", "s", "v");
        PrefUtils.putInt("f", "i", 7);
        PrefUtils.putLong("f", "l", 8L);
        PrefUtils.putBoolean("f", "b", true);
        PrefUtils.putStringSet("f", "set", new HashSet<>(Arrays.asList("a", "b")));
        assertEquals("v", PrefUtils.getString("f", "s"));
        assertEquals(7, PrefUtils.getInt("f", "i"));
        assertEquals(8L, PrefUtils.getLong("f", "l"));
        assertTrue(PrefUtils.getBoolean("f", "b"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), PrefUtils.getStringSet("f", "set", null));
        // Files are separate: the same key in file g is missing, and getString then gives an empty
        // string.
        assertEquals("", PrefUtils.getString("g", "s"));

        // remove clears only that key: the three-argument getString returns its default, while i
        // still reads 7.
        PrefUtils.remove("f", "s");
        assertEquals("d", PrefUtils.getString("f", "s", "d"));
        assertEquals(7, PrefUtils.getInt("f", "i"));
        // clearData empties the whole file, after which missing numbers read 0 and missing
        // booleans read false.
        PrefUtils.clearData("f");
        assertEquals(0, PrefUtils.getInt("f", "i"));
        assertEquals(0L, PrefUtils.getLong("f", "l"));
        assertFalse(PrefUtils.getBoolean("f", "b"));
    }

    @Test
    public void objectsRoundTripAsSerializedAndAsJson() throws Exception {
        PrefUtils.putSerializeObject("f", "ser", new Item("tea", Level.HIGH));
        Item back = PrefUtils.getSerializeObject("f", "ser", Item.class);
        assertEquals("tea", back.name);
        assertEquals(Level.HIGH, back.level);

        PrefUtils.putObject("f", "json", new Item("milk", Level.LOW));
        // The JSON keeps field declaration order, and the enum appears as its name.
        assertEquals("{\"name\":\"milk\",\"level\":\"LOW\"}", PrefUtils.getString("f", "json"));
        Item fromJson = PrefUtils.getEnumsObject(new Gson(), "f", "json", Item.class);
        assertEquals("milk", fromJson.name);
        assertEquals(Level.LOW, fromJson.level);
    }

    @Test
    public void missingOrUnreadableObjectsGiveNullAndBadJsonThrows() throws Exception {
        // A missing key gives null from both object readers.
        assertNull(PrefUtils.getSerializeObject("f", "none", Item.class));
        assertNull(PrefUtils.getEnumsObject(new Gson(), "f", "none", Item.class));

        // Text that does not hold a serialized object gives null instead of throwing.
        PrefUtils.putString("f", "garbage", "abcd");
        assertNull(PrefUtils.getSerializeObject("f", "garbage", Item.class));

        // Storing a non-Serializable object after "kept" leaves the key without that earlier
        // value: the read gives null, and getString falls back to its default.
        PrefUtils.putSerializeObject("f", "ser", "kept");
        PrefUtils.putSerializeObject("f", "ser", new Object());
        assertNull(PrefUtils.getSerializeObject("f", "ser", String.class));
        assertEquals("x", PrefUtils.getString("f", "ser", "x"));

        // Malformed JSON is not swallowed: getEnumsObject lets Gson's JsonSyntaxException through.
        PrefUtils.putString("f", "bad", "{bad");
        try {
            PrefUtils.getEnumsObject(new Gson(), "f", "bad", Item.class);
            fail();
        } catch (JsonSyntaxException expected) {
        }
    }
}
