// Stand-in for MuPDF's AndroidDrawDevice, which is not served: it holds the bitmap that a DisplayList is drawn into,
// cleared to white as MuPDF does.
package com.artifex.mupdf.fitz.android;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AndroidDrawDevice {
    public final Bitmap bitmap;
    public final int xOrigin, yOrigin;

    public AndroidDrawDevice(Bitmap bitmap, int xOrigin, int yOrigin) {
        this.bitmap = bitmap;
        this.xOrigin = xOrigin;
        this.yOrigin = yOrigin;
        bitmap.eraseColor(Color.WHITE);
    }

    public void destroy() {
    }
}
