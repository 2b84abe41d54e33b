/*
 * Lists PDF files as one continuous white card. It binds each PdfFileInfoBean and reshapes the row
 * background according to where the row sits in the list. The first row rounds the first pair of
 * radii and the last row rounds the second pair, each by 4dp. Middle rows stay square, so together
 * the rows read as a single block with rounded ends.
 */
package com.lanlatra.ezlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvemex.base.Ktx
import com.jalvemex.base.ext.util.dp2px
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.PdfFileInfoBean
import com.lanlatra.ezlabel.databinding.ItemPdfFileBinding

class PdfFileListAdapter(data: MutableList<PdfFileInfoBean>) : BaseQuickAdapter<PdfFileInfoBean, BaseDataBindingHolder<ItemPdfFileBinding>>(R.layout.item_pdf_file, data) {
    private val whiteColor by lazy { Ktx.app.getColor(R.color.white_color) }

    override fun convert(holder: BaseDataBindingHolder<ItemPdfFileBinding>, item: PdfFileInfoBean) {
        holder.dataBinding?.pdfFileInfoBean = item

        // The position is looked up from the item in the adapter's data, not taken from the
        // holder.
        when (getItemPosition(item)) {
            0 -> {
                holder.dataBinding?.rlShape?.let { rlShape ->
                    rlShape.shapeDrawableBuilder?.setRadius(
                        rlShape.dp2px(4).toFloat(),
                        rlShape.dp2px(4).toFloat(),
                        0f,
                        0f
                    )?.setSolidColor(whiteColor)?.intoBackground()
                }
            }

            // With a single item, position 0 matches the first branch, so only the first pair of
            // radii is rounded.
            data.size - 1 -> {
                holder.dataBinding?.rlShape?.let { rlShape ->
                    rlShape.shapeDrawableBuilder?.setRadius(
                        0f,
                        0f,
                        rlShape.dp2px(4).toFloat(),
                        rlShape.dp2px(4).toFloat()
                    )?.setSolidColor(whiteColor)?.intoBackground()
                }
            }

            else -> {
                // Middle rows get square corners. Every branch rebuilds the shape because a
                // recycled holder may still carry an earlier row's rounding.
                holder.dataBinding?.rlShape?.shapeDrawableBuilder?.setRadius(
                    0f,
                    0f,
                    0f,
                    0f,
                )?.setSolidColor(whiteColor)?.intoBackground()
            }
        }
    }
}
