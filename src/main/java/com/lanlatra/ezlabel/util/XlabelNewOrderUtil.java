/*
 * Builds the byte form of two on/off device setting commands, SET PEEL and SET TEAR, each a single
 * text line ending in a newline and encoded in the charset held in charsetName.
 */
package com.lanlatra.ezlabel.util;

import java.io.UnsupportedEncodingException;

public class XlabelNewOrderUtil {

    /**
     * The target encoding for every command byte array.
     */
    private static String charsetName = "gbk";

    //自动撕屑模式SET PEEL
    public static byte[] peel(boolean isOpen){
        String s;
        if(isOpen){
            s = "SET PEEL ON\n";
        }else {
            s = "SET PEEL OFF\n";
        }
        return strTobytes(s);
    }

    //手撕撕屑模式SET TEAR
    public static byte[] tear(boolean isOpen){
        String s;
        if(isOpen){
            s = "SET TEAR ON\n";
        }else {
            s = "SET TEAR OFF\n";
        }
        return strTobytes(s);
    }

    private static byte[] strTobytes(String str) {
        byte[] b = null;
        try {
            // The text is decoded back from UTF-8 before the final encoding, so the output depends
            // only on charsetName; for these ASCII command lines, GBK bytes are the same as ASCII
            // bytes.
            byte[] utf8 = str.getBytes("utf-8");
            boolean isEmpty = charsetName == null | charsetName == "";
            if (isEmpty) {
                charsetName = "gbk";
            }
            String utf = new String(utf8, "utf-8");
            b = utf.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            // An unsupported charset leaves b null, so callers get null instead of an exception.
            e.printStackTrace();
        }
        return b;

    }
}
