/*
 * Null-safe emptiness check and lenient number parsing in which unparsable input, null included,
 * yields zero instead of an exception.
 */
package com.library.base.util;

public class StringUtil {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * Falls back to the double parser and truncates toward zero, so "3.9" gives 3, "-2.7" gives
     * -2, and null gives 0.
     */
    public static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return (int) toDouble(s);
        }
    }

    /**
     * Unlike toInt there is no decimal fallback, so "3.9" gives 0L.
     */
    public static long toLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static float toFloat(String s) {
        return (float) toDouble(s);
    }

    public static double toDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0d;
        }
    }
}
