/*
 * Drives the PDF label preview and print screen: label-size fields for data binding, loading a
 * rendered page image, computing a page's content bounds, and running a print job. A print job
 * runs on `Dispatchers.IO`. `printPdf` first works out the expected copy total with
 * `getPrintTotalCount`. It then hands one of four page loops a progress callback that adds up
 * finished copies and posts a "done/total" message to the loading dialog. Each loop calls
 * `processPrinting` once per page and stops at the first failure. `printFinish` then shows the
 * result and closes the dialog. Both image loaders report through `pdfBitmapPath`.
 */
package com.lanlatra.ezlabel.viewmodel

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit
import com.lanlatra.ezlabel.config.XlabelConstant
import com.lanlatra.ezlabel.page.pdf.PdfPrintActivity
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.BitmapUtils
import com.lanlatra.ezlabel.util.processPrinting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PdfPreviewViewModel : BaseViewModel() {

    var sizeTypeSelection = IntObservableField(2)
    /**
     * Passing `sizeTypeSelection` as a dependency makes this field notify whenever the selection
     * changes. It returns 0, the value of `View.VISIBLE`, only for selection 4 and `View.GONE` for
     * any other value.
     */
    var customSizeVisible: ObservableInt = object : ObservableInt(sizeTypeSelection) {
        override fun get(): Int {
            return if (sizeTypeSelection.get() == 4) 0 else View.GONE
        }
    }
    /**
     * The default is the same physical width in either unit (4 in × 25.4 = 101.6 mm), and the
     * height below follows suit (6 in × 25.4 = 152.4 mm). The unit is read once, when the
     * ViewModel is created.
     */
    var labelWidth = FloatObservableFieldToUnit(
        if (XlabelConstant.unit == 0) 101.6f else 4f, XlabelConstant.unit
    )
    var labelHeight = FloatObservableFieldToUnit(
        if (XlabelConstant.unit == 0) 152.4f else 6f, XlabelConstant.unit
    )
    /**
     * The unit suffix is chosen from `XlabelConstant.unit` on every read. It is "mm" for unit 0
     * and "in" for any other value, so a 101.6 value reads as "101.6mm".
     */
    val labelWidthText: ObservableField<String> = object : ObservableField<String>(labelWidth) {
        override fun get(): String {
            return labelWidth.get().toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }
    val labelHeightText: ObservableField<String> = object : ObservableField<String>(labelHeight) {
        override fun get(): String {
            return labelHeight.get().toString() + if (XlabelConstant.unit == 0) "mm" else "in"
        }
    }

    var printDirection = IntObservableField(0)

    var pdfBitmapPath: MutableLiveData<String> = MutableLiveData()
    /**
     * Starts with a leading slash so it can sit right after the current page number, as in "1" +
     * "/0".
     */
    var pdfTotalPageNumber = StringObservableField("/0")
    var pdfCurrentPageNumber = StringObservableField("1")


    /**
     * A blank folder name is logged and ignored. A null or empty path from `PdfRender` leaves the
     * previous preview in place, and errors are only printed.
     */
    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        if (folderName.isNullOrEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        launch({
            PdfRender.getPdfBitmapFilePath(folderName, position, density)
        }, {
            if(!it.isNullOrEmpty()){
                pdfBitmapPath.value = it
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * 打印开始
     *
     * @param pdfPrintConfigBean PDF打印配置
     * @param folderName 文件根目录
     */
    fun printPdf(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int,
        pdfCropModel: Int,
    ) {
        // Any exception thrown inside a page loop is caught by `runCatching` and becomes a false
        // result, so `printFinish` always runs once per job.
        viewModelScope.launch(Dispatchers.IO) {
            val printResult = runCatching {
                //先计算打印总数
                val printTotalCount = getPrintTotalCount(pdfPrintConfigBean)
                var printCompCount = 0 //完成打印总数
                // Shows "0/total" before the first page is sent.
                showPrintProcessTips(printCompCount, printTotalCount)
                // The closure mutates the captured counter. Each loop reports how many copies it
                // has just sent, so the count climbs toward the value from `getPrintTotalCount`.
                val afterPrintingBlock: (Int) -> Unit = { printCount ->
                    printCompCount += printCount
                    showPrintProcessTips(printCompCount, printTotalCount)
                }
                // An unknown range value prints nothing but is still reported as a success.
                when (pdfPrintConfigBean.printRange) {
                    //打印全部
                    1 -> printAllPages(
                        pdfPrintConfigBean, folderName, rect, rectDensity, pdfCropModel, afterPrintingBlock
                    )
                    //打印单页
                    2 -> printSinglePages(
                        pdfPrintConfigBean, folderName, rect, rectDensity, pdfCropModel, afterPrintingBlock
                    )
                    //打印双页
                    3 -> printDoublePages(
                        pdfPrintConfigBean, folderName, rect, rectDensity, pdfCropModel, afterPrintingBlock
                    )
                    //自定义范围
                    4 -> printCustomRange(
                        pdfPrintConfigBean, folderName, rect, rectDensity, pdfCropModel, afterPrintingBlock
                    )

                    else -> true
                }
            }.getOrElse {
                it.printStackTrace()
                false
            }
            printFinish(printResult)
        }
    }

    //打印全部页
    private suspend fun printAllPages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int,
        pdfCropModel: Int,
        afterPrintingBlock: ((Int) -> Unit)
    ): Boolean {
        // Collated mode sends the whole document once per copy, one copy per call: 3 pages × 2
        // copies gives pages 1,2,3,1,2,3, which is 6 calls. Uncollated mode makes 3 calls, each
        // asking for 2 copies.
        if (pdfPrintConfigBean.collatePrinting) {
            // 逐份打印
            for (printCount in 1..pdfPrintConfigBean.printCount) {
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1, pdfCropModel
                    )
                    // Progress is counted before the result is checked, so a failed page still
                    // moves the counter.
                    afterPrintingBlock(1)
                    if (printResult.not()) return false
                }
            }
        } else {
            //逐页打印
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount) {
                val printResult = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount,
                    pdfCropModel
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (printResult.not()) return false
            }
        }
        return true
    }

    private suspend fun printSinglePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int,
        pdfCropModel: Int,
        afterPrintingBlock: ((Int) -> Unit)
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            // 逐份打印
            for (printCount in 1..pdfPrintConfigBean.printCount) {
                // Visits odd pages only: with 5 pages this is 1, 3, 5.
                for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                    logD("pageNumber $pageNumber")
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1, pdfCropModel
                    )
                    afterPrintingBlock(1)
                    if (printResult.not()) return false
                }
            }
        } else {
            //逐页打印
            for (pageNumber in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                logD("pageNumber $pageNumber")
                val printResult = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount,
                    pdfCropModel
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (printResult.not()) return false
            }
        }
        return true
    }

    private suspend fun printDoublePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int,
        pdfCropModel: Int,
        afterPrintingBlock: ((Int) -> Unit)
    ): Boolean {
        // A document with fewer than 2 pages has no even page. The job waits 500 ms and then
        // reports failure.
        if (pdfPrintConfigBean.pdfPageCount < 2) {
            delay(500)
            return false
        }

        if (pdfPrintConfigBean.collatePrinting) {
            // 逐份打印
            for (printCount in 1..pdfPrintConfigBean.printCount) {
                // Visits even pages only: with 5 pages this is 2 and 4.
                for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                    logD("pageNumber $pageNumber")
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1, pdfCropModel
                    )
                    afterPrintingBlock(1)
                    if (printResult.not()) return false
                }
            }
        } else {
            //逐页打印
            for (pageNumber in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                logD("pageNumber $pageNumber")
                val printResult = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount,
                    pdfCropModel
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (printResult.not()) return false
            }
        }
        return true
    }

    //打印自定义范围
    private suspend fun printCustomRange(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String,
        rect: Rect?,
        rectDensity: Int,
        pdfCropModel: Int,
        afterPrintingBlock: ((Int) -> Unit)
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            // 逐份打印
            for (printCount in 1..pdfPrintConfigBean.printCount) {
                // The range is inclusive. If the start is after the end, the loop body never runs
                // and the method returns true without printing, which matches the total of 0
                // computed for that case.
                for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                    val printResult = processPrinting(
                        pdfPrintConfigBean, pageNumber, folderName, rect, rectDensity, 1, pdfCropModel
                    )
                    afterPrintingBlock(1)
                    if (printResult.not()) return false
                }
            }
        } else {
            //逐页打印
            for (pageNumber in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                val printResult = processPrinting(
                    pdfPrintConfigBean,
                    pageNumber,
                    folderName,
                    rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount,
                    pdfCropModel
                )
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (printResult.not()) return false
            }
        }
        return true
    }

    private suspend fun printFinish(printResult: Boolean) {
        logD("PDF print result -> $printResult")
        // If there is no current activity, the posted message is null.
        loadingChange.showDialog.postValue(
            if (printResult) KtxActivityManger.currentShowActivity?.getString(
                R.string.finished_printing
            ) else KtxActivityManger.currentShowActivity?.getString(R.string.ErrorPrinting)
        )
        // Keeps the final message on screen for 500 ms before the dialog is dismissed.
        delay(500)
        loadingChange.dismissDialog.postValue(true)
    }

    fun showPrintProcessTips(pageIndex: Int, pageTotalCount: Int) {
        // The message is posted even when it is null, that is, when no activity is currently
        // shown.
        val tips = KtxActivityManger.currentShowActivity?.getString(R.string.pdf_print_process_tips, pageIndex, pageTotalCount)
        tips?.let { logD(it) }
        loadingChange.showDialog.postValue(tips)
    }

    /**
     * Counts the copies the chosen loop will report. With t = 5 pages and n = 2 copies: range 1
     * gives 10, range 2 gives 3 odd pages × 2 = 6, and range 3 gives 2 even pages × 2 = 4. Range 4
     * from 2 to 4 gives 3 × 2 = 6, and it gives 0 when start > end.
     */
    private fun getPrintTotalCount(pdfPrintConfigBean: PdfPrintConfigBean): Int {
        val n = pdfPrintConfigBean.printCount
        val t = pdfPrintConfigBean.pdfPageCount
        return when (pdfPrintConfigBean.printRange) {
            1 -> t * n
            2 -> (1..t step 2).count() * n
            3 -> (2..t step 2).count() * n
            4 -> (if (pdfPrintConfigBean.printRangeStart <= pdfPrintConfigBean.printRangeEnd) pdfPrintConfigBean.printRangeEnd - pdfPrintConfigBean.printRangeStart + 1 else 0) * n
            else -> 0
        }
    }

    /**
     * Returns null if reading the page size from `PdfRender` throws. The logging assumes the
     * result holds at least two entries.
     */
    fun getPageSizeMM() =
        runCatching { PdfRender.pdfPageSizeToMM }.onFailure { it.printStackTrace() }.getOrNull()?.also { logD("pdfPageSizeToMM -> ${it[0]} , ${it[1]}") }

    /**
     * Loads the page image saved at the given path and finds the content bounds by measuring the
     * blank margin on each side. For example, an 800 px wide image with a right margin of 50 px
     * gets a right edge of 750. The resulting rect is stored in the shared
     * `PdfPrintActivity.aiCropRectF` under the page number and then written out for the folder.
     */
    fun loadPdfCurrentPageAiCropRectF(it: String, pdfCurrentPagesNumber: Int, folderName: String) {
        val filePath = it
        launch({
            val time = System.currentTimeMillis()
            val cropBitmap = BitmapFactory.decodeFile(filePath)
            val aiCropRectF = RectF(
                BitmapUtils.getDistanceFromLeft(cropBitmap).toFloat(),//最左边的数据
                BitmapUtils.getDistanceFromTop(cropBitmap).toFloat(),
                cropBitmap.width.toFloat() - BitmapUtils.getDistanceFromRight(cropBitmap),
                cropBitmap.height.toFloat() - BitmapUtils.getDistanceFromBottom(cropBitmap)
            )
            logD("计算白边耗时 -> ${System.currentTimeMillis() - time}")
            PdfPrintActivity.aiCropRectF[pdfCurrentPagesNumber] = aiCropRectF
            PdfPrintActivity.aiCropDataWriteFile(folderName)
            // Recycled only after all four margin measurements, because a recycled bitmap can no
            // longer be read.
            cropBitmap.recycle()
            filePath
        }, {
            // Publishes the same path again after the crop rect has been stored, which lets
            // observers re-read the page along with its new bounds.
            pdfBitmapPath.value = it
        }, {
            // Failures, such as an image that cannot be decoded, are only logged, and no crop rect
            // is stored for that page.
            logE(it.toString())
        })
    }

}
