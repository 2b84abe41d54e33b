// Stand-in for MNZXingCode's scanner (a camera device), which is not served: it opens no camera but decodes, with
// ZXing core, the picture scan.png in the app's files directory (the place a test or user puts a picture to scan).
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.other.MNScanCallback;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MNScanManager {

    public static void startScan(Activity activity, MNScanCallback callback) {
        File picture = new File(activity.getFilesDir(), "scan.png");
        Intent data = new Intent();
        int resultCode = 1;
        Bitmap bitmap = null;
        try (FileInputStream in = new FileInputStream(picture)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException ignored) {
        }
        if (bitmap == null) {
            data.putExtra("INTENT_KEY_RESULT_ERROR", "No picture to scan: " + picture);
        } else {
            try {
                int w = bitmap.getWidth(), h = bitmap.getHeight();
                int[] pixels = new int[w * h];
                bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
                String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(w, h, pixels)))).getText();
                data.putExtra("INTENT_KEY_RESULT_SUCCESS", text);
                resultCode = 0;
            } catch (Exception e) {
                data.putExtra("INTENT_KEY_RESULT_ERROR", "No code found in " + picture);
            }
        }
        int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> callback.onActivityResult(code, data));
    }
}
