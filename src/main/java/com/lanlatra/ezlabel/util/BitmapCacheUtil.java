/*
 * Process-wide holder for two bitmaps, stored under bitmap and bitmapShow, that any code can set
 * and read. The fields are public and static, so each setter replaces what was stored, and a held
 * bitmap stays referenced until it is replaced.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;

public class BitmapCacheUtil {
    public static Bitmap bitmap;
    public static Bitmap bitmapShow;

    public static void setBitmap(Bitmap bitmap) {
        BitmapCacheUtil.bitmap = bitmap;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static Bitmap getBitmapShow() {
        return bitmapShow;
    }

    public static void setBitmapShow(Bitmap bitmapShow) {
        BitmapCacheUtil.bitmapShow = bitmapShow;
    }
}
