/*
 * Holds date pattern strings and turns a Unix timestamp in seconds, given as text, into a
 * formatted date string.
 */
package com.mm.medicalman.mylibrary.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String FORMAT_YEAR = "yyyy";

    public static String FORMAT_HOUR_MINUTE = "HH:mm";

    public static String FORMAT_TIME = "HH:mm:ss";

    public static String FORMAT_MINUTE_SECOND = "mm:ss";

    public static String FORMAT_MONTH_DAY = "MM-dd";

    public static String FORMAT_MONTH_DAY_TIME = "MM-dd HH:mm";

    public static String FORMAT_DATE = "yyyy-MM-dd";

    public static String FORMAT_DATE_DOT = "yyyy.MM.dd";

    public static String FORMAT_DATE_MINUTE = "yyyy-MM-dd HH:mm";

    public static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    public static String FORMAT_DATE_TIME_MILLIS = "yyyy-MM-dd HH:mm:ss.S";

    public static String FORMAT_COMPACT = "yyyyMMddHHmmssS";

    public static String FORMAT_CN_DATE = "yyyy年MM月dd日";

    public static String FORMAT_CN_DATE_HOUR = "yyyy年MM月dd日 HH时";

    public static String FORMAT_CN_DATE_MINUTE = "yyyy年MM月dd日 HH时mm分";

    public static String FORMAT_CN_DATE_SECOND = "yyyy年MM月dd日  HH时mm分ss秒";

    public static String FORMAT_CN_MONTH_DAY = "MM月dd日";

    public static String FORMAT_CN_MILLIS = "yyyy年MM月dd日  HH时mm分ss秒SSS毫秒";

    public static Calendar calendar;

    public DateUtils() {
    }

    /**
     * Formats with a new SimpleDateFormat, so the device's default locale and time zone apply;
     * "86400" with FORMAT_DATE is one day after the epoch, shown as 1970-01-02 in UTC. Text that
     * is not a number throws NumberFormatException.
     */
    public static String formatTimestamp(String timeStamp, String fmt) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(fmt);
        long lt = Long.valueOf(timeStamp);
        // Values outside the int range throw NumberFormatException here.
        int time = Integer.parseInt(timeStamp);
        // The 1000L keeps the multiply in long arithmetic; int seconds times 1000 would overflow
        // past 2,147,483 seconds, about 24.8 days.
        Date date = new Date(time * 1000L);
        return dateFormat.format(date);
    }
}
