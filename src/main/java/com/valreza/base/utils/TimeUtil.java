/*
 * Formats epoch milliseconds or a Date as minute-precision text in the default locale and time
 * zone.
 */
package com.valreza.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    private static final String MINUTES = "yyyy-MM-dd HH:mm";

    /** The time as yyyy-MM-dd HH:mm; no time gives "". */
    public static String knowledge(Long millis) {
        return millis == null ? "" : timePick(new Date(millis));
    }

    public static String timePick(Date date) {
        // A new formatter is built on each call, so concurrent callers share no formatter state.
        return new SimpleDateFormat(MINUTES, Locale.getDefault()).format(date);
    }
}
