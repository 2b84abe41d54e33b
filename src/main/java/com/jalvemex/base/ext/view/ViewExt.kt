package com.jalvemex.base.ext.view

import android.os.SystemClock
import android.view.View
import android.widget.TextView

/** Click listener that ignores clicks coming within [interval] ms of the last accepted one. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick == 0L || now - lastClick >= interval) {
            lastClick = now
            action(it)
        }
    }
}

fun TextView.textStringTrim(): String = text.toString().trim()

fun TextView.isEmpty(): Boolean = textStringTrim().isEmpty()
