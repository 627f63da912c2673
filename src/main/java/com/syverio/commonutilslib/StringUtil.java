/*
 * Formats money and text for display. It converts amounts between fen, jiao and yuan and splits
 * card numbers into groups of four. It also builds SpannableStringBuilders whose integer part and
 * decimal part (from the point onward) get different absolute text sizes, converted through
 * UiUtil.sp2px. Other helpers check strings for special characters, compare numeric strings, and
 * strip commas or fractional parts. Every method is static and keeps no state; amounts parsed with
 * BigDecimal pass through double before being truncated to long.
 */
package com.syverio.commonutilslib;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import app.util.DataUtils;

import app.text.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * Format card number, show every four number separate by space.
     */
    public static String formatCardNumber(String cardNo) {
        String formatCardNo = "";
        char[] cardNoArray = cardNo.toCharArray();
        for (int i = 0; i < cardNoArray.length; i++) {
            // A space goes before every index that is a non-zero multiple of four, so 16
            // characters gain spaces before indices 4, 8 and 12; a null card number fails at
            // toCharArray.
            if (i % 4 == 0 && i > 0) {
                formatCardNo = LogUtils.concat(formatCardNo," ");
            }
            formatCardNo = LogUtils.newBuilderFromString(formatCardNo).append(cardNoArray[i]).toString();
        }
        return formatCardNo;
    }
    /**
     * @param money The money for be formatted, unit in yuan.
     * @return The money of formatted.
     */
    public static SpannableStringBuilder formatDecimalSpannable(Context context, String money , float decimalTextSize) {
        if (TextUtils.isEmpty(money)) {
            money = "";
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(money);
        // Without a decimal point no span is set; with one, e.g. "12.50", "12" gets a fixed 16sp
        // size and ".50" gets decimalTextSize.
        if (!TextUtils.isEmpty(money) && money.contains(".")) {
            spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, 16)), 0,
                    money.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) UiUtil.sp2px(context, decimalTextSize)), money.indexOf("."),
                    money.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }


    /**
     * 分转元
     */
    public static String fenToYuan(String fen) {
        // Empty input gives "0.00". Otherwise the value is parsed as a Double, e.g. "12345" becomes
        // "123.45". Non-numeric text throws NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        if (TextUtils.isEmpty(fen)) {
            return decimalFormat.format(Float.valueOf("0"));
        } else {
            return decimalFormat.format(Double.valueOf(fen) / 100);
        }
    }

    /**
     * @param money The money for be formatted, unit in cent.
     * @return The money of formatted.
     */
    public static SpannableStringBuilder formatCentsSpannable(Context context, long money, float bigTextSize,
                                                              float smallTextSize) {
        String formatedMoney;
        if (money < 10) {
            formatedMoney = androidx.appcompat.widget.a_2.n("0.0", money);
        } else if (money < 100) {
            formatedMoney = androidx.appcompat.widget.a_2.n("0.", money);
        } else {
            // From 100 cents up, the point goes before the last two digits, e.g. 12345 becomes
            // "123.45".
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(money));
            stringBuffer.insert(stringBuffer.length() - 2, ".");
            formatedMoney = stringBuffer.toString();
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(formatedMoney);
        // Text up to the point takes bigTextSize; the point and the decimals take smallTextSize.
        spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigTextSize)), 0, formatedMoney
                .indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallTextSize)),
                formatedMoney.indexOf("."), formatedMoney.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /* 根据金额格式化金额展示
    * */
    public static SpannableStringBuilder formatAmountSpannable(Context context, String amountStr, float bigTextSize,
                                                               float smallTextSize){
        if (TextUtils.isEmpty(amountStr)) {
            amountStr = "0";
        }
        // The yuan amount becomes cents through double and a long cast, which drops any fraction
        // of a cent toward zero, e.g. "1.239" gives 123; non-numeric text throws
        // NumberFormatException.
        long money = (long)new BigDecimal(amountStr).multiply(new BigDecimal(100)).doubleValue();
        if (money == 0){
            SpannableStringBuilder spannableString = new SpannableStringBuilder("0.00");
            // The spans cover "0" (indices 0 to 1) and ".00" (indices 1 to 4).
            spannableString.setSpan(new AbsoluteSizeSpan((int)UiUtil.sp2px(context,bigTextSize)),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan((int)UiUtil.sp2px(context,smallTextSize)),1,4,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;

        }else {

            // Above 99999 cents, that is from 1000.00 yuan, the integer part is regrouped by
            // ",###", e.g. 123456 becomes "123,456". Then "." and the last two cent digits are
            // appended.
            if (money > 99999) {

                String oString = BigDecimal.valueOf(money).toString();
                String resultString = DataUtils.substringTrimmed(oString, 2, 0);
                DecimalFormat df = new DecimalFormat(",###");
                resultString = df.format(Double.parseDouble(resultString));
                resultString = LogUtils.newBuilderFromStrings(resultString,".").append(oString.substring(oString.length() - 2)).toString();

                SpannableStringBuilder spannableString = new SpannableStringBuilder(resultString);

                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigTextSize)), 0,
                        resultString.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallTextSize)),
                        resultString.indexOf("."), resultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }else if (money < 100){
                String oString = BigDecimal.valueOf(money).toString();
                String result;

                // A one-digit value is joined after "0.0"; otherwise the last two digits are
                // joined after "0.".
                if (oString.length() < 2){
                    result = LogUtils.concat("0.0",oString);

                }else {
                    result = LogUtils.newBuilderFromString("0.").append(oString.substring(oString.length() - 2)).toString();
                }

                SpannableStringBuilder spannableString = new SpannableStringBuilder(result);

                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigTextSize)), 0,
                        result.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallTextSize)),
                        result.indexOf("."), result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;

            }else {
                // From 100 to 99999 cents, the digits before the last two form the integer part
                // with no grouping and are joined by "." to the last two.
                String oString = BigDecimal.valueOf(money).toString();
                String resultString = LogUtils.newBuilderFromStrings(DataUtils.substringTrimmed(oString, 2, 0),".").append(oString.substring(oString.length() - 2)).toString();

                SpannableStringBuilder spannableString = new SpannableStringBuilder(resultString);

                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, bigTextSize)), 0,
                        resultString.indexOf("."), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new AbsoluteSizeSpan((int) UiUtil.sp2px(context, smallTextSize)),
                        resultString.indexOf("."), resultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;

            }

        }
    }

    public static String centsToYuan(long money) {
        if (money < 10) {
            return androidx.appcompat.widget.a_2.n("0.0", money);
        } else if (money < 100) {
            return androidx.appcompat.widget.a_2.n("0.", money);
        } else {
            // Same point insertion as in formatCentsSpannable, e.g. 100 becomes "1.00".
            StringBuffer stringBuffer = new StringBuffer(String.valueOf(money));
            stringBuffer.insert(stringBuffer.length() - 2, ".");
            return stringBuffer.toString();
        }
    }

    /**
     * @param money The money for be formatted, unit in cent.
     * @return The money of formatted.
     */
    public static String centsToYuanSimple(long money) {
        String moneyStr = String.valueOf(money);
        // Chooses by the length of the digit string: 12345 gives "123.45", 42 is joined after "0."
        // and 7 after "0.0".
        if (moneyStr.length() > 2) {
            return moneyStr.substring(0, moneyStr.length() - 2) + "." + moneyStr.substring(moneyStr.length() - 2);
        } else if (moneyStr.length() == 2) {
            return LogUtils.concat("0.", moneyStr);
        } else {
            return LogUtils.concat("0.0", moneyStr);
        }
    }

    /**
     * 检测String是否包含特殊字符
     */
    public static boolean containsSpecialChars(String str) {
        // Any single character listed in the class matches, ASCII or full-width punctuation, and
        // repeated characters count once. The pattern is compiled on every call, and a null
        // argument fails in matcher.
        String regEx = "[`~!@#$%^&*+=|{}':;',\\[\\].<>/?~！@#￥%……&*——+|{}【】‘；：”“’。，、？]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.find();
    }

    /**
     * 比较输入的值是否大于原来的值
     */
    public static boolean isGreaterThan(String inputValues, String originalValue) {
        boolean flag = false;
        if (TextUtils.isEmpty(inputValues) || TextUtils.isEmpty(originalValue)) {
            return false;
        }

        // Identical strings return false without parsing. Otherwise both are parsed as floats, and
        // unparsable input falls into the empty catch, leaving false. "1.0" against "1" is also
        // false, since the floats are equal.
        if (inputValues.equals(originalValue)) {
            return false;
        } else {
            try {
                Float inputFValues = Float.valueOf(inputValues);
                Float originalFValue = Float.valueOf(originalValue);
                if (inputFValues > originalFValue) {
                    flag = true;
                }
            } catch (Exception e) {
            }
        }
        return flag;
    }

    /**
     * 元转换成角
     */
    public static long yuanToJiao(String yuan) {
        long value = 0;
        if (TextUtils.isEmpty(yuan)) {
            return value;
        }
        // Multiplies by 10 and truncates toward zero, e.g. "12.34" gives 123; non-numeric text
        // throws.
        value = (long) new BigDecimal(yuan).multiply(new BigDecimal(10)).doubleValue();
        return value;
    }

    /**
     * null 转为空串，其他原样返回
     */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * 去掉金额中的逗号
     */
    public static String removeCommas(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        // E.g. "1,234.56" becomes "1234.56".
        Pattern r = Pattern.compile(",");
        Matcher m = r.matcher(value);
        return m.replaceAll("");
    }

    public static String stripDecimalPart(String value) {
        // Cuts at the first point without rounding, e.g. "12.99" gives "12"; null input throws.
        if (value.contains(".")) {
            return value.substring(0, value.indexOf("."));
        }else return value;
    }

    public static long yuanToFen(String yuan) {
        long value = 0;
        if (TextUtils.isEmpty(yuan)) {
            return value;
        }
        // Truncates the same way as yuanToJiao, e.g. "12.345" gives 1234.
        value = (long) new BigDecimal(yuan).multiply(new BigDecimal(100)).doubleValue();
        return value;
    }
}
