/*
 * Provides static text helpers: empty checks, coloring every occurrence of a keyword in a string
 * as spannable text, fixed-precision float formatting, a URL pattern, a check for Chinese
 * characters, and shortening digit strings to units of 万 or 亿. Each method works only on its
 * arguments, with no shared state.
 */
package com.brasaren.gameapp.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串帮助类
 * <p/>
 */
public class StringUtil {

    public static boolean noEmpty(String url) {

        return !TextUtils.isEmpty(url);
    }

    /**
     * 判断是否为空，只要有一个为空，则返回false
     * @param strings
     * @return
     */
    public static boolean noEmpty(String... strings){
        // Returns false at the first null or empty string; with no arguments the loop is skipped
        // and true is returned. A call with one argument binds to the String overload above
        // instead.
        for(String str : strings){
            if (TextUtils.isEmpty(str)){
                return false;
            }
        }
        return true;
    }


    /**
     * 获取高亮显示的文本内容
     * @param context
     * @param keyword
     * @param color
     * @param str
     * @return
     */
    public static SpannableStringBuilder highLightKeyWord(Context context,String keyword,int color,String str){

        // The keyword is colored only when both strings are non-empty and str contains it;
        // otherwise an empty or unstyled builder is returned.
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyword) && str.contains(keyword)) {
            SpannableStringBuilder style=new SpannableStringBuilder(str);

            int start=str.indexOf(keyword);
            /*如果搜索到的字符串索引不为负数*/
            if(start>=0){
                int end=str.length();
                while (start<end&&start>=0){
                    // color is a resource id, resolved here again for each occurrence.
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(color)), start , start+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new StyleSpan(Typeface.NORMAL), start , start+keyword.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The next search starts after the current match, so matches never overlap:
                    // "aaa" with keyword "aa" colors only 0..2, while "abab" with "ab" colors 0..2
                    // and 2..4.
                    start=str.indexOf(keyword, start+keyword.length());
                }
            }
            return style;
        } else if (TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder("");
        } else {
            return new SpannableStringBuilder(str);
        }
    }
    /**
     * 获取高亮显示的文本内容
     * @param context
     * @param keyword
     * @param defaultColor
     * @param keywordColor
     * @param str
     * @return
     */
    public static SpannableStringBuilder highLightKeyWord(Context context,String keyword,int defaultColor,int keywordColor,String str){
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(keyword) && str.contains(keyword)) {
            SpannableStringBuilder style=new SpannableStringBuilder(str);

            // The whole text gets the default color first, and each keyword range is given a
            // further color span afterward.
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(defaultColor)), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int start = str.indexOf(keyword);
            /*如果搜索到的字符串索引不为负数*/
            if (start >= 0) {
                int end = str.length();
                while (start < end && start >= 0) {
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(keywordColor)), start, start + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    style.setSpan(new StyleSpan(Typeface.NORMAL), start, start + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    start = str.indexOf(keyword, start + keyword.length());
                }
            }
            return style;
        } else if (TextUtils.isEmpty(str)) {
            return new SpannableStringBuilder("");
        } else {
            // Without a keyword match the whole text still gets the default color.
            SpannableStringBuilder style=new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(defaultColor)), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return style;
        }
    }
    /**
     * 格式化输出浮点型
     * @param number
     * @param precision
     * @return
     */
    public static String NumberFormat(float number,int precision)
    {
        // Uses the default locale, so the decimal separator can be a comma; 3.14159 with precision
        // 2 gives "3.14".
        return String.format("%."+precision+"f",number);
    }

    /**
     * 获取float型数据
     * @param number
     * @param precision
     * @return
     */
    public static float NumberFormatFloat(float number,int precision)
    {
        // Locale.US forces a dot separator, which Float.parseFloat needs to read the string back.
        return Float.parseFloat(String.format(Locale.US,"%."+precision+"f",number));
    }


    /**
     * url正则匹配
     * @return
     */
    public static Pattern GetPattern() {

        return Pattern.compile("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)(([A-Za-z0-9-~]+).)+([A-Za-z0-9-~\\/])+$");
    }
    /**
     * 匹配是否是汉字
     * <p>
     * \u4e00 [中文：0x4e00-0x9fa5] \u4e00-\u9fa5]
     * \u0800 [日文：0x0800-0x4e00]
     * @param str
     * @return
     */
    public static boolean isZh(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String regex = "^[\\u4e00-\\u9fa5]+$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    public static String formatBigNum(String value) {
        if (TextUtils.isEmpty(value)) return "0";
        try {
            StringBuffer sb = new StringBuffer();
            // Anything other than plain ASCII digits, such as "-5" or "1.5", returns "0".
            if (!isNumeric(value)) return "0";
            BigDecimal THOUSAND = new BigDecimal("1000");
            BigDecimal ten_thousand = new BigDecimal("10000");
            BigDecimal HundredMillion = new BigDecimal("100000000");
            BigDecimal big = new BigDecimal(value);
            // 判断范围
            String result = "";
            String danwei = "";
            // Values below 1000 are kept unchanged, e.g. "999"; 1000 itself goes on to become
            // "0.1万".
            if (big.compareTo(THOUSAND) == -1) {
                sb.append(big.toString());
            } else if (big.compareTo(ten_thousand) == 0
                    && big.compareTo(ten_thousand) == 1
                    || big.compareTo(HundredMillion) == -1) {
                // The branch condition reduces to values below 100000000; dividing by a power of
                // ten is exact, so 12345 becomes "1.2345".
                result = big.divide(ten_thousand).toString();
                danwei = "万";
            } else if (big.compareTo(HundredMillion) == 0
                    || big.compareTo(HundredMillion) == 1) {
                result = big.divide(HundredMillion).toString();
                danwei = "亿";
            }
            if (!"".equals(result)) {
                // Keeps one decimal unless it is 0: "1.2345" gives "1.2万", "1.05" gives "1万", and
                // a whole "2" from 20000 gives "2万".
                int temp=result.indexOf(".");
                if (temp == -1) {
                    sb.append(result).append(danwei);
                } else {
                    if (!result.substring(temp + 1, temp + 2).equals("0")){
                        sb.append(result.substring(0, temp + 2)).append(danwei);
                    } else {
                        sb.append(result.substring(0, temp)).append(danwei);
                    }
                }
            }
            if (sb.length() == 0) return "0";
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception was caught, returning the input unchanged.
        return value;
    }

    public static boolean isNumeric(String str){
        // The star also matches an empty string, so "" counts as numeric; a null argument would
        // throw.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }
}
