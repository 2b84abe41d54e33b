/*
 * Binds each BorderKindListData item to a row through data binding. The holder's generated binding
 * receives the item as its bead variable, and the layout expressions fill in the row's views from
 * it.
 */
package com.lanlatra.ezlabel.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.ezlabel.databinding.ItemBorderGroupBinding;
import com.lanlatra.ezlabel.dto.online_data.BorderKindListData;

public class BorderKindAdapter extends BaseQuickAdapter<BorderKindListData, BaseDataBindingHolder<ItemBorderGroupBinding>> {

    public BorderKindAdapter(int newLayoutResId) {
        super(newLayoutResId);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemBorderGroupBinding> holder, BorderKindListData bead) {
        // A holder whose view was not inflated through data binding yields no binding, and such a
        // row is left as it is.
        ItemBorderGroupBinding binding = holder.getDataBinding();
        if (binding != null) {
            binding.setBead(bead);
            // Applies the new bead right away instead of on the next frame, so a recycled row
            // never shows the previous item's values.
            binding.executePendingBindings();
        }
    }
}
