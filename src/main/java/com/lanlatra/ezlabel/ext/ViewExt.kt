/*
 * Kotlin extension helpers: RecyclerView.init sets the layout manager and adapter and returns the
 * view for chaining, TitleBarLayout.init wires the bar's callbacks, and hideSoftKeyboard closes
 * the keyboard.
 */
package com.lanlatra.ezlabel.ext

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatra.ezlabel.widget.TitleBarLayout

fun RecyclerView.init(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    return this
}

/** Lets [initTitleBar] style the bar and sets the left and right group click actions. */
fun TitleBarLayout.init(
    initTitleBar: (TitleBarLayout) -> Unit = {},
    leftClick: (View) -> Unit = {},
    rightClick: (View) -> Unit = {}
): TitleBarLayout {
    initTitleBar(this)
    setOnLeftClickListener { leftClick(it) }
    setOnRightClickListener { rightClick(it) }
    return this
}

fun Activity?.hideSoftKeyboard() {
    if (this == null) return
    // With no focused view there is no window token to pass, so the call returns quietly.
    val view = currentFocus ?: return
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * Renamed on the JVM because the extension above compiles to the same static signature,
 * hideSoftKeyboard(Activity).
 */
@JvmName("hideSoftKeyboardOf")
fun hideSoftKeyboard(activity: Activity?) = activity.hideSoftKeyboard()
