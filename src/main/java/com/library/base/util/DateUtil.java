/*
 * Formats epoch milliseconds with a pattern in the default locale and time zone, building a fresh
 * formatter per call so no instance is shared between threads.
 */
package com.library.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
