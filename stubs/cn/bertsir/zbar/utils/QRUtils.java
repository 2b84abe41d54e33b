// Stand-in for zbar's QRUtils, which is not served: the codes are drawn with ZXing core.
package cn.bertsir.zbar.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QRUtils {
    private static final QRUtils instance = new QRUtils();

    public static QRUtils getInstance() {
        return instance;
    }

    public Bitmap createQRCode(String content, int width, int height) {
        try {
            return toBitmap(encode(content, BarcodeFormat.QR_CODE, width, height));
        } catch (WriterException e) {
            return null;
        }
    }

    // The bars fill the top of a width x height picture and the text is written under them.
    public Bitmap createBarCodeWithText(Context context, String content, int width, int height, TextViewConfig config) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(config.size * context.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = paint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        Bitmap bars;
        try {
            bars = toBitmap(encode(content, BarcodeFormat.CODE_128, width, Math.max(1, height - textHeight)));
        } catch (WriterException e) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bars, 0, 0, null);
        int horizontal = config.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x = 0;
        if (horizontal == Gravity.CENTER_HORIZONTAL) {
            paint.setTextAlign(Paint.Align.CENTER);
            x = width / 2f;
        } else if (horizontal == Gravity.RIGHT) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = width;
        }
        canvas.drawText(content, x, height - fm.descent, paint);
        return bitmap;
    }

    private static BitMatrix encode(String content, BarcodeFormat format, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        return new MultiFormatWriter().encode(content, format, width, height, hints);
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static class TextViewConfig {
        private float size = 14;
        private int gravity = Gravity.CENTER_HORIZONTAL;

        public void setSize(float size) {
            this.size = size;
        }

        public void setGravity(int gravity) {
            this.gravity = gravity;
        }
    }
}
