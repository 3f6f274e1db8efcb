/*
 * Builds random nonces and request signatures. getSign sorts five named parameters, joins them as
 * key=value pairs separated by & and returns their MD5 as 32 lowercase hex characters.
 */
package com.zalbezo.wcyc.bill;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Map;
import java.util.TreeMap;

public class MD5Util {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** 指定长度的随机字符串(字母和数字) */
    public static String getRandomForLen(int len) {
        // Each character is drawn uniformly from the 62 in CHARS. len 0 gives an empty string; a
        // negative len throws from the StringBuilder constructor.
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }

    /** 参数按key排序拼成 key=value&... 后取MD5(32位小写) */
    public static String getSign(String noncestr, String timestamp, String appcode, String service, String action) {
        // TreeMap orders the keys alphabetically, so the string is always action, appcode,
        // noncestr, service, timestamp, e.g.
        // "action=a&appcode=b&noncestr=c&service=d&timestamp=e".
        TreeMap<String, String> map = new TreeMap<>();
        map.put("noncestr", noncestr);
        map.put("timestamp", timestamp);
        map.put("appcode", appcode);
        map.put("service", service);
        map.put("action", action);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The separator goes before every pair except the first, so there is no leading or
            // trailing &.
            if (sb.length() > 0) {
                sb.append("&");
            }
            // A null value is appended as the text "null" and becomes part of the signed string.
            sb.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return md5(sb.toString());
    }

    private static String md5(String str) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking to 0–255 and padding to two digits gives exactly two hex characters per
                // byte, so the 16-byte digest becomes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the signature is an empty string instead of an exception.
            return "";
        }
    }
}
