// Stand-in for zbar's scanner (a camera device), which is not served: it opens no camera but decodes, with ZXing
// core, the picture scan.png in the app's files directory; when there is none or it holds no code, no callback
// comes, as when the user leaves the scanner.
package cn.bertsir.zbar;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import cn.bertsir.zbar.Qr.ScanResult;

public class QrManager {
    private static final QrManager instance = new QrManager();

    public static QrManager getInstance() {
        return instance;
    }

    public QrManager init(QrConfig config) {
        return this;
    }

    public void startScan(Activity activity, OnScanResultCallback callback) {
        Bitmap bitmap;
        try (FileInputStream in = new FileInputStream(new File(activity.getFilesDir(), "scan.png"))) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanSuccess(new ScanResult(text)));
        } catch (Exception ignored) {
        }
    }

    public interface OnScanResultCallback {
        void onScanSuccess(ScanResult result);
    }
}
