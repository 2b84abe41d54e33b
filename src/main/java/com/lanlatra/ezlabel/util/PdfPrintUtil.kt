/*
 * Turns a rendered PDF page, or a saved label image, into printer command bytes and sends them,
 * with a helper that saves a bitmap to the gallery. A source bitmap is cropped, scaled to fit the
 * label, rotated by the configured direction and cut into horizontal strips. The strips are then
 * encoded as TSC or ZPL commands, and the source bitmap and strips are recycled. processPrinting
 * and processPrintingLTl run this path with getZplByte, then suspend on writeByte until the send
 * callback reports success or failure. The command builders must run before recycling, because
 * they read the strip pixels.
 */
package com.lanlatra.ezlabel.util

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.logD
import com.orhanobut.hawk.Hawk
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelPreviewBean
import com.lanlatra.ezlabel.page.pdf.PdfPrintActivity
import com.lanlatra.ezlabel.pdf.PdfRender
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import net.posprinter.posprinterface.TaskCallback
import net.posprinter.utils.BitmapToByteData
import net.posprinter.utils.DataForSendToPrinterTSC
import net.posprinter.utils.PosPrinterDev
import net.posprinter.utils.zpl.ZPLCommand

/**
 * Wraps the callback-based send into a CompletableDeferred so suspend callers can await it.
 * OnSucceed completes it with true; OnFailed resets the shared printer status first and then
 * completes it with false. The trailing lambda hands the whole prepared byte list to
 * WriteSendData.
 */
fun writeByte(printBytesData: MutableList<ByteArray>): CompletableDeferred<Boolean> {
    val deferred = CompletableDeferred<Boolean>()
    XlabelPrintUtil.getInstance().operator.WriteSendData(object :
        TaskCallback {
        override fun OnSucceed() {
            logD("蓝牙数据发送完成")
            deferred.complete(true)
        }

        override fun OnFailed() {
            logD("蓝牙数据发送失败")
            XlabelPrintUtil.getInstance().resetStatus()
            deferred.complete(false)
        }
    }) { printBytesData }
    return deferred
}

/**
 * Renders page pdfPrintPageNumber at the given density and converts it to label strips. rect is in
 * rectDensity coordinates and is rescaled inside the conversion. The strips are encoded as TSC and
 * the result is returned as one byte list. If rendering yields null, the list comes back empty.
 */
fun getTscByte(
    pdfPrintConfigBean: PdfPrintConfigBean,
    pdfPrintPageNumber: Int, //当前正在打印第几页
    folderName: String,
    density: Int,
    rect: Rect?,
    rectDensity: Int,
    printBitmapSubsectionHeight: Int,
    printCount: Int
): MutableList<ByteArray> {
    val printBytesData =
        mutableListOf<ByteArray>()
    val originalBitmapBlock =
        {
            PdfRender.getPdfPageNumberBitmap(
                pdfPrintPageNumber,
                density.toFloat()
            )
        }
    // A null render ends here with an empty list, so no TSC header is sent.
    val bitmap = originalBitmapBlock.invoke() ?: return printBytesData
    val list = originalPdfConversionPrintBitmapList(
        bitmap,
        density.toFloat(),
        rect,
        rectDensity.toFloat(),
        pdfPrintConfigBean,
        printBitmapSubsectionHeight
    )
    // createTscByte appends to printBytesData and returns that same list, so createTscList and
    // printBytesData are one object.
    val createTscList =
        createTscByte(printBytesData, pdfPrintConfigBean, list, printCount)
    // The source bitmap joins the strip list so a single recyclePrintBitmap call frees both. This
    // only happens after encoding, because the commands are built from the strip pixels.
    list.add(bitmap)
    recyclePrintBitmap(list)
    return createTscList
}

/**
 * This is the ZPL counterpart of getTscByte, with rendering, crop rect and conversion passed in as
 * lambdas so PDF pages and LTL image files can share it. conversionRect may be null, in which case
 * a null rect reaches the converter and the full bitmap is used. A null bitmap or a null strip
 * list returns an empty byte list.
 */
fun getZplByte(
    pdfPrintConfigBean: PdfPrintConfigBean,
    printCount: Int,
    getOriginalBitmapBlock: () -> Bitmap?,
    conversionRect: (() -> Rect?)? = null,
    getOriginalPdfConversionPrintBitmapList: (Bitmap, Rect?) -> MutableList<Bitmap>?
): MutableList<ByteArray> {
    val printBytesData =
        mutableListOf<ByteArray>()
    val bitmap = getOriginalBitmapBlock.invoke() ?: return printBytesData
    val rect = conversionRect?.invoke()
    val list = getOriginalPdfConversionPrintBitmapList.invoke(bitmap, rect)
    if (list == null) {
        return printBytesData
    }
    val createZplList =
        createZplByte(printBytesData, pdfPrintConfigBean, list, printCount)
    list.add(bitmap)
    recyclePrintBitmap(list)
    return createZplList
}


/**
 * 原始bitmap转换为打印的bitmap
 */
fun originalPdfConversionPrintBitmapList(
    originalBitmap: Bitmap?,
    originalBitmapDensity: Float,
    rect: Rect?,
    rectDensity: Float, //Rect数据原本的密度
    pdfPrintConfigBean: PdfPrintConfigBean,
    cutHeight: Int
): MutableList<Bitmap> {
    // Maps rect from the density it was measured at to the density of originalBitmap. For example,
    // a rect taken at density 2 on a bitmap rendered at density 7 gives a ratio of 3.5, so left 10
    // becomes 35. A null rect uses the whole bitmap.
    val tmpDensityRatio = originalBitmapDensity / rectDensity
    logD("tmpDensityRatio $tmpDensityRatio")
    val contentRectF = rect?.let {
        RectF(
            it.left * tmpDensityRatio,
            it.top * tmpDensityRatio,
            it.right * tmpDensityRatio,
            it.bottom * tmpDensityRatio
        )
    }
        ?: RectF(0f, 0f, originalBitmap!!.width.toFloat(), originalBitmap.height.toFloat())
    logD("originalPdfConversionPrintBitmap rectF $contentRectF.toString()")
    // This is the label size in pixels as given by ConvertUtil.mm2px. Each strip is this wide, and
    // the strips together are this tall.
    val printBitmapPxWidth = ConvertUtil.mm2px(pdfPrintConfigBean.width).toInt()
    val printBitmapPxHeight = ConvertUtil.mm2px(pdfPrintConfigBean.height).toInt()

    // 1. 计算有效数据宽高（旋转后的逻辑）
    val contentWidth = contentRectF.width()
    val contentHeight = contentRectF.height()

    // 标签实际显示的宽高（考虑旋转）
    val displayWidth: Float
    val displayHeight: Float

    // Only 90 and 270 swap axes. Any other value, including 180, keeps the content's own width and
    // height for fitting.
    if (pdfPrintConfigBean.printDirection == 90 || pdfPrintConfigBean.printDirection == 270) {
        // 旋转90度或270度时，宽高互换
        displayWidth = contentHeight
        displayHeight = contentWidth
    } else {
        displayWidth = contentWidth
        displayHeight = contentHeight
    }

    // 2. 计算缩放比例（等比适配标签边界）
    val scaleWidth = printBitmapPxWidth.toFloat() / displayWidth
    val scaleHeight = printBitmapPxHeight.toFloat() / displayHeight
    // Taking the smaller factor makes the whole content fit inside the label while keeping its
    // aspect ratio.
    val scaleUniform = minOf(scaleWidth, scaleHeight)

    // These ratios truncate the fitted size to whole pixels, divided by the label size. Multiplied
    // back in below, they bring scaleX and scaleY to about scaleUniform on both axes. Example: a
    // 400x240 label with 800x600 content at direction 0 gives s=0.4, widthRatio=320/400=0.8 and
    // heightRatio=1, so scaleX=0.5*0.8=0.4 and scaleY=0.4*1=0.4.
    val widthRatio = (displayWidth * scaleUniform).toInt() / printBitmapPxWidth.toFloat()
    val heightRatio = (displayHeight * scaleUniform).toInt() / printBitmapPxHeight.toFloat()
    logD("widthRatio $widthRatio heightRatio $heightRatio")
    val scaleX: Float
    val scaleY: Float
    // With rotation, content width is set against label height. Example: 800x600 content at 90 on
    // a 400x240 label gives s=0.3, heightRatio=1 and widthRatio=180/400=0.45, so
    // scaleX=(240/800)*1=0.3 and scaleY=(400/600)*0.45=0.3.
    if (pdfPrintConfigBean.printDirection == 90 || pdfPrintConfigBean.printDirection == 270) {
        // 旋转90度或270度时，内容宽度对应标签高度
        scaleX = (printBitmapPxHeight.toFloat() / contentWidth) * heightRatio
        scaleY = (printBitmapPxWidth.toFloat() / contentHeight) * widthRatio
    } else {
        // 不旋转或旋转180度时，内容宽度对应标签宽度
        scaleX = (printBitmapPxWidth.toFloat() / contentWidth) * widthRatio
        scaleY = (printBitmapPxHeight.toFloat() / contentHeight) * heightRatio
    }
    logD("scaleX $scaleX scaleY $scaleY")
    // The user offsets are multiplied by ConvertUtil.getRatio to get pixels, and they move the
    // whole image on every strip.
    val hOffsetPx: Float = pdfPrintConfigBean.hOffset * ConvertUtil.getRatio()
    val vOffsetPx: Float = pdfPrintConfigBean.vOffset * ConvertUtil.getRatio()
    val heights =
        mutableListOf<Float>()
    // A cut height of zero or less, or one taller than the label, yields a single strip of full
    // label height.
    val realCutHeight =
        if (cutHeight <= 0) printBitmapPxHeight else minOf(cutHeight, printBitmapPxHeight)
    var h = 0
    // Splits the label height into strips of realCutHeight, with a shorter last strip. For
    // example, a height of 240 with a cut of 100 gives 100, 100 and 40.
    while (h < printBitmapPxHeight) {
        val end = min(h + realCutHeight, printBitmapPxHeight)
        val height = (end - h).toFloat()
        heights.add(height)
        h += realCutHeight
    }
    val printBitmapList =
        mutableListOf<Bitmap>()
    var translateHeight = 0f
    for (bitmapHeight in heights) {
        val printDstBitmap =
            Bitmap.createBitmap(printBitmapPxWidth, bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
        val translateX = -contentRectF.left * scaleX
        // The first term moves the crop's top edge to zero. The second centers the scaled content
        // vertically within the full label height, not within the strip.
        val translateY =
            -contentRectF.top * scaleY + (printBitmapPxHeight - contentHeight * scaleY) / 2

        // 移动画布到偏移后的位置
        val dstCanvas = Canvas(printDstBitmap)
        //画布白色底
        dstCanvas.drawColor(Color.WHITE)

        // Each strip draws the full label transform. Only the pixels inside the strip bitmap
        // survive.
        dstCanvas.save()
        // translateHeight is the negative sum of the earlier strip heights (0, -100, -200 in the
        // example above), so each strip shows its own band of the label.
        dstCanvas.translate(0f, translateHeight)
        dstCanvas.translate(
            hOffsetPx,
            vOffsetPx
        )

        // The pivot is the center of the full label. The translate below puts the content's center
        // on that same point, so the content stays centered in all four directions.
        dstCanvas.rotate(
            pdfPrintConfigBean.printDirection.toFloat(),
            printBitmapPxWidth / 2f,
            printBitmapPxHeight / 2f
        )

        // The first part moves the crop's left edge to zero, and the rest centers the scaled
        // content horizontally in the label.
        dstCanvas.translate(
            translateX + (printBitmapPxWidth - contentWidth * scaleX) / 2,
            translateY
        )
        dstCanvas.scale(scaleX, scaleY)

        // The clip is in source-bitmap coordinates after scale, so anything outside the crop rect
        // is left white.
        dstCanvas.clipRect(contentRectF)

        // 绘制图像
        val paintBitmap = Paint(Paint.ANTI_ALIAS_FLAG)
        dstCanvas.drawBitmap(originalBitmap!!, 0f, 0f, paintBitmap)
        dstCanvas.restore()
        // Moves the next strip's view one strip further down the label.
        translateHeight += -bitmapHeight
        printBitmapList.add(printDstBitmap)
    }
    return printBitmapList
}

fun originalLtlBitmapConversionPrintBitmapList(
    originalBitmap: Bitmap,
    lTLProductLabelPreviewBean: LTLProductLabelPreviewBean,
    pdfPrintConfigBean: PdfPrintConfigBean,
    cutHeight: Int
): MutableList<Bitmap> {
    // This works like originalPdfConversionPrintBitmapList, but the whole bitmap is the content,
    // so there is no crop translate or clip. The label size comes from the LTL bean instead of the
    // print config.
    val originalBitmapWidth = originalBitmap.width
    val originalBitmapHeight = originalBitmap.height
    logD("originalBitmapWidth-$originalBitmapWidth, originalBitmapHeight-$originalBitmapHeight")
    val printBitmapPxWidth = ConvertUtil.mm2px(lTLProductLabelPreviewBean.width.toFloat()).toInt()
    val printBitmapPxHeight = ConvertUtil.mm2px(lTLProductLabelPreviewBean.height.toFloat()).toInt()
    logD("printBitmapWidth-$printBitmapPxWidth, printBitmapHeight-$printBitmapPxHeight")
    // 1. 有效数据宽高
    val contentWidth = originalBitmapWidth.toFloat()
    val contentHeight = originalBitmapHeight.toFloat()
    // 标签实际显示的宽高（考虑旋转）
    val displayWidth: Float
    val displayHeight: Float

    if (pdfPrintConfigBean.printDirection == 90 || pdfPrintConfigBean.printDirection == 270) {
        // 旋转90度或270度时，宽高互换
        displayWidth = contentHeight
        displayHeight = contentWidth
    } else {
        displayWidth = contentWidth
        displayHeight = contentHeight
    }

    // 2. 计算缩放比例（等比适配标签边界）
    val scaleWidth = printBitmapPxWidth.toFloat() / displayWidth
    val scaleHeight = printBitmapPxHeight.toFloat() / displayHeight
    val scaleUniform = min(scaleWidth, scaleHeight)

    val widthRatio = (displayWidth * scaleUniform).toInt() / printBitmapPxWidth.toFloat()
    val heightRatio = (displayHeight * scaleUniform).toInt() / printBitmapPxHeight.toFloat()
    logD("widthRatio $widthRatio heightRatio $heightRatio")
    val scaleX: Float
    val scaleY: Float
    if (pdfPrintConfigBean.printDirection == 90 || pdfPrintConfigBean.printDirection == 270) {
        // 旋转90度或270度时，内容宽度对应标签高度
        scaleX = (printBitmapPxHeight.toFloat() / originalBitmapWidth) * heightRatio
        scaleY = (printBitmapPxWidth.toFloat() / originalBitmapHeight) * widthRatio
    } else {
        // 不旋转或旋转180度时，内容宽度对应标签宽度
        scaleX = (printBitmapPxWidth.toFloat() / originalBitmapWidth) * widthRatio
        scaleY = (printBitmapPxHeight.toFloat() / originalBitmapHeight) * heightRatio
    }
    logD("scaleX $scaleX scaleY $scaleY")
    val hOffsetPx: Float = pdfPrintConfigBean.hOffset * ConvertUtil.getRatio()
    val vOffsetPx: Float = pdfPrintConfigBean.vOffset * ConvertUtil.getRatio()
    val heights =
        mutableListOf<Float>()
    val realCutHeight =
        if (cutHeight <= 0) printBitmapPxHeight else minOf(cutHeight, printBitmapPxHeight)
    var h = 0
    while (h < printBitmapPxHeight) {
        val end = min(h + realCutHeight, printBitmapPxHeight)
        val height = (end - h).toFloat()
        heights.add(height)
        h += realCutHeight
    }
    val printBitmapList =
        mutableListOf<Bitmap>()
    var translateHeight = 0f
    for (bitmapHeight in heights) {
        val printDstBitmap =
            Bitmap.createBitmap(printBitmapPxWidth, bitmapHeight.toInt(), Bitmap.Config.ARGB_8888)
        // The scaled bitmap is centered in the full label, and the rotation about the label center
        // keeps it centered.
        val translateX = (printBitmapPxWidth - contentWidth * scaleX) / 2
        val translateY = (printBitmapPxHeight - contentHeight * scaleY) / 2

        // 移动画布到偏移后的位置
        val dstCanvas = Canvas(printDstBitmap)
        //画布白色底
        dstCanvas.drawColor(Color.WHITE)
        dstCanvas.save()
        dstCanvas.translate(0f, translateHeight)
        dstCanvas.translate(
            hOffsetPx,
            vOffsetPx
        )
        dstCanvas.rotate(
            pdfPrintConfigBean.printDirection.toFloat(),
            printBitmapPxWidth / 2f,
            printBitmapPxHeight / 2f
        )
        dstCanvas.translate(
            translateX,
            translateY
        )
        dstCanvas.scale(scaleX, scaleY)
        val paintBitmap = Paint(Paint.ANTI_ALIAS_FLAG)
        dstCanvas.drawBitmap(originalBitmap, 0f, 0f, paintBitmap)
        dstCanvas.restore()
        translateHeight += -bitmapHeight
        printBitmapList.add(printDstBitmap)
    }
    return printBitmapList
}

/**
 * Recycles each bitmap not yet recycled and empties the list. A null list does nothing.
 */
private fun recyclePrintBitmap(bitmaps: MutableList<Bitmap>?) {
    bitmaps?.forEach {
        if (!it.isRecycled) {
            it.recycle()
        }
    }
    bitmaps?.clear()
}

/**
 * Prints one PDF page as ZPL and suspends until the send finishes, returning whether it succeeded.
 * The page is rendered at a fixed density chosen from the stored device_dpi setting. The crop rect
 * is chosen by pdfCropModel, and strips are cut to 50 px over USB and 300 px on other ports.
 */
suspend fun processPrinting(
    pdfPrintConfigBean: PdfPrintConfigBean,
    pageNumber: Int, //当前正在打印第几页
    folderName: String?,
    rect: Rect?,
    rectDensity: Int,
    printCount: Int,
    //AI智能裁切
    pdfCropModel: Int = 0
): Boolean {
    // The stored device_dpi defaults to 1. Only a value of 2 selects density 4; any other value,
    // such as 1 or 3, selects 7.
    val deviceDpi = Hawk.get("device_dpi", 1)
    val density: Float
    if (deviceDpi != null && deviceDpi == 2) {
        density = 4f
    } else {
        density = 7f
    }

    // 转换数据, 在转换好数据之后通过蓝牙写入句柄调用
    val byteData = getZplByte(
        pdfPrintConfigBean, printCount, {
            PdfRender.getPdfPageNumberBitmap(
                pageNumber,
                density, false
            )
        }, {
            // Mode 0 uses the caller's rect as is. Any other mode uses an automatic crop per page.
            val bitmapRect: Rect? = if (pdfCropModel == 0) {
                rect
            } else {
                // A rect cached in PdfPrintActivity.aiCropRectF for this page is reused, so the
                // margins are measured only once per page.
                val aiCropRectF = PdfPrintActivity.aiCropRectF[pageNumber]
                if (aiCropRectF != null) {
                    Rect(
                        aiCropRectF.left.toInt(),
                        aiCropRectF.top.toInt(),
                        aiCropRectF.right.toInt(),
                        aiCropRectF.bottom.toInt()
                    )
                } else {
                    // The page is rendered at rectDensity so the measured rect has the same
                    // density the caller's rects use. The converter then rescales it by density /
                    // rectDensity.
                    val bitmapPre = PdfRender.getPdfPageNumberBitmap(
                        pageNumber,
                        rectDensity.toFloat(), false
                    )
                    if (bitmapPre != null) {
                        val distanceFromLeft = BitmapUtils.getDistanceFromLeft(bitmapPre)
                        val distanceFromTop = BitmapUtils.getDistanceFromTop(bitmapPre)
                        val distanceFromRight = BitmapUtils.getDistanceFromRight(bitmapPre)
                        val distanceFromBottom = BitmapUtils.getDistanceFromBottom(bitmapPre)

                        // The rect spans from the left and top distances to width minus the right
                        // distance and height minus the bottom distance, as reported by
                        // BitmapUtils.
                        val rect = Rect(
                            distanceFromLeft,
                            distanceFromTop,
                            bitmapPre.width - distanceFromRight,
                            bitmapPre.height - distanceFromBottom
                        )
                        bitmapPre.recycle()

                        // The measured rect is cached for the page, and
                        // aiCropDataWriteFile(folderName) is called right after.
                        PdfPrintActivity.aiCropRectF.put(
                            pageNumber,
                            RectF(
                                rect.left.toFloat(),
                                rect.top.toFloat(),
                                rect.right.toFloat(),
                                rect.bottom.toFloat()
                            )
                        )
                        PdfPrintActivity.aiCropDataWriteFile(folderName)
                        rect
                    } else {
                        // If the measuring render fails, the rect is null and the converter falls
                        // back to the full page.
                        null
                    }
                }
            }
            bitmapRect
        }) { bitmap, rect ->
        originalPdfConversionPrintBitmapList(
            bitmap, density, rect, rectDensity.toFloat(),
            pdfPrintConfigBean,
            if (XlabelPrintUtil.getInstance().portType == PosPrinterDev.PortType.USB) 50 else 300
        )
    }
    // The bytes are fully built before sending, and await suspends until one of the callbacks
    // completes the deferred.
    val deferred = writeByte(byteData)

    logD("开始执行蓝牙写入挂起函数")
    val printResult = deferred.await()
    logD("蓝牙写入挂起函数执行完成")
    return printResult
}

/**
 * 打印ltl标签
 *
 *@param pdfPrintConfigBean 打印配置
 *@param lTLProductLabelPreviewBean ltl标签数据
 *@param printCount 打印份数
 */
suspend fun processPrintingLTl(
    pdfPrintConfigBean: PdfPrintConfigBean,
    lTLProductLabelPreviewBean: LTLProductLabelPreviewBean?,
    printCount: Int
): Boolean {
    //判断标签
    if (lTLProductLabelPreviewBean == null) {
        // A missing label bean ends the call with false, before anything is sent.
        return false
    }

    //判断本地文件是否为空
    val localFilePath = lTLProductLabelPreviewBean.localFilePath
    // A null, empty or missing file path also returns false, so decodeFile below only sees an
    // existing path.
    if (localFilePath.isNullOrEmpty() || !File(localFilePath).exists()) {
        return false
    }
    // This overwrites the caller's config with the label size. createZplByte reads width and
    // height from the config, so the ZPL label size then matches the bitmap size the LTL converter
    // computes from the same label. The change stays on the config object after the call.
    pdfPrintConfigBean.width = lTLProductLabelPreviewBean.width.toFloat()
    pdfPrintConfigBean.height = lTLProductLabelPreviewBean.height.toFloat()

    // 转换数据, 在转换好数据之后通过蓝牙写入句柄调用
    val byteData = getZplByte(
        pdfPrintConfigBean, printCount, {
            // A file that BitmapFactory cannot decode returns null, and getZplByte then returns an
            // empty byte list that is still passed to writeByte.
            BitmapFactory.decodeFile(localFilePath)
        }, null) { bitmap, _ ->
        originalLtlBitmapConversionPrintBitmapList(
            bitmap,
            lTLProductLabelPreviewBean,
            pdfPrintConfigBean,
            if (XlabelPrintUtil.getInstance().portType == PosPrinterDev.PortType.USB) 50 else 300
        )
    }
    val deferred = writeByte(byteData)

    logD("开始执行蓝牙写入挂起函数")
    val printResult = deferred.await()
    logD("蓝牙写入挂起函数执行完成")
    return printResult
}

/**
 * Builds a TSC job in a fixed order: line break, density, media sensing, size, peel or tear, CLS,
 * bitmaps, then PRINT with the copy count. CLS comes after the setup and before the bitmaps, so it
 * clears the image buffer only. PRINT is last, so the bitmaps are in the buffer when printing
 * starts.
 */
fun createTscByte(
    printBytesData: MutableList<ByteArray>,
    pdfPrintConfigBean: PdfPrintConfigBean,
    bitmapList: MutableList<Bitmap>,
    printCount: Int
): MutableList<ByteArray> {
    printBytesData.add(byteArrayOf(0x0D, 0x0A))// 新建任务的时候清除缓存和设置
    printBytesData.add(
        DataForSendToPrinterTSC.density(
            getTSCPrintDensity(pdfPrintConfigBean.printDensity)
        )
    )
    //纸张类型 1.标准纸张 2.缝隙纸张距离0 3.黑标 4.缝隙纸张
    when (pdfPrintConfigBean.paperType) {
        // Types 1 and 4 both send the configured gap. Type 2 sends a zero gap, type 3 a black
        // mark, and any other value sends no media command.
        1 -> {
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
        }

        2 -> {
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(0.0, 0.0))
        }

        3 -> {
            printBytesData.add(
                DataForSendToPrinterTSC.blineBymm(
                    pdfPrintConfigBean.blackLabelGap.toDouble(),
                    pdfPrintConfigBean.blackLabelOffset.toDouble()
                )
            )
        }

        4 -> {
            printBytesData.add(DataForSendToPrinterTSC.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
        }
    }
    printBytesData.add(
        DataForSendToPrinterTSC.sizeBymm(
            pdfPrintConfigBean.width.toDouble(),
            pdfPrintConfigBean.height.toDouble()
        )
    )
    // Only paperTearType 2 enables peel. Every other value enables tear.
    if (pdfPrintConfigBean.paperTearType == 2) {
        //交互命令 开启剥离, 关闭撕纸
        printBytesData.add(XlabelNewOrderUtil.peel(true))
        printBytesData.add(XlabelNewOrderUtil.tear(false))
    } else {
        //交互命令 关闭剥离, 开启撕纸
        printBytesData.add(XlabelNewOrderUtil.peel(false))
        printBytesData.add(XlabelNewOrderUtil.tear(true))
    }
    printBytesData.add(DataForSendToPrinterTSC.cls()) // 发送CLS命令, 清除所有内容并复位打印机到初始状态.
    // 发送位图
    var printOffsetHeight = 0
    for (bitmap in bitmapList) {
        val firstPrint = DataForSendToPrinterTSC.bitmap(
            0, printOffsetHeight, 0, bitmap,
            BitmapToByteData.BmpType.Threshold
        )
        printBytesData.add(firstPrint)
        printOffsetHeight += bitmap.height
    }
    //发送打印命令print(可带打印份数), 发送完新建任务的命令后,必须发送此命令才能打印。
    printBytesData.add(DataForSendToPrinterTSC.print(printCount))
    return printBytesData
}

/**
 * Builds a ZPL job: size and media commands, then ^XA, then the optional speed, darkness, print
 * width and label length. After those come one field origin and bitmap per strip, then the
 * quantity and ^XZ. The bitmaps must sit between ^XA and ^XZ to belong to the label format.
 */
fun createZplByte(
    printBytesData: MutableList<ByteArray>,
    pdfPrintConfigBean: PdfPrintConfigBean,
    bitmapList: MutableList<Bitmap>,
    printCount: Int
): MutableList<ByteArray> {

    // 标签边界设置
    val labelSizeWidth = pdfPrintConfigBean.width
    val labelSizeHeight = pdfPrintConfigBean.height
    printBytesData.add(ZPLCommand.sizeBymm(labelSizeWidth.toDouble(), labelSizeHeight.toDouble()))

    //纸张类型 1.标准纸张 2.缝隙纸张距离0 3.黑标 4.缝隙纸张
    when (pdfPrintConfigBean.paperType) {
        1 -> {
            printBytesData.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
        }

        2 -> {
            printBytesData.add(ZPLCommand.gapBymm(0.0, 0.0))
        }

        3 -> {
            printBytesData.add(
                ZPLCommand.blineBymm(
                    pdfPrintConfigBean.blackLabelGap.toDouble(),
                    pdfPrintConfigBean.blackLabelOffset.toDouble()
                )
            )
        }

        4 -> {
            printBytesData.add(ZPLCommand.gapBymm(pdfPrintConfigBean.gap.toDouble(), 0.0))
        }
    }

    // 清空缓存
    printBytesData.add(ZPLCommand.xa())

    // 打印速度(如果speed大于0)
    if (pdfPrintConfigBean.speed > 0) {
        // The speed is truncated to an integer, so 4.7 gives ^PR4. ^JUS follows, which in ZPL
        // saves the current settings. A speed of zero or less skips both commands.
        val prStr = "^PR${pdfPrintConfigBean.speed.toInt()}\n"
        printBytesData.add(ZPLCommand.strTobytes(prStr))
        val jusStr = "^JUS\n"
        printBytesData.add(ZPLCommand.strTobytes(jusStr))
    }

    // 逻辑打印密度设置
    printBytesData.add(ZPLCommand.sd(getZPLPrintDensity(pdfPrintConfigBean.printDensity)))

    // 标签宽度
    printBytesData.add(ZPLCommand.pwBymm(labelSizeWidth.toInt(), ConvertUtil.getRatio()))
    // 标签高度
    printBytesData.add(ZPLCommand.llBymm(labelSizeHeight.toInt(), ConvertUtil.getRatio()))

    // 发送位图
    var printOffsetHeight = 0
    for (bitmap in bitmapList) {
        // Each strip gets its own field origin at the running y offset, which matches how the
        // strips were cut.
        printBytesData.add(ZPLCommand.fo(0, printOffsetHeight))
        val bitmapDatas = ZPLCommand.bitmap(
            bitmap,
            if (pdfPrintConfigBean.watermarkSettings) BitmapToByteData.BmpType.Dithering else BitmapToByteData.BmpType.Threshold
        )
        printBytesData.add(bitmapDatas)
        printOffsetHeight += bitmap.height
    }
    // 打印数量
    printBytesData.add(ZPLCommand.pq(printCount))
    printBytesData.add(ZPLCommand.xz())

    return printBytesData
}

/**
 * 打印浓度转TSC打印浓度
 */
fun getTSCPrintDensity(printDensity: Int): Int {
    // Levels 2 and 3 map to 7 and 14. Any other level, including 1, maps to 1.
    return when (printDensity) {
        2 -> 7
        3 -> 14
        else -> 1
    }
}

/**
 *   打印浓度转zpl打印浓度
 */
fun getZPLPrintDensity(printDensity: Int): Int {
    // Levels 1 to 3 map to 5, 16 and 26. Any other level, including 0, maps to 1.
    return when (printDensity) {
        1 -> 5
        2 -> 16
        3 -> 26
        else -> 1
    }
}

/**
 * Writes this bitmap as a JPEG at quality 100 to the public Pictures folder as title.jpg, then
 * adds a MediaStore row whose DATA column points at that file. It returns the new row's Uri. An
 * IOException while writing returns null without inserting a row. By default the title is the
 * current time in milliseconds.
 */
fun Bitmap.saveBitmapToGallery(
    title: String = System.currentTimeMillis().toString(),
    description: String = "ezlabel"
): Uri? {
    val path =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    var file = File(path, "$title.jpg")
    try {
        // An existing file with the same title is overwritten, because FileOutputStream truncates
        // it. use closes the stream even if compress throws.
        FileOutputStream(file).use { outputStream ->
            compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        }
    } catch (e: IOException) {
        e.printStackTrace()
        return null
    }
    val values = ContentValues()
    values.put(MediaStore.Images.Media.TITLE, title)
    values.put(MediaStore.Images.Media.DESCRIPTION, description)
    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
    values.put(
        MediaStore.Images.ImageColumns.DATA,
        file.absolutePath
    )

    return Ktx.app.contentResolver.insert(
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        values
    )
}
