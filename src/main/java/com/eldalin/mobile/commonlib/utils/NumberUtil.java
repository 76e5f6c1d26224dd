/*
 * Static, independent helpers that match strings against fixed patterns, trim decimals to two
 * places with half-up rounding, and parse longs.
 */
package com.eldalin.mobile.commonlib.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtil {

    //判断是不是小数
    public static boolean isDecimal(String str) {
        // The integer part must be "0" or start with 1-9, so "0.5" and "12" match but "012", ".5"
        // and "-1" do not.
        Pattern pattern = Pattern.compile("([1-9]+[0-9]*|0)(\\.[\\d]+)?");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }


    public static boolean isValidDouble(String str) {
        // The alternation splits at the top level. The text must match either digits, an optional
        // point and more digits (at least two digits, e.g. "1.5" or "15"), or digits alone. The
        // second branch also accepts "5" and the empty string.
        Pattern pattern = Pattern.compile("^[0-9]+(\\.?[0-9]+)|([0-9]*)$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    //判断string是不是纯数字
    public static boolean isPureNum(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            Pattern pattern = Pattern.compile("^\\d+$");
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches()) {
                result = true;
            }
        }
        return result;
    }

    public static boolean isMobileNum(String mobiles) {
        // Exactly eleven digits, the first being 1.
        Pattern p = Pattern.compile("^(1)\\d{10}$");
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    /**
     * Returns null for null input. Trailing zeros are dropped by "#.##", so 2.50 becomes 2.5 and
     * 3.456 becomes 3.46. The text is formatted with a "." point whatever the device locale.
     */
    public static BigDecimal keepTwoDecimals(BigDecimal bigDecimal) {
        if (bigDecimal == null) {
            return null;
        }
        BigDecimal tmpBigDecimal = new BigDecimal(0);
        String tmpStr = bigDecimal.toPlainString();
        // Only values whose plain text holds a point are rounded, half up, so 2.005 becomes 2.01
        // before formatting.
        if (tmpStr.contains(".")) {
            tmpBigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        } else {
            tmpBigDecimal = bigDecimal;
        }
        DecimalFormat format = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        tmpStr = format.format(tmpBigDecimal);
        // The result takes its scale from the formatted text, so 2.00 comes back as 2 with scale
        // 0.
        return new BigDecimal(tmpStr);
    }

    public static String keepTwoDecimals(String num) {
        if (TextUtils.isEmpty(num)) {
            return "";
        }
        BigDecimal tempBigDecimal;
        String result = "";
        DecimalFormat df;
        try {
            tempBigDecimal = new BigDecimal(num);
            String tmpStr = tempBigDecimal.toPlainString();
            if (tmpStr.contains(".")) {
                // This DecimalFormat uses the default locale, so unlike the BigDecimal overload
                // the separator can be a comma.
                df = new DecimalFormat("#.##");
                tempBigDecimal = tempBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                result = df.format(tempBigDecimal);
            } else {
                df = new DecimalFormat("#.##");
                result = df.format(tempBigDecimal);
            }
        } catch (Exception ex) {

        }
        // Text that BigDecimal cannot parse, such as "abc", is swallowed above and leaves the
        // result empty.
        return result;
    }

    public static Long parse(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0L;
        } else {
            // Text that is not a plain integer, such as "1.5", throws NumberFormatException to the
            // caller.
            return Long.parseLong(s);
        }
    }

}
