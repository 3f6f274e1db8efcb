/*
 * Date text helpers built on SimpleDateFormat with the China locale. One formats an
 * epoch-millisecond value, one reparses text from one pattern into another, and getNoticeTime
 * turns a full timestamp into a label relative to the current clock. Null input gives an empty
 * string, and unparsable input comes back unchanged. Each call builds its own formatter instead of
 * sharing one.
 */
package com.zalbezo.wcyc.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /** 时间戳按格式输出 */
    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 日期字符串由一种格式转为另一种格式，解析失败返回原字符串 */
    public static String format(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            // parse(String) only needs a matching prefix, so text after the pattern is ignored
            // rather than causing a failure.
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** yyyy-MM-dd 转为 yyyy年MM月dd日 */
    public static String getDateCh(String date) {
        return format(date, "yyyy-MM-dd", "yyyy年MM月dd日");
    }

    /** yyyy-MM-dd HH:mm:ss 转为 刚刚/x分钟前/x小时前/昨天 HH:mm/MM-dd HH:mm/yyyy-MM-dd */
    public static String getNoticeTime(String time) {
        if (time == null) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // Now is read once so that every branch below compares against the same instant.
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        // todayStart is local midnight of the current day in the default time zone.
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Branches are tried in order. A diff of 45000 ms gives 刚刚, 600000 ms gives 10分钟前, and
        // three hours ago, if still today, gives 3小时前.
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff >= 0 && date.getTime() >= todayStart) {
            return diff / (60 * 60 * 1000L) + "小时前";
        } else if (date.getTime() < todayStart && date.getTime() >= todayStart - 24 * 60 * 60 * 1000L) {
            return "昨天 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        } else if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
