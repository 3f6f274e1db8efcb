/*
 * Strict conversions: unlike StrParseUtil.parseInt, "3.7" gives 0 here, and null input is caught
 * and also yields 0.
 */
package com.zalbezo.wcyc.utils;

public class StringUtil {

    /** 转int，非法时返回0 */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** 转double，非法时返回0 */
    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
