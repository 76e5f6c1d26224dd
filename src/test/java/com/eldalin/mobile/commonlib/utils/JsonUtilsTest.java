/*
 * Drives JsonUtils through several tasks: reading text from an asset or a file, parsing and
 * serializing with Gson, looking up keys in a JSON tree, and updating or merging values, which
 * returns re-serialized text. Literals are written with single quotes, and j swaps them for double
 * quotes. Deep lookups report matches under dotted paths of parent keys such as a.b. Updates
 * return the input unchanged when the key or path is absent.
 */
package com.eldalin.mobile.commonlib.utils;

import static com.eldalin.mobile.commonlib.utils.JsonUtils.*;
import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards, so file reads never see files
     * left by another test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Gson fills these fields by matching JSON keys to field names, and a key that is absent
     * leaves the default; for {'n':3}, name stays null.
     */
    static class Dish {
        String name;
        int n;
    }

    private static String j(String s) {
        return s.replace('\'', '"');
    }

    @Test
    public void readsAssetAndFileParsesAndSerializes() throws Exception {
        // The asset text comes back exactly as stored, spacing included, which is why the expected
        // string keeps the space after the comma.
        String json = readAssetText(RuntimeEnvironment.getApplication(), "jsonutils.json");
        assertEquals(j("{'name':'tea', 'n':2}"), json);
        File file = tmp.newFile("dish.json");
        // Wraps the asset object and a second object in a JSON array, applying the same quote
        // swap, so parseJsons sees two elements.
        Files.write(file.toPath(), ("[" + json + ",\n{'n':3}]").replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        List<Dish> dishes = parseJsons(readJsonFile(file.getPath()), Dish.class);
        assertEquals("tea", dishes.get(0).name);
        assertEquals(3, dishes.get(1).n);
        assertEquals("tea", parseEnumJsons(new Gson(), "[" + json + "]", Dish.class).get(0).name);
        Dish dish = parse(json, Dish.class);
        // Serialization writes the compact form with no spaces, with keys in field declaration
        // order.
        assertEquals(j("{'name':'tea','n':2}"), JsonUtils.toString(dish));
        assertEquals("tea", toJsonObject(json).get("name").getAsString());
        // jsonToMap gives string values, so the number 2 comes back as "2".
        assertEquals("2", jsonToMap(json).get("n"));
    }

    @Test
    public void missingFilesAndBadTextGiveEmptyOrThrow() {
        // A missing asset or missing file gives an empty string instead of an exception.
        assertEquals("", readAssetText(RuntimeEnvironment.getApplication(), "none.json"));
        assertEquals("", readJsonFile(new File(tmp.getRoot(), "none.json").getPath()));
        assertThrows(JsonSyntaxException.class, () -> toJsonObject(j("{'a':}")));
        // A top-level array is valid JSON but not an object, so conversion fails with
        // IllegalStateException rather than a syntax error.
        assertThrows(IllegalStateException.class, () -> toJsonObject("[1]"));
    }

    @Test
    public void findValuesByKey() throws Exception {
        String src = j("{'id':1,'none':null,'a':[{'b':1},{'b':2}],'c':{'d':{'b':3}}}");
        // Root lookup only sees top-level keys, so b, which is nested under a and c, gives null. A
        // JSON null comes back as JSONObject.NULL, which lets callers tell a null value from a
        // missing key.
        assertEquals(1, findRootValueByKey(src, "id"));
        assertSame(JSONObject.NULL, findRootValueByKey(src, "none"));
        assertNull(findRootValueByKey(src, "b"));
        // Matches are grouped by the dotted path of their parent keys. Array elements share their
        // array's key, so both b values inside a collect under "a.b" in document order.
        Map<String, List<Object>> all = findAllValueByKey(src, "b");
        assertEquals(2, all.size());
        assertEquals(Arrays.asList(1, 2), all.get("a.b"));
        assertEquals(Collections.singletonList(3), all.get("c.d.b"));
        assertEquals(Collections.singletonMap("id", Collections.singletonList(1)), findAllValueByKey(src, "id"));
        // String elements in tags hold no keys and are passed over without error; only the objects
        // in dishes contribute prices.
        assertEquals(Collections.singletonMap("dishes.price", Arrays.asList(10, 20)), findAllValueByKey(
                j("{'tags':['spicy','new'],'dishes':[{'price':10},{'price':20}]}"), "price"));
        // An empty source or a null key throws NullPointerException, while a top-level array
        // throws JSONException.
        assertThrows(NullPointerException.class, () -> findRootValueByKey("", "id"));
        assertThrows(NullPointerException.class, () -> findAllValueByKey(src, null));
        assertThrows(JSONException.class, () -> findRootValueByKey("[]", "id"));
    }

    @Test
    public void updateAndMerge() throws Exception {
        // updateRootValueByKey only replaces a key that already exists; addOrUpdateRootValueByKey
        // also inserts the key after the existing ones.
        assertEquals(j("{'a':2}"), updateRootValueByKey(j("{'a':1}"), "a", 2));
        assertEquals(j("{'a':1}"), updateRootValueByKey(j("{'a':1}"), "b", 2));
        assertEquals(j("{'a':1,'b':2}"), addOrUpdateRootValueByKey(j("{'a':1}"), "b", 2));
        // The path a.b rewrites b in every element of the a array, while the b under e is kept
        // because its path is e.b.
        assertEquals(j("{'a':[{'b':9},{'b':9}],'e':{'b':1}}"),
                updateDeepValueByKey(j("{'a':[{'b':1},{'b':2}],'e':{'b':1}}"), "a.b", 9));
        assertEquals(j("{'c':{'d':{'b':9}}}"), updateDeepValueByKey(j("{'c':{'d':{'b':3}}}"), "c.d.b", 9));
        // A path that does not fully exist leaves the text unchanged.
        assertEquals(j("{'c':{'d':1}}"), updateDeepValueByKey(j("{'c':{'d':1}}"), "c.x", 9));
        // Objects merge key by key at every level, so a gains y. Scalars and arrays from the
        // second text replace the first rather than being joined: c [1,2] becomes [3].
        assertEquals(j("{'a':{'x':1,'y':2},'b':2,'c':[3]}"),
                mergeJson(j("{'a':{'x':1},'b':1,'c':[1,2]}"), j("{'a':{'y':2},'b':2,'c':[3]}")));
        // When the two sides differ in type, the second side's value replaces the first.
        assertEquals(j("{'a':{'y':2},'b':[3]}"), mergeJson(j("{'a':1,'b':[1]}"), j("{'a':{'y':2},'b':[3]}")));
        // If either side is null or empty, the other side comes back as it is; null merged with
        // empty gives the empty string.
        assertEquals("", mergeJson(null, ""));
        assertEquals("{}", mergeJson("{}", null));
        assertEquals("{}", mergeJson("", "{}"));
        assertThrows(NullPointerException.class, () -> updateRootValueByKey(j("{'a':1}"), "", 2));
    }
}
