/*
 * Base64-encodes bytes with Android's DEFAULT flags, which pad the output and break it into lines
 * ending in newlines.
 */
package com.lanlatra.ezlabel.util;

import android.util.Base64;

public class Base64Utils {
    public static byte[] convert(byte[] input) {
        return Base64.encode(input, Base64.DEFAULT);
    }

    public static String convert2String(byte[] input) {
        return Base64.encodeToString(input, Base64.DEFAULT);
    }
}
