package com.zalbezo.wcyc.utils;

import java.text.DecimalFormat;

public class FileUtil {

    /** 字节数转为 B/KB/MB/GB 显示 */
    public static String formatFileSize(long size) {
        // Divides by steps of 1024 with two decimals: 1023 gives "1023B", 1536 gives "1.50KB", and
        // 1 GB or more always stays in GB. Negative sizes take the plain-byte branch.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
