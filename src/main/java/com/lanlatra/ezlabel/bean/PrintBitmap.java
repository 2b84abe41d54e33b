/*
 * Pairs a bitmap with its printer-pixel position and maps that position into the printed frame for
 * a rotation of 0, 90, 180 or 270 degrees, converting the label size with ConvertUtil.mm2px first.
 */
package com.lanlatra.ezlabel.bean;

import android.graphics.Bitmap;

import com.lanlatra.ezlabel.util.ConvertUtil;

public class PrintBitmap {
    private int x=0; //the number is pixels X at printer
    private int y=0; //the number is pixels Y at printer
    private Bitmap bitmap;


    public PrintBitmap() {
    }

    public PrintBitmap(int x, int y, Bitmap bitmap) {
        this.x = x;
        this.y = y;
        this.bitmap = bitmap;
    }

    public int getX() {
        return x;
    }

    /**
     * At 90 the x is measured back from the converted width using y and the bitmap height, e.g.
     * converted width 400, y 50, bitmap height 100 gives 250. Unknown angles return -1, and 90 and
     * 180 need a non-null bitmap.
     */
    public int getX(int dir, int labelWidth) {
        int origX = ConvertUtil.mm2px(labelWidth);//获取标签用户设置的宽度
        switch (dir) {
            case 0:
                return x;
            case 90:
                return origX - y - bitmap.getHeight();
            case 180:
                return origX - x - bitmap.getWidth();
            case 270:
                return y;
            default:
                return -1;
        }
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    /**
     * Counterpart of getX: 90 returns the stored x, while 180 and 270 subtract from the converted
     * height and need a non-null bitmap.
     */
    public int getY(int dir, int labelHeight) {
        int origY = ConvertUtil.mm2px(labelHeight);
        switch (dir) {
            case 0:
                return y;
            case 90:
                return x;
            case 180:
                return origY - y - bitmap.getHeight();
            case 270:
                return origY - x - bitmap.getWidth();
            default:
                return -1;
        }
    }

    public void setY(int y) {
        this.y = y;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return "PrintBitmap{" +
                "x=" + x +
                ", y=" + y +
                '}';
    }
}
