/*
 * Keeps the title TextView in step with the bean's itemTitle. setData stores the bean, ORs flag
 * 0x1 into mDirtyFlags, notifies property 4 and requests a rebind. executeBindings later snapshots
 * the flags, reads getItemTitle when flag 0x1 or the full-rebind flag 0x2 is set, and writes the
 * result to tvTitle. Both views are found by their binding tags, so no id table is needed.
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemLtlProductConfigBindingImpl extends ItemLtlProductConfigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are located by tag, so no id table is kept; mapBindings gets 2 slots, with
        // the root in 0 and tvTitle in 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // 0x1: data, 0x2: full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemLtlProductConfigBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLtlProductConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to find these views before the root is tagged with this binding.
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and requests the first pass, so tvTitle is written even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it replaces any pending 0x1, since a full pass
                // covers the data too.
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
        // 4 is the variable id for data. Any other id is rejected with false and leaves the bean
        // unchanged.
        if (4 == variableId) {
            setData((com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs rather than assigns so a pending full rebind is kept; for example, flags 0x2
            // become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 4, the id setVariable maps to data, before scheduling the
        // view update.
        notifyPropertyChanged(4);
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
            // Zeroed under the lock, so a setData during binding sets 0x1 again and gets its own
            // pass.
            mDirtyFlags = 0;
        }
        com.lanlatra.ezlabel.bean.ltl.LTLProductConfigItemBean data = mData;
        java.lang.String dataItemTitle = null;

        // 0x3 covers both the data flag and full rebind. After setData alone the flags are 0x1,
        // and 0x1 & 0x3 = 0x1, so the title is read.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null bean leaves dataItemTitle null, and tvTitle is then given null text.
                if (data != null) {
                    // read data.itemTitle
                    dataItemTitle = data.getItemTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dataItemTitle);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
