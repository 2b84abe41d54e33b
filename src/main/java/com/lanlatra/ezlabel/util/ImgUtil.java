/*
 * Produces grey, thresholded black-and-white or error-diffused dithered copies of a bitmap, and
 * offers helpers that check network and file state and write a bitmap as a PNG under external
 * storage. bitmap2Dithering chains bitmap2Gray into gray2Dithering, which reads only the red
 * channel and so expects a grey input. SavaImage takes its file name from splitIMG. The static
 * codeState flag is only stored and read through its getter and setter.
 */
package com.lanlatra.ezlabel.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    private static boolean codeState; // false 未加工模式的调试样式  true 加工后的调试样式


    /**
     * bitmap图片转黑白色
     *
     * @param bmSrc
     * @return
     */
    public Bitmap bitmap2Gray(Bitmap bmSrc) {

        // The copy uses RGB_565, which has no alpha channel, so transparent source areas lose
        // their transparency.
        Bitmap bmpGray = null;
        //创建一个和原图一样大小的图片
        bmpGray = Bitmap.createBitmap(bmSrc.getWidth(), bmSrc.getHeight(), Bitmap.Config.RGB_565);
        //创建一个画布
        Canvas canvas = new Canvas(bmpGray);
        //创建一个画笔
        Paint paint = new Paint();
        //创建一个颜色矩阵
        ColorMatrix cm = new ColorMatrix();
        //设置饱和度
        cm.setSaturation(0);
        //用颜色矩阵得到一个过滤器
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        //用画笔设置画笔的颜色过滤器
        paint.setColorFilter(f);
        //用画笔在画布上画一张原图
        canvas.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    /**
     * bitmap转黑白二值图像
     *
     * @param bmSrc
     * @return
     */
    public Bitmap bitmap2Binary(Bitmap bmSrc) {
        int mWidth = bmSrc.getWidth();
        int mHeight = bmSrc.getHeight();
        int[] pixels = new int[mWidth * mHeight];//通过位图的大小创建像素点数组
        bmSrc.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        final int threshold = 90;
        for (int i = 0; i < mHeight; i++) {
            for (int j = 0; j < mWidth; j++) {
                int grey = pixels[mWidth * i + j];
                // 保留原像素的不透明度
                int alpha = ((grey & 0xFF000000) >> 24);
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);
                red = red > threshold ? 255 : 0;
                green = green > threshold ? 255 : 0;
                blue = blue > threshold ? 255 : 0;
                // The arithmetic right shift makes alpha negative for values from 0x80 up, but
                // shifting it back left by 24 drops those sign bits and restores the original
                // alpha byte.
                grey = (alpha << 24) | (red << 16) | (green << 8) | blue;
                pixels[mWidth * i + j] = grey;
                // Only an opaque white result (0xFFFFFFFF, which is -1) stays white, and anything
                // else becomes opaque black. For example 0xFF5B5B5B (all channels 91) stays white,
                // while 0xFF5A5B5B (red 90) or any partly transparent pixel turns black.
                if (pixels[mWidth * i + j] == -1) {
                    pixels[mWidth * i + j] = -1;
                } else {
                    pixels[mWidth * i + j] = -16777216;
                }
            }
        }
        Bitmap grayBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
        grayBitmap.setPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
        return grayBitmap;
    }

    /**
     * bitmap转灰度抖动二值图像--威力加强版
     *
     * @param bmSrc
     * @return
     */
    public Bitmap bitmap2Dithering(Bitmap bmSrc, int threshold) {
        // The grey step must run first because gray2Dithering takes each level from the red
        // channel only.
        ImgUtil imgUtil = new ImgUtil();
        //先转成灰度图

        Bitmap grayBitmap = imgUtil.bitmap2Gray(bmSrc);

        Bitmap mbitmap1 = imgUtil.gray2Dithering(grayBitmap, threshold);
        return mbitmap1;
    }

    /**
     * 灰度图片的抖动二值化处理算法
     *
     * @param graymap  灰度图
     * @param binvalue 二值化的参考值
     * @return 返回二值化后的位图
     */
    public Bitmap gray2Dithering(Bitmap graymap, int binvalue) {
        // 得到图形的宽度和长度
        int width = graymap.getWidth();
        int height = graymap.getHeight();
        // 创建二值化图像
        // 创建线性拉升灰度图像
        int[] pixels = new int[width * height];
        graymap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Working levels, changed in place as error is pushed to pixels not yet visited, so values
        // can drift below 0 or above 255.
        int[] gray = new int[width * height];
        for (int i = 0; i < height; ++i) {
            for (int j = 0; j < width; ++j) {
                int pixel = pixels[width * i + j];
                gray[width * i + j] = (pixel & 0x00FF0000) >> 16; // R<<16;
            }
        }
        int error1;
        for (int h = 0; h < height; h++) {
            for (int w = 0; w < width; w++) {
                //得到当前的像素值
                int g = gray[w + h * width];
                // 与阀值比较
                if (g >= binvalue) {// 如果该像素点的灰度大于阀值则该像素为白色
                    pixels[h * width + w] = 0xffffffff;
                    // Error is the level minus the value written, so white pixels push negative
                    // error and black ones positive.
                    error1 = g - 255;

                } else {// 如果该像素点的灰度小于阀值则该像素为黑色
                    pixels[h * width + w] = 0xff000000;
                    error1 = g - 0;
                }
                //右方模块处理
                if (w < width - 1 && h < height - 1) {
                    // Error is spread 3/8 to the right, 3/8 below and 1/4 below-right, and integer
                    // division truncates toward zero. Example: level 100 with binvalue 128 becomes
                    // black with error 100, adding 37, 37 and 25; level 200 becomes white with
                    // error -55, adding -20, -20 and -13.
                    gray[width * h + w + 1] = gray[width * h + w + 1] + error1 * 3 / 8;// right
                    gray[width * (h + 1) + w] = gray[width * (h + 1) + w] + error1 * 3 / 8;// bottom
                    gray[width * (h + 1) + w + 1] = gray[width * (h + 1) + w + 1] + error1 / 4;// bottomright
                } else if (w == width - 1 && h < height - 1)   //右列处理
                {
                    // The last column passes 3/8 only downward, the last row passes 1/4 only to
                    // the right, and the bottom-right pixel passes nothing.
                    gray[width * (h + 1) + w] = gray[width * (h + 1) + w] + error1 * 3 / 8;// bottom

                } else if (w < width - 1 && h == height - 1) { //底列处理
                    gray[width * h + w + 1] = gray[width * h + w + 1] + error1 / 4;// right
                }
            }
        }
        Bitmap mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        mbitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return mbitmap;
    }

    public static String splitIMG(String url) {
        // Keeps the text after the last '/', or the whole string when there is none, then cuts at
        // the first '.'. For example "a/b/photo.v2.png" gives "photo", and a name with no dot
        // comes back whole.
        String imgName = url.substring(url.lastIndexOf('/') + 1);
        return imgName.split("\\.")[0];
    }

    /**
     * 1.判断当前网络是否打开状态
     *
     * @param context
     * @return true（代表没问题） false（代表有问题 需要设置）
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true only when the service exists and the active network reports itself
        // available. No active network counts as unavailable.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        } else {
            //如果仅仅是用来判断网络链接 网络链接的时候这样判断即可
            NetworkInfo netWorkInfo = cm.getActiveNetworkInfo();
            if (netWorkInfo != null && netWorkInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断图片文件是否存在
     *
     * @param path
     * @return
     */
    public static boolean fileIsExists(String path) {
        // A null path makes the File constructor throw, and that is caught and reported as false,
        // just like a missing file.
        try {
            File f = new File(path);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    //保存图片到手机磁盘
    public static void SavaImage(Bitmap bitmap, String path) {
        // The download folder is made with a single-level mkdir before the storage state is
        // checked.
        String savePath = Environment.getExternalStorageDirectory() + "/";
        //图片的保存地址
        String a = savePath + "download";
        File photo = new File(a);
        if (!photo.exists()) {
            photo.mkdir();
        }
        try {
            String storage_state = Environment.getExternalStorageState();
            if (storage_state.equals(Environment.MEDIA_MOUNTED)) {
                // A file with the same name is overwritten, so "x/label.jpg" is saved as
                // download/label.png. Write failures are printed and not rethrown.
                FileOutputStream fos = new FileOutputStream(a + "/" + splitIMG(path) + ".png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isCodeState() {
        return codeState;
    }

    public static void setCodeState(boolean codeState) {
        ImgUtil.codeState = codeState;
    }
}
