/*
 * Renders text as a QR code or a DataMatrix symbol into an ARGB_8888 Bitmap using ZXing. Each
 * public overload fills in defaults and delegates to the nine-argument form. That form checks its
 * input, builds encode hints, encodes to a BitMatrix, optionally crops the blank border through
 * deleteWhite, and then copies the modules into a pixel array. QR cells are copied one pixel each,
 * while DataMatrix cells are enlarged by a whole-number factor to fit the requested size. Empty
 * content, a negative size or a WriterException gives null.
 */
package com.lanlatra.ezlabel.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.datamatrix.DataMatrixWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {

    /**
     * 默认生成二维码
     * @param content
     * @param qrcode_width
     * @param qrcode_height
     * @return
     */

    public static Bitmap createQRCodeBitmap(String content, int qrcode_width, int qrcode_height) {
        // The defaults are codeType 2, which selects QR, UTF-8 text, error correction level H and
        // a margin of 2; the margin is not "0", so the quiet zone is kept.
        return createQRCodeBitmap(2,
                                  content, qrcode_width, qrcode_height, "UTF-8",
                                  "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成条形码的方法
     *
     * @param codeType       1：DataMatrix|其他：QR码
     * @param contents
     * @param desiredWidth   根据实际情况修改了宽度
     * @param desiredHeight  根据实际情况修改了高度
     * @param errorCorrection 传入的 错误纠正级别
     * @param emptySpace     0：去除周围空白|其他数字：带空白
     * @return
     */
    public static Bitmap createQRCodeBitmap(int codeType , String contents, int desiredWidth, int desiredHeight,
                String errorCorrection, String emptySpace) {
        return createQRCodeBitmap(codeType, contents, desiredWidth, desiredHeight, "UTF-8",
                                  errorCorrection, emptySpace, Color.BLACK, Color.WHITE);
    }

    /**
     * 生成条形码的方法
     *
     * @param codeType       1：DataMatrix|其他：QR码
     * @param contents
     * @param desiredWidth   根据实际情况修改了宽度
     * @param desiredHeight  根据实际情况修改了高度
     * @param errorCorrection 传入的 错误纠正级别
     * @return
     */
    public static Bitmap createQRCodeBitmap(int codeType , String contents, int desiredWidth, int desiredHeight, String errorCorrection) {
        // Passing a margin of "0" means this overload always crops the blank border away.
        return createQRCodeBitmap(codeType, contents, desiredWidth, desiredHeight, "UTF-8",
                                  errorCorrection, "0", Color.BLACK, Color.WHITE);
    }


    /**
     * 生成条形码的方法
     *
     * @param codeType       1：DataMatrix|其他：QR码
     * @param contents
     * @param desiredWidth   根据实际情况修改了宽度
     * @param desiredHeight  根据实际情况修改了高度
     * @param characterSet   传入的 CharacterSet
     * @param errorCorrection 传入的 错误纠正级别
     * @param emptySpace     0：去除周围空白|其他数字：带空白
     * @param foregroundColor 条码颜色
     * @param backgroundColor  条码背景颜色
     * @return
     */
    public static Bitmap createQRCodeBitmap(int codeType, String contents, int desiredWidth, int desiredHeight,
                        String characterSet, String errorCorrection, String emptySpace, int foregroundColor, int backgroundColor) {
        // A width or height of zero passes this check; only negative sizes are turned away.
        if (TextUtils.isEmpty(contents)) {
            return null;
        }
        if( desiredWidth < 0 || desiredHeight < 0 ){
            return null;
        }
        BitMatrix matrix ;
        try{
            // Only non-empty strings become hints, so an empty or null argument leaves that
            // setting to ZXing's own default.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            if(!TextUtils.isEmpty(characterSet))
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            if(!TextUtils.isEmpty(errorCorrection))
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrection);
            if(! TextUtils.isEmpty(emptySpace) )
                hints.put(EncodeHintType.MARGIN, emptySpace);

            //生成矩阵
            if( codeType == 1){
                matrix = new DataMatrixWriter().encode(contents, BarcodeFormat.DATA_MATRIX, desiredWidth, desiredHeight, hints);
            } else {
                matrix = new QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, desiredWidth,
                                                   desiredHeight, hints);
            }
            int matrixWidth = matrix.getWidth() ;
            int matrixHeight = matrix.getHeight() ;
            //去除周围空白
            if( !TextUtils.isEmpty(emptySpace) && "0".equals(emptySpace) ) {
                // Cropping changes the matrix size, so the dimensions are read again because the
                // drawing code below depends on them.
                matrix = deleteWhite(matrix);//删除白边
                matrixWidth = matrix.getWidth() ;
                matrixHeight = matrix.getHeight();
            }


            Bitmap bitmap;
            int[] pixels;
            if( codeType == 1){
                // An integer zoom keeps every module square and the same size: a 24x24 matrix
                // drawn into 100x80 gives zooms 4 and 3, so multiple is 3 and the symbol fills
                // 72x72.
                int widthZoom = desiredWidth / matrixWidth;
                int heightZoom = desiredHeight / matrixHeight;
                int multiple = widthZoom;
                if( widthZoom > heightZoom )
                    multiple = heightZoom;
                // A matrix larger than the request cannot be shrunk, so it is drawn at one pixel
                // per module and the canvas grows to fit it.
                if( multiple < 1 ){
                    multiple = 1;
                    desiredWidth = Math.max(desiredWidth, matrixWidth);
                    desiredHeight = Math.max(desiredHeight, matrixHeight);
                }
                // The array covers the whole requested canvas; cells outside the scaled symbol
                // stay 0, which in ARGB_8888 is fully transparent.
                pixels = new int[desiredWidth * desiredHeight];
                boolean color;
                for (int i = 0; i < matrixHeight; i++) {
                    // Each matrix row fills multiple canvas rows, and its first pixel sits
                    // multiple whole canvas rows down: row 2 with width 100 and multiple 3 starts
                    // at index 600.
                    int tempStart = i * desiredWidth * multiple;
                    for (int m = 0; m < multiple; m++) {
                        for (int j = 0; j < matrixWidth; j++) {
                            color = matrix.get(j, i);
                            int tempColor = backgroundColor;
                            if (color)
                                tempColor = foregroundColor;
                            for (int k = 0; k < multiple; k++) {
                                // Each module is written multiple times across, starting at column
                                // j*multiple of the current canvas row.
                                pixels[tempStart + k + j * multiple] = tempColor;
                            }
                        }
                        // Moves on to the next canvas row that repeats the same module row.
                        tempStart += desiredWidth;
                    }
                }

                // The bitmap takes the canvas size rather than the matrix size, so the symbol sits
                // at the top-left and the unfilled right and bottom strips are part of the image.
                matrixWidth = desiredWidth;
                matrixHeight = desiredHeight;
            } else {
                // QR output is copied one pixel per cell, so the bitmap has exactly the matrix's
                // size, whether cropped or not.
                pixels = new int[matrixWidth * matrixHeight];
                //遍历这边生成二维码颜色
                for (int y = 0; y < matrixHeight; y++) {
                    for (int x = 0; x < matrixWidth; x++) {
                        if (matrix.get(x, y))
                            pixels[y * matrixWidth + x] = foregroundColor;
                        else
                            pixels[y * matrixWidth + x] = backgroundColor;
                    }
                }
            }

            bitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            // The stride equals the bitmap width because pixels is stored row by row at that
            // width.
            bitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight);
            return bitmap;//返回生成的条码
        } catch(WriterException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除二维码周围的空白
     * @param matrix    二维码
     * @return  二维码
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The ZXing rectangle holds the left, top, width and height of the set cells, in that
        // order.
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] ;
        int resHeight = rec[3] ;
        // Cropping happens only when the content is both narrower and shorter than the matrix; if
        // either side already spans it fully, the matrix is returned unchanged.
        if( resWidth >= matrix.getWidth() || resHeight >= matrix.getHeight()){
            return matrix;
        }

        BitMatrix resMatrix = new BitMatrix(resWidth,resHeight);
        resMatrix.clear();
        for(int i=0;i<resWidth;i++){
            for(int j=0;j<resHeight;j++){
                // Each cell is read at its offset by the rectangle's left and top, so the content
                // lands at the new origin.
                if(matrix.get(i+rec[0], j+rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix ;
    }

}
