/*
 * Returns true only for null or a zero-length sequence; a string of spaces counts as non-empty.
 */
package com.zalbezo.wcyc.qr.utils;

public class TextUtil {

    /** 字符串为null或长度为0 */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
