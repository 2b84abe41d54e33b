/*
 * Fetches a rendered image of one PDF page for the crop screen and exposes its saved file path
 * through pdfBitmapPath, while the page number text and crop mode are held as bindable fields.
 */
package com.lanlatra.ezlabel.viewmodel

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.pdf.PdfRender

class PdfCropViewModel : BaseViewModel() {
    var pdfTotalPageNumber = StringObservableField("/0")
    var pdfCurrentPageNumber = StringObservableField("1")
    var pdfBitmapPath = MutableLiveData<String>()

    // 裁剪状态
    val pdfCropModel = ObservableInt(0)

    /**
     * 获取PDF当前第几页
     */
    fun getPdfPagePositionBitmap(folderName: String, position: Int, density: Int = 1) {
        // An empty folder name returns at once and leaves pdfBitmapPath unchanged.
        if (folderName.isNullOrEmpty()) {
            logE("folderName isNullOrEmpty ")
            return
        }
        launch(block = {
            //保存文件路径
            PdfRender.getPdfBitmapFilePath(folderName, position, density)
        }, success = {
            if (!it.isNullOrEmpty()) {
                // Empty results are dropped, so observers keep the page shown before.
                pdfBitmapPath.value = it
            }
        }, error = {
            it.printStackTrace()
        })
    }

}
