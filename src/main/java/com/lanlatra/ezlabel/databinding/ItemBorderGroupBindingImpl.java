/*
 * Shows a BorderKindListData in item_border_group: its borderKindName becomes the text of the
 * TextView in slot 1 and its select flag that view's selected state. setBead stores the bead, sets
 * dirty bit 0x1 and schedules a rebind; executeBindings later takes and clears the flags and
 * applies both values whenever bit 0x1 or the full-rebind bit 0x2 is set.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBorderGroupBindingImpl extends ItemBorderGroupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed; mapBindings fills slot 0 with the root LinearLayout and slot 1 with
        // the TextView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // 0x1: bead, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemBorderGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemBorderGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with just the full-rebind bit, so the next pass rereads the
                // bead.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is bead, and the cast throws ClassCastException for any other type; any
        // other id returns false and changes nothing.
        if (1 == variableId) {
            setBead((com.lanlatra.ezlabel.dto.online_data.BorderKindListData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBead(@Nullable com.lanlatra.ezlabel.dto.online_data.BorderKindListData Bead) {
        this.mBead = Bead;
        synchronized(this) {
            // OR keeps a pending full rebind and only adds bead's bit.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings rather than running it, so several sets in a row
        // lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared inside the lock, so a set that arrives during the pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.dto.online_data.BorderKindListData bead = mBead;
        java.lang.String beadBorderKindName = null;
        boolean beadSelect = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null bead leaves the text null and selected false, which clears the row.
                if (bead != null) {
                    // read bead.borderKindName
                    beadBorderKindName = bead.getBorderKindName();
                    // read bead.select
                    beadSelect = bead.isSelect();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, beadBorderKindName);
            // Example: the first pass sees 0x2 or 0x3 and a later setBead sees 0x1; either way
            // flags & 0x3 is nonzero, so text and selection are both applied.
            this.mboundView1.setSelected(beadSelect);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): bead
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
