/*
 * Shows label previews as rows, each holding an image loaded from a local file and a two-digit
 * index.
 */
package com.lanlatra.ezlabel.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.ltl.LTLProductLabelPreviewBean
import com.lanlatra.ezlabel.databinding.ItemLtlProductEditBinding

class LTLProductEditAdapter(data: MutableList<LTLProductLabelPreviewBean>) : BaseQuickAdapter<LTLProductLabelPreviewBean, BaseDataBindingHolder<ItemLtlProductEditBinding>>(R.layout.item_ltl_product_edit, data) {

    override fun convert(holder: BaseDataBindingHolder<ItemLtlProductEditBinding>, item: LTLProductLabelPreviewBean) {
        holder.dataBinding?.ivLabel?.let {
            // Glide loads the stored file path into the row's image view, sized and cached by
            // Glide.
            Glide.with(it.context).load(item.localFilePath).into(it)
        }
        // Single digits get a leading zero: index 7 shows "07", index 10 shows "10".
        holder.dataBinding?.tvIndex?.text = if (item.index < 10) "0${item.index}" else "${item.index}"
    }

}
