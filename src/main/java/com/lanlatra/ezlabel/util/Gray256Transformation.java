/*
 * Used as a Glide transformation that turns the image into grayscale with a colour matrix whose
 * saturation is 0, keeping smooth gray levels rather than dithering. It has no parameters, so all
 * instances are equal and share one cache key.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class Gray256Transformation extends BitmapTransformation {

    private static final String ID = "com.lanlatra.xlabel.util.Gray256Transformation";

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pooled bitmap takes the source's size, and outWidth and outHeight are not used; the
        // source itself is left unchanged.
        Bitmap outBitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();
        // Saturation 0 replaces each pixel's R, G and B with one weighted luminance value and
        // keeps its alpha.
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(outBitmap).drawBitmap(toTransform, 0, 0, paint);
        return outBitmap;
    }

    @Override
    public boolean equals(Object o) {
        // With no fields, any two instances give the same output, so they compare equal.
        return o instanceof Gray256Transformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
    }
}
