// Stand-in for the printer vendor SDK (not served): turns a Bitmap into 1-bit rows (dark = 1) by threshold or dithering, and compresses them.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.zip.DeflaterOutputStream;

public class BitmapToByteData {
    public enum BmpType {
        Dithering, Threshold
    }

    public static int widthBytes(Bitmap bmp) {
        return (bmp.getWidth() + 7) / 8;
    }

    public static byte[] rows(Bitmap bmp, BmpType type) {
        int w = bmp.getWidth(), h = bmp.getHeight(), wb = (w + 7) / 8;
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        float[] gray = new float[w * h];
        for (int i = 0; i < px.length; i++) {
            int c = px[i], a = c >>> 24;
            float lum = 0.299f * ((c >> 16) & 0xff) + 0.587f * ((c >> 8) & 0xff) + 0.114f * (c & 0xff);
            gray[i] = 255 - a * (255 - lum) / 255;
        }
        byte[] out = new byte[wb * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * w + x;
                boolean dark = gray[i] < 128;
                if (dark) out[y * wb + x / 8] |= (byte) (0x80 >> (x % 8));
                if (type == BmpType.Dithering) {
                    float err = gray[i] - (dark ? 0 : 255);
                    if (x + 1 < w) gray[i + 1] += err * 7 / 16;
                    if (y + 1 < h) {
                        if (x > 0) gray[i + w - 1] += err * 3 / 16;
                        gray[i + w] += err * 5 / 16;
                        if (x + 1 < w) gray[i + w + 1] += err / 16;
                    }
                }
            }
        }
        return out;
    }

    public static byte[] zip(byte[] data) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(bos)) {
            z.write(data);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        for (byte[] p : parts) bos.write(p, 0, p.length);
        return bos.toByteArray();
    }
}
