package com.lanlatra.ezlabel.ext

import android.app.Activity
import com.lanlatra.ezlabel.popup.LoadingPopup
import com.lxj.xpopup.XPopup
import java.lang.ref.WeakReference
import java.util.WeakHashMap

private val loadingPopups = WeakHashMap<Activity, WeakReference<LoadingPopup>>()

/** Shows this activity's loading popup (reused while it is still alive) with [message]; an empty message hides the text. */
fun Activity.showLoadingExt(message: String = "") {
    val popup = loadingPopups[this]?.get() ?: LoadingPopup(this, message).also {
        XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it)
        loadingPopups[this] = WeakReference(it)
    }
    popup.showText = message
    popup.setTitle(message)
    popup.show()
}

fun Activity.dismissLoadingExt() {
    loadingPopups[this]?.get()?.dismiss()
}
