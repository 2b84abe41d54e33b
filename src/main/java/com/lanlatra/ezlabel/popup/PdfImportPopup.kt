/*
 * Bottom sheet offering several import sources plus a cancel button. Each listed view gets a
 * listener that passes the tapped view's id to clickAction, so the caller decides what every
 * choice does. The popup itself does not dismiss on a tap, not even on cancel.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.lanlatra.ezlabel.R

class PdfImportPopup(context: Context) : BottomPopupView(context) {

    var clickAction: (idRes: Int) -> Unit = {}
    /**
     * Assign this before the popup is shown. Until then, taps go to an empty lambda and are
     * ignored.
     */
    @JvmName("clickAction") fun setClickAction(action: (idRes: Int) -> Unit) { clickAction = action }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pdf_import
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_import_wx).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_import_qq).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_import_whatsapp).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_yahoo).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_gmail).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_skype).setOnClickListener(OnClickAction())
        findViewById<RelativeLayout>(R.id.rl_import_local).setOnClickListener(OnClickAction())

    }

    inner class OnClickAction : OnClickListener {
        override fun onClick(v: View?) {
            // A null view is reported as id 0.
            clickAction.invoke(v?.id ?: 0)
        }
    }

}
