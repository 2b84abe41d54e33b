package com.lanlatra.ezlabel.callback.databing

import androidx.databinding.ObservableField
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A length kept in millimetres and shown in the unit given at construction (0 = mm, 1 = inch):
 * get()/set() work in that unit (inches shown to two decimals), getValueMM()/setValueMM() in mm.
 */
class FloatObservableFieldToUnit(value: Float, private val unit: Int) : ObservableField<Float>() {

    private var valueMM = toMM(value)

    private fun toMM(value: Float) = if (unit == 1) value * MM_PER_INCH else value

    override fun get(): Float =
        if (unit == 1) BigDecimal((valueMM / MM_PER_INCH).toString()).setScale(2, RoundingMode.HALF_UP).toFloat() else valueMM

    override fun set(value: Float) {
        setValueMM(value, false)
    }

    fun getValueMM(): Float = valueMM

    /** [isMM] false: [value] is in the shown unit. */
    fun setValueMM(value: Float, isMM: Boolean = true) {
        valueMM = if (isMM) value else toMM(value)
        notifyChange()
    }

    companion object {
        private const val MM_PER_INCH = 25.4f
    }
}
