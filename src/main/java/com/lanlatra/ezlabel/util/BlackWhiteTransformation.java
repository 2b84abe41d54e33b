/*
 * Glide bitmap transformation that turns every visible pixel into pure black or pure white. A
 * pixel becomes white when any of its red, green or blue channels exceeds grayValue and black
 * otherwise, and colorReverse swaps the two. equals, hashCode and updateDiskCacheKey all use these
 * same two settings, so Glide caches a separate result for each combination.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

public class BlackWhiteTransformation extends BitmapTransformation {

    /**
     * This string is part of the disk cache key and the hash; changing it makes earlier cached
     * results unreachable.
     */
    private static final String ID = "com.lanlatra.xlabel.util.BlackWhiteTransformation";

    private int grayValue;

    private boolean colorReverse = false;

    public BlackWhiteTransformation(int grayValue) {
        this.grayValue = grayValue;
    }

    public BlackWhiteTransformation(int grayValue, boolean colorReverse) {
        this.grayValue = grayValue;
        this.colorReverse = colorReverse;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        XLabelLogUtil.d("BlackWhiteTransformation");
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        int[] pixels = new int[width * height];
        toTransform.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int address = i * width + j;
                int pixel = pixels[address];
                int alpha = pixel >> 24 & 0xFF;
                int r = pixel >> 16 & 0xFF;
                int g = pixel >> 8 & 0xFF;
                int b = pixel & 0xFF;
                // Fully transparent pixels are left as they are, and every other pixel is written
                // back opaque. Example with grayValue 128: (200, 50, 50) becomes white and (100,
                // 120, 90) becomes black, and the reverse flag flips both.
                if (alpha != 0) {
                    int t = 255;
                    if (colorReverse) {
                        t = (r > grayValue || b > grayValue || g > grayValue) ? 0 : 255;
                    } else {
                        t = (r > grayValue || b > grayValue || g > grayValue) ? 255 : 0;
                    }
                    pixels[address] = 0xFF000000 | t << 16 | t << 8 | t;
                }
            }
        }
        // The output keeps the source size rather than outWidth and outHeight. It comes from
        // Glide's pool, which may return a reused bitmap, but setPixels overwrites all of its
        // pixels.
        Bitmap outBitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlackWhiteTransformation that = (BlackWhiteTransformation) o;
        return Float.compare(that.grayValue, grayValue) == 0 &&
                colorReverse == that.colorReverse;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, grayValue, colorReverse);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(String.valueOf(grayValue).getBytes(CHARSET));
        messageDigest.update(String.valueOf(colorReverse).getBytes(CHARSET));
    }
}
