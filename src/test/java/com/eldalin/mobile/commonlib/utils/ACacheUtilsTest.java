/*
 * Tests ACacheUtils, a file cache in the app's cache directory keyed by the MD5 of the caller's
 * key. init must run before getInstance, which throws IllegalStateException once the instance is
 * cleared, so setUp calls init each time. Strings and Serializable objects are stored and read
 * through separate methods. Entries may carry a lifetime, after which reads give null.
 */
package com.eldalin.mobile.commonlib.utils;

import static org.junit.Assert.*;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ACacheUtilsTest {
    private Context app;
    private ACacheUtils cache;

    /**
     * The class is Serializable, but its plain Object field is not, so writing it fails
     * serialization.
     */
    static class Holder implements Serializable {
        Object field = new Object();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ACacheUtils.init(app);
        cache = ACacheUtils.getInstance();
    }

    @Test
    public void cachesStringsAndObjects() {
        cache.putCache("name", "张三 ok");
        cache.putCache("list", new ArrayList<>(Arrays.asList("a", "b")));
        assertEquals("张三 ok", cache.loadCache("name"));
        assertEquals(Arrays.asList("a", "b"), cache.loadCacheObject("list"));
        // Each entry is a file named by the MD5 of its key, under ACache in the cache directory.
        assertTrue(new File(app.getCacheDir(), "ACache/" + ACacheUtils.createMD5("name")).isFile());
        // Entries are still readable after a second init.
        ACacheUtils.init(app);
        assertEquals("张三 ok", ACacheUtils.getInstance().loadCache("name"));
    }

    @Test
    public void expiredMissingAndUnreadableEntriesReadAsNull() {
        cache.putCache("live", "v", 100);
        // A negative lifetime makes the entry expired from the start.
        cache.putCache("old", "v", -1);
        cache.putCache("oldObj", 7, -1);
        cache.putCache("liveObj", 7, 100);
        assertEquals("v", cache.loadCache("live"));
        assertEquals(7, cache.loadCacheObject("liveObj"));
        assertNull(cache.loadCache("old"));
        assertNull(cache.loadCacheObject("oldObj"));
        // Reading an expired entry also deletes its file.
        assertFalse(new File(app.getCacheDir(), "ACache/" + ACacheUtils.createMD5("old")).exists());
        assertNull(cache.loadCache("none"));
        // A string entry read as an object gives null rather than throwing.
        assertNull(cache.loadCacheObject("live"));
        cache.putCache("live", new Holder());
        // A failed object write leaves the existing string entry intact.
        assertEquals("v", cache.loadCache("live"));
        cache.clear();
        assertNull(cache.loadCache("live"));
        assertNull(cache.loadCacheObject("liveObj"));
    }

    @Test
    public void md5KeysAndInitCheck() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", ACacheUtils.createMD5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ACacheUtils.createMD5("abc"));
        HashMap<String, String> h = new HashMap<>(Collections.singletonMap("k", "v"));
        HashMap<String, List<String>> b = new HashMap<>(Collections.singletonMap("p", Arrays.asList("1")));
        // getCacheKey appends the toString of each non-null map to the url and hashes the result.
        // Null maps add nothing, as u{k=v}{p=[1]} shows.
        assertEquals(ACacheUtils.createMD5("u"), cache.getCacheKey("u", null, null, null));
        assertEquals(ACacheUtils.createMD5("u{k=v}{p=[1]}"), cache.getCacheKey("u", h, b, null));
        // The third and fourth arguments are both appended, in that order.
        assertEquals(ACacheUtils.createMD5("u{p=[1]}{p=[1]}"), cache.getCacheKey("u", null, b, b));
        ReflectionHelpers.setStaticField(ACacheUtils.class, "instance", null);
        assertThrows(IllegalStateException.class, ACacheUtils::getInstance);
    }
}
