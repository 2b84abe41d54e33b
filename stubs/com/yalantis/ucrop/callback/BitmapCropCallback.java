// Stand-in for the modified uCrop's crop callback, which is not served: only ucrop 2.2.0 is, without onBitmapCropRect.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    default void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        onBitmapCropped(resultUri, imageWidth, imageHeight);
    }

    void onBitmapCropRect(int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);

    default void onBitmapCropped(Uri resultUri, int imageWidth, int imageHeight) {
    }
}
