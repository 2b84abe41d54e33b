/*
 * Renders product config items by binding each one into its row and tinting the title according to
 * the item's select flag.
 */
package com.lanlatra.ezlabel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvemex.base.Ktx
import com.lanlatra.ezlabel.R
import com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean
import com.lanlatra.ezlabel.databinding.ItemLtlProductConfigBinding

class LTLProductConfigListAdapter(data: MutableList<LTLProductConfigItemBean>) : BaseQuickAdapter<LTLProductConfigItemBean, BaseDataBindingHolder<ItemLtlProductConfigBinding>>(
    R.layout.item_ltl_product_config, data
){
    override fun convert(holder: BaseDataBindingHolder<ItemLtlProductConfigBinding>, item: LTLProductConfigItemBean) {
        holder.dataBinding?.data = item
        // Selected rows get theme_color and others get black_color. The colour is set on every
        // bind, so a recycled row does not keep a stale highlight.
        holder.dataBinding?.tvTitle?.setTextColor(Ktx.app.getColor(if (item.select) R.color.theme_color else R.color.black_color))
    }

}
