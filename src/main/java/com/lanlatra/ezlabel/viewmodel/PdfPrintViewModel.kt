/*
 * Opens a PDF through PdfRender and reads cached crop rectangles from a JSON file in the app's
 * external files directory. Both jobs run through launch, with separate success and error lambdas,
 * and publish their results to LiveData for the screen to observe. The remaining LiveData and
 * observable fields carry page navigation, crop navigation and crop-mode state, along with the
 * shared print configuration.
 */
package com.lanlatra.ezlabel.viewmodel

import android.content.Intent
import android.graphics.RectF
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.launch
import com.jalvemex.base.ext.util.logD
import com.jalvemex.base.ext.util.logE
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.bean.PdfPrintConfigBean
import com.lanlatra.ezlabel.pdf.PdfRender
import java.io.File

class PdfPrintViewModel : BaseViewModel() {
    /**
     * 打开pdf 文件结果
     */
    val pdfParserInfo = MutableLiveData<Boolean>()

    val pdfInfoData = MutableLiveData<PdfFileInfoBean>()

    //PDF 打印参数
    val pdfPrintConfigBean = PdfPrintConfigBean()

    val vp2GoPageNumber = MutableLiveData<Int>()

    val pdfGoCroppingIntent = MutableLiveData<Any>()

    val pdfCroppingResultIntent = MutableLiveData<Intent>()

    val pdfCropModel = ObservableInt(0)

    val pdfAiCropDataLiveData = MutableLiveData<Map<Int, RectF>>()

    /**
     * An empty path returns without launching, so pdfParserInfo is not updated at all. On a
     * successful load, the result of PdfRender.load is posted. On an error, false is posted and
     * the stack trace is printed.
     */
    fun initPdfParser(path: String) {
        if (path.isNotEmpty()) {
            launch({ PdfRender.load(path) }, {
                logD("打开pdf文件 结果 -> $it")
                pdfParserInfo.value = it
            }, { throwable ->
                pdfParserInfo.value = false
                throwable.printStackTrace()
            })
        }
    }

    /**
     * The file must hold a JSON array of objects, each with an int "position" and a "rectF" string
     * that itself contains JSON; that string is parsed a second time into a RectF. A missing file
     * yields an empty map, which is still posted. A repeated position overwrites the earlier
     * entry. On a parse error, the error is only logged and nothing is posted.
     */
    fun getCacheAiCropData(folderName: String, fileName: String) {
        launch({
            val map = mutableMapOf<Int, RectF>()
            val crops = File(Ktx.app.getExternalFilesDir(folderName), fileName)
            if (crops.exists()) {
                val json = crops.readText()
                logD("crops -> $json")
                val totalCrop = Gson().fromJson(json, JsonArray::class.java)
                totalCrop.forEachIndexed { _, jsonElement ->
                    val item = jsonElement.asJsonObject
                    val index = item.get("position").asInt
                    val rectF = Gson().fromJson(
                        JsonParser().parse(item.get("rectF").asString).asJsonObject,
                        RectF::class.java
                    )
                    map[index] = rectF
                }
            }
            map
        }, {
            pdfAiCropDataLiveData.value = it
        }, {
            logE(it.toString())
        })
    }
}
