/*
 * Draws print speed choices as pill-shaped labels, showing each option's name and switching the
 * text and background colours when the option is selected.
 */
package com.lanlatra.ezlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.databinding.ItemPdfPrintSpeedBinding
import com.lanlatra.ezlabel.popup.PrintSpeedPopup

class PrintSpeedAdapter(data: MutableList<PrintSpeedPopup.SpeedData>) : BaseQuickAdapter<PrintSpeedPopup.SpeedData, BaseDataBindingHolder<ItemPdfPrintSpeedBinding>>(R.layout.item_pdf_print_speed, data) {

    /**
     * The colours are resolved once, when the adapter is built, through the application context.
     */
    private val whiteColor = Ktx.app.getColor(R.color.white_color)
    private val colorF3f3f3 = Ktx.app.getColor(R.color.color_f3f3f3)
    private val blackColor = Ktx.app.getColor(R.color.black_color)
    private val themeColor = Ktx.app.getColor(R.color.theme_color)

    override fun convert(holder: BaseDataBindingHolder<ItemPdfPrintSpeedBinding>, item: PrintSpeedPopup.SpeedData) {
        holder.dataBinding?.tvSpeed?.apply {
            text = item.name
            // A selected speed shows white text on theme_color and the others show black on
            // color_f3f3f3. Both text and background are set on each bind, so a recycled row loses
            // an old selection.
            setTextColor(if (item.select) whiteColor else blackColor)
            shapeDrawableBuilder.setSolidColor(if (item.select) themeColor else colorF3f3f3).intoBackground()

        }
    }

}
