/*
 * Holds process-wide static state for multi-copy layouts: the stitched preview bitmap, a row count
 * and a per-row gap. It also stitches bitmaps side by side and crops them around the centre.
 * createBitmap snapshots a View's drawing cache and passes it through centerCrop4To3, which crops
 * at the full size of the image.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class MultiUtil {

    private static Bitmap multiAllBitmap;  //全局的多连张拼接的Bitmap位图,用来保存和预览的位图

    private static int row = 1;
    private static float rowGap = 2.0f;

    public static int getRow() {
        return row;
    }

    public static void setRow(int row) {
        MultiUtil.row = row;
    }

    public static int getRowGag() {
        // Gives the total gap between rows, truncated to int. With 3 rows and the default 2.0 it
        // is 4, and with a single row it is 0.
        return (int) ((row - 1) * rowGap);
    }

    public static void setRowGag(float rowGap) {
        MultiUtil.rowGap = rowGap;
    }

    public static void setMultiAllBitmap(Bitmap multiAllBitmap) {
        MultiUtil.multiAllBitmap = multiAllBitmap;
    }

    public static Bitmap getMultiAllBitmap() {
        return multiAllBitmap;
    }

    public static Bitmap add2Bitmap_port(Bitmap first, Bitmap second) {

        if (first == null || second == null) {
            return null;
        }

        // The height comes from the first bitmap alone. A taller second bitmap is clipped at the
        // bottom, and a shorter one leaves transparent space.
        int heightMax = first.getHeight();

        Bitmap result = Bitmap.createBitmap(first.getWidth() + second.getWidth(), heightMax, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(first, 0, 0, null);
        canvas.drawBitmap(second, first.getWidth(), 0, null);

        return result;
    }

    // 根据View创建Bitmap位图
    public static Bitmap createBitmap(View view) {
        view.buildDrawingCache();
        return centerCrop4To3(view.getDrawingCache());
    }

    /**
     * 16 ：9 的中间部分 16 ：9 的有几种样式， 1280*720 或 640*360 或 320*180 或 80*45
     */
    public static Bitmap centerCrop16To9(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 判断要截取成16比9的宽度还是高度
        if ((float) width / (float) height > 16f / 9f) {  // 说明要省略宽度的部分  高度不变
            // For example, 1920x800 gives width 800*16/9 = 1422 after truncation.
            width = (height * 16) / 9;
        } else { // 说明要省略高度的部分  宽度不变
            // An image at or taller than 16:9 keeps its width and has its height trimmed, so
            // 1080x1920 gives 1080*9/16 = 607 after truncation.
            height = (width * 9) / 16;
        }
        return centerCrop(bitmap, width, height);
    }

    /**
     * 按原图宽高进行截取
     */
    public static Bitmap centerCrop4To3(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        return centerCrop(bitmap, width, height);
    }

    /**
     * 截取原图中间 newWidth x newHeight 的部分
     */
    public static Bitmap centerCrop(Bitmap source, int newWidth, int newHeight) {
        Bitmap result = null;
        // Each offset is half the surplus on its axis, so the new size must not exceed the source,
        // or Bitmap.createBitmap throws.
        result = Bitmap.createBitmap(source, (source.getWidth() - newWidth) / 2, (source.getHeight() - newHeight) / 2, newWidth, newHeight);
        return result;
    }


}
