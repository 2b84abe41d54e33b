/*
 * A static logging front end over android.util.Log that writes only while isDebugEnabled is true
 * and prefixes each message with the file name and line of the calling code. Every level method
 * goes through getLogMessage, which walks the current stack and uses filterClass to skip frames
 * from this class and from interfaces or abstract classes. The one-argument forms log under a
 * shared tag that setTag can replace.
 */
package com.lanlatra.ezlabel.util;

import android.util.Log;

import java.lang.reflect.Modifier;

/**
 * XLabel log util
 */
public class XLabelLogUtil {

    private static boolean isDebugEnabled;

    /**
     * Shared by every one-argument method; setTag changes it for all later calls.
     */
    private static String TAG = "XLabelLogUtil";

    private XLabelLogUtil() {
        // Throwing here blocks instances even when the constructor is reached through reflection.
        throw new AssertionError("No instances allowed for " + XLabelLogUtil.class.getName());
    }

    public static void v(String msg) {
        if (isDebugEnabled) {
            Log.v(TAG, getLogMessage(msg));
        }
    }

    public static void d(String msg) {
        if (isDebugEnabled) {
            Log.d(TAG, getLogMessage(msg));
        }
    }

    public static void i(String msg) {
        if (isDebugEnabled) {
            Log.i(TAG, getLogMessage(msg));
        }
    }

    public static void w(String msg) {
        if (isDebugEnabled) {
            Log.w(TAG, getLogMessage(msg));
        }
    }

    public static void e(String msg) {
        if (isDebugEnabled) {
            Log.e(TAG, getLogMessage(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (isDebugEnabled) {
            Log.d(tag, getLogMessage(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isDebugEnabled) {
            Log.i(tag, getLogMessage(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebugEnabled) {
            Log.e(tag, getLogMessage(msg));
        }
    }

    public static void setTag(String t) {
        TAG = t;
    }

    /**
     * 获取带调用位置信息的log
     *
     * @param msg
     * @return
     */
    private static String getLogMessage(String msg) {
        // A new Throwable captures the stack at this point, and its first frame is this method, so
        // scanning from the start with this class filtered out finds the first caller from
        // outside.
        StackTraceElement[] elements = new Throwable().getStackTrace();
        for (StackTraceElement element : elements) {
            int lineNumber = element.getLineNumber();
            // Frames without line information report 0 or below and are skipped.
            if (lineNumber > 0) {
                String className = element.getClassName();
                try {
                    //排除不合法的类
                    if (!filterClass(Class.forName(className))) {
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("(")
                                .append(element.getFileName())
                                .append(":")
                                .append(lineNumber)
                                .append(") ")
                                .append(msg);
                        return stringBuilder.toString();
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }

        }
        // If no frame qualifies, the message is logged without a location.
        return msg;
    }

    /**
     * 过滤不需要作为调用位置打印的类
     *
     * @param clazz 需要过滤的类
     * @return true 表示过滤该类
     */

    private static boolean filterClass(Class<?> clazz) {
        // Matches this class and any subclass of it.
        if (XLabelLogUtil.class.isAssignableFrom(clazz)) return true;
        if (clazz.isInterface()) return true;
        return Modifier.isAbstract(clazz.getModifiers());
    }

}
