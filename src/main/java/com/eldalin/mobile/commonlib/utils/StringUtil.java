/*
 * Static string helpers for pattern search and filtering, null and digit checks, cutting off a
 * fraction, and converting Serializable objects to and from Base64 text with Java serialization.
 * PrefUtils stores objects through objToSerializeStr and reads them back through
 * serializeStrToObj, so text made by one must be read by the other.
 */
package com.eldalin.mobile.commonlib.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class StringUtil {

    private static final String TAG = "StringUtil";

    /**
     * 查找所有与正则匹配的第一个分组字符串
     * @param regex
     * @param src
     * @return
     */
    public static List<String> findStrings( String regex, String src) {

        List<String> list = new ArrayList<String>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()){
            // Collects capture group 1 of each match, so regex needs at least one group; a match
            // in which that group did not take part adds null.
            list.add(matcher.group(1));
        }
        return list;
    }

    /**
     * 验证字符串是否为"null"或者为空
     * @param text
     * @return
     */
    public static boolean isTextNull(String text) {

        // The literal text "null" also counts as empty.
        return TextUtils.isEmpty(text) || "null".equals(text);
    }

    /**
     * 判断字符串是否为空，空则转换为""
     * @param content
     * @return
     */
    public static String notNullString(String content) {
        return content == null?"":content;
    }


    /**
     * 判断一个字符串是否是数字(整数)
     * @param str
     * @return
     */
    public static boolean isNumeric(String str) {
        if (TextUtils.isEmpty(str))
            return false;
        // Digits only, with no sign or point; the empty case is excluded above because "[0-9]*"
        // would match it.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    /**
     * 去除小数点,如"0.00"变成"0"
     * @param strOrigin
     * @return
     */
    public static String takeOutPoint(String strOrigin) {
        if (TextUtils.isEmpty(strOrigin)) {
            return strOrigin;
        }

        // Truncates rather than rounds: "12.99" gives "12" and ".5" gives "". A lone "." splits
        // into no parts and is returned unchanged.
        String [] parts = strOrigin.split("\\.");
        if (parts != null && parts.length > 0) {
            strOrigin = parts[0];
        }
        return strOrigin;
    }


    /***
     * object to string (base64)
     * @param obj
     * @return
     */
    public static String objToSerializeStr(Object obj) {
        String objBody = null;
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // Writing a non-Serializable object throws NotSerializableException, which is an
            // IOException, so the method logs and returns null.
            byte[] bytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into long output; decoding with DEFAULT accepts
            // them.
            objBody = Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (IOException e) {
            LogUtils.e(TAG,
                    "got IOException when serialize obj", e);
        } finally {
            try {
                if (oos != null) {
                    oos.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
                LogUtils.e(TAG,
                        "got IOException when close serialize obj", e);
            }
        }
        return objBody;
    }

    /***
     * base64 string to object
     * @param objBody
     * @return
     */
    public static <T extends Serializable> T serializeStrToObj (String objBody, Class<T> clazz) {
        T t = null;
        // Null or empty text returns null.
        if (!TextUtils.isEmpty(objBody)) {
            byte[] bytes = Base64.decode(objBody.getBytes(),
                    Base64.DEFAULT);
            ObjectInputStream ois = null;
            try {
                ois = new ObjectInputStream(new ByteArrayInputStream(bytes));
                // The cast is unchecked, so a stored object of another type only fails later,
                // where the caller uses it as T.
                t = (T) ois.readObject();
            } catch (IOException e) {
                LogUtils.e(TAG, "got IOException when init obj", e);
            } catch (ClassNotFoundException e) {
                LogUtils.e(TAG,
                        "got ClassNotFoundException when init obj", e);
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    LogUtils.e(TAG,
                            "got IOException when close obj", e);
                }
            }
        }
        return t;
    }

    /**
     * 过滤字符串中的特殊字符
     * @param str
     * @return
     * @throws PatternSyntaxException
     */
    public static String filterStrSpecial(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].《》<>/?！￥…（）—【】‘；：”“’。，、？ \\-·]";
        // Removes each listed ASCII or full-width punctuation mark and every space, then trims.
        // Letters, digits and CJK characters stay, so "a-b c!" gives "abc" and "1.5" gives "15".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        String result = m.replaceAll("").trim();
        return result;
    }
}
