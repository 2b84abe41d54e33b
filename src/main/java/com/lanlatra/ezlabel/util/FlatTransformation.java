/*
 * Used as a Glide transformation. transform() draws the picture on opaque white, so transparent
 * pixels turn white, then hands it to ImgUtil for dithering at the threshold. equals, hashCode and
 * the disk-cache key all include grayValue, so each threshold is cached separately.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * Flat colour mode: the picture laid on white and dithered to black and white around grayValue.
 */
public class FlatTransformation extends BitmapTransformation {

    private static final String ID = "com.lanlatra.xlabel.util.FlatTransformation";

    private int grayValue;

    public FlatTransformation(int grayValue) {
        this.grayValue = grayValue;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pooled bitmap takes the source's size; outWidth and outHeight are not used.
        Bitmap white = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(white);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(toTransform, 0, 0, null);
        Bitmap outBitmap = new ImgUtil().bitmap2Dithering(white, grayValue);
        // The white copy is only an intermediate, so it goes back to the pool once
        // bitmap2Dithering has produced the output.
        pool.put(white);
        return outBitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FlatTransformation && ((FlatTransformation) o).grayValue == grayValue;
    }

    @Override
    public int hashCode() {
        return Objects.hash(ID, grayValue);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the ID followed by the threshold's text, so 128 and 129 give different keys.
        messageDigest.update(ID.getBytes(CHARSET));
        messageDigest.update(String.valueOf(grayValue).getBytes(CHARSET));
    }
}
