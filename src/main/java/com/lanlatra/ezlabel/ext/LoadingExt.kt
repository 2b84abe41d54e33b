package com.lanlatra.ezlabel.ext

import android.app.Activity
import com.lanlatra.ezlabel.popup.LoadingPopup
import com.lxj.xpopup.XPopup
import java.util.WeakHashMap

private val loadingPopups = WeakHashMap<Activity, LoadingPopup>()

/** Shows this activity's loading popup (made once, reused) with [message]; an empty message hides the text. */
fun Activity.showLoadingExt(message: String = "") {
    val popup = loadingPopups.getOrPut(this) {
        LoadingPopup(this, message).also {
            XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(it)
        }
    }
    popup.showText = message
    popup.setTitle(message)
    popup.show()
}

fun Activity.dismissLoadingExt() {
    loadingPopups[this]?.dismiss()
}
