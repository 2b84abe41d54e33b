/*
 * Prints a list of LTL product label previews on a background coroutine and reports progress
 * through a loading dialog. print sets the page count on the config, works out the expected label
 * total, then picks one of four page-selection routines by printRange. Each routine calls
 * processPrintingLTl page by page, passes the number of labels just sent to a callback so print
 * can keep a running count and refresh the tip, and stops at the first failed page. The Boolean
 * result, or false on any thrown exception, goes to printFinish, which shows a finished or error
 * message and then dismisses the dialog.
 */
package com.lanlatra.ezlabel.viewmodel

import androidx.lifecycle.viewModelScope
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelPreviewBean
import com.lanlatra.ezlabel.util.processPrintingLTl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LTLProductEditViewModel : BaseViewModel() {

    val pdfPrintConfigBean: PdfPrintConfigBean = PdfPrintConfigBean()

    fun print(pdfPrintConfigBean: PdfPrintConfigBean, data: MutableList<LTLProductLabelPreviewBean>) {
        loadingChange.showDialog.value = ""
        // pdfPageCount must be set here, before the coroutine starts, because getPrintTotalCount
        // and every print routine read it from the config.
        pdfPrintConfigBean.pdfPageCount = data.size
        // Printing runs on the IO dispatcher, so every later dialog update inside the coroutine
        // goes through postValue rather than setting value directly.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                var printedCount = 0
                /**
                 * 待打印的标签总数
                 */
                val printTotalCount = getPrintTotalCount(pdfPrintConfigBean)
                // Shows 0 of the total before the first page is sent.
                showPrintProcessTips(printedCount, printTotalCount)
                // The value of this when becomes the runCatching result handed to onSuccess.
                when (pdfPrintConfigBean.printRange) {
                    1 -> {
                        //全部打印
                        printAllPages(pdfPrintConfigBean, data) { increasePrinted ->
                            printedCount += increasePrinted
                            showPrintProcessTips(printedCount, printTotalCount)
                        }
                    }

                    2 -> {
                        //仅打印单页
                        printSinglePages(pdfPrintConfigBean, data) { increasePrinted ->
                            printedCount += increasePrinted
                            showPrintProcessTips(printedCount, printTotalCount)
                        }
                    }

                    3 -> {
                        //仅打印双页
                        printDoublePages(pdfPrintConfigBean, data) { increasePrinted ->
                            printedCount += increasePrinted
                            showPrintProcessTips(printedCount, printTotalCount)
                        }
                    }

                    4 -> {
                        //打印指定页
                        printCustomRange(pdfPrintConfigBean, data) { increasePrinted ->
                            printedCount += increasePrinted
                            showPrintProcessTips(printedCount, printTotalCount)
                        }
                    }

                    else -> {
                        // An unrecognised printRange prints nothing, yet it is reported to
                        // printFinish as a success.
                        true
                    }
                }
            }.onSuccess {
                printFinish(it)
            }.onFailure {
                // Any exception thrown during printing, including from processPrintingLTl, ends up
                // here and is reported as a failed print.
                it.printStackTrace()
                printFinish(false)
            }
        }
    }

    /**
     * 打印全部页面，并处理整理打印逻辑。
     *
     * @param pdfPrintConfigBean PDF打印配置。
     * @param data 打印内容。
     * @param afterPrintingBlock 在一页打印完成后的回调。
     * @return 是否全部打印成功。
     */
    private suspend fun printAllPages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        data: MutableList<LTLProductLabelPreviewBean>,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // Collated printing makes printCount full passes over the pages, one copy per page each
        // time; with 3 pages and printCount 2 the order is 1,2,3,1,2,3 and the callback adds 1 six
        // times.
        if (pdfPrintConfigBean.collatePrinting) {
            for (printedCount in 1..pdfPrintConfigBean.printCount) {
                for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount) {
                    // Pages are matched on the bean's own index field, which starts at 1, not on
                    // their position in the list.
                    val labelPreviewBean = data.find { it.index == pageIndex }
                    val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, 1)
                    afterPrintingBlock(1)
                    if (!printingSuccess) {
                        // The callback has already counted this page, so the progress tip includes
                        // the page that failed.
                        return false
                    }
                }
            }
        } else {
            // Without collation each page is sent once, with printCount passed as the copy count,
            // and the callback adds printCount in a single step.
            for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount) {
                val labelPreviewBean = data.find { it.index == pageIndex }
                val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, pdfPrintConfigBean.printCount)
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printingSuccess) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 仅打印单页
     */
    private suspend fun printSinglePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        data: MutableList<LTLProductLabelPreviewBean>,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            for (printedCount in 1..pdfPrintConfigBean.printCount) {
                // step 2 from 1 selects the odd pages; with 5 pages that is 1, 3 and 5.
                for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                    val labelPreviewBean = data.find { it.index == pageIndex }
                    val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, 1)
                    afterPrintingBlock(1)
                    if (!printingSuccess) {
                        return false
                    }
                }
            }
        } else {
            for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                val labelPreviewBean = data.find { it.index == pageIndex }
                val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, pdfPrintConfigBean.printCount)
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printingSuccess) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 仅打印双页
     */
    private suspend fun printDoublePages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        data: MutableList<LTLProductLabelPreviewBean>,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        // With fewer than two pages there is no even page, so this returns false after a 500 ms
        // wait and print reports an error.
        if (pdfPrintConfigBean.pdfPageCount < 2) {
            delay(500)
            return false
        }
        if (pdfPrintConfigBean.collatePrinting) {
            for (printedCount in 1..pdfPrintConfigBean.printCount) {
                // step 2 from 2 selects the even pages; with 5 pages that is 2 and 4.
                for (pageIndex in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                    val labelPreviewBean = data.find { it.index == pageIndex }
                    val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, 1)
                    afterPrintingBlock(1)
                    if (!printingSuccess) {
                        return false
                    }
                }
            }
        } else {
            for (pageIndex in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                val labelPreviewBean = data.find { it.index == pageIndex }
                val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, pdfPrintConfigBean.printCount)
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printingSuccess) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 打印指定的范围，例如：4-5，表示打印第4页到第5页。
     */
    private suspend fun printCustomRange(
        pdfPrintConfigBean: PdfPrintConfigBean,
        data: MutableList<LTLProductLabelPreviewBean>,
        afterPrintingBlock: (Int) -> Unit
    ): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            for (printedCount in 1..pdfPrintConfigBean.printCount) {
                // The range is inclusive at both ends; if printRangeStart is greater than
                // printRangeEnd the loop runs zero times and the method returns true.
                for (pageIndex in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                    val labelPreviewBean = data.find { it.index == pageIndex }
                    val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, 1)
                    afterPrintingBlock(1)
                    if (!printingSuccess) {
                        return false
                    }
                }
            }
        } else {
            for (pageIndex in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                val labelPreviewBean = data.find { it.index == pageIndex }
                val printingSuccess = processPrintingLTl(pdfPrintConfigBean, labelPreviewBean, pdfPrintConfigBean.printCount)
                afterPrintingBlock(pdfPrintConfigBean.printCount)
                if (!printingSuccess) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Declared suspend because it calls delay; print calls it from the IO coroutine.
     */
    private suspend fun printFinish(success: Boolean) {
        "LTL print result -> $success".logD()
        // If no activity is currently shown, the safe calls produce null and null is what gets
        // posted.
        loadingChange.showDialog.postValue(
            if (success)
                KtxActivityManger.currentShowActivity?.getString(R.string.finished_printing)
            else
                KtxActivityManger.currentShowActivity?.getString(R.string.ErrorPrinting)
        )
        // Keeps the result message on screen for 500 ms before the dialog is dismissed.
        delay(500)
        loadingChange.dismissDialog.postValue(true)
    }

    /**
     * 获取总打印标签数
     */
    private fun getPrintTotalCount(pdfPrintConfigBean: PdfPrintConfigBean): Int {
        val printCount = pdfPrintConfigBean.printCount
        val pdfPageCount = pdfPrintConfigBean.pdfPageCount
        // Uses the same page selection as the print routines; with 5 pages and printCount 2, range
        // 1 gives 10, range 2 gives 3×2=6 and range 3 gives 2×2=4. Any other printRange gives 0.
        return when (pdfPrintConfigBean.printRange) {
            1 -> pdfPageCount * printCount
            2 -> (1..pdfPageCount step 2).count() * printCount
            3 -> (2..pdfPageCount step 2).count() * printCount
            // For range 4, start 4 and end 5 count two pages, so the total is 2×printCount; if
            // start is greater than end the count is 0.
            4 -> ((pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd).count()) * printCount
            else -> 0
        }
    }

    //刷新打印进度提示信息
    fun showPrintProcessTips(pageIndex: Int, pageTotalCount: Int) {
        // The string resource is filled with the printed count and the total; tips is null when no
        // activity is shown, and it is still posted to the dialog.
        val tips = KtxActivityManger.currentShowActivity?.getString(R.string.pdf_print_process_tips, pageIndex, pageTotalCount)
        tips?.logD()
        loadingChange.showDialog.postValue(tips)
    }
}
