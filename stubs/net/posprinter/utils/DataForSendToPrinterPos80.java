// Stand-in for the printer vendor SDK (not served): builds ESC/POS commands for 80 mm receipt printers.
package net.posprinter.utils;

import android.graphics.Bitmap;

public class DataForSendToPrinterPos80 {

    public static byte[] initializePrinter() {
        return new byte[]{0x1B, 0x40};
    }

    public static byte[] printAndFeedLine() {
        return new byte[]{0x0A};
    }

    public static byte[] openOrCloseAutoReturnPrintState(int n) {
        return new byte[]{0x1D, 0x61, (byte) n};
    }

    public static byte[] selectCutPagerModerAndCutPager(int m, int n) {
        return new byte[]{0x1D, 0x56, (byte) m, (byte) n};
    }

    private static byte[] rasterHead(int fn, int m, Bitmap bmp) {
        int wb = BitmapToByteData.widthBytes(bmp), h = bmp.getHeight();
        return new byte[]{0x1D, 0x76, (byte) fn, (byte) m, (byte) wb, (byte) (wb >> 8), (byte) h, (byte) (h >> 8)};
    }

    // GS v 0 m xL xH yL yH, then the 1-bit rows.
    public static byte[] printRasterBmp(int m, Bitmap bmp) {
        return BitmapToByteData.concat(rasterHead(0x30, m, bmp), BitmapToByteData.rows(bmp, BitmapToByteData.BmpType.Threshold));
    }

    // Compressed raster: GS v 1 m xL xH yL yH, 4-byte little-endian length, zlib rows.
    public static byte[] printRasterBmpFast(int m, Bitmap bmp) {
        byte[] z = BitmapToByteData.zip(BitmapToByteData.rows(bmp, BitmapToByteData.BmpType.Threshold));
        int n = z.length;
        return BitmapToByteData.concat(rasterHead(0x31, m, bmp), new byte[]{(byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24)}, z);
    }
}
