/*
 * Measures the blank margins of a bitmap, and loads, downsamples and saves images. The four
 * getDistance methods scan from one edge inward for the first pixel that is not opaque white and
 * return how many whole rows or columns lie before it. getBitmapFromUri reads a Uri twice: first
 * for its size only, then to decode it with the power-of-two factor from calculateInSampleSize.
 */
package com.lanlatra.ezlabel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class BitmapUtils {
    public static int getDistanceFromTop(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int widht = bitmap.getWidth();
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < widht; j++) {
                // getPixel returns packed ARGB, and -1 is 0xFFFFFFFF, opaque white. Any other
                // value, including a fully transparent pixel, counts as content.
                if (bitmap.getPixel(j, i) != -1) {
                    return i;
                }
            }
        }
        // An all-white bitmap reports its full height here; the other three methods likewise
        // return the full height or width.
        return height;
    }

    public static int getDistanceFromBottom(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int widht = bitmap.getWidth();
        for (int i = (height - 1); i >= 0; i--) {
            for (int j = 0; j < widht; j++) {
                if (bitmap.getPixel(j, i) != -1) {
                    // Counts the blank rows below the content. With height 100 and the lowest
                    // content on row 89, rows 90 to 99 give 10.
                    return (height - i) - 1;
                }
            }
        }
        return height;
    }

    public static int getDistanceFromLeft(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int widht = bitmap.getWidth();
        for (int j = 0; j < widht; j++) {
            for (int i = 0; i < height; i++) {
                if (bitmap.getPixel(j, i) != -1) {
                    return j;
                }
            }
        }
        return widht;
    }

    public static int getDistanceFromRight(Bitmap bitmap) {
        int height = bitmap.getHeight();
        int widht = bitmap.getWidth();
        for (int j = (widht - 1); j >= 0; j--) {
            for (int i = 0; i < height; i++) {
                if (bitmap.getPixel(j, i) != -1) {
                    return (widht - j) - 1;
                }
            }
        }
        return widht;
    }

    public static Bitmap getBitmapFromUri(Context context, Uri uri, int w, int h) {
        Bitmap bitmap = null;
        try {
            InputStream input = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();
            onlyBoundsOptions.inJustDecodeBounds = true;

            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated. The stream is used up by this pass, which is why it is closed and
            // opened again before the real decode.
            BitmapFactory.decodeStream(input, null, onlyBoundsOptions);

            onlyBoundsOptions.inSampleSize = calculateInSampleSize(onlyBoundsOptions, w, h);
            onlyBoundsOptions.inJustDecodeBounds = false;

            input.close();

            input = context.getContentResolver().openInputStream(uri);
            bitmap = BitmapFactory.decodeStream(input, null, onlyBoundsOptions);

            if (input != null) {
                input.close();
            }
        } catch (Exception e) {
            // Any failure, including an unreadable Uri, leaves the result null.
            e.printStackTrace();
        }

        return bitmap;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原始图片的宽高
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Worked case: a 4000x3000 image for a 1000x750 target halves to 2000x1500. The factor
        // doubles from 1 to 2 to 4 and stops once 2000/4 falls below 1000, so 4 is returned and
        // the image decodes at 1000x750. An image already within the target keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {

            // 取实际宽高的一半
            final int heightRatio = (int) ((double) height / 2);
            final int widthRatio = (int) ((double) width / 2);

            // 取最大的2的幂作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            while ((heightRatio / inSampleSize) >= reqHeight
                    && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Writes to the app-specific directory from getExternalFilesDir, overwriting any file with the
     * same name. PNG is lossless, so Bitmap.compress ignores the scale value passed as quality.
     * Returns the absolute path, or "" when bitmap is null or writing fails.
     */
    public static String saveBitmapToPrivateDir(Context context, Bitmap bitmap, String name, int scale) {
        if (bitmap == null) {
            return "";
        }
        OutputStream os;
        File dir = context.getExternalFilesDir("");
        File f = new File(dir, name);
        try {
            os = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.PNG, scale, os);
            os.flush();
            os.close();
            return f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
