/*
 * Binds a border layout made of three ImageViews inside a RelativeLayout root, exposed as ivHead,
 * ivFill and ivFooter. The layout binds no variables, so one dirty flag is all the state kept. The
 * constructor maps views into slots by id, hands them to the superclass in its own parameter
 * order, tags the root and requests a first rebind that only clears the flag.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class XlabelViewBorderBindingImpl extends XlabelViewBorderBinding {

    /**
     * No included layouts, so this stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table used by mapBindings; the root always takes slot 0 without an entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow this put order: iv_head 1, iv_fill 2, iv_footer 3.
        sViewsWithIds.put(R.id.iv_head, 1);
        sViewsWithIds.put(R.id.iv_fill, 2);
        sViewsWithIds.put(R.id.iv_footer, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public XlabelViewBorderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: root plus the three image views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private XlabelViewBorderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass expects ivFill, ivFooter, ivHead, so the slots are passed as 2, 3, 1
        // rather than in slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Drops the root's plain tag so setRootTag can then attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after all fields are set; it marks flag 0 dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 0 exists, so this narrows the initial all-ones value down to a single
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing for any variable id and always reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, as the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    */
}
