// Stand-in for the printer vendor SDK (not served): builds ZPL commands; size/gap/bline are the TSPL setup lines sent before ^XA.
package net.posprinter.utils.zpl;

import android.graphics.Bitmap;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import net.posprinter.utils.BitmapToByteData;
import net.posprinter.utils.DataForSendToPrinterTSC;

public class ZPLCommand {

    public static byte[] strTobytes(String s) {
        return s.getBytes(Charset.isSupported("GBK") ? Charset.forName("GBK") : StandardCharsets.UTF_8);
    }

    private static byte[] cmd(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    public static byte[] sizeBymm(double w, double h) {
        return DataForSendToPrinterTSC.sizeBymm(w, h);
    }

    public static byte[] gapBymm(double m, double n) {
        return DataForSendToPrinterTSC.gapBymm(m, n);
    }

    public static byte[] blineBymm(double m, double n) {
        return DataForSendToPrinterTSC.blineBymm(m, n);
    }

    public static byte[] xa() {
        return cmd("^XA");
    }

    public static byte[] xz() {
        return cmd("^XZ");
    }

    public static byte[] sd(int n) {
        return cmd(String.format("~SD%02d", n));
    }

    public static byte[] pwBymm(int mm, int dotsPerMm) {
        return cmd("^PW" + mm * dotsPerMm);
    }

    public static byte[] llBymm(int mm, int dotsPerMm) {
        return cmd("^LL" + mm * dotsPerMm);
    }

    public static byte[] fo(int x, int y) {
        return cmd("^FO" + x + "," + y);
    }

    public static byte[] pq(int n) {
        return cmd("^PQ" + n);
    }

    // ^GFA,total,total,rowBytes,hex rows ^FS
    public static byte[] bitmap(Bitmap bmp, BitmapToByteData.BmpType type) {
        byte[] d = BitmapToByteData.rows(bmp, type);
        StringBuilder sb = new StringBuilder(d.length * 2 + 40);
        sb.append("^GFA,").append(d.length).append(',').append(d.length).append(',').append(BitmapToByteData.widthBytes(bmp)).append(',');
        for (byte b : d) sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        return cmd(sb.append("^FS").toString().toUpperCase());
    }
}
