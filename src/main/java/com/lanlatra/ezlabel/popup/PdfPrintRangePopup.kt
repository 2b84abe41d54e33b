/*
 * Centered popup for picking one of four print ranges, with the option that matches range drawn
 * highlighted. onCreate styles each option and hooks it to OnClickAction, which reports the tapped
 * view's id through clickAction and then dismisses. The close view dismisses without reporting
 * anything. range is only read in onCreate, so changing it afterwards does not restyle the
 * options.
 */
package com.lanlatra.ezlabel.popup

import android.content.Context
import android.view.View
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.lanlatra.ezlabel.R

/**
 * range 1 highlights tv_print_range_all, 2 single page, 3 double page and 4 self selection. Any
 * other value leaves every option grey.
 */
class PdfPrintRangePopup(context: Context, var range: Int) : CenterPopupView(context) {

    var clickAction: (idRes: Int) -> Unit = {}
    @JvmName("clickAction") fun setClickAction(action: (idRes: Int) -> Unit) { clickAction = action }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_pdf_print_range
    }

    override fun onCreate() {
        super.onCreate()
        // If the layout lacks this view, the block is skipped. For example, range 2 gives this
        // option grey text on a light fill, while the single-page option gets white text on the
        // theme color.
        findViewById<ShapeTextView>(R.id.tv_print_range_all)?.apply {
            setOnClickListener(
                OnClickAction()
            )
            setTextColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 1) R.color.white else R.color.color_929292
                )
            )
            // The fill uses the same range test as the text color, so the selected option is white
            // text on the theme color.
            shapeDrawableBuilder.setSolidColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 1) R.color.theme_color else R.color.color_f3f3f3
                )
            ).intoBackground()
        }
        findViewById<ShapeTextView>(R.id.tv_print_range_single_page)?.apply {
            setOnClickListener(
                OnClickAction()
            )
            setTextColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 2) R.color.white else R.color.color_929292
                )
            )
            shapeDrawableBuilder.setSolidColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 2) R.color.theme_color else R.color.color_f3f3f3
                )
            ).intoBackground()
        }
        findViewById<ShapeTextView>(R.id.tv_print_range_double_page)?.apply {
            setOnClickListener(
                OnClickAction()
            )
            setTextColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 3) R.color.white else R.color.color_929292
                )
            )
            shapeDrawableBuilder.setSolidColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 3) R.color.theme_color else R.color.color_f3f3f3
                )
            ).intoBackground()
        }
        findViewById<ShapeTextView>(R.id.tv_print_range_self_selection)?.apply {
            setOnClickListener(
                OnClickAction()
            )
            setTextColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 4) R.color.white else R.color.color_929292
                )
            )
            shapeDrawableBuilder.setSolidColor(
                this@PdfPrintRangePopup.context.getColor(
                    if (range == 4) R.color.theme_color else R.color.color_f3f3f3
                )
            ).intoBackground()
        }
        // Closing this way never calls clickAction.
        findViewById<View>(R.id.view_close).setOnClickListener {
            dismiss()
        }
    }

    inner class OnClickAction : OnClickListener {
        override fun onClick(v: View?) {
            clickAction.invoke(v?.id ?: 0)
            // The id is reported first and then the popup dismisses itself, so one tap both
            // selects and closes.
            dismiss()
        }
    }

}
