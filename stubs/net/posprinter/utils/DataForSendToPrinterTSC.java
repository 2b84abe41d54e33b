// Stand-in for the printer vendor SDK (not served): builds TSC (TSPL) label commands, ASCII lines ending in CR LF.
package net.posprinter.utils;

import android.graphics.Bitmap;

import java.nio.charset.StandardCharsets;

public class DataForSendToPrinterTSC {

    static byte[] line(String s) {
        return (s + "\r\n").getBytes(StandardCharsets.US_ASCII);
    }

    static String mm(double v) {
        return v == Math.rint(v) ? Long.toString((long) v) : Double.toString(v);
    }

    public static byte[] sizeBymm(double w, double h) {
        return line("SIZE " + mm(w) + " mm," + mm(h) + " mm");
    }

    public static byte[] gapBymm(double m, double n) {
        return line("GAP " + mm(m) + " mm," + mm(n) + " mm");
    }

    public static byte[] blineBymm(double m, double n) {
        return line("BLINE " + mm(m) + " mm," + mm(n) + " mm");
    }

    public static byte[] density(int n) {
        return line("DENSITY " + n);
    }

    public static byte[] cls() {
        return line("CLS");
    }

    public static byte[] print(int n) {
        return line("PRINT " + n);
    }

    // TSPL bitmaps print 0 bits, so the dark = 1 rows are inverted.
    private static byte[] tscRows(Bitmap bmp, BitmapToByteData.BmpType type) {
        byte[] d = BitmapToByteData.rows(bmp, type);
        for (int i = 0; i < d.length; i++) d[i] = (byte) ~d[i];
        return d;
    }

    public static byte[] bitmap(int x, int y, int mode, Bitmap bmp, BitmapToByteData.BmpType type) {
        String head = "BITMAP " + x + "," + y + "," + BitmapToByteData.widthBytes(bmp) + "," + bmp.getHeight() + "," + mode + ",";
        return BitmapToByteData.concat(head.getBytes(StandardCharsets.US_ASCII), tscRows(bmp, type), line(""));
    }

    public static byte[] fastbitmap(int x, int y, int mode, Bitmap bmp, BitmapToByteData.BmpType type) {
        byte[] z = BitmapToByteData.zip(tscRows(bmp, type));
        String head = "BITMAP " + x + "," + y + "," + BitmapToByteData.widthBytes(bmp) + "," + bmp.getHeight() + "," + mode + "," + z.length + ",";
        return BitmapToByteData.concat(head.getBytes(StandardCharsets.US_ASCII), z, line(""));
    }
}
