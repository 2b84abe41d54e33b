/*
 * Each field starts from a default value, so get() only fails if set(null) is called later, which
 * makes the !! throw NullPointerException.
 */
package com.jalvemex.base.callback.databing

import androidx.databinding.ObservableField

/** ObservableField types whose get() never returns null. */
open class StringObservableField(value: String = "") : ObservableField<String>(value) {
    override fun get(): String = super.get()!!
}

open class BooleanObservableField(value: Boolean = false) : ObservableField<Boolean>(value) {
    override fun get(): Boolean = super.get()!!
}

open class IntObservableField(value: Int = 0) : ObservableField<Int>(value) {
    override fun get(): Int = super.get()!!
}

open class FloatObservableField(value: Float = 0f) : ObservableField<Float>(value) {
    override fun get(): Float = super.get()!!
}
