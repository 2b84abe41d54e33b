/*
 * Centered loading popup that shows a message taken from the constructor. onCreate finds the text
 * view and applies showText. Calling setTitle before that does nothing, because loadingText is
 * still null.
 */
package com.lanlatra.ezlabel.popup

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.ezlabel.R

@SuppressLint("ViewConstructor")
class LoadingPopup : CenterPopupView {
    private var loadingText: TextView? = null
    var showText: String? = null

    constructor(context: Context, showText: String?) : super(context) {
        this.showText = showText
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun onCreate() {
        super.onCreate()
        loadingText = findViewById(R.id.loading_text)
        setTitle(showText)
    }

    fun setTitle(title: String?) {
        if (title != null && loadingText != null) {
            loadingText!!.text = title
            // An empty title hides the view, and a null title is ignored entirely.
            loadingText!!.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        }
    }
}
