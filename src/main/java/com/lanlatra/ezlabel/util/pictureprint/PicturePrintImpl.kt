/*
 * Prints a picture file by decoding it, drawing it onto a white page sized from the config in
 * millimetres, and cutting that page into horizontal bands. onPrint decodes the file,
 * bitmapSegment builds the bands and each band's position on the page, and getZplByte turns them
 * into one command list. sendByte then writes that list to the printer. The command builders
 * recycle every band bitmap and clear the list they are given, so a band list can be encoded only
 * once. getZplByte also rewrites printCount on the shared config.
 */
package com.lanlatra.ezlabel.util.pictureprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

import com.lanlatra.ezlabel.bean.PicturePrintConfigBean
import com.lanlatra.ezlabel.util.ConvertUtil
import com.lanlatra.ezlabel.util.UseZipUtil
import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.util.writeByte

import java.io.FileInputStream
import java.util.stream.IntStream

import kotlin.math.ceil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterPos58
import net.posprinter.utils.DataForSendToPrinterPos80
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosSetting
import net.posprinter.utils.zpl.ZPLCommand

/**
 * Holds no state of its own; each call works only on its arguments and the config bean.
 */
class PicturePrintImpl : IPicturePrint {

    /**
     * Returns false when there is no path or the file cannot be decoded, otherwise the result of
     * writing the commands.
     */
    override suspend fun onPrint(
        pictureUri: String?,
        picturePrintConfigBean: PicturePrintConfigBean,
        progressCallback: ((Int) -> Unit)?
    ): Boolean {
        if (pictureUri == null) {
            return false
        }

        val originalBitmap = getBitmapFromUri(pictureUri) ?: return false

        val list: MutableList<Pair<Bitmap, RectF>> = bitmapSegment(originalBitmap, picturePrintConfigBean)
        // The bands are separate bitmaps drawn from the original, so the original can be freed
        // before encoding.
        if (!originalBitmap.isRecycled) {
            originalBitmap.recycle()
        }

        // getZplByte runs before printCount is read and sets it to 1. The copy count therefore
        // travels inside the ZPL quantity command, and sendByte writes the job once. For example,
        // printCount 3 gives a quantity of 3 and one write.
        return sendByte(
            getZplByte(UseZipUtil.getInstance().useZip(), list, picturePrintConfigBean),
            picturePrintConfigBean.printCount,
            progressCallback
        )
    }

    /**
     * Sends the whole command list once per copy and stops at the first failed write. A null list
     * counts as success.
     */
    private suspend fun sendByte(
        printBytesData: List<ByteArray?>?,
        printCount: Int,
        progressCallback: ((Int) -> Unit)? = null
    ): Boolean {
        XLabelLogUtil.d("printCount=$printCount")
        printBytesData?.also {
            val ret = true
            for (i in 0 until printCount) {
                // Reports the copy number (1-based) on the main thread before each copy is
                // written.
                withContext(Dispatchers.Main) {
                    XLabelLogUtil.d("打印进度第${i + 1}份")
                    progressCallback?.invoke(i + 1)
                }
                // Null entries are dropped before writing. writeByte is awaited, so copies are
                // sent one after another.
                val writeResult = writeByte(it.filterNotNull().toMutableList()).await()
                if (!writeResult) {
                    return false
                }
            }
            return ret
        }
        return true
    }

    /**
     * Gives null if decoding throws (the error is logged), if it takes longer than 5000 ms, or if
     * BitmapFactory cannot decode the stream.
     */
    private suspend fun getBitmapFromUri(filePath: String) =
        withTimeoutOrNull(5000) {
            runCatching {
                FileInputStream(filePath).use { BitmapFactory.decodeStream(it) }
            }.onFailure {
                XLabelLogUtil.e(it.localizedMessage)
            }.getOrNull()
        }

    private fun bitmapSegment(
        originalBitmap: Bitmap,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<Pair<Bitmap, RectF>> {
        val paperWidthPX = ConvertUtil.mm2px(picturePrintConfigBean.width)
        val paperHeightPX = ConvertUtil.mm2px(picturePrintConfigBean.height)
        XLabelLogUtil.d("paperWidthPX -> $paperWidthPX, paperHeightPX -> $paperHeightPX")
        // Bands are 10 mm high. Splitting the page keeps each bitmap small.
        val segmentHeight: Int = ConvertUtil.mm2px(10f)
        // For example, a 250 px page with 80 px bands gives ceil(3.125) = 4 bands.
        val segmentCount = ceil(paperHeightPX.toFloat() / segmentHeight).toInt()
        XLabelLogUtil.d("segmentCount -> $segmentCount")
        val scaleX: Float
        val scaleY: Float
        // At 90 or 270 degrees the image is scaled to the swapped paper size, so it fills the page
        // once rotated. The scale may differ in X and Y, so the image is stretched rather than
        // letterboxed.
        if (picturePrintConfigBean.printDirection == 0 || picturePrintConfigBean.printDirection == 180) {
            scaleX = paperWidthPX.toFloat() / originalBitmap.width
            scaleY = paperHeightPX.toFloat() / originalBitmap.height
        } else {
            scaleX = paperHeightPX.toFloat() / originalBitmap.width
            scaleY = paperWidthPX.toFloat() / originalBitmap.height
        }
        XLabelLogUtil.d("originalBitmap width -> ${originalBitmap.width.toFloat()}, height -> ${originalBitmap.height.toFloat()}")
        XLabelLogUtil.d("scaleX -> $scaleX, scaleY -> $scaleY")
        XLabelLogUtil.d("picturePrintConfigBean.printDirection-> ${picturePrintConfigBean.printDirection}")

        val bitmapSegmentList = ArrayList<Pair<Bitmap, RectF>>()
        var dy = 0f
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        IntStream.range(0, segmentCount).forEach { i: Int ->

            var drawHeight = segmentHeight
            // Only the last band can overrun the page. In the 250/80 example the fourth band is
            // 250 - 240 = 10 px high.
            if (i * segmentHeight + segmentHeight > paperHeightPX) {
                drawHeight = (paperHeightPX - dy).toInt()
            }
            XLabelLogUtil.d("drawHeight -> $drawHeight")
            XLabelLogUtil.d("dy -> $dy")

            // Skips a band with no height left, so dy and the stored rectangles only cover real
            // rows.
            if (drawHeight > 0) {
                val bitmap = Bitmap.createBitmap(
                    paperWidthPX,
                    drawHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                // A white fill makes transparent pixels and any area outside the image print as
                // blank.
                canvas.drawColor(Color.WHITE)
                canvas.save()
                // Transforms apply to the drawing in reverse order: scale, centre on the page,
                // rotate about the page centre, then shift up by dy. Each band bitmap therefore
                // shows the page rows from dy to dy + drawHeight.
                canvas.translate(0f, -dy)
                canvas.rotate(
                    picturePrintConfigBean.printDirection.toFloat(),
                    paperWidthPX.toFloat() / 2f,
                    paperHeightPX.toFloat() / 2f
                )
                // Centres the scaled image in unrotated page coordinates. Its centre then sits on
                // the rotation pivot, and rotation keeps it centred.
                canvas.translate(
                    (paperWidthPX.toFloat() - originalBitmap.width * scaleX) / 2f,
                    (paperHeightPX.toFloat() - originalBitmap.height * scaleY) / 2f
                )
                canvas.scale(scaleX, scaleY)
                canvas.drawBitmap(originalBitmap, 0f, 0f, p)
                canvas.restore()
                // The rectangle records where the band sits on the page. Its top becomes the
                // band's y origin in the printer commands.
                bitmapSegmentList.add(
                    Pair(
                        first = bitmap,
                        second = RectF(
                            0f,
                            dy,
                            paperWidthPX.toFloat(),
                            dy + drawHeight
                        )
                    )
                )
                dy += drawHeight
            }
        }
        return bitmapSegmentList
    }

    /**
     * Builds a TSC job: clear, density, optional gap, size, clear, bands placed at their page y,
     * and then a print command carrying the copy count.
     */
    private fun getTscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): List<ByteArray> {
        val lst = mutableListOf<ByteArray>()
        // clean the buffer in printer
        lst.add("\r\n".toByteArray())
        //set printing density
        lst.add(DataForSendToPrinterTSC.density(picturePrintConfigBean.printDensity))
        // A gap setting is only sent for paperType 1.
        if (picturePrintConfigBean.paperType == 1) {
            lst.add(
                DataForSendToPrinterTSC.gapBymm(
                    picturePrintConfigBean.gap.toDouble(),
                    0.0
                )
            )
        }
        lst.add(
            DataForSendToPrinterTSC.sizeBymm(
                picturePrintConfigBean.width.toDouble(),
                picturePrintConfigBean.height.toDouble()
            )
        )

        //clean cache，start from the label top
        lst.add(DataForSendToPrinterTSC.cls())
        // add image
        for (item in bitmapSegmentList) {
            val bitmap = item.first
            val rectF = item.second
            lst.add(
                if (useZip) {
                    // The useZip flag chooses between the fast and plain bitmap commands.
                    DataForSendToPrinterTSC.fastbitmap(
                        0,
                        rectF.top.toInt(),
                        3,
                        bitmap,
                        BitmapToByteData.BmpType.Threshold
                    )
                } else {
                    DataForSendToPrinterTSC.bitmap(
                        0,
                        rectF.top.toInt(),
                        0,
                        bitmap,
                        BitmapToByteData.BmpType.Threshold
                    )
                }
            )
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        bitmapSegmentList.clear()
        //  set the label qty. to print
        lst.add(DataForSendToPrinterTSC.print(picturePrintConfigBean.printCount))
        // The copy count is now inside the job, so resetting it to 1 makes the caller send the job
        // only once.
        picturePrintConfigBean.printCount = 1

        return lst;
    }

    /**
     * Builds a ZPL job: size and optional gap, then a format from start (xa) to end (xz) with
     * density, width, length, each band at its field origin, and the copy quantity.
     */
    private fun getZplByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<ByteArray> {
        val list = mutableListOf<ByteArray>()

        list.add(
            ZPLCommand.sizeBymm(
                picturePrintConfigBean.width.toDouble(),
                picturePrintConfigBean.height.toDouble()
            )
        )
        if (picturePrintConfigBean.paperType == 1) {
            list.add(
                ZPLCommand.gapBymm(
                    picturePrintConfigBean.gap.toDouble(),
                    0.0
                )
            )
        }
        list.add(ZPLCommand.xa())
        list.add(ZPLCommand.sd(picturePrintConfigBean.printDensity))
        list.add(
            ZPLCommand.pwBymm(
                picturePrintConfigBean.width.toInt(),
                ConvertUtil.getRatio()
            )
        )
        list.add(
            ZPLCommand.llBymm(
                picturePrintConfigBean.height.toInt(),
                ConvertUtil.getRatio()
            )
        )
        for (item in bitmapSegmentList) {
            val bitmap = item.first
            val rectF = item.second
            // Each band is positioned at x 0 and at its page y from the rectangle top.
            list.add(ZPLCommand.fo(0, rectF.top.toInt()))
            list.add(ZPLCommand.bitmap(bitmap, BitmapToByteData.BmpType.Threshold))
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        //  set the label qty. to print
        list.add(ZPLCommand.pq(picturePrintConfigBean.printCount))
        list.add(ZPLCommand.xz())
        bitmapSegmentList.clear()
        // printCount is reset after being placed in the quantity command. See onPrint.
        picturePrintConfigBean.printCount = 1
        return list
    }

    /**
     * Builds an ESC/POS job that prints the bands as rasters one after another. Their rectangles
     * are not used, because each band prints below the previous one. The copy count is left
     * untouched here.
     */
    private fun getEscByte(
        useZip: Boolean,
        bitmapSegmentList: MutableList<Pair<Bitmap, RectF>>,
        picturePrintConfigBean: PicturePrintConfigBean
    ): MutableList<ByteArray> {
        val list = mutableListOf<ByteArray>()
        list.add(DataForSendToPrinterPos80.initializePrinter())
        list.add(DataForSendToPrinterPos80.openOrCloseAutoReturnPrintState(0x1f))
        list.add(PosSetting.printDensity(picturePrintConfigBean.printDensity))
        for (item in bitmapSegmentList) {
            val bitmap = item.first
            if (useZip) {
                list.add(DataForSendToPrinterPos80.printRasterBmpFast(0, bitmap))
            } else {
                list.add(DataForSendToPrinterPos80.printRasterBmp(0, bitmap))
            }
            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }
        }
        bitmapSegmentList.clear()
        // Feeds the paper after the last band.
        list.add(DataForSendToPrinterPos58.printAndFeed(2))
        return list
    }
}
