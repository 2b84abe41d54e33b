/*
 * Converts between millimetres, points, inches and printer pixels using shared static state. That
 * state is ratio, in dots per millimetre, which refreshRatio sets from values stored in Hawk, and
 * scale, which the caller sets. refreshRatio must run after those stored values change; otherwise
 * every conversion keeps the previous ratio, which starts at 8.
 */
package com.lanlatra.ezlabel.util;

import com.orhanobut.hawk.Hawk;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConvertUtil {
    private static int type = 1;

    public static void setType(int tp) {
        type = tp;
    }

    public static int geType() {
        return type;
    }

    private static float scale = 1f;

    public static void setScale(float sc) {
        scale = sc;
    }

    public static float getScale() {
        return scale;
    }

    private static float ratio = 8f;

    public static void refreshRatio() {
        int deviceDpi = Hawk.get("device_dpi", 1);
        if (deviceDpi == 1) {
            //203dpi
            ratio = 8f;
        } else if (deviceDpi == 2) {
            //300dpi
            ratio = 12f;
        } else {
            ratio = 8f;
        }

        // Print mode 0x04 overrides the dpi choice with 3.5 dots per millimetre.
        int modeType = Hawk.get("device_print_mode", 2);
        if (modeType == 0x04) {
            ratio = 3.5f;
        }
    }

    /**
     * Truncates the ratio, so 3.5 is reported as 3.
     */
    public static int getRatio() {
        return (int) ratio;
    }

    /**
     * One point is about 0.352 mm, so 10 pt at ratio 8 and scale 1 gives 28.16 px.
     */
    public static float pt2pxWithScale(float pt) {
        return (pt * 0.352f) * ratio * scale;
    }

    public static int mm2pxWithScale(float mm) {
        return (int) (mm * ratio * scale);
    }

    public static float mm2pxWithScaleFloat(float mm) {
        return (mm * ratio * scale);
    }

    /**
     * Rounds up rather than truncating. For 10.1 mm at ratio 8 and scale 1 the product is 80.8,
     * giving 81 here but 80 from mm2pxWithScale.
     */
    public static int mm2pxWithScaleForInt(float mm) {
        return (int) Math.ceil(mm * ratio * scale);
    }

    public static float px2mmWithScale(float px) {
        return px / (ratio * scale);
    }

    public static float px2mmWithScaleLine(float px) {
        // 按固定缩放系数3.0625换算
        return (float) (px / (ratio * 3.0625));
    }

    public static float px2mm(float px) {
        return px / ratio;
    }

    public static int mm2px(float mm) {
        return (int) (mm * ratio);
    }

    /**
     * Rounds half away from zero: 2.5 gives 3, 2.4 gives 2 and -2.5 gives -3. This works because
     * the cast drops the fraction of i*10±5 before the integer division by 10.
     */
    public static int floatToInt(float i) {
        if (i > 0 )
            return (int)(i*10+5)/10;
        if (i < 0)
            return (int)(i*10-5)/10;
        return 0;
    }

    public static long intToLong(int value) {
        return new Long(value);
    }

    public static int longToInt(Long value) {
        return value.intValue();
    }

    /**
     * Formats millimetres as inches with at most two decimals and a '.' separator; for example, 10
     * mm gives 0.3937 and then "0.39". The fixed separator is what lets Float.parseFloat read the
     * text in the float variants.
     */
    public static String toInch(int mm) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", symbols);
        return df.format(mm / 25.4d);
    }

    public static float toInchReturnFloat(int mm) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", symbols);
        return Float.parseFloat(df.format(mm / 25.4d));
    }

    public static float toInch(float mm) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", symbols);
        return Float.parseFloat(df.format(mm / 25.4d));
    }

    /**
     * Treats the input as inches, so 1 gives 25.4.
     */
    public static float toMm(float i) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.CHINA);
        symbols.setDecimalSeparator('.');
        DecimalFormat df = new DecimalFormat("#.##", symbols);
        return Float.parseFloat(df.format(i * 25.4d));
    }
}
