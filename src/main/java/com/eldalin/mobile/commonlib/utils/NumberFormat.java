/*
 * Limits what can be typed into numeric Android text fields, chosen by an input-type flag.
 * getInputFilter returns an InputFilter whose filter callback runs before each edit. It picks a
 * number of decimal places from the flag and checks the edited value against the maximum from
 * getMaxValueByFlag. It returns null to accept an edit, an empty string to reject it, or a
 * shortened source to keep only part of it. saveTwoDecimal is a separate formatting helper.
 */
package com.eldalin.mobile.commonlib.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;

public class NumberFormat {

    /**
     * Only the inventory, discount and dish-count flags get their own decimal limit (five, one and
     * three places). Every other flag, including weight in grams and piece counts, gets two
     * decimals.
     */
    private static final int DECIMAL_TWO_DIGITS = 2;//保留2位小数
    private static final int DECIMAL_ONE_DIGITS = 1;//保留1位小数
    private static final int DECIMAL_THREE_DIGITS = 3;//保留3位小数
    private static final int DECIMAL_FIVE_DIGITS = 5;///保留5位小数

    public static final int FLAG_DISH_WEIGHT = 0X01;// 称重
    public static final int FLAG_DISH_UNWEIGHT = 0X02;// 计件
    public static final int FLAG_DISH_CHANGE_PRICE = 0X03;// 不称重改价
    public static final int FLAG_INVENTORY = 0X04;// 库存
    public static final int FLAG_DISCOUNT = 0X05;// 整单折扣
    public static final int FLAG_REBATE = 0X06;// 整单减价
    public static final int FLAG_WEIGHT_G = 0X07;// 称重克重量
    public static final int FLAG_DISH_COUNT = 0X08;// 计件菜品份数
    public static final int FLAG_CASH_COUNT = 0X09;// 计金额菜品金额
    public static final int FLAG_TICKET_COUNT = 0X0A;// 卡券

    public static final int MAX_WEIGHT_G = 1000000;
    public static final double MAX_WEIGHT_COUNT = 999.99;// 最大输入四位数（小数点后2位）
    public static final double MAX_DISH_COUNT = 999.999;// 最大输入四位数（小数点后3位）
    public static final double MAX_REBATE = 9.9;// 最大整单折扣 9.9折
    public static final double MAX_TICKET = 999999.99;// 最大卡券金额
    public static final double MAX_CHANGE_PRICE = 999999.99;// 最大改价
    public static final int MAX_UNWEIGHT_COUNT = 999;// 最大输入三位数
    public static final double MAX_CASH_PAY_COUNT = 99999999.99;// 最大金额支付
    public static final double MAX_INVENTORY_COUNT = 999999.99999;// 最大库存

    /**
     * 取两位小数(四舍五入)
     * @param value 原始值
     * @return String
     */
    public static String saveTwoDecimal(double value) {
        // %.2f rounds half up and follows the default locale, so 3.456 gives "3.46", or "3,46"
        // where the locale uses a comma.
        return String.format("%.2f", value);
    }

    /**
     * 按类型限制小数位数及最大值的输入
     * @param flag 输入类型
     * @return InputFilter
     */
    public static InputFilter getInputFilter(final int flag) {
        return new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                Log.i("Single", " source=" + source + " start=" + start + " end=" + end + " dest=" + dest + " dstart=" + dstart + " dend=" + dend);
                try {
                    //拒绝直接输入.号和直接输入.0
                    if (TextUtils.isEmpty(source)) {
                        return null;
                    }
                    // Rejects a "." typed at the start of the field, so a value can never begin
                    // with a bare point, and a second "." in a field that already holds one.
                    if (".".equals(source) && (dstart == 0 || dest.toString().contains("."))) {
                        return "";
                    }
                    // Once the field holds exactly "0", only a point may follow, so "05" cannot be
                    // typed.
                    if ("0".equals(dest.toString()) && !".".equals(source)) {
                        return "";
                    }

                    String dStr = dest.toString();
                    // split drops trailing empty parts, so "9." yields one element and goes to the
                    // whole-number branch below.
                    String[] splitArray = dStr.split("\\.");
                    if (splitArray.length > 1) {
                        String dotValue = splitArray[1];
                        // diff is how many characters the edit would push past the limit. With two
                        // decimals, dest "5.12" and a typed "3" give (2+1)-2 = 1. It depends only
                        // on the length of the fraction, not on dstart, so once the fraction is
                        // full every insertion is cut, even one before the point.
                        int diff = (dotValue.length() + 1) - DECIMAL_TWO_DIGITS;

                        if (NumberFormat.FLAG_INVENTORY == flag) {//库存
                            diff = (dotValue.length() + 1) - DECIMAL_FIVE_DIGITS;
                        } else if (NumberFormat.FLAG_DISCOUNT == flag) {//整单打折
                            diff = (dotValue.length() + 1) - DECIMAL_ONE_DIGITS;
                        } else if (NumberFormat.FLAG_DISH_COUNT == flag) {//菜品份数
                            diff = (dotValue.length() + 1) - NumberFormat.DECIMAL_THREE_DIGITS;
                        }

                        if (diff > 0) {
                            // Keeps only the first end-start-diff typed characters; for one
                            // character with diff 1 this is empty, which rejects it.
                            return source.subSequence(start, end - diff);
                        }
                        // Digits typed before the point must keep the value within the maximum.
                        if (Double.parseDouble(new StringBuffer(dest).insert(dstart, source).toString()) > getMaxValueByFlag(flag)) {
                            return "";
                        }
                    } else {
                        // The first character in an empty field is accepted without a range check.
                        if (TextUtils.isEmpty(dStr)) {
                            return null;
                        }
                        double oldValue = Double.parseDouble(dStr);
                        StringBuffer sb = new StringBuffer(dest);
                        sb.insert(dstart, source);
                        double newValue = Double.parseDouble(sb.toString());

                        if (newValue > getMaxValueByFlag(flag)) {
                            return "";
                        } else if (oldValue == newValue && dstart < dStr.length()) {
                            return "";
                        }
                    }
                } catch (Exception e) {
                    // A parse failure is only printed and falls through to null, which accepts the
                    // edit.
                    if (e != null) e.printStackTrace();
                }
                return null;
            }
        };
    }

    /**
     * 根据输入类型获取允许输入的最大值
     * @param flag 输入类型
     * @return double
     */
    private static double getMaxValueByFlag(int flag) {
        // The names cross over: FLAG_REBATE maps to MAX_CHANGE_PRICE and FLAG_DISCOUNT to
        // MAX_REBATE (9.9). FLAG_DISH_UNWEIGHT and any unlisted flag get the final 999 default.
        double res;
        if (flag == NumberFormat.FLAG_DISH_COUNT) {//菜品计件份数最多3位数
            res = NumberFormat.MAX_DISH_COUNT;
        } else if (flag == NumberFormat.FLAG_CASH_COUNT) {//金额支付最多8位数
            res = NumberFormat.MAX_CASH_PAY_COUNT;
        } else if (flag == NumberFormat.FLAG_WEIGHT_G) {//称重克重量最多6位数
            res = NumberFormat.MAX_WEIGHT_G;
        } else if (flag == NumberFormat.FLAG_REBATE) {//整单减价最多6位数
            res = NumberFormat.MAX_CHANGE_PRICE;
        } else if (flag == NumberFormat.FLAG_DISCOUNT) {//整单折扣最大9.9折
            res = NumberFormat.MAX_REBATE;
        } else if (flag == NumberFormat.FLAG_INVENTORY) {//库存
            res = NumberFormat.MAX_INVENTORY_COUNT;
        } else if (flag == NumberFormat.FLAG_DISH_CHANGE_PRICE) {//自定义菜品
            res = NumberFormat.MAX_CHANGE_PRICE;
        } else if (flag == NumberFormat.FLAG_DISH_WEIGHT) {//称重计价最多4位数
            res = NumberFormat.MAX_WEIGHT_COUNT;
        } else if (flag == NumberFormat.FLAG_TICKET_COUNT) {//卡券
            res = NumberFormat.MAX_TICKET;
        } else {//其他最多3位数
            res = NumberFormat.MAX_UNWEIGHT_COUNT;
        }
        return res;
    }
}
