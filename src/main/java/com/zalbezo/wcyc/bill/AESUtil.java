/*
 * Encrypts bytes with AES in ECB mode with PKCS5 padding under a fixed 16-byte key, and separately
 * Base64-encodes bytes on one line. The two steps are independent, so encrypted output becomes
 * text only by passing it through base64Encode.
 */
package com.zalbezo.wcyc.bill;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /** AES密钥(16位) */
    private static final String KEY = "zalbezowcychbpx1";

    /** AES/ECB/PKCS5Padding 加密 */
    public static byte[] encrypt(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        // Padding rounds the output up to the next multiple of 16 and always adds at least one
        // byte: 20 input bytes give 32, and 16 input bytes also give 32.
        return cipher.doFinal(data);
    }

    public static String base64Encode(byte[] data) {
        // NO_WRAP keeps the result on a single line with no line breaks.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
