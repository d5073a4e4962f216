/*
 * Small static helpers for text: emptiness checks, money and time formatting, pattern checks and
 * splitting comma-separated text.
 */
package com.sylarix.er.a.kunlun.utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * null 或长度为 0 时为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 金额转字符串，不用科学计数法、去掉末尾的 0，例如 1.0E7 -> "10000000"，12.50 -> "12.5"
     */
    public static String doubleToString(double d) {
        // valueOf goes through Double.toString, so 0.1 stays "0.1" rather than its long binary
        // expansion; 100.0 strips to 1E+2 and prints as "100".
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /**
     * 时间格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringTime3(Date date) {
        // A new formatter is built on each call, because SimpleDateFormat keeps mutable state and
        // cannot be shared between threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return format.format(date);
    }

    /**
     * 是否含有汉字
     */
    public static boolean isContainChinese(String str) {
        // find succeeds on the first character in U+4E00 to U+9FA5 anywhere in the text;
        // characters outside that range do not count.
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    /**
     * 是否为大陆手机号：1 开头，第二位 3-9，共 11 位数字
     */
    public static boolean isMobilePhoneInChina(String phone) {
        // matches must cover the whole string: "13812345678" passes, while "12812345678" and
        // "+8613812345678" fail.
        return Pattern.matches("^1[3-9]\\d{9}$", phone);
    }

    /**
     * 把逗号分隔的多个单号拆成列表，例如 "A1,A2" -> [A1, A2]，空段跳过
     */
    public static ArrayList<String> makeShortStringList(String str) {
        ArrayList<String> list = new ArrayList<>();
        if (isEmpty(str)) {
            return list;
        }
        // Splitting " A1, ,A2," yields " A1", " ", "A2" (trailing empty parts are dropped), and
        // trimming gives [A1, A2].
        for (String item : str.split(",")) {
            if (!isEmpty(item.trim())) {
                list.add(item.trim());
            }
        }
        return list;
    }
}
