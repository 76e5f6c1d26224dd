package com.eldalin.mobile.commonlib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类<br>
 * 解析json<br>
 * 查询指定key的json数据<br>
 * 更新指定表达式的json数据<br>
 * 合并json<br>
 */
public class JsonUtils {

    /**
     * Shared by all static helpers, so every call uses the same default Gson settings.
     */
    private static Gson sGson = new Gson();
    private static JsonParser sJsonParser = new JsonParser();

    /**
     * json解析成实体
     * 
     * @param json
     * @param clazz
     * @return
     * @throws Exception
     */
    public static <T> T parse(String json, Class<T> clazz) throws Exception {
        return sGson.fromJson(json, clazz);
    }

    /**
     * 使用指定的Gson将json解析成实体
     * 
     * @param gson
     * @param json
     * @param clazz
     * @param <T>
     * @return
     * @throws Exception
     */
    public static <T> T parseEnums(Gson gson, String json, Class<T> clazz) throws Exception {
        // The caller's Gson is used, so its registered adapters apply, for example for enums.
        return gson.fromJson(json, clazz);
    }

    /**
     * json解析成JsonObject
     * 
     * @param json
     * @return
     */
    public static JsonObject toJsonObject(String json) {
        // Malformed input throws JsonSyntaxException. Valid JSON that is not an object throws
        // IllegalStateException.
        return sJsonParser.parse(json).getAsJsonObject();
    }

    /**
     * 对象转换成json字符串
     * @param object
     * @return
     */
    public static String toString(Object object) {
        return sGson.toJson(object);
    }

    /**
     * parse json,return the obj that you want parse type of <T> 
     * @param json 
     * @param clazz
     */
    public static <T> List<T> parseJsons(String json, Class<T> clazz)
            throws JsonSyntaxException {
        return sGson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> parseEnumJsons(Gson gson, String json,
            Class<T> clazz) throws JsonSyntaxException {
        return gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * Json字符串转换成map <br>
     * example：<br>
     * String json = "{\"key\":\"value\"}";<br>
     * Map<String, String> map = jsonToMap(json);
     * 
     * @param jsonString
     * @return map
     */
    public static Map<String, String> jsonToMap(String jsonString) {
        Type type = new TypeToken<Map<String, String>>() {
        }.getType();
        // Nested objects or arrays as values cannot be read as String and make parsing fail.
        return sGson.fromJson(jsonString, type);
    }
    
    /*******************json相关查询和修改方法********************************/
    
    /**查询根结点（最外层）元素的值
     * @param source json结点
     * @param key 查询值的key
     * @return Object 可以为string或jsonObject类型，不存在则为null
     * @throws JSONException
     */
    public static Object findRootValueByKey(String source,String key) throws JSONException{
        //参数检验
        AssertUtils.assertNotNullString(source, "find source json is null!!!");
        AssertUtils.assertNotNullString(key, "find key is null!!!");
        
        JSONObject jsonObject = new JSONObject(source);
        if(jsonObject.has(key)){
            // An explicit JSON null comes back as JSONObject.NULL. Only an absent key returns Java
            // null.
            return jsonObject.get(key);
        }
        return null;
    }
    
    /**查询key对应的所有值：最外层存在则只返回最外层的值，否则递归查询嵌套的JSON
     * @param source
     * @param key
     * @return 结点路径对应存储多个object数据类型的List的键值对
     * @throws JSONException
     */
    public static Map<String, List<Object>> findAllValueByKey(String source,String key) throws JSONException{
        //参数检验
        AssertUtils.assertNotNullString(source, "find source json is null!!!");
        AssertUtils.assertNotNullString(key, "find key is null!!!");
        
        Map<String, List<Object>> resultMap;
        JSONObject jsonObject = new JSONObject(source);
        if(jsonObject.has(key)){
            Object value = jsonObject.get(key);
            List<Object> list = Collections.singletonList(value);
            // A root-level hit returns an immutable map holding only that key and skips the nested
            // search. Callers must not add to this result.
            resultMap = Collections.singletonMap(key, list);
        }else{
            resultMap= new HashMap<String, List<Object>>();
            findAllValueByKey(resultMap, jsonObject, "", key);
        }
        return resultMap;
    }

    /**递归查询json结点中的对应的所有key值
     * @param resultMap 结果
     * @param root 当前结点
     * @param lastPath 当前结点路径
     * @param key
     * @throws JSONException
     */
    public static void findAllValueByKey(Map<String, List<Object>> resultMap, JSONObject root,String lastPath,String key) throws JSONException{
        AssertUtils.assertNotNullParams(resultMap, root);
        // Once a node holds the key, its children are not searched, so a key nested under an
        // earlier match is never reported.
        if(root.has(key)){
            Object value = root.get(key);
            addValueIntoMap(resultMap, lastPath, key, value);
        }else{
            Iterator<String> iterator = root.keys();
            while(iterator.hasNext()){
                String next = iterator.next();
                Object obj = root.get(next);
                String nextPath = next;
                if(!TextUtils.isEmpty(lastPath)){
                    nextPath = lastPath.concat(".").concat(next);
                }
                if(obj instanceof JSONObject){
                    findAllValueByKey(resultMap, (JSONObject)obj, nextPath, key);
                }           
                if(obj instanceof JSONArray){
                    JSONArray array = (JSONArray)obj;
                    for(int i=0; i < array.length(); ++i){
                        // Elements that are not objects (strings, numbers) are skipped.
                        JSONObject jsonObj = array.optJSONObject(i);
                        if (jsonObj != null) {
                            findAllValueByKey(resultMap, jsonObj, nextPath, key);
                        }
                    }
                }
            }
        }
    }
    
    private static void addValueIntoMap(Map<String, List<Object>> resultMap,
            String lastPath, String key, Object value) {
        // Builds a dotted path such as "a.b". For {"a":[{"b":1},{"b":2}]} and key "b", both hits
        // land in one list: "a.b" -> [1, 2].
        String fullKey = lastPath.concat(".").concat(key);
        List<Object> values = resultMap.get(fullKey);
        if(values == null){
            values = new ArrayList<Object>();
        }
        values.add(value);
        resultMap.put(fullKey, values);
    }

    /**更新根节点的key对应值，如果不存在则不变
     * @param source
     * @param key
     * @param value
     * @return
     * @throws JSONException
     */
    public static String updateRootValueByKey(String source,String key,Object value) throws JSONException{
        //参数检验
        AssertUtils.assertNotNullString(source, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key is null!!!");
        
        //更新根元素，如果不存在指定key则不修改
        JSONObject jsonObject = new JSONObject(source);
        if(jsonObject.has(key)){
            // In org.json, a null value removes the key instead of storing null.
            jsonObject.put(key, value);
        }
        // The JSON is re-serialized even when nothing changed, so key order and spacing may differ
        // from the source.
        return jsonObject.toString();
    }
    
    /**增加或更新根节点的key对应值,如果不存在则增加否则更新
     * @param source
     * @param key
     * @param value
     * @return
     * @throws JSONException
     */
    public static String addOrUpdateRootValueByKey(String source,String key,Object value) throws JSONException{
        //参数检验
        AssertUtils.assertNotNullString(source, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key is null!!!");
        
        //不存在指定key则直接添加，存在则更新
        JSONObject jsonObject = new JSONObject(source);
        // In org.json, a null value removes the key instead of adding it.
        jsonObject.put(key, value);
        return jsonObject.toString();
    }
    
    /**修改明确表达式下的value值
     * @param source 源Json String
     * @param key 明确表达式引用结点值：key.key1.key2……
     * @param value key最终要修改的值
     * @return 修改之后的json字符串
     * @throws JSONException
     */
    public static String updateDeepValueByKey(String source,String key,Object value) throws JSONException {        
        //参数检验
        AssertUtils.assertNotNullString(source, "update source json is null!!!");
        AssertUtils.assertNotNullString(key, "update key not null!!!");
        
        JSONObject jsonObject = new JSONObject(source);
        if(jsonObject.has(key)){
            jsonObject.put(key, value);
        }
        updateDeepValueByKey(jsonObject, key, value);
        return jsonObject.toString();
    }
    
    /**递归更新
     * @param jsonObject
     * @param key
     * @param value
     * @throws JSONException 
     */
    public static void updateDeepValueByKey(JSONObject jsonObject,String key, Object value) throws JSONException {
        AssertUtils.assertNotNullParams(jsonObject);
        // Only keys that already exist are replaced. A path that matches nothing leaves the JSON
        // unchanged and adds nothing.
        if(jsonObject.has(key)){
            jsonObject.put(key, value);
        }else{
            Iterator<String> iterator = jsonObject.keys();
            while(iterator.hasNext() ){
                String next = iterator.next();
                // The key is a dotted path. For "a.b" and {"a":{"b":1}}, "a." matches and the rest
                // "b" is passed down to the child.
                if(key.startsWith(next + ".")){
                    // 去掉当前结点名及其后的分隔符
                    String targetKey = key.substring(next.length() + 1);
                    Object obj = jsonObject.get(next);
                    if(obj instanceof JSONObject){
                        updateDeepValueByKey((JSONObject) obj,targetKey,value);
                    }           
                    if(obj instanceof JSONArray){
                        JSONArray array = (JSONArray)obj;
                        // Every object in the array gets the same update. A non-object element
                        // makes getJSONObject throw.
                        for(int i=0; i < array.length(); ++i){
                            JSONObject element = array.getJSONObject(i);
                            updateDeepValueByKey(element, targetKey, value);
                        }
                    }
                }
            }
        }
    }
    
    /**合并json字符串
     * @param left json
     * @param right json
     * @return merge left and right json, right json properties override left ones
     * @return merge empty and empty return empty string
     * @return merge left and empty return left json
     * @return merge empty and right return right json
     * @throws JSONException json错误
     */
    public static String mergeJson(String left, String right) throws JSONException {
        String mergeStr = null;
        // When either side is empty, the other string is returned as given, without being parsed
        // or checked.
        if(TextUtils.isEmpty(left) && TextUtils.isEmpty(right)){
            mergeStr = "";
        }else if(TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)){
            mergeStr = right;
        }else if(!TextUtils.isEmpty(left) && TextUtils.isEmpty(right)){
            mergeStr = left;
        }else{
            JSONObject leftJsonObject = new JSONObject(left);
            JSONObject rightJsonObject = new JSONObject(right);
            mergeStr = mergeJson(leftJsonObject, rightJsonObject);
        }
        return mergeStr;
    }
    
    /**递归合并json，结果写入left
     * @param left
     * @param right
     * @return
     * @throws JSONException
     */
    public static String mergeJson(JSONObject left, JSONObject right) throws JSONException {
        // Writes into left in place. For left {"a":{"x":1},"b":1} and right {"a":{"y":2},"b":2}
        // the result is {"a":{"x":1,"y":2},"b":2}.
        Iterator<String> iterator = right.keys();
        while(iterator.hasNext()){
            String next = iterator.next();
            Object obj = right.get(next);
            if(left.has(next)){
                // Nested objects are merged key by key, but arrays and primitives from right
                // replace the left value whole, as does an object from right where left holds a
                // non-object.
                if(obj instanceof JSONObject && left.get(next) instanceof JSONObject){
                    JSONObject leftObject = (JSONObject) left.get(next);
                    JSONObject rightObject= (JSONObject)obj;
                    mergeJson(leftObject, rightObject);
                }else{
                    left.put(next, obj);
                }
            }else{
                left.put(next, obj);
            }
        }
        return left.toString();
    }
    
    /**读取Json文件
     * @param filePath 文件路径
     * @return 文件内容，文件不存在则为空字符串
     */
    public static String readJsonFile(String filePath) {
        File file = new File(filePath);
        if(!file.exists()) return "";
        
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // The reader uses the platform default charset.
            reader = new InputStreamReader(new FileInputStream(file));  
            bufferedReader = new BufferedReader(reader);
            String line;
            // readLine strips line terminators, so lines are joined with no newline between them.
            // This is harmless for JSON, but text that spans lines is merged.
            while((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
    
    /**读取Assets文件夹下的Text文件
     * @param context 上下文
     * @param fileName 文件名称
     * @return String
     */
    public static String readAssetText(Context context ,String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        InputStreamReader reader = null;
        BufferedReader bufferedReader = null;
        try {
            // A missing asset or a read error is only logged, and the result is whatever text was
            // read before the failure.
            reader = new InputStreamReader(context.getAssets().open(fileName));
            bufferedReader = new BufferedReader(reader);
            String line;
            while((line = bufferedReader.readLine()) != null){
                stringBuilder.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }
}
