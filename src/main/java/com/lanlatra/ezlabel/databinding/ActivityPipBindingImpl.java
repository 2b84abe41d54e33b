/*
 * Concrete binding for activity_pip, which has no variables. The constructor maps the root
 * LinearLayout to slot 0 and the view with id player_container to slot 1. The dirty-flag cycle
 * uses a single bit: invalidateAll sets it and requests a rebind, hasPendingBindings reports it,
 * and executeBindings only clears it because there are no expressions to evaluate. Access to
 * mDirtyFlags is guarded by synchronized(this).
 */
package com.lanlatra.ezlabel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lanlatra.ezlabel.R;

public class ActivityPipBindingImpl extends ActivityPipBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots. Slot 0 is the root, and player_container goes to slot 1,
        // which the private constructor casts to FrameLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_container, 1);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityPipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the slot count: the root plus one view with an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityPipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first binding pass, which narrows the initial all-ones flags to bit 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag. Setting it makes hasPendingBindings true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
