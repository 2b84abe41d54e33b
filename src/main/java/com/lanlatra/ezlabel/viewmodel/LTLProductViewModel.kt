/*
 * Splits every page of the PDF currently held by PdfRender into a grid of label images and
 * publishes them as preview entries. startCuttingLabel renders each page, crops label-sized
 * rectangles at positions computed from the config's offsets and gaps, saves the non-blank crops
 * to a per-config folder, and posts the list to cuttingResults, or null on failure. Both confirm
 * button colors are derived from confirmBtnEnabled, so setting that flag drives all three bound
 * values.
 */
package com.lanlatra.ezlabel.viewmodel

import android.graphics.Bitmap
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.BooleanObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.isBlankBitmap
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.savePdfBitmapToExternalStorage
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.MainApplication
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductConfigBean
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelPreviewBean
import com.lanlatra.ezlabel.pdf.PdfRender
import java.util.ArrayList

class LTLProductViewModel : BaseViewModel() {
    var confirmBtnEnabled = BooleanObservableField(false)
    /**
     * Recomputed on each get from confirmBtnEnabled; passing that field as a dependency makes
     * binding refresh the color whenever the flag changes.
     */
    var confirmBtnTextColor: ObservableInt = object : ObservableInt(confirmBtnEnabled) {
        override fun get() = if (confirmBtnEnabled.get()) MainApplication.application.getColor(R.color.white_color)
            else MainApplication.application.getColor(R.color.color_929292)
    }
    var confirmBtnBgColor: ObservableInt = object : ObservableInt(confirmBtnEnabled) {
        override fun get() = if (confirmBtnEnabled.get()) MainApplication.application.getColor(R.color.theme_color)
            else MainApplication.application.getColor(R.color.color_f4f4f4)
    }

    // 裁切标签列表
    val cuttingResults = MutableLiveData<List<LTLProductLabelPreviewBean>?>()

    /**
     * Results arrive through cuttingResults rather than a return value, and pdfFileInfoBean only
     * supplies the output folder name.
     */
    fun startCuttingLabel(data: LTLProductConfigBean,pdfFileInfoBean: PdfFileInfoBean) {
        loadingChange.showDialog.value = ""
        // The list built here goes to cuttingResults on success; any exception posts null instead,
        // which observers can tell apart from an empty list.
        launch(block = {
            val previewBeanList=ArrayList<LTLProductLabelPreviewBean>()
            val file = Ktx.app.getExternalFilesDir("${pdfFileInfoBean.folderName}/${data.name}")
            if (file != null && file.exists()) {
                // Removes crops from an earlier run of the same config, so the folder holds only
                // this run's images.
                file.deleteRecursively()
            }
            // 使用当前的倍率进行render
            val currentDensity = 4.1666666666666666666666666666666666667f
            // 获取pdf的页数
            val pdfPageCount = PdfRender.getPdfPageCount()
            var sequence = 1
            for (i in 1..pdfPageCount) {
                // Pages are numbered from 1, and a page that fails to render is skipped without
                // changing the sequence counter.
                val pdfPageNumberBitmap = PdfRender.getPdfPageNumberBitmap(i, currentDensity,false)
                if (pdfPageNumberBitmap != null) {
                    logD("图片像素宽${pdfPageNumberBitmap.width}，高${pdfPageNumberBitmap.height}")
                    // 行标签个数
                    val rowLabelCount = data.rowLabelCount
                    // 列标签个数
                    val colLabelCount = data.colLabelCount
                    logD("rowLabelCount-$rowLabelCount，colLabelCount-$colLabelCount")
                    // 行标签个数
                    for (x in 0 until rowLabelCount) {
                        // 位置信息加上偏移量
                        val offsetX = if (x == 0) 0.0 else data.offsetX
                        // The first label starts at pageOffsetX plus one labelStartX, and each
                        // later step adds the width, the gap and offsetX; e.g. pageOffsetX 10,
                        // labelWidth 100, labelStartX 5 and offsetX 2 give 15 for x=0 and 122 for
                        // x=1.
                        var horizontalStartPosition=(data.pageOffsetX + (data.labelWidth + data.labelStartX + offsetX) * x + data.labelStartX).toInt()
                        // Later x positions lie further right, so the first label that would pass
                        // the right edge ends the rest of this page.
                        if(data.labelWidth+horizontalStartPosition>pdfPageNumberBitmap.width){
                            break
                        }
                        // 列标签个数
                        for (y in 0 until colLabelCount) {
                            // 位置信息加上偏移量
                            val offsetY = if (y == 0) 0.0 else data.offsetY

                            var verticalStartPosition=(data.pageOffsetY + (data.labelHeight + data.labelStartY + offsetY) * y + data.labelStartY).toInt()
                            // Only the inner loop stops here, so the next x position starts again
                            // from y=0.
                            if(data.labelHeight+verticalStartPosition>pdfPageNumberBitmap.height){
                                break
                            }
                            val croppedBitmap = Bitmap.createBitmap(
                                pdfPageNumberBitmap, horizontalStartPosition, verticalStartPosition, data.labelWidth, data.labelHeight
                            )
                            // Blank crops are neither saved nor counted, so sequence numbers stay
                            // consecutive across pages and match the list order.
                            if (!croppedBitmap.isBlankBitmap()) {
                                val labelImagePath=savePdfBitmapToExternalStorage(croppedBitmap,"${pdfFileInfoBean.folderName}/${data.name}","x${x}_y${y}_index${sequence}.png")
                                previewBeanList.add(LTLProductLabelPreviewBean(labelImagePath, data.labelWidthMM, data.labelHeightMM,sequence))
                                logD(labelImagePath)
                                croppedBitmap.recycle()
                                sequence++
                            }
                        }
                    }
                }
                // The page bitmap is released once its crops are saved, so only one rendered page
                // is held at a time.
                pdfPageNumberBitmap?.recycle()
            }
            previewBeanList
        }, success = {
            cuttingResults.value = it
        }, error = {
            it.printStackTrace()
            cuttingResults.value = null
        })
    }
}
