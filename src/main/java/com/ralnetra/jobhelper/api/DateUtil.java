/*
 * Formats Date values as text. Each call builds its own SimpleDateFormat, so nothing mutable is
 * shared between threads.
 */
package com.ralnetra.jobhelper.api;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts. format and formatDate use the same pattern as the date picker in DialogHelper, so
 * a picked date and a stored one can be compared as text.
 */
public class DateUtil {

    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm";

    public static String format(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * formatDate and formatSendTime give the same output as format.
     */
    public static String formatDate(Date date) {
        return format(date);
    }

    /** 发布时间 */
    public static String formatSendTime(Date date) {
        return format(date);
    }

    public static String formatDateTime(Date date) {
        return new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).format(date);
    }

    /**
     * time is epoch milliseconds; the result has the date and a 24-hour time to the minute.
     */
    public static String formatTime(long time) {
        return formatDateTime(new Date(time));
    }
}
