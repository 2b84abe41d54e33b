/*
 * Imports picked PDF files into app storage and a LitePal table, lists them newest first, deletes
 * them, and prints a chosen list page by page while posting progress and result text to the
 * loading dialog. A selection counter drives the delete flag and two derived visibility values
 * through data-binding callbacks. Printing runs on the IO dispatcher: each document is loaded into
 * PdfRender, split into page numbers by one of four range helpers, passed page by page to
 * processPrinting, and released again. printFinish always ends a run, whether it succeeded, failed
 * or threw.
 */
package com.lanlatra.ezlabel.viewmodel

import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.lifecycle.KtxActivityManger
import com.jalvemex.base.ext.util.copyPdfToSandbox
import com.jalvemex.base.ext.util.formatFileSize
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.timestampToDateTime
import com.jalvemex.base.viewmode.BaseViewModel
import com.tencent.bugly.crashreport.CrashReport
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.pdf.PdfRender
import com.lanlatra.ezlabel.util.processPrinting
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.litepal.LitePal
import java.io.File

class PdfFileListViewModel : BaseViewModel() {

    //记录当使用第三方软件打开PDF文件时，解析生成的数据空间PdfFileInfoBean的name值
    var openPDFForThirdPartyApplicationsName:String? = null

    var pdfData = MutableLiveData<List<PdfFileInfoBean>>()

    var delEnabled = MutableLiveData<Boolean>()

    //全选
    var isAllSelected = BooleanObservableField()

    //底部删除数量提示
    var selectedCount = IntObservableField()
        set(value) {
            field.set(if (value.get() < 0) 0 else value.get())
        }

    //底部导入PDF按钮可视性
    var importVisible: ObservableInt = object : ObservableInt(selectedCount) {
        override fun get(): Int {
            return if (selectedCount.get() == 0) View.VISIBLE else View.GONE
        }
    }

    var printMenuVisible: ObservableInt = object : ObservableInt(selectedCount) {
        override fun get(): Int {
            return if (selectedCount.get() > 0) View.VISIBLE else View.GONE
        }
    }

    init {
        // Keeps delEnabled in step with the count, true for any count above 0.
        selectedCount.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                delEnabled.value = selectedCount.get() > 0
            }
        })
    }


    /**
     * The first lambda runs the import and returns the full stored list, not just the new files;
     * the second publishes that list; the third only logs errors.
     */
    fun analysisUriToPdfInfoBean(
        selectedUris: List<Uri>,
        openPDFForThirdPartyApplications: Boolean = false
    ) {
        launch({
            val list = updatePdfInfoBean(selectedUris)
            if (openPDFForThirdPartyApplications) {
                // The name is kept only when exactly one file was imported, so a multi-file open
                // leaves the previous value untouched.
                if (list.isNotEmpty() && list.size == 1) {
                    openPDFForThirdPartyApplicationsName = list[0].name
                }
            }
            getStoredPdfData()
        }, {
            pdfData.value = it
        }, {
            it.printStackTrace()
        })
    }

    /**
     * 多个pdf文档 将对应的pdf文件复制到app私有空间 并存入数据库
     */
    private fun updatePdfInfoBean(selectedUris: List<Uri>): MutableList<PdfFileInfoBean> {
        val pdfInfoArray = mutableListOf<PdfFileInfoBean>()
        for (pdfUri in selectedUris) {
            //pdfUri 为 contentProvider 复制文件到应用沙盒
            copyPdfToSandbox(pdfUri, {
                logD("pdf 路径 -> ${it.absoluteFile}")

                // The folder name is the file name up to its first ".pdf", e.g. "label.pdf" gives
                // "label". The date string is built from seconds, while the stored timestamp keeps
                // milliseconds for sorting.
                val pdfInfoBean = PdfFileInfoBean(
                    it.name,
                    it.absolutePath,
                    timestampToDateTime(System.currentTimeMillis() / 1000),
                    formatFileSize(it.length()),
                    it.name.substring(0, it.name.indexOf(".pdf")),
                    System.currentTimeMillis()
                ).also { pdfInfoBean -> pdfInfoArray.add(pdfInfoBean) }


                // Acts as an upsert keyed on name: importing a file whose name already exists
                // overwrites that row's path, size and times instead of adding a second row.
                val pdfInfoBeanLocalTable = LitePal.where("name=?", pdfInfoBean.name)
                    .findFirst(PdfFileInfoBean::class.java)
                if (pdfInfoBeanLocalTable != null) {
                    pdfInfoBeanLocalTable.name = pdfInfoBean.name
                    pdfInfoBeanLocalTable.path = pdfInfoBean.path
                    pdfInfoBeanLocalTable.size = pdfInfoBean.size
                    pdfInfoBeanLocalTable.createTimeString = pdfInfoBean.createTimeString
                    pdfInfoBeanLocalTable.createTimeStamp = pdfInfoBean.createTimeStamp
                    pdfInfoBeanLocalTable.save()
                } else {
                    pdfInfoBean.save()
                }
            }, {
                // A failed copy is reported and that URI is skipped; the loop goes on with the
                // rest.
                CrashReport.postCatchedException(it)
            })
        }
        return pdfInfoArray
    }


    /**
     * 删除pdf底层文件夹 同时删除数据库记录
     */
    fun deletePdfFiles(removedItems: List<PdfFileInfoBean>) {
        launch({
            removedItems.forEach {
                // Rows are matched by name, the same key the import upserts on.
                LitePal.deleteAll(
                    PdfFileInfoBean::class.java,
                    "name = ?",
                    it.name
                )

                // The whole parent directory of the stored path is removed, not just the PDF file,
                // so anything else in that folder goes with it.
                val file = File(it.path)
                if (file.parentFile.exists()) {
                    file.parentFile.deleteRecursively()
                }
            }
        }, {

        }, {
            it.printStackTrace()
        })
    }


    /**
     * Sorted newest import first by createTimeStamp.
     */
    fun getStoredPdfData() = LitePal.findAll(PdfFileInfoBean::class.java)
        .sortedByDescending { it.createTimeStamp }


    fun printPdfList(
        pdfPrintList: List<PdfFileInfoBean>,
        rect: Rect?,
        rectDensity: Int
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception in the loop lands in onFailure and is reported as a failed print.
            val result = runCatching {

                var success = true
                pdfPrintList.forEachIndexed { index, pdfFileInfoBean ->
                    val load = PdfRender.load(pdfFileInfoBean.path)
                    if (!load) {
                        logD("PDF init failure PdfFileInfoBean -> ${JSON.toJSONString(pdfFileInfoBean)}")
                        // A document that fails to load ends the whole run at once; later
                        // documents are not tried, and the renderer is released by printFinish
                        // instead.
                        return@runCatching false as Boolean
                    }

                    // Page 0 is shown as the document's starting state before any page is printed.
                    showPrintProcessTips(
                        documentIndex = index + 1,
                        pageIndex = 0,
                        pageTotalCount = PdfRender.pdfPageCount
                    )

                    // A fresh config is built for each document, so the range, copy count and
                    // collate choice come from the bean's own defaults; only the page count and
                    // range end are set here.
                    val pdfPrintConfigBean = PdfPrintConfigBean().apply {
                        pdfPageCount = PdfRender.pdfPageCount
                        printRangeEnd = this.pdfPageCount
                    }

                    //打印范围：1 全部页 2 奇数页 3 偶数页 4 自定义范围
                    when (pdfPrintConfigBean.printRange) {
                        // The helper is called before `&& success` is evaluated, so a document
                        // that failed does not stop later documents from printing, but the run as
                        // a whole still reports failure.
                        4 -> success = printCustomRange(pdfPrintConfigBean, pdfFileInfoBean.folderName, rect, rectDensity) && success
                        // Only the all-pages branch reports progress after each page.
                        1 -> success = printAllPages(pdfPrintConfigBean, pdfFileInfoBean.folderName, rect, rectDensity, afterPrintingBlock = { pageIndex, pageTotalCount ->
                            showPrintProcessTips(
                                documentIndex = index + 1,
                                pageIndex = pageIndex,
                                pageTotalCount = pageTotalCount
                            )
                        }) && success
                        2 -> success = printSinglePages(pdfPrintConfigBean, pdfFileInfoBean.folderName, rect, rectDensity) && success
                        3 -> success = printDoublePages(pdfPrintConfigBean, pdfFileInfoBean.folderName, rect, rectDensity) && success
                    }
                    // Releases the current document before the next one is loaded.
                    PdfRender.destroy()
                }
                success
            }
            result.onSuccess {
                printFinish(it)
            }
            result.onFailure { throwable ->
                throwable.printStackTrace()
                printFinish(false)
            }
        }
    }

    private suspend fun printAllPages(
        pdfPrintConfigBean: PdfPrintConfigBean,
        folderName: String?,
        rect: Rect?,
        rectDensity: Int,
        afterPrintingBlock: (Int, Int) -> Unit
    ): Boolean {
        // Collated: printCount passes over the document, one copy per page each pass; e.g. 3 pages
        // and printCount 2 give pages 1,2,3,1,2,3. Progress is posted even for a page that failed,
        // just before the stop.
        if (pdfPrintConfigBean.collatePrinting) {
            for (documentIndex in 1..pdfPrintConfigBean.printCount) {
                for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount) {
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageIndex,
                        folderName, rect,
                        rectDensity,
                        1
                    )
                    afterPrintingBlock(pageIndex, pdfPrintConfigBean.pdfPageCount)
                    if (!result) {
                        return false
                    }
                }
            }
        } else {
            // Uncollated: each page is printed once in order, with printCount passed as the last
            // argument instead of 1.
            for (index in 1..pdfPrintConfigBean.pdfPageCount) {
                val result = processPrinting(
                    pdfPrintConfigBean,
                    index,
                    folderName, rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount
                )
                if (!result) {
                    return false
                }
            }
        }
        return true
    }


    private suspend fun printSinglePages(pdfPrintConfigBean: PdfPrintConfigBean, folderName: String?, rect: Rect?, rectDensity: Int): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            for (documentIndex in 1..pdfPrintConfigBean.printCount) {
                // Odd pages only; e.g. 5 pages give 1, 3, 5. With 0 pages the range is empty and
                // the result is true.
                for (pageIndex in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        pageIndex,
                        folderName, rect,
                        rectDensity,
                        1
                    )
                    if (!result) {
                        return false
                    }
                }
            }
        } else {
            for (index in 1..pdfPrintConfigBean.pdfPageCount step 2) {
                val result = processPrinting(
                    pdfPrintConfigBean,
                    index,
                    folderName, rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount
                )
                if (!result) {
                    return false
                }
            }
        }
        return true
    }

    private suspend fun printDoublePages(pdfPrintConfigBean: PdfPrintConfigBean, folderName: String?, rect: Rect?, rectDensity: Int): Boolean {
        // With fewer than 2 pages there is no even page; the pause and false result count the run
        // as failed.
        if (pdfPrintConfigBean.pdfPageCount < 2) {
            delay(500)
            return false
        } else {
            if (pdfPrintConfigBean.collatePrinting) {
                for (documentIndex in 1..pdfPrintConfigBean.printCount) {
                    // Even pages from 2; e.g. 5 pages give 2 and 4.
                    for (pageIndex in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                        val result = processPrinting(
                            pdfPrintConfigBean,
                            pageIndex,
                            folderName, rect,
                            rectDensity,
                            1
                        )
                        if (!result) {
                            return false
                        }
                    }
                }
            } else {
                for (index in 2..pdfPrintConfigBean.pdfPageCount step 2) {
                    val result = processPrinting(
                        pdfPrintConfigBean,
                        index,
                        folderName, rect,
                        rectDensity,
                        pdfPrintConfigBean.printCount
                    )
                    if (!result) {
                        return false
                    }
                }
            }
        }

        return true

    }

    private suspend fun printCustomRange(pdfPrintConfigBean: PdfPrintConfigBean, folderName: String?, rect: Rect?, rectDensity: Int): Boolean {
        if (pdfPrintConfigBean.collatePrinting) {
            // A copy count below 1 prints nothing and still counts as success.
            if (pdfPrintConfigBean.printCount < 1) {
                return true
            } else {
                for (documentIndex in 1..pdfPrintConfigBean.printCount) {
                    // The custom range is inclusive at both ends; a start past the end gives an
                    // empty loop and true.
                    for (pageIndex in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                        val result = processPrinting(
                            pdfPrintConfigBean,
                            pageIndex,
                            folderName,
                            rect,
                            rectDensity,
                            1
                        )
                        if (!result) {
                            return false
                        }
                    }
                }
                return true
            }
        } else {
            for (index in pdfPrintConfigBean.printRangeStart..pdfPrintConfigBean.printRangeEnd) {
                val result = processPrinting(
                    pdfPrintConfigBean,
                    index,
                    folderName, rect,
                    rectDensity,
                    pdfPrintConfigBean.printCount
                )
                if (!result) {
                    return false
                }
            }
            return true
        }
    }


    private suspend fun printFinish(success: Boolean) {
        logD("PDF print result -> $success")
        // postValue is used because this runs on the IO dispatcher. The text is null when no
        // activity is showing.
        loadingChange.showDialog.postValue(
            if (success) KtxActivityManger.getCurrentShowActivity()?.getString(R.string.finished_printing)
            else KtxActivityManger.getCurrentShowActivity()?.getString(R.string.ErrorPrinting)
        )
        PdfRender.destroy()
        // Keeps the result text on screen briefly before the dialog is dismissed.
        delay(500)
        loadingChange.dismissDialog.postValue(true)
    }

    private fun showPrintProcessTips(documentIndex: Int, pageIndex: Int, pageTotalCount: Int) {
        // Formats document number, current page and page total into one message; with no visible
        // activity a null message is still posted.
        val message = KtxActivityManger.getCurrentShowActivity()?.getString(
            R.string.pdf_print_multiple_copies_process_tips,
            documentIndex, pageIndex, pageTotalCount
        )?.apply {
            logD(this)
        }
        loadingChange.showDialog.postValue(message)
    }

}
