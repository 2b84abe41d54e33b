/*
 * Fixes the holder type to BaseAdapterHelper so a subclass only implements convert; the adapter
 * starts with an empty list.
 */
package com.library.base.util.recyclerview;

import android.content.Context;

import androidx.annotation.LayoutRes;

public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseAdapterHelper> {

    public QuickAdapter(Context context, @LayoutRes int layoutResId) {
        super(context, layoutResId);
    }
}
