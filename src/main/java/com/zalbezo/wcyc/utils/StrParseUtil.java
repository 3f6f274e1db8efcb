/*
 * Lenient string-to-number conversions that fall back to 0, a converter from a 10-point score to
 * stars, and a check on password character kinds.
 */
package com.zalbezo.wcyc.utils;

public class StrParseUtil {

    /** 转int，小数取整数部分，非法时返回0 */
    public static int parseInt(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            try {
                // Example: "3.7" fails the integer parse, then gives 3 here; doubles beyond int
                // range are clamped by the cast.
                return (int) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /** 转long，非法时返回0 */
    public static long parseLong(String str) {
        if (str == null) {
            return 0;
        }
        try {
            return Long.parseLong(str.trim());
        } catch (NumberFormatException e) {
            try {
                return (long) Double.parseDouble(str.trim());
            } catch (NumberFormatException e1) {
                return 0;
            }
        }
    }

    /** 评分(10分制，课程评价提交的是星数×2)转星星数(0-5)，四舍五入 */
    public static int showStar(String star) {
        double d;
        try {
            d = Double.parseDouble(star.trim());
        } catch (Exception e) {
            return 0;
        }
        // Example: "7" gives 3.5, which rounds to 4, and "9.6" gives 4.8, which rounds to 5.
        // Results are clamped to 0..5, and null or unparsable input returns 0.
        int n = (int) Math.round(d / 2);
        return Math.max(0, Math.min(5, n));
    }

    /** 密码需同时包含大写字母、小写字母和数字 */
    public static boolean checkPassword(String pwd) {
        // Checks only character kinds, not length, so "Ab1" passes.
        return pwd != null && pwd.matches(".*[A-Z].*") && pwd.matches(".*[a-z].*") && pwd.matches(".*[0-9].*");
    }
}
