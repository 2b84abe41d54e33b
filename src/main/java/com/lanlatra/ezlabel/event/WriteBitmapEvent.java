/*
 * Pairs a Bitmap with a name string; both are final, and the bitmap reference is stored as passed,
 * not copied.
 */
package com.lanlatra.ezlabel.event;

import android.graphics.Bitmap;

public class WriteBitmapEvent {
    private final Bitmap bitmap;
    private final String name;

    public WriteBitmapEvent(Bitmap bitmap, String name) {
        this.bitmap = bitmap;
        this.name = name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
