/*
 * Shows one thumbnail image per BorderData item in a list. The caller supplies the item layout and
 * the starting ArrayList, and each bound row loads the item's thumbnail URL into its image view
 * through Glide.
 */
package com.lanlatra.ezlabel.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;
import com.lanlatra.ezlabel.databinding.ItemBorderBinding;
import com.lanlatra.ezlabel.dto.online_data.BorderData;

import java.util.ArrayList;

/**
 * 边框列表
 */
public class BorderListAdapter extends BaseQuickAdapter<BorderData, BaseDataBindingHolder<ItemBorderBinding>> {

    public BorderListAdapter(int newLayoutResId, ArrayList<BorderData> data) {
        super(newLayoutResId, data);
    }

    @Override
    protected void convert(BaseDataBindingHolder<ItemBorderBinding> holder, BorderData borderData) {
        ItemBorderBinding binding = holder.getDataBinding();
        // Glide.with(view) ties the request to the view's lifecycle, and into() on a recycled view
        // replaces that view's earlier load, so a fast scroll does not leave stale thumbnails.
        Glide.with(binding.ivBorder).load(borderData.getThumbUrl()).into(binding.ivBorder);
    }
}
