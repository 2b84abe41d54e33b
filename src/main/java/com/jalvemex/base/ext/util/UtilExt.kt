/*
 * Small helpers for logging, JSON, float ranges, rounding and the clipboard service.
 */
package com.jalvemex.base.ext.util

import android.content.ClipboardManager
import android.content.Context
import com.google.gson.Gson
import com.lanlatra.ezlabel.util.XLabelLogUtil
import java.math.BigDecimal
import java.math.RoundingMode

fun String?.logD() = XLabelLogUtil.d(this)

fun String?.logE() = XLabelLogUtil.e(this)

/**
 * Without the rename this would share the JVM signature logD(String) with the extension above.
 */
@JvmName("logDMessage")
fun logD(message: String?) = message.logD()

@JvmName("logEMessage")
fun logE(message: String?) = message.logE()

fun Any?.toJson(): String = Gson().toJson(this)

fun Float.constrain(min: Float, max: Float): Float = coerceIn(min, max)

/** Rounds half up to two decimal places, e.g. 2.345f -> 2.35f. */
fun Float.roundToTwoDecimalPlaces(): Float = BigDecimal(toString()).setScale(2, RoundingMode.HALF_UP).toFloat()

/**
 * Same as roundToTwoDecimalPlaces, which rounds the Float's printed decimal, so NaN or infinity
 * throw NumberFormatException.
 */
fun Float.retain2DecimalPlaces(): Float = roundToTwoDecimalPlaces()

val Context.clipboardManager: ClipboardManager?
    get() = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
