/*
 * Holds the PDF print settings as observable fields for data binding, so a settings screen can
 * read and write them in place. The length settings are created with the current
 * XlabelConstant.unit. The derived fields at the bottom pass their source fields to the
 * ObservableField/ObservableInt constructor, so their get() is re-read whenever a source changes.
 * They turn the print range, paper type and speed into view visibility or display text.
 */
package com.lanlatra.ezlabel.viewmodel

import android.view.View
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.jalvemex.base.Ktx
import com.jalvemex.base.callback.databing.FloatObservableField
import com.jalvemex.base.callback.databing.IntObservableField
import com.jalvemex.base.callback.databing.StringObservableField
import com.jalvemex.base.viewmode.BaseViewModel
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.callback.databing.FloatObservableFieldToUnit
import com.lanlatra.ezlabel.config.XlabelConstant
import java.util.Locale

class PdfPrintSettingViewModel : BaseViewModel() {
    var watermarkSettings = false

    /**
     * 标签间隙
     */
    var labelGap: FloatObservableFieldToUnit = FloatObservableFieldToUnit(2f, XlabelConstant.unit)

    /**
     * 黑标高度
     */
    var blackLabelHeight: FloatObservableFieldToUnit = FloatObservableFieldToUnit(2f, XlabelConstant.unit)

    /**
     * 黑标偏差值
     */
    var blackLabelOffset: FloatObservableFieldToUnit = FloatObservableFieldToUnit(0f, XlabelConstant.unit)

    /**
     * 打印份数
     */
    var printCount: IntObservableField = IntObservableField(1)

    /**
     *开始页码  开始页码从 1 开始
     */
    var printStartPageNumber: IntObservableField = IntObservableField(1)

    /**
     *结束页码
     */
    var printEndPageNumber: IntObservableField = IntObservableField(1)

    /**
     * 打印浓度
     */
    var printConcentration: IntObservableField = IntObservableField(1)

    /**
     * 标签纸类型
     */
    var paperType: IntObservableField = IntObservableField(1)

    /**
     * 撕纸方式
     */
    var paperTearingMethod: IntObservableField = IntObservableField(1)

    /**
     * 垂直偏移
     */
    var vOffset: FloatObservableFieldToUnit = FloatObservableFieldToUnit(0f, XlabelConstant.unit)

    /**
     * 水平偏移
     */
    var hOffset: FloatObservableFieldToUnit = FloatObservableFieldToUnit(0f, XlabelConstant.unit)

    /**
     * 打印范围
     */
    var printRange: IntObservableField = IntObservableField(1)

    /**
     * 逐份打印
     */
    var collatePrinting = true

    var printRangeText: StringObservableField = StringObservableField()

    /**
     * 打印速度
     * 单位  in/sec
     */
    val printSpeed: FloatObservableField = FloatObservableField(0f)

    /**
     * Depends on printSpeed, which is stored in in/sec. A speed of zero or less shows the "default
     * settings" string. When unit is 1, the raw value gets "in/sec" appended. Otherwise the value
     * is converted to mm by multiplying by 25.4 and formatted to two decimals, so 2 becomes
     * "50.80mm/sec". The fixed locale keeps the decimal separator the same whatever the device
     * locale is.
     */
    var printSpeedText: ObservableField<String> =
        object : ObservableField<String>(printSpeed) {
            override fun get(): String {
                val speed = printSpeed.get()
                if (speed <= 0) {
                    return Ktx.app.getString(R.string.default_settings)
                }
                return if (XlabelConstant.unit == 1) {
                    "$speed" + "in/sec"
                } else {
                    // Locale.CHINA formats with "." as the decimal separator.
                    val str = String.format(Locale.CHINA, "%.2f", speed * 25.4f)
                    "$str" + "mm/sec"
                }
            }
        }

    /**
     * The page-number inputs are shown only when printRange is 4; every other range value hides
     * them.
     */
    var printPageNumberVisible: ObservableInt =
        object : ObservableInt(printRange) {
            override fun get(): Int {
                return if (printRange.get() == 4) View.VISIBLE else View.GONE
            }
        }

    /**
     * Registered against paperType, but get() returns GONE for every paper type, so the
     * tearing-method row stays hidden.
     */
    var paperTearingMethodVisible: ObservableInt =
        object : ObservableInt(paperType) {
            override fun get(): Int {
                return View.GONE
            }
        }

    /**
     * The label-gap setting is shown only for paper type 1.
     */
    var labelGapVisible: ObservableInt =
        object : ObservableInt(paperType) {
            override fun get(): Int {
                return if (paperType.get() == 1) View.VISIBLE else View.GONE
            }
        }

    /**
     * The black-mark height and offset settings are shown only for paper type 3. With paper type
     * 2, neither this row nor the label-gap row is visible.
     */
    var blackLabelVisible: ObservableInt =
        object : ObservableInt(paperType) {
            override fun get(): Int {
                return if (paperType.get() == 3) View.VISIBLE else View.GONE
            }
        }
}
