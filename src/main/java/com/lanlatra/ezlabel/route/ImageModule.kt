/*
 * Exposes image printing to React Native JavaScript. printImage first checks that the argument is
 * non-empty and that a printer is connected. If no printer is connected, it opens the device
 * connection screen from MainActivity and rejects the promise. Otherwise onPrint treats the
 * argument as JSON, maps it into a PicturePrintConfigBean and runs the print on the IO dispatcher.
 * A loading indicator is shown while the print runs, and the promise is resolved when it finishes.
 */
package com.lanlatra.ezlabel.route

import android.content.Intent
import android.text.TextUtils
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson
import com.lanlatra.ezlabel.MainActivity
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PicturePrintConfigBean
import com.lanlatra.ezlabel.page.setting.DeviceConnectionActivity
import com.lanlatra.ezlabel.util.XLabelLogUtil
import com.lanlatra.ezlabel.util.XlabelPrintUtil
import com.lanlatra.ezlabel.util.XlabelToastUtil
import com.lanlatra.ezlabel.util.pictureprint.IPicturePrint
import com.lanlatra.ezlabel.util.pictureprint.PicturePrintImpl
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ImageModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(
    reactContext
) {
    var reactContext: ReactApplicationContext = reactContext

    private val picturePrintHelp: IPicturePrint by lazy { PicturePrintImpl() }

    override fun getName(): String {
        // JavaScript looks the module up by this name, not by the class name.
        return "ImagePrintModule"
    }


    @ReactMethod
    fun printImage(imagePath: String, promise: Promise) {
        // Rejects the promise when the path is empty; the not-connected branch rejects it
        // too.
        if (TextUtils.isEmpty(imagePath)) {
            promise.reject("imagePath is empty")
            return
        }
        var aty = currentActivity
        if (XlabelPrintUtil.getInstance().isConnected)
            // The string passed on is the JSON payload parsed in onPrint, not a bare file path.
            onPrint(imagePath, promise)
        else {
            // No printer connected: open the device connection screen instead
            if (aty is MainActivity) {
                var intent = Intent(aty, DeviceConnectionActivity::class.java)
                // The screen opens only when the current activity is a MainActivity, but the
                // promise is rejected either way.
                aty.startActivityForResult(
                    intent,
                    188
                )
            }
            promise.reject("No printer connected")
        }
    }

    private fun onPrint(pictureUri: String, promise: Promise) {
        // The scope runs on the main thread, so onStart, onCompletion and the collector can touch
        // the UI.
        MainScope().launch {
            XLabelLogUtil.e("pictureUri----》$pictureUri")
            flow<Boolean> {
                // Any field missing from the JSON keeps its default "", so the matching toInt or
                // toFloat below throws.
                val value = Gson().fromJson(pictureUri, PicturePrintRNBean::class.java)
                val printConfig = PicturePrintConfigBean()
                // For example, printCount "2" becomes 2 and labelWidth "40" becomes 40.0f.
                // Non-numeric text throws NumberFormatException, and catch turns that into a false
                // result.
                printConfig.printCount = value.printCount.toInt()
                printConfig.height = value.labelHeight.toFloat()
                printConfig.width = value.labelWidth.toFloat()
                printConfig.printDirection = value.printRotation.toInt()
                emit(picturePrintHelp.onPrint(value.imagePath, printConfig))
            }.catch {
                emit(false)
            }.flowOn(Dispatchers.IO).
            onStart {
                var aty = currentActivity
                if (aty is MainActivity) {
                    aty.showLoading()
                }
            }.onCompletion {
                var aty = currentActivity
                if (aty is MainActivity) {
                    aty.dismissLoading()
                }
                // The toast appears on completion whether the print returned true or false.
                XlabelToastUtil.show(R.string.finished_printing)
            }.collectLatest {
                XLabelLogUtil.e("printResult----》$it")
                // The promise resolves with the input JSON whatever the result was; the boolean is
                // only logged.
                promise.resolve(pictureUri)
            }
        }
    }

    /**
     * Gson fills these by field name, and all values stay strings until onPrint converts them.
     */
    data class PicturePrintRNBean(
        var labelWidth: String = "",
        var labelHeight: String = "",
        var printCount: String = "",
        var imagePath: String = "",
        var printRotation: String = "",
    ) : Serializable
}
